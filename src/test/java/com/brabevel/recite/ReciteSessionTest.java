package com.brabevel.recite;

import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.ReciteActivity;
import com.brabevel.view.dialog.CompleteNewAndReviewTaskDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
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
}
