package com.brabevel.recite;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.ReciteActivity;
import com.brabevel.view.dialog.CompleteNewAndReviewTaskDialog;
import com.brabevel.view.dialog.CompleteSingleTaskDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.brabevel.standin.Backend;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The recite session: today's new words of the plan's book, asked in read mode (a word, four meanings). */
@RunWith(RobolectricTestRunner.class)
public class ReciteSessionTest {

    @Test
    public void learnsTodaysNewWordsInReadModeAndUploadsThem() {
        StudySession s = StudySession.account("13600000001", "READ", 1, 3);
        s.launch();
        ReciteActivity recite = s.startSession(ReciteActivity.class);
        List<String> asked = s.answerAllRight(recite);
        // the first three senses of book 1: book (two senses) and apple
        assertEquals(new HashSet<>(Arrays.asList("book", "apple")), new HashSet<>(asked));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(done), done instanceof CompleteNewAndReviewTaskDialog);
        StudySession.pause();
        done.findViewById(R.id.tv_over).performClick();
        s.app.runUntil(() -> !s.user.wordRecords.isEmpty(), 15000);
        JSONObject record = s.user.wordRecords.values().iterator().next();
        assertEquals("READ", record.getString("studyType"));
        assertEquals(new HashSet<>(Arrays.asList("1001", "1002", "1003")),
                new HashSet<>(Arrays.asList(record.getString("learnSenseIds").split(","))));
        s.close();
    }

    @Test
    public void reviewsTheWordAnsweredWrongTheDayBefore() {
        JSONObject learnt = learntYesterday("13600000043");
        String yesterday = learnt.getString("recordDate");

        StudySession s = StudySession.account("13600000044", "READ", 1, 3, false,
                user -> user.wordRecords.put(yesterday + "/READ", learnt));
        s.launch();
        ReciteActivity review = s.startSession(ReciteActivity.class);
        assertEquals(Collections.singleton(missed), new HashSet<>(s.answerAllRight(review)));
        StudySession.pause();
        // the review done, today's new words to follow: ended here
        assertTrue(ShadowDialog.getLatestDialog() instanceof CompleteSingleTaskDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        s.app.runUntil(() -> s.user.wordRecords.containsKey(Backend.today() + "/READ"), 15000);
        JSONObject today = s.user.wordRecords.get(Backend.today() + "/READ");
        assertEquals("", today.getString("learnSenseIds"));
        String reviewed = today.getString("reviewSenseIds");
        // the sense answered wrong (senseId,right,error,score): the only one due
        assertTrue(learnt.getString("senseDetailData"),
                ("; " + learnt.getString("senseDetailData")).matches(".*[; ]" + reviewed + ",\\d+,[1-9]\\d*,\\d+(;.*)?"));
        s.close();
    }

    @Test
    public void theReviewDoneDialogCancelledByBackStartsNoNextTask() {
        JSONObject learnt = learntYesterday("13600000053");
        StudySession s = StudySession.account("13600000054", "READ", 1, 3, false,
                user -> user.wordRecords.put(learnt.getString("recordDate") + "/READ", learnt));
        s.launch();
        ReciteActivity review = s.startSession(ReciteActivity.class);
        s.answerAllRight(review);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(done), done instanceof CompleteSingleTaskDialog);
        TextView question = AppDriver.view(review, R.id.tv_question);
        TextView task = AppDriver.view(review, R.id.tv_task_type);
        String asked = question.getText().toString();
        // the back key on the dialog while it reads "1 秒后自动开始下一任务", then well past that second
        TextView countdown = done.findViewById(R.id.tv_coundown);
        s.app.runUntil(() -> countdown.getText().toString().startsWith("1 "), 5000);
        done.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        done.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(done.isShowing());
        AppDriver.idle(6000);
        // still the review's page: today's new words not started
        assertEquals("复习", task.getText().toString().trim());
        assertEquals(asked, question.getText().toString());
        s.close();
    }

    /** The word of the last session asked: answered wrong, then right, on the day before. */
    private String missed;

    /**
     * An account's session of yesterday by the app: three new words, {@link #missed} answered wrong first; what it
     * uploaded, dated yesterday as the stand-in holds it for an account that studied it then.
     */
    private JSONObject learntYesterday(String phone) {
        StudySession day1 = StudySession.account(phone, "READ", 1, 3);
        day1.launch();
        ReciteActivity first = day1.startSession(ReciteActivity.class);
        ListView options = day1.options(first);
        missed = ((TextView) AppDriver.view(first, R.id.tv_question)).getText().toString();
        day1.choose(options, (StudySession.meaningOf(options, missed) + 1) % options.getAdapter().getCount());
        day1.app.runUntil(() -> AppDriver.view(first, R.id.rl_answer_area).getVisibility() == View.VISIBLE, 5000);
        StudySession.pause();
        // a finger on the shown 不确定 (a touch where its word is drawn, dispatched from the page's root) goes on
        View page = first.getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        page.layout(0, 0, 1080, page.getMeasuredHeight());
        View tip = AppDriver.view(first, R.id.tv_middle_tips);
        AppDriver.tapWhereDrawn(page, tip);
        day1.app.runUntil(() -> AppDriver.view(first, R.id.rl_answer_area).getVisibility() != View.VISIBLE, 5000);
        day1.answerAllRight(first);
        StudySession.pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_over).performClick();
        day1.app.runUntil(() -> !day1.user.wordRecords.isEmpty(), 15000);
        JSONObject learnt = JSON.parseObject(day1.user.wordRecords.values().iterator().next().toJSONString());
        day1.close();
        learnt.put("recordDate", LocalDate.parse(Backend.today()).minusDays(1).toString());
        return learnt;
    }
}
