/*
 * Drives spelling sessions through the app's own keyboard and holds the static helpers that the
 * challenge and review tests share. spellAll repeats spellShown until a dialog is showing.
 * spellShown reads the meaning on screen, looks up its word in the base library through
 * StudySession.wordMeaning, and types it with type. It then confirms the answer and waits for the
 * answer page. type finds the KeyboardView among the content's children and feeds each character
 * to its action listener.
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

/** Spelling, a members' mode: each word typed from its meaning on the app's own ABC keyboard. */
@RunWith(RobolectricTestRunner.class)
public class SpellingTest {

    @Test
    public void aMemberSpellsTodaysNewWordsOnTheAbcKeyboard() throws Exception {
        StudySession s = StudySession.account("13600000011", "SPELL", 1, 3, true);
        s.launch();
        SpellPractiseActivity spell = s.startSession(SpellPractiseActivity.class);
        List<String> spelled = spellAll(s, spell);
        // The list may name a word once for each sense asked, so it is checked with containsAll
        // rather than compared for equality.
        assertTrue(spelled.toString(), spelled.containsAll(Arrays.asList("apple", "book")));
        // spellAll also stops after ten rounds; this assertion checks that it stopped because the
        // dialog appeared.
        assertTrue(dialogShown());
        StudySession.pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_over).performClick();
        s.app.runUntil(() -> !s.user.wordRecords.isEmpty(), 15000);
        JSONObject record = s.user.wordRecords.values().iterator().next();
        assertEquals("SPELL", record.getString("studyType"));
        assertTrue(record.getString("learnSenseIds"),
                Arrays.asList(record.getString("learnSenseIds").split(",")).containsAll(Arrays.asList("1001", "1002", "1003")));
        s.close();
    }

    /** Each word of the task spelled right from the meaning shown, until the finished-task dialog. */
    static List<String> spellAll(StudySession s, Activity spell) throws Exception {
        List<String> spelled = new ArrayList<>();
        // At most ten words, and the dialog is checked before each word, so the loop ends as soon
        // as the task's dialog shows.
        for (int i = 0; i < 10 && !dialogShown(); i++) {
            String word = spellShown(s, spell, R.id.tv_top_tran, null);
            spelled.add(word);
            StudySession.pause();
            AppDriver.view(spell, R.id.rl_dont_know).performClick();   // 继续
            AppDriver.idle(500);
        }
        return spelled;
    }

    /**
     * Types the word whose meaning {@code meaningId} shows (or {@code typed} instead, when given) and confirms it;
     * waits for the answer page, when the screen has one. The word asked.
     */
    static String spellShown(StudySession s, Activity spell, int meaningId, String typed) throws Exception {
        TextView meaning = AppDriver.view(spell, meaningId);
        View answer = AppDriver.view(spell, R.id.rl_answer_area);
        // A non-empty meaning with the answer area hidden means the previous answer page is gone
        // and the next question is in place.
        s.app.runUntil(() -> meaning.getText().length() > 0 && (answer == null || answer.getVisibility() != View.VISIBLE), 10000);
        // Null when no library sense's translation ends the shown text, which the assertion below
        // reports with that text.
        String word = StudySession.wordMeaning(meaning.getText().toString());
        assertNotNull(meaning.getText().toString(), word);
        ((EditText) AppDriver.view(spell, R.id.et_input_answer)).requestFocus();
        type(spell, typed == null ? word : typed);
        // Confirms that the key events actually reached the focused input field.
        assertEquals(typed == null ? word : typed, ((EditText) AppDriver.view(spell, R.id.et_input_answer)).getText().toString());
        StudySession.pause();
        AppDriver.view(spell, R.id.rl_dont_know).performClick();   // 确定
        // When answer is null, the screen has no answer area, so there is nothing to wait for.
        if (answer != null) {
            s.app.runUntil(() -> answer.getVisibility() == View.VISIBLE, 5000);
        }
        return word;
    }



    static boolean dialogShown() {
        // The latest dialog may be one already dismissed, so a dialog only counts as shown while
        // isShowing is true.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** Taps the word's letters on the keyboard the spelling page shows over its content. */
    static void type(Activity spell, String word) throws Exception {
        ViewGroup content = spell.findViewById(android.R.id.content);
        KeyboardView keyboard = null;
        // If several KeyboardView children exist, the last one found is used.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof KeyboardView) {
                keyboard = (KeyboardView) content.getChildAt(i);
            }
        }
        assertNotNull(keyboard);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // getOnKeyboardActionListener is protected in KeyboardView, so it is reached by reflection
        // and made accessible.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard);
        for (char c : word.toCharArray()) {
            // The character is passed as its own key code; for example, 'a' is sent as code 97,
            // with a one-element array holding the same code.
            keys.onKey(c, new int[]{c});
        }
    }
}
