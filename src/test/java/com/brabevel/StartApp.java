package com.brabevel;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.brabevel.activity.LoginActivity;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.fragment.study.FragmentStudy;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.standin.Books;
import com.brabevel.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (README): {@code mvn -B test -Dtest=StartApp} starts the app from its launcher on a device as just
 * installed; with {@code -Dstart.user=1} a user who logged in before (on the backend stand-in) starts it. Prints the
 * activities the start went through, the activity reached, its fragments and the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppDriver app = AppDriver.start();
        boolean withUser = !"0".equals(System.getProperty("start.user", "0"));
        if (withUser) {
            String phone = System.getProperty("start.phone", "13800138000");
            String userId = app.userWhoLoggedInBefore(phone, 1, 10).getString("userId");
            System.out.println("== user " + userId + " (" + phone + ") logged in before; plan: book 1, 10 new words a day");
        }
        Activity reached = app.launch(a -> withUser
                ? a instanceof TabMainActivity && AppDriver.fragment(a, FragmentStudy.class) != null
                : a instanceof LoginActivity);
        app.settle();
        reached = app.top();
        StringBuilder out = new StringBuilder("== start chain:");
        for (Activity a : app.started()) {
            out.append(' ').append(a.getClass().getSimpleName());
        }
        out.append("\n== logged in: ").append(SUserLoginManager.isLoginStatus())
                .append(", user: ").append(SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId());
        if (withUser) {
            // WelcomeActivity keeps the book-list digest only from a VALID answer to its token check
            out.append("\n== token checked with the stand-in, then synced: ")
                    .append(Books.md5().equals(SPUtil.getInstance().getString("U_NEW_BOOKINFO_MD5")));
        }
        out.append("\n== activity reached: ").append(reached.getClass().getName());
        out.append("\n== fragments:");
        for (Fragment f : AppDriver.fragments(reached)) {
            out.append(' ').append(f.getClass().getSimpleName());
        }
        out.append("\n== texts on screen:");
        for (String text : AppDriver.texts(reached)) {
            out.append("\n   ").append(text.replace('\n', ' '));
        }
        System.out.println(out);
    }
}
