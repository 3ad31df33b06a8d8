/*
 * Drives two v1 pieces in Robolectric: the report screen, opened through LegacyAccountTest.open,
 * whose entries show TPop dialogs; and the answer service, built directly and given one answered
 * word. The report test finds the bug form's WebView by walking the dialog's view tree and checks
 * its URL. The service test takes a snapshot of the static word count and offline time totals,
 * then waits on them, because the service hands its answers on from its own thread.
 */
package com.brabevel.legacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.concurrent.ServiceAnswer;
import com.brabevel.db.ReciteWord;
import com.brabevel.offline.OfflineTime;
import com.brabevel.setting.ReportActivity;
import com.brabevel.util.Constants;
import com.brabevel.util.TPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The v1 report page's entries and the answer service the recite pages start. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPagesTest {

    @Test
    public void reportPageOpensTheBugFormAndTheFollowHint() {
        AppDriver driver = AppDriver.start();
        Activity report = LegacyAccountTest.open(driver, ReportActivity.class, new Intent());

        AppDriver.view(report, R.id.item_report_bug).performClick();
        // The cast needs the latest dialog to be the TPop that the bug entry opened.
        TPop pop = (TPop) AppDriver.latestDialog();
        assertTrue(AppDriver.dialogTexts().contains("Bug反馈"));
        WebView page = findWebView(pop.getWindow().getDecorView());
        assertEquals("https://forms.example/bug-report", shadowOf(page).getLastLoadedUrl());

        pop.cancel();
        AppDriver.view(report, R.id.item_report_follow_weichat).performClick();
        // All dialog texts are joined with | so that the handle can be found in any one of them.
        assertTrue(String.join("|", AppDriver.dialogTexts()).contains("studyHelper01"));
    }

    /**
     * A depth-first search of the view tree that returns the first WebView in child order, or null
     * when there is none.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void anAnsweredWordIsRecordedAndItsTimeKeptForUpload() {
        AppDriver driver = AppDriver.start();
        // Starting from an empty pending list gives the final check for "" a known starting point.
        Constants.saveParams = "";
        // These are static totals that may carry over from earlier work, so they are read first
        // and the test checks only the changes, for example answerTime + 2000.
        int answered = Constants.wordNum;
        long questionTime = OfflineTime.Instance().getUnuploadQuestionTime();
        long answerTime = OfflineTime.Instance().getUnuploadAnswerTime();
        ReciteWord word = new ReciteWord();
        word.wordId = 42;
        word.body = "apple";
        Bundle bundle = new Bundle();
        bundle.putSerializable("word", word);
        bundle.putString("correct", "1");
        bundle.putLong("otime", 3000);
        bundle.putLong("atime", 2000);
        bundle.putString("errorOrUnknow", "");

        // startCommand(0, 1) passes no flags and a start id of 1; the service receives the word
        // bundle under the extra "word".
        Robolectric.buildService(ServiceAnswer.class, new Intent().putExtra("word", bundle)).create().startCommand(0, 1);
        // the service's thread has handed the answers on once their time is counted and the pending list is empty
        driver.runUntil(() -> OfflineTime.Instance().getUnuploadAnswerTime() != answerTime && "".equals(Constants.saveParams),
                AppDriver.CHAIN_TIMEOUT_MS);

        assertEquals(answered + 1, Constants.wordNum);
        // the answers were handed on (the pending list starts again) and the time went to the offline total
        assertEquals("", Constants.saveParams);
        assertEquals(questionTime + 3000, OfflineTime.Instance().getUnuploadQuestionTime());
        assertEquals(answerTime + 2000, OfflineTime.Instance().getUnuploadAnswerTime());
    }
}
