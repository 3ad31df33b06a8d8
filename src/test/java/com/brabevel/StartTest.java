/*
 * Launches the app from its launcher under Robolectric through AppDriver and checks where each
 * kind of start ends. A fresh install stops on LoginActivity with FragmentLogin shown. A device
 * holding an earlier login passes through WelcomeActivity to TabMainActivity, which must show the
 * synced book-info hash, the login flag, the bottom tabs and today's task. AppDriver.start comes
 * first, and userWhoLoggedInBefore must run before launch so the stored login exists when the app
 * starts.
 */
package com.brabevel;

import android.app.Activity;

import com.brabevel.activity.LoginActivity;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.activity.WelcomeActivity;
import com.brabevel.base.RootFragment;
import com.brabevel.fragment.register.FragmentLogin;
import com.brabevel.fragment.study.FragmentStudy;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.standin.Books;
import com.brabevel.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's two starts from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsTheLoginScreen() {
        AppDriver app = AppDriver.start();
        Activity reached = app.launch(a -> a instanceof LoginActivity);

        // String.valueOf also works on null, so a failure message names whatever the start ended
        // on, even nothing.
        assertTrue(String.valueOf(reached), reached instanceof LoginActivity);
        assertNotNull(AppDriver.fragment(reached, FragmentLogin.class));
    }

    @Test
    public void userWhoLoggedInBeforeGoesThroughWelcomeToTheirTasks() {
        AppDriver app = AppDriver.start();
        // The arguments are the phone, book 1 and a daily plan of 10. That 10 reappears in the
        // 新学10词 and 已完成 0/10 texts checked below.
        app.userWhoLoggedInBefore("13700001111", 1, 10);
        // The predicate also requires the task text, so the main page only counts once the synced
        // plan has been drawn on it.
        Activity reached = app.launch(a -> a instanceof TabMainActivity && AppDriver.viewWithText(a, "新学10词") != null);

        assertTrue(String.valueOf(reached), reached instanceof TabMainActivity);
        // The welcome screen has already given way to the main page, so it is looked for among
        // every activity started during the launch.
        assertTrue(app.started().stream().anyMatch(a -> a instanceof WelcomeActivity));
        // the token check's answer from the stand-in was taken in, and its sync ended in a logged-in main page
        assertEquals(Books.md5(), SPUtil.getInstance().getString("U_NEW_BOOKINFO_MD5"));
        assertTrue(SUserLoginManager.isLoginStatus());
        assertNotNull(AppDriver.fragment(reached, RootFragment.class));
        assertNotNull(AppDriver.fragment(reached, FragmentStudy.class));
        // containsAll ignores order and extra texts, so only the presence of these four tab labels
        // is checked.
        List<String> texts = AppDriver.texts(reached);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("背单词", "学英语", "拓友圈", "我的")));
        // today's task from the plan: book 1 of the synced book list, 10 new words
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("核心词汇", "新学10词", "已完成 0/10")));
    }
}
