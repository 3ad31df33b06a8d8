package com.brabevel.legacy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.brabevel.AppDriver;
import com.brabevel.MainActivity;
import com.brabevel.R;
import com.brabevel.book.Book;
import com.brabevel.db.TowordsDB;
import com.brabevel.standin.LegacyEndpoints;
import com.brabevel.upschool.modules.login.LoadingActivity;
import com.brabevel.upschool.modules.login.LoginActivity;
import com.brabevel.upschool.modules.login.fragment.FrameRegisterByPhone;
import com.brabevel.upschool.utils.Digests;
import com.brabevel.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.brabevel.legacy.LegacyAccountTest.click;
import static com.brabevel.legacy.LegacyAccountTest.open;
import static com.brabevel.legacy.LegacyAccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The upschool login screen: a new phone registers with its SMS code, then logs in against the v1 server. */
@RunWith(RobolectricTestRunner.class)
public class UpschoolLoginTest {

    @Test
    public void aNewPhoneRegistersWithItsCodeThenLogsInWithItsBook() {
        LegacyAccountTest accounts = new LegacyAccountTest();
        accounts.setUp();
        AppDriver driver = accounts.driver;
        String phone = accounts.PHONE;
        Activity login = accounts.toPhoneForm(LoginActivity.class, FrameRegisterByPhone.class);

        // a wrong code is refused
        String code = driver.backend.smsSentTo(86, phone);
        // Prefixing "9" makes the typed code differ from the one the backend recorded as sent. The
        // assertNull below checks that no account appeared under the "86-" + phone key.
        type(login, R.id.fragment_register_authcode, "9" + code);
        type(login, R.id.fragment_register_nickname, "reader");
        type(login, R.id.fragment_register_password, "secret1");
        click(login, R.id.register_actionbar_register);
        driver.runUntil(() -> "验证码输入不正确".equals(ShadowToast.getTextOfLatestToast()), AppDriver.CHAIN_TIMEOUT_MS);
        assertNull(LegacyEndpoints.accounts(driver.backend).get("86-" + phone));

        // the right one registers the phone and logs in
        type(login, R.id.fragment_register_authcode, code);
        click(login, R.id.register_actionbar_register);
        Activity main = driver.settle(MainActivity.class::isInstance);
        LegacyEndpoints.Account account = LegacyEndpoints.accounts(driver.backend).get("86-" + phone);
        assertEquals("reader", account.userName);
        assertEquals(account.id, User.id);

        // on another device the user chose book 1 and changed the password: the kept one is refused at the next start
        account.bookId = 1;
        // The backend now stores the MD5 of secret2, so the secret1 the app kept no longer
        // matches, and the reopened login page reports the failure as a toast.
        account.passwordMd5 = Digests.md5("secret2");
        // Activities started up to now are left out of the count below, so it judges only what the
        // reopened login started: exactly one of those may still be unfinished.
        int opened = driver.started().size();
        open(driver, LoginActivity.class, new Intent());
        driver.runUntil(() -> "登录失败:用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), AppDriver.CHAIN_TIMEOUT_MS);
        Activity form = driver.settle(LoginActivity.class::isInstance);
        // the loading page is gone and the one login page is shown again
        assertEquals(1, driver.started().subList(opened, driver.started().size()).stream().filter(a -> !a.isFinishing()).count());

        type(form, R.id.fragment_login_username, phone);
        type(form, R.id.fragment_login_password, "secret2");
        click(form, R.id.login_actionbar_login);
        // The MainActivity from registration is still in the started list, so a != main makes the
        // driver wait for the new one.
        Activity withBook = driver.settle(a -> a instanceof MainActivity && a != main);
        ViewPager pages = AppDriver.view(withBook, R.id.vPager);
        // The pager adapter is set once the main page has built its pages. Only then do Book.id
        // and the database reflect book 1 taken from account.bookId.
        driver.runUntil(() -> pages.getAdapter() != null, AppDriver.CHAIN_TIMEOUT_MS);
        assertEquals(1, Book.id);
        assertTrue(TowordsDB.Instance().checkInit());
        assertTrue(driver.started().stream().noneMatch(a -> a instanceof LoadingActivity && !a.isFinishing()));
    }
}
