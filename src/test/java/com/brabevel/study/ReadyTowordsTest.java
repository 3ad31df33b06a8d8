/*
 * Exercises the page shown before a word session, opened by the study tab's main button once that
 * button reads "立即练习". One test picks the syllable divider, checks the ready page's label and the
 * cached user config, and starts the session. It then picks 0.8 speed as a non-Plus user and
 * expects the Plus benefits page, with the speed still 1.0. The other test leaves and re-enters
 * the ready page, chooses the theme at list position 1, and expects both the server config and the
 * page label to change. The row helper climbs from a matched text to its list row, which is the
 * view clicked.
 */
package com.brabevel.study;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.ReciteActivity;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.fragment.mine.FragmentConfigSpeed;
import com.brabevel.fragment.mine.FragmentConfigWordDivider;
import com.brabevel.fragment.study.FragmentChangeTheme;
import com.brabevel.fragment.study.FragmentReadyTowords;
import com.brabevel.module.SUserCacheDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brabevel.study.StudyHomeTest.find;
import static com.brabevel.study.StudyHomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Before a session: the word divider chosen and the session started; a voice speed other than the standard is kept for Plus members. */
@RunWith(RobolectricTestRunner.class)
public class ReadyTowordsTest {

    @Test
    public void choosesTheWordDividerAndStartsTheSession() {
        StudyHomeStart start = StudyHomeStart.account("13600000051", "READ", 2);
        TabMainActivity main = start.launch();
        // The main button must show "立即练习" before it is tapped to open the ready page.
        start.app.runUntil(() -> AppDriver.texts(main).contains("立即练习"), 15000);
        tap(main, R.id.rl_main_btn);
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentReadyTowords.class) != null, 10000);

        tap(main, R.id.rl_word_divider);
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentConfigWordDivider.class) != null, 10000);
        AppDriver.idle(500);
        // The row itself, the RecyclerView's direct child, is clicked rather than the matched text
        // view.
        row(AppDriver.fragment(main, FragmentConfigWordDivider.class).getView(), "音节划分").performClick();
        main.onBackPressed();
        // The divider page must be gone before the ready page's label is read.
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentConfigWordDivider.class) == null, 10000);
        TextView divider = AppDriver.fragment(main, FragmentReadyTowords.class).getView().findViewById(R.id.tv_word_divider);
        start.app.runUntil(() -> "音节划分".contentEquals(divider.getText()), 10000);
        // The choice is held in the cached user config as well as in the label.
        assertTrue(SUserCacheDataManager.getInstance().getUserConfigInfo().isOpenWordDivider());

        tap(main, R.id.btn_recite);
        // getNextStartedActivity reads the intent that Robolectric recorded, so the session
        // activity is checked by class name without running.
        Intent recite = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(ReciteActivity.class.getName(), recite.getComponent().getClassName());

        // a voice other than the standard one is for Plus members: a user without Plus gets its benefits page
        tap(main, R.id.rl_audio_speed);
        // The speed rows come after the fragment and its view, so the wait goes down to the "0.8
        // 倍速" row.
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentConfigSpeed.class) != null
                && AppDriver.fragment(main, FragmentConfigSpeed.class).getView() != null
                && find(AppDriver.fragment(main, FragmentConfigSpeed.class).getView(), "0.8 倍速") != null, 10000);
        row(AppDriver.fragment(main, FragmentConfigSpeed.class).getView(), "0.8 倍速").performClick();
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentPlusBenifitIntro.class) != null, 10000);
        // The speed stays at 1.0, compared with a 0.001 tolerance because it is a float.
        assertEquals(1.0f, SUserCacheDataManager.getInstance().getUserConfigInfo().getAudioSpeed(), 0.001f);
    }

    @Test
    public void aFreeSkinChosenBeforeTheSessionIsSavedAndNamed() {
        StudyHomeStart start = StudyHomeStart.account("13600000052", "READ", 2);
        TabMainActivity main = start.launch();
        start.app.runUntil(() -> AppDriver.texts(main).contains("立即练习"), 15000);
        tap(main, R.id.rl_main_btn);
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentReadyTowords.class) != null, 10000);
        main.onBackPressed();   // one back leaves the ready page
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentReadyTowords.class) == null, 10000);
        tap(main, R.id.rl_main_btn);
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentReadyTowords.class) != null, 10000);
        // The label is taken on the second visit because the first ready page's views belonged to
        // the fragment that back removed.
        TextView name = AppDriver.fragment(main, FragmentReadyTowords.class).getView().findViewById(R.id.tv_skin_name);

        tap(main, R.id.rl_setting_fifth);
        start.app.runUntil(() -> AppDriver.fragment(main, FragmentChangeTheme.class) != null
                && AppDriver.fragment(main, FragmentChangeTheme.class).getView() != null, 10000);
        RecyclerView themes = AppDriver.fragment(main, FragmentChangeTheme.class).getView().findViewById(R.id.rv_theme);
        // findViewByPosition returns null until the layout manager has laid out position 1, hence
        // the wait.
        start.app.runUntil(() -> themes.getLayoutManager().findViewByPosition(1) != null, 10000);
        themes.getLayoutManager().findViewByPosition(1).performClick();
        // 夜间黑 is free: saved on the stand-in, and the ready page names it
        start.app.runUntil(() -> Long.valueOf(1).equals(start.user.config.get("skinType")), 10000);
        start.app.runUntil(() -> "夜间黑".contentEquals(name.getText()), 10000);
    }

    /** The row of the settings list whose text is {@code text}. */
    private static View row(View screen, String text) {
        View view = find(screen, text);
        // Climbs from the matched text until its parent is the RecyclerView, so the view returned
        // is the list row; find must match or the loop cannot start.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
