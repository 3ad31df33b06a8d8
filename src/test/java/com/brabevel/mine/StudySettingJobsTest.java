/*
 * Robolectric tests of the study settings page and the choice pages it opens. studySettings()
 * walks from the mine tab through the gear to 学习设置. Each test picks a row or switch, waits until
 * the user's config on the backend holds the new value, then goes Back and checks the label on the
 * settings page. Config numbers are compared as Long, because Long.equals is false for an Integer.
 * The last test holds the backend's lock to delay the server's answer, and it records main-looper
 * crashes through the thread's uncaught-exception handler.
 */
package com.brabevel.mine;

import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.fragment.mine.FragmentConfigCountDown;
import com.brabevel.fragment.mine.FragmentConfigHarder;
import com.brabevel.fragment.mine.FragmentConfigWordDivider;
import com.brabevel.fragment.mine.FragmentSetting;
import com.brabevel.fragment.mine.FragmentStudySetting;
import com.brabevel.fragment.study.FragmentChangeTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The study settings (设置 > 学习设置) and the choices they open, from the launcher, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StudySettingJobsTest {

    /**
     * A new driver per test, since JUnit makes a fresh instance for each test method.
     */
    private final MineDriver d = new MineDriver();

    /**
     * Each step waits for its fragment before the next tap, because a tap on a view of a screen
     * not yet shown would miss.
     */
    private FragmentStudySetting studySettings(String phone) {
        d.startOnMineTab(phone);
        d.click(R.id.img_setting);
        d.await(FragmentSetting.class);
        d.click(R.id.rl_study_setting);
        return d.await(FragmentStudySetting.class);
    }

    @Test
    public void anAnswerCountdownIsSavedAndShownOnReturn() {
        studySettings("13766000401");
        d.click(R.id.rl_countdown);
        d.await(FragmentConfigCountDown.class);
        // the second row: 6 seconds
        d.clickRow(R.id.rv_list, 1);
        // The countdown is stored as a Long, so Long.valueOf(6) is compared; an Integer 6 would
        // never be equal.
        d.until(() -> Long.valueOf(6).equals(d.user.config.get("countDownTime")));
        d.app.top().onBackPressed();
        d.await(FragmentStudySetting.class);
        // The returned-to page's label must show the saved 6 seconds.
        assertEquals("回想作答：传统6秒", ((TextView) d.view(R.id.tv_count_down)).getText().toString());
    }

    @Test
    public void aFreeSkinIsAppliedAndAPaidOneLeadsToPlus() {
        FragmentStudySetting settings = studySettings("13766000402");
        d.click(R.id.rl_setting_fifth);
        d.await(FragmentChangeTheme.class);
        // 夜间黑 is free
        d.clickRow(R.id.rv_theme, 1);
        // Row 1 saves skinType 1 on the backend.
        d.until(() -> Long.valueOf(1).equals(d.user.config.get("skinType")));
        // the settings page beneath names the skin
        d.until(() -> "夜间黑".equals(((TextView) settings.getView().findViewById(R.id.tv_skin_name)).getText().toString()));
        // 帝王紫 needs Plus: its benefit page, nothing saved
        d.clickRow(R.id.rv_theme, 2);
        d.await(FragmentPlusBenifitIntro.class);
        // After the paid skin is tapped, skinType is still 1, the value of the free skin saved
        // earlier.
        assertEquals(Long.valueOf(1), d.user.config.get("skinType"));
        d.until(() -> d.shows("设置背单词主题") || d.shows("立即开通"));
        // its open button goes to the Plus page
        android.support.v7.widget.RecyclerView bottom = d.view(R.id.rv_bottom_plus_intro);
        // findViewByPosition gives null until item 7 has been laid out, so the test waits for it
        // before looking inside.
        d.until(() -> bottom.getLayoutManager().findViewByPosition(7) != null);
        d.click(MineDriver.textView(bottom.getLayoutManager().findViewByPosition(7), "立即开通"));
        d.await(FragmentPlus.class);
    }

    @Test
    public void harderModeIsSwitchedOnWithItsBeginScore() {
        studySettings("13766000403");
        d.click(R.id.rl_choose_degree);
        d.await(FragmentConfigHarder.class);
        // the switch takes a touch (it is set only after the server took the value)
        d.view(R.id.switch_harder).dispatchTouchEvent(
                android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The backend must record harder mode as on. Only then does the score list appear, as the
        // next wait requires.
        d.until(() -> Boolean.TRUE.equals(d.user.config.get("harderModel")));
        d.until(() -> d.view(R.id.rv_list).isShown());
        d.clickRow(R.id.rv_list, 1);
        // Row 1 saves a begin score of 1, which the settings page then labels as 1/10以上.
        d.until(() -> Long.valueOf(1).equals(d.user.config.get("harderBeginScore")));
        d.app.top().onBackPressed();
        d.await(FragmentStudySetting.class);
        assertEquals("1/10以上", ((TextView) d.view(R.id.tv_choose_degree)).getText().toString());
    }

    @Test
    public void aWordDividerIsChosenAndTheAffixOneAsksForTheAffixCourse() {
        studySettings("13766000404");
        d.click(R.id.rl_word_divider);
        d.await(FragmentConfigWordDivider.class);
        // 词根划分 needs the affix course the user has not bought
        d.clickRow(R.id.rv_list, 0);
        d.until(() -> d.dialogText().contains("你还没有开通词根词缀"));
        // Declining keeps the user on the divider page, so the next row can still be chosen.
        d.click(MineDriver.textView(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "暂不开通"));
        // Row 1, 音节划分, needs no course, and it becomes the label on the settings page.
        d.clickRow(R.id.rv_list, 1);
        d.app.top().onBackPressed();
        d.await(FragmentStudySetting.class);
        assertEquals("音节划分", ((TextView) d.view(R.id.tv_word_divider)).getText().toString());
    }

    @Test
    public void theSoundTypeIconSwitchesBetweenUsAndUk() {
        studySettings("13766000405");
        // String.valueOf also turns a null sound type into "null". In that case the expected value
        // is "US", since only "US" maps to "UK".
        String before = String.valueOf(com.brabevel.module.SUserCacheDataManager.getInstance().getUserConfigInfo().getSoundType());
        String after = "US".equals(before) ? "UK" : "US";
        d.click(R.id.sound_type_change);
        d.until(() -> after.equals(String.valueOf(com.brabevel.module.SUserCacheDataManager.getInstance().getUserConfigInfo().getSoundType())));
        // The toggle must reach both the local cache and the backend's audioType.
        assertEquals(after, d.user.config.get("audioType"));
    }

    @Test
    public void leavingTheCountdownBeforeTheServerAnswersKeepsTheAppRunningAndTheValue() {
        studySettings("13766000406");
        d.click(R.id.rl_countdown);
        d.await(FragmentConfigCountDown.class);
        android.support.v7.widget.RecyclerView list = d.view(R.id.rv_list);
        // The row is waited for so that it can be clicked directly while the lock is held.
        d.until(() -> list.getLayoutManager().findViewByPosition(1) != null);
        // a crash on the main looper is kept here instead of reaching the app's crash reporter, which ends the VM
        java.util.concurrent.atomic.AtomicReference<Throwable> crash = new java.util.concurrent.atomic.AtomicReference<>();
        // compareAndSet keeps only the first crash, the one that matters, if several follow.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash.compareAndSet(null, e));
        try {
            // the stand-in answers under the backend's lock: its answer waits until the screen is gone
            synchronized (d.backend) {
                // the second row: 6 seconds; Back first hides the loading, then leaves
                list.getLayoutManager().findViewByPosition(1).performClick();
                d.app.top().onBackPressed();
                d.app.top().onBackPressed();
                // The wait runs inside the lock, so the server cannot answer before the countdown
                // page is gone.
                d.until(() -> com.brabevel.AppDriver.fragment(d.app.top(), FragmentConfigCountDown.class) == null);
            }
            // After the lock is released, the delayed answer arrives and must still update the
            // cached countdown to 6.
            d.until(() -> com.brabevel.module.SUserCacheDataManager.getInstance().getUserConfigInfo().getCountDownTime() == 6);
            // Any late callbacks aimed at the closed screen get 600 ms to run before the crash
            // check.
            d.idle(600);
            if (crash.get() != null) {
                throw new AssertionError("the app crashed", crash.get());
            }
            assertEquals(Long.valueOf(6), d.user.config.get("countDownTime"));
        } finally {
            // Clearing the handler gives later tests the default crash handling back.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }
}
