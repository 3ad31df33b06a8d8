/*
 * Takes a member account with a spelling plan through today's spelled words, then follows the
 * finished-task dialog's challenge button into SpellPkActivity and spells each challenge question
 * there until its completion panel shows. The account, launch and session start come from
 * StudySession; the typing and waiting come from SpellingTest's static helpers. The words asked
 * are compared as a set, so their order and any repeats do not affect the result.
 */
package com.brabevel.recite;

import android.app.Activity;
import android.app.Dialog;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.SpellErrorCrashActivity;
import com.brabevel.activity.SpellPkActivity;
import com.brabevel.activity.SpellPractiseActivity;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.fragment.study.FragmentReadyTowords;
import com.brabevel.view.dialog.CrashCotinueDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The spelling challenge, from the dialog of the spelled new words: each word of the day typed on the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class SpellChallengeTest {

    @Test
    public void theSpellingChallengeAsksEachWordOfTheDay() throws Exception {
        // The last argument buys membership first, since spelling is a members' mode; book 1 with
        // a plan of 3 gives the senses of book and apple.
        StudySession s = StudySession.account("13600000017", "SPELL", 1, 3, true);
        s.launch();
        SpellingTest.spellAll(s, s.startSession(SpellPractiseActivity.class));
        // Waits out the app's tap debounce so the click on the dialog is not ignored.
        StudySession.pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_challenge).performClick();
        s.app.runUntil(() -> s.app.top() instanceof SpellPkActivity, 15000);
        SpellPkActivity pk = (SpellPkActivity) s.app.top();
        List<String> asked = new ArrayList<>();
        // At most ten questions, so a panel that never shows fails the assertions instead of
        // looping forever.
        for (int i = 0; i < 10 && AppDriver.view(pk, R.id.ll_complete).getVisibility() != View.VISIBLE; i++) {
            // A null typed value makes spellShown type the right word; the meaning is read from
            // tv_question on this page.
            asked.add(SpellingTest.spellShown(s, pk, R.id.tv_question, null));
            AppDriver.idle(500);
        }
        assertEquals(new HashSet<>(Arrays.asList("book", "apple")), new HashSet<>(asked));
        assertEquals(View.VISIBLE, AppDriver.view(pk, R.id.ll_complete).getVisibility());
        s.close();
    }
}
