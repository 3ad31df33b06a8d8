/*
 * Drives the login screen through a third-party sign-in whose account comes back as an activity
 * result, against the app's in-process backend. Each test starts with the stored user cleared, so
 * the app opens on LoginActivity. signInWithHuaweiId supplies the sign-in screen's answer, and
 * tap, type and waitFor walk the login fragments; view() searches whatever fragment screen() picks
 * as the front one. The tests cover three cases: a new account binds a phone and reaches nickname
 * creation, an already bound account goes straight to the main page, and a phone bound to another
 * account is refused a code.
 */
package com.brabevel.fragment.register;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.TestTowordsApp;
import com.brabevel.activity.LoginActivity;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.module.STowordsServiceManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.util.ConstUtil;
import com.brabevel.standin.User;
import com.brabevel.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import static com.brabevel.fragment.register.LoginJobsTest.api;
import static com.brabevel.fragment.register.LoginJobsTest.call;
import static com.brabevel.fragment.register.LoginJobsTest.form;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in with a Huawei ID on a Huawei phone (the one third-party sign-in whose SDK hands an account back
 * here: through the result of its sign-in screen), then binding a phone to it (FragmentAuthorization).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ThirdPartyLoginTest.HuaweiPhone.class)
public class ThirdPartyLoginTest {

    /** The app on a Huawei phone: TowordsApp reads the maker when it starts. */
    public static class HuaweiPhone extends TestTowordsApp {
        @Override
        public void onCreate() {
            // Order matters here: a manufacturer set after super.onCreate() would come too late
            // for the read made during start-up.
            ShadowBuild.setManufacturer("HUAWEI");
            super.onCreate();
        }
    }

    private AppDriver app;
    private Activity login;

    @Before
    public void startTheApp() {
        // Clears any user an earlier test left behind before the driver starts, so launch lands on
        // LoginActivity rather than a signed-in page.
        forgetTheSignedInUser();
        app = AppDriver.start();
        // The assertion message is the launched activity itself, so a failure shows which screen
        // came up instead.
        login = app.launch(a -> a instanceof LoginActivity);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
    }

    @After
    public void forgetTheSignedInUser() {
        SPUtil.getInstance().clear();
        SUserCacheDataManager.getInstance().clearLastLoginUserInfo();
        // A static flag on LoginActivity outlives any one activity, so each test resets it by
        // hand.
        LoginActivity.haveOpenCollins = false;
    }

    @Test
    public void aNewHuaweiIdBindsAPhoneAndGoesOnToTheProfile() {
        // The backend records every SMS, so the code typed below is the one it sent to this number
        // with country code 86.
        String phone = "13800001313";
        signInWithHuaweiId("hw-open-1", "Hua Lin");
        waitFor(FragmentFreeOpenCollins.class);
        tap(R.id.fl_open_collins);
        waitFor(FragmentAuthorization.class);
        assertEquals("华为授权成功", ((TextView) view(R.id.tv_sub_title)).getText().toString());

        type(R.id.et_phoneNum, phone);
        tap(R.id.tv_timer);
        // Waits for the countdown text before reading the code, so the send request has reached
        // the backend by then.
        codeArrived();
        type(R.id.et_password_code, app.backend.smsSentTo(86, phone));
        tap(R.id.btn_bind);
        waitFor(FragmentCreateNickName.class);
        User user = app.backend.user(86, phone);
        assertNotNull(user.token);
        assertEquals("Hua Lin", user.userName);
    }

    @Test
    public void aBoundHuaweiIdSignsInStraightToTheMainPage() {
        String phone = "13800001414";
        // Gives the bound user a saved study setup (type READ, book 1), as a user who already used
        // the app elsewhere would have.
        String token = boundOnAnotherPhone("hw-open-2", phone);
        STowordsServiceManager.getInstance().getTowordsApiService().saveUserMultiTypeConfig(form("token", token,
                ConstUtil.PARAM_NAME_STUDY_TYPE, "READ", ConstUtil.PARAM_NAME_CURRENT_BOOK_ID, 1)).toBlocking().value();

        signInWithHuaweiId("hw-open-2", "Hua Lin");
        // Both the logged-in flag and a started TabMainActivity are needed; either alone could
        // come from a half-finished sign-in.
        LoginJobsTest.loopUntil(() -> SUserLoginManager.isLoginStatus() && LoginJobsTest.startedAny(TabMainActivity.class));
        // Equal tokens show that the existing account was signed in, not a new one made for this
        // third-party ID.
        assertEquals(app.backend.user(86, phone).token, SUserCacheDataManager.getInstance().getCurLoginUserInfo().getToken());
    }

