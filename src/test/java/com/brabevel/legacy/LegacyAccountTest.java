package com.brabevel.legacy;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brabevel.AppDriver;
import com.brabevel.MainActivity;
import com.brabevel.R;
import com.brabevel.SampleApplicationLike;
import com.brabevel.book.Book;
import com.brabevel.login.BootActivity;
import com.brabevel.login.FindPasswdActivity;
import com.brabevel.login.FrameRegisterByPhone;
import com.brabevel.login.ResetPasswdActivity;
import com.brabevel.login.LoginActivity;
import com.brabevel.standin.LegacyEndpoints;
import com.brabevel.upschool.utils.Digests;
import com.brabevel.user.User;
import com.brabevel.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The v1 login screen: register by phone with the SMS code, then the boot page logs in against the v1 server. */
@RunWith(RobolectricTestRunner.class)
public class LegacyAccountTest {

    /** The stand-in outlives a test in the sandbox: each test registers a phone of its own. */
    private static int phones = 5678;
    final String PHONE = "1391234" + phones++;
    AppDriver driver;

    @Before
    public void setUp() {
        driver = AppDriver.start();
        // a device that never logged in to the v1 app (its login state is static)
        User.loginName = "";
        User.password = "";
        Constants.Jsessionid = null;
        Constants.towordsSId = null;
        Book.id = 0;
        Book.bookjson = null;
        // a new process: the v1 network receiver an earlier test's main page registered is not there
        try {
            java.lang.reflect.Field receiver = SampleApplicationLike.class.getDeclaredField("networkStateReceiver");
            receiver.setAccessible(true);
            receiver.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Activity open(AppDriver driver, Class<? extends Activity> screen, Intent intent) {
        AppDriver.app().startActivity(intent.setClass(AppDriver.app(), screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return driver.settle(screen::isInstance);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) AppDriver.view(activity, id)).setText(text);
    }

    private void click(Activity activity, int id) {
        AppDriver.view(activity, id).performClick();
        AppDriver.idle(200);
    }

    /** Registers {@code PHONE} on the v1 login screen (SMS code, nickname, password); returns the page reached. */
    Activity registerByPhone(String password) {
        Activity login = open(driver, LoginActivity.class, new Intent());
        click(login, R.id.fragment_register_guide);
        type(login, R.id.fragment_register_phonenum, PHONE);
        click(login, R.id.register_actionbar_next);
        driver.runUntil(() -> driver.backend.smsSentTo(86, PHONE) != null
                && AppDriver.fragments(login).stream().anyMatch(f -> f instanceof FrameRegisterByPhone),
                AppDriver.CHAIN_TIMEOUT_MS);

        type(login, R.id.fragment_register_authcode, driver.backend.smsSentTo(86, PHONE));
        type(login, R.id.fragment_register_nickname, "reader");
        type(login, R.id.fragment_register_password, password);
        click(login, R.id.register_actionbar_register);
        return driver.settle(MainActivity.class::isInstance);
    }

    @Test
    public void registerByPhoneThenBootLogsIn() {
        Activity main = registerByPhone("secret1");
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        LegacyEndpoints.Account account = LegacyEndpoints.accounts(driver.backend).get("86-" + PHONE);
        assertEquals("reader", account.userName);
        // a new account has no book yet: the main page opens on the book list
        assertEquals(1, main.getIntent().getIntExtra("type", -1));
        assertEquals(account.id, User.id);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSentToThePhone() {
        registerByPhone("secret1");
        String firstCode = driver.backend.smsSentTo(86, PHONE);
        Activity find = open(driver, FindPasswdActivity.class, new Intent());
        type(find, R.id.phonenum, PHONE);
        click(find, R.id.pwdCodeCommit);
        Activity reset = driver.settle(ResetPasswdActivity.class::isInstance);
        assertTrue(String.valueOf(reset), reset instanceof ResetPasswdActivity);
        String code = driver.backend.smsSentTo(86, PHONE);
        assertNotEquals(firstCode, code);

        type(reset, R.id.pwdtext, "newpass1");
        type(reset, R.id.regCode, code);
        click(reset, R.id.pwdReCommit);
        Activity login = driver.settle(LoginActivity.class::isInstance);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        assertEquals("修改成功,请使用新密码登陆", ShadowToast.getTextOfLatestToast());

        // the v1 server keeps the new password; the app keeps it for the next login
        assertEquals(Digests.md5("newpass1"), LegacyEndpoints.accounts(driver.backend).get("86-" + PHONE).passwordMd5);
        assertEquals("newpass1", User.password);
    }

    @Test
    public void wrongPasswordGoesBackToTheLoginPage() {
        Activity login = open(driver, LoginActivity.class, new Intent());
        type(login, R.id.fragment_login_username, "nobody@mail.example");
        type(login, R.id.fragment_login_password, "secret1");
        click(login, R.id.login_actionbar_login);

        Activity back = driver.settle(a -> a instanceof LoginActivity && a != login);
        assertNotSame(login, back);
        assertTrue(driver.started().stream().anyMatch(a -> a instanceof BootActivity && a.isFinishing()));
        assertEquals("登录失败，请检查email、密码是否正确", ShadowToast.getTextOfLatestToast());
    }
}
