/*
 * Checks that legacy v1 screens come up under Robolectric. The private open sets the screen class
 * on the intent and builds the activity through setup(), which runs its create, start and resume
 * steps, then asserts that its window has a decor view. Most tests only open a screen, some with
 * the extras its code reads; reciteUnknow instead takes the intent the user guide starts from the
 * main page and opens the recite page with it. The reminder test runs TService once and counts the
 * notifications it posts. The regret test fills the static OfflineData word lists and the guide
 * flags, then clicks a wrong choice and the regret button.
 */
package com.brabevel.legacy;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.brabevel.MainActivity;
import com.brabevel.R;
import com.brabevel.offline.OfflineData;
import com.brabevel.util.OfflineUtil;
import com.brabevel.concurrent.TService;
import com.brabevel.endurance.ChargeGuideActivity;
import com.brabevel.login.BootActivity;
import com.brabevel.login.FindPasswdActivity;
import com.brabevel.login.PrivaceNoticeActivity;
import com.brabevel.login.ResetPasswdActivity;
import com.brabevel.logs.TLogPage;
import com.brabevel.permission.HandlerActivity;
import com.brabevel.recite.ReciteActivity;
import com.brabevel.recite.ReciteNormal;
import com.brabevel.recite.ReciteUnknow;
import com.brabevel.setting.InfoPageActivity;
import com.brabevel.setting.ReportActivity;
import com.brabevel.upschool.modules.boot.GuideActivity;
import com.brabevel.user.UserGuide;
import com.brabevel.upschool.modules.login.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Each legacy (v1) screen opens from the intent its code expects; the reminder service shows its reminder. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The class is set on the caller's own intent, so an intent taken from another activity,
        // as in reciteUnknow, is reused with its extras.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertNotNull(activity.getWindow().getDecorView());
        return activity;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    @Test public void mainActivity() { open(MainActivity.class, new Intent().putExtra("type", 0)); }
    @Test public void bootActivity() { open(BootActivity.class, new Intent().putExtra("IsShowBoot", true)); }
    @Test public void findPasswdActivity() { open(FindPasswdActivity.class); }
    @Test public void loginActivity() { open(com.brabevel.login.LoginActivity.class); }
    @Test public void privaceNoticeActivity() { open(PrivaceNoticeActivity.class); }
    @Test public void resetPasswdActivity() { open(ResetPasswdActivity.class); }
    @Test public void reciteActivity() { open(ReciteActivity.class); }
    @Test public void reciteNormal() { open(ReciteNormal.class); }
    @Test public void reciteUnknow() {
        MainActivity main = open(MainActivity.class);
        new UserGuide(main).showRecitePage();
        // getNextStartedActivity gives the intent that the guide started from the main page; the
        // test checks its target class before opening that screen with it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ReciteUnknow.class.getName(), started.getComponent().getClassName());
        open(ReciteUnknow.class, started);
    }
    @Test public void infoPageActivity() { open(InfoPageActivity.class); }
    @Test public void reportActivity() { open(ReportActivity.class); }
    @Test public void chargeGuideActivity() { open(ChargeGuideActivity.class, new Intent().putExtra("Level", "B1")); }
    @Test public void tLogPage() { open(TLogPage.class); }
    @Test public void handlerActivity() { open(HandlerActivity.class); }
    @Test public void guideActivity() { open(GuideActivity.class); }
    @Test public void loadingActivity() {
        open(LoadingActivity.class, new Intent().putExtra("username", "reader").putExtra("password", "secret"));
    }
    @Test public void upschoolLoginActivity() { open(com.brabevel.upschool.modules.login.LoginActivity.class); }

    @Test public void tServiceShowsItsReminder() {
        Robolectric.buildService(TService.class, new Intent()).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted after a single start command.
        assertEquals(1, shadowOf(nm).size());
    }

    @Test public void aRegretAfterAWrongAnswerKeepsTheWordsWrongCount() {
        // the user guide's unknown-rate test asks a word kept offline, never answered wrong; regrets are left
        new UserGuide(open(MainActivity.class));
        // UserGuide.isOn and regretMillisecond are static; the regret window is set to 360000
        // milliseconds, six minutes, and isOn is set back to false at the end so that later tests
        // run with the guide off.
        UserGuide.isOn = true;
        ReciteActivity.regretMillisecond = 360000;
        OfflineUtil.setCookie(RuntimeEnvironment.getApplication(), "Regret_Btn_Hint", "Never_Shown");
        // One right word and a single list of six options are placed in the static lists before
        // the screen is opened, so they are in place when it starts.
        OfflineData.rightWordList = new ArrayList<>(Collections.singletonList(word("apple", "苹果")));
        ArrayList<Map> options = new ArrayList<>();
        for (String[] o : new String[][]{{"pear", "梨"}, {"friend", "朋友"}, {"book", "书"}, {"water", "水"}, {"green", "绿色"}, {"house", "房子"}}) {
            options.add(word(o[0], o[1]));
        }
        OfflineData.wrongWordList = new ArrayList<>(Collections.singletonList(options));
        ReciteUnknow recite = open(ReciteUnknow.class);
        // ansNumber is read by reflection as the index of the right choice; (right + 1) % 4 picks
        // the next of the four choices and wraps around, so right 3 gives choice 0, and the click
        // always lands on a different choice.
        int right = ReflectionHelpers.getField(recite, "ansNumber");
        int[] choices = {R.id.recite_selected_a, R.id.recite_selected_b, R.id.recite_selected_c, R.id.recite_selected_d};
        recite.findViewById(choices[(right + 1) % 4]).performClick();   // a wrong meaning
        assertEquals(1, recite.nowWord.wrong);
        recite.findViewById(R.id.recite_btn_pass_regret).performClick();   // 悔一悔: the word is asked again
        assertEquals("apple", recite.nowWord.body);
        assertEquals(0, recite.nowWord.wrong);
        UserGuide.isOn = false;
    }

    /**
     * Builds a word as a map keyed by field name; the id is the body's hashCode widened to long,
     * so equal bodies get equal ids, and the score and times counts start at zero.
     */
    private static Map<String, Object> word(String body, String zh) {
        Map<String, Object> w = new HashMap<>();
        w.put("wordId", (long) body.hashCode());
        w.put("body", body);
        w.put("bodyZh", zh);
        w.put("skillType", 1);
        w.put("polyphone", 0);
        w.put("score", 0L);
        w.put("errortimes", 0L);
        w.put("righttimes", 0L);
        return w;
    }
}