    @Test
    public void aPhoneBoundToAnotherHuaweiIdIsNotSentACode() {
        String phone = "13800001515";
        boundOnAnotherPhone("hw-open-3", phone);
        // Keeps the last code sent to this number; the final assertion finds it unchanged, so the
        // app requested no new SMS.
        String code = app.backend.smsSentTo(86, phone);

        signInWithHuaweiId("hw-open-4", "Hua Lin");
        waitFor(FragmentFreeOpenCollins.class);
        tap(R.id.fl_open_collins);
        waitFor(FragmentAuthorization.class);
        type(R.id.et_phoneNum, phone);
        tap(R.id.tv_timer);
        // Waits up to 10 s for the toast text loaded from the app's own string resource.
        app.runUntil(() -> login.getString(R.string.phonenum_already_bind).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(code, app.backend.smsSentTo(86, phone));
        assertTrue(screen() instanceof FragmentAuthorization);
    }

    // ---- steps ----

    /** The phone's owner registered and bound this Huawei ID on another phone; returns the user's token. */
    private String boundOnAnotherPhone(String openId, String phone) {
        // Two codes are requested, one to register and one to bind, and each is read back from the
        // backend just before the call that uses it.
        call(api().getSimVerifyCode(form("mobile_phone", phone)));
        String token = call(api().registerAndLogin(form("mobile_phone", phone, "sim_verify_code",
                app.backend.smsSentTo(86, phone)))).getJSONObject("result").getString("token");
        call(api().getSimVerifyCode(form("mobile_phone", phone)));
        // Binding counts as done only when the JSON reply's code field is 200.
        assertEquals(200, call(api().bindThirdPartyUserMobilePhone(form("third_party_user_id", openId,
                "mobile_phone", phone, "sim_verify_code", app.backend.smsSentTo(86, phone),
                "third_party_type", "HUA_WEI", "country_code", 86))).getIntValue("code"));
        return token;
    }

    /** Taps the Huawei sign-in; the sign-in screen hands back the account. */
    private void signInWithHuaweiId(String openId, String name) {
        // Checks that the sign-in row's container is shown on this device before tapping it.
        assertEquals(View.VISIBLE, ((View) view(R.id.rl_huawei_login).getParent()).getVisibility());
        tap(R.id.rl_huawei_login);
        // Takes the intent the login activity started for a result; its package shows the request
        // went to the third-party sign-in app.
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.huawei.hwid", signIn.intent.getPackage());
        shadowOf(AppDriver.app()).getNextStartedActivity();   // the sign-in screen is HMS Core's, not the app's
        // Answers the original request with RESULT_OK and the account's openId and displayName, as
        // the sign-in screen would return them.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("openId", openId).putExtra("displayName", name));
        // Lets the activity handle the result and start its follow-up requests.
        AppDriver.idle(100);
    }

    /** The code's countdown runs: the app has the stand-in's answer. */
    private void codeArrived() {
        app.runUntil(() -> ((TextView) view(R.id.tv_timer)).getText().toString().startsWith("重新获取"), 10000);
    }

    private void waitFor(Class<? extends Fragment> type) {
        // Fails if the wanted fragment is not in front within 15 s.
        app.runUntil(() -> type.isInstance(screen()), 15000);
    }

    /**
     * Keeps the last added, visible fragment in the manager's list as the front one; returns null
     * if there is none, and view() then throws.
     */
    private Fragment screen() {
        Fragment front = null;
        for (Fragment f : ((LoginActivity) login).getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                front = f;
            }
        }
        return front;
    }

    private View view(int id) {
        return screen().getView().findViewById(id);
    }

    /** A tap as a person makes it: slower than the screens' double-tap guard (CommonUtil.fastClick). */
    private void tap(int id) {
        View v = view(id);
        assertNotNull("no view " + login.getResources().getResourceEntryName(id), v);
        pause();
        v.performClick();
        AppDriver.idle(100);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        // Idles so the field's text watchers and any work they post can run.
        AppDriver.idle(100);
    }

    private static void pause() {
        try {
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so it is not lost; the tap still goes ahead.
            Thread.currentThread().interrupt();
        }
    }
}
