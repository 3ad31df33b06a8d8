/*
 * Drives the v1 login screens in Robolectric through an AppDriver, reading results back from the
 * backend's SMS log and account table. setUp clears the static login, session, book and word-queue
 * state, and uses reflection to clear the application's static network receiver, so each test
 * starts like a device that never logged in. The static helpers open, type and click start a
 * screen by intent, fill an EditText and press a view; LegacyPagesTest reuses open. toPhoneForm
 * and registerByPhone chain these steps, so the reset-password test can begin from an account
 * already registered for PHONE.
 */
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
import com.brabevel.login.PrivaceNoticeActivity;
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
    /**
     * Each test gets a new instance, so this field is taken from the static counter once per test:
     * the first instance gets 13912345678 and the next 13912345679, which stays eleven digits
     * while the counter has four.
     */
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
        // Setting no book id and no book JSON keeps a book chosen in an earlier test from carrying
        // over into this one.
        Book.id = 0;
        Book.bookjson = null;
        com.brabevel.recite.WordQueue.Instant().clear();
        // a new process: the v1 network receiver an earlier test's main page registered is not there
        try {
            // The field is static, so set(null, null) clears it on the class itself; if the field
            // is missing or renamed, setUp fails with an AssertionError rather than letting the
            // test run with stale state.
            java.lang.reflect.Field receiver = SampleApplicationLike.class.getDeclaredField("networkStateReceiver");
            receiver.setAccessible(true);
            receiver.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The intent is started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
     * added; the method returns what settle yields for a predicate that matches the requested
     * class.
     */
    static Activity open(AppDriver driver, Class<? extends Activity> screen, Intent intent) {
        AppDriver.app().startActivity(intent.setClass(AppDriver.app(), screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return driver.settle(screen::isInstance);
    }

    /**
     * The view is cast to EditText, so passing the id of any other kind of view throws
     * ClassCastException.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) AppDriver.view(activity, id)).setText(text);
    }

    static void click(Activity activity, int id) {
        AppDriver.view(activity, id).performClick();
        // The 200 ms idle after each click lets the work that the click posted run before the next
        // step reads the screen.
        AppDriver.idle(200);
    }

    /** Opens that login screen, asks an SMS code for {@code PHONE} in its register guide; returns it on the phone form. */
    Activity toPhoneForm(Class<? extends Activity> screen, Class<?> phoneForm) {
        Activity login = open(driver, screen, new Intent());
        click(login, R.id.fragment_register_guide);
        type(login, R.id.fragment_register_phonenum, PHONE);
        click(login, R.id.register_actionbar_next);
        // The wait needs both an SMS code logged for PHONE under 86 and an attached fragment of
        // the given form class, and it waits up to CHAIN_TIMEOUT_MS.
        driver.runUntil(() -> driver.backend.smsSentTo(86, PHONE) != null
                && AppDriver.fragments(login).stream().anyMatch(phoneForm::isInstance), AppDriver.CHAIN_TIMEOUT_MS);
        return login;
    }

    /** Registers {@code PHONE} on the v1 login screen (SMS code, nickname, password); returns the page reached. */
    Activity registerByPhone(String password) {
        Activity login = toPhoneForm(LoginActivity.class, FrameRegisterByPhone.class);

        // The code is read back from the backend's SMS log, so the test needs no fixed code.
        type(login, R.id.fragment_register_authcode, driver.backend.smsSentTo(86, PHONE));
        type(login, R.id.fragment_register_nickname, "reader");
        type(login, R.id.fragment_register_password, password);
        click(login, R.id.register_actionbar_register);
        // registerByPhoneThenBootLogsIn asserts that this is the main page; the reset test only
        // needs the account to exist.
        return driver.settle(MainActivity.class::isInstance);
    }

    @Test
    public void registerByPhoneThenBootLogsIn() {
        Activity main = registerByPhone("secret1");
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        // Accounts are keyed by "86-" plus the phone, so the first test phone is found under
        // 86-13912345678.
        LegacyEndpoints.Account account = LegacyEndpoints.accounts(driver.backend).get("86-" + PHONE);
        assertEquals("reader", account.userName);
        // a new account has no book yet: the main page opens on the book list
        assertEquals(1, main.getIntent().getIntExtra("type", -1));
        // The static User.id, which setUp leaves as it is, must equal the id the backend gave the
        // account.
        assertEquals(account.id, User.id);
    }

    /** What a web page of the app loads from this address: its body, read as the page's WebView would. */
    static String pageAt(String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            assertEquals(200, c.getResponseCode());
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(org.apache.commons.io.IOUtils.toByteArray(in), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void thePrivacyNoticeOpensFromThePhoneRegistration() {
        Activity login = open(driver, LoginActivity.class, new Intent());
        click(login, R.id.fragment_register_guide);
        type(login, R.id.fragment_register_phonenum, PHONE);
        click(login, R.id.register_actionbar_next);
        // Unlike toPhoneForm, this waits only for the phone form and not for an SMS, because the
        // test only needs the service link shown on that form.
        driver.runUntil(() -> AppDriver.fragments(login).stream().anyMatch(f -> f instanceof FrameRegisterByPhone),
                AppDriver.CHAIN_TIMEOUT_MS);
        click(login, R.id.fragment_register_service_msg);

        Activity notice = driver.settle(PrivaceNoticeActivity.class::isInstance);
        assertTrue(String.valueOf(notice), notice instanceof PrivaceNoticeActivity);
        // Robolectric's WebView renders nothing, so the URL it was last given is fetched over HTTP
        // and the page text is checked in that body.
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) AppDriver.view(notice, R.id.privaceview))
                .getLastLoadedUrl();
        assertTrue(pageAt(url).contains("隐私说明"));
    }

    @Test
    public void theRegisterGuideRefusesAPhoneWithADigitTooMany() {
        Activity login = open(driver, LoginActivity.class, new Intent());
        click(login, R.id.fragment_register_guide);
        type(login, R.id.fragment_register_phonenum, PHONE + "0");
        click(login, R.id.register_actionbar_next);
        assertEquals("请输入正常的手机号地址！\n", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUpschoolRegisterNextButtonChecksThePhone() {
        Activity login = open(driver, com.brabevel.upschool.modules.login.LoginActivity.class, new Intent());
        click(login, R.id.fragment_register_guide);
        // The next button is kept so that its enabled state can be checked after each click.
        android.widget.ImageView next = AppDriver.view(login, R.id.register_actionbar_next);
        type(login, R.id.fragment_register_phonenum, "12345");
        click(login, R.id.register_actionbar_next);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A five-digit number is refused and the button stays enabled so the user can try again;
        // once a valid phone is given, the button is disabled.
        assertTrue(next.isEnabled());

        type(login, R.id.fragment_register_phonenum, PHONE);
        click(login, R.id.register_actionbar_next);
        assertTrue(!next.isEnabled());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSentToThePhone() {
        registerByPhone("secret1");
        // The registration code is kept so the reset code can be shown to be a different one.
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

        // The wait is for a LoginActivity other than the one the test typed into, and the
        // finishing BootActivity in started() shows that the attempt went through the boot page.
        Activity back = driver.settle(a -> a instanceof LoginActivity && a != login);
        assertNotSame(login, back);
        assertTrue(driver.started().stream().anyMatch(a -> a instanceof BootActivity && a.isFinishing()));
        assertEquals("登录失败，请检查email、密码是否正确", ShadowToast.getTextOfLatestToast());
    }
}
