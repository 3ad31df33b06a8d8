package com.brabevel.fragment.register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.TestServer;
import com.brabevel.activity.LoginActivity;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.activity.WelcomeActivity;
import com.brabevel.module.STowordsServiceManager;
import com.brabevel.util.ConstUtil;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.standin.User;
import com.brabevel.util.SPUtil;
import com.brabevel.view.dialog.PrivatePolicyDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.net.ApiManager;
import com.brabevel.net.ToWordsApi;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Single;
import rx.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The login and onboarding jobs, each from the app's start (AppDriver) through the app's own screens, down
 * to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private AppDriver app;
    /**
     * The login activity that screen() and view() read from; a test reassigns it when it returns
     * to the login page after another activity.
     */
    private Activity login;

    @Before
    public void startTheApp() {
        // Clears anything an earlier test in this JVM left in the singletons, before the app
        // starts and reads it.
        forgetTheSignedInUser();
        app = AppDriver.start();
        // the welcome page sends the device's details as it shows and moves on half a second later: the answer comes
        // within it, as on a device
        app.launch(a -> a instanceof WelcomeActivity);
        // Waits for the flag the device upload sets, so the welcome page moves on only after the
        // upload is recorded; without this wait the login page could appear before the backend
        // holds the device.
        TestServer.idleMainLooperUntil(
                () -> SPUtil.getInstance().getBoolean(SPConstants.ALREADY_UPLOAD_DEVICE_INFO, false));
        // settle returns whichever activity it stopped at, so the assertion's message prints what
        // came up if it is not the login page.
        login = app.settle(a -> a instanceof LoginActivity);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
    }

    @Test
    public void aNewInstallRegistersTheDeviceAndShowsThePrivacyPolicyOnTheLoginPage() {
        // On the first start the login fragment shows, the backend holds a device and the upload
        // flag is set.
        assertNotNull(AppDriver.fragment(login, FragmentLogin.class));
        assertFalse(app.backend.devices.isEmpty());
        assertTrue(SPUtil.getInstance().getBoolean(SPConstants.ALREADY_UPLOAD_DEVICE_INFO, false));

        // The privacy dialog is the latest dialog; tapping its button dismisses it and stores the
        // flag that the policy was shown.
        PrivatePolicyDialog dialog = (PrivatePolicyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("隐私政策"));
        dialog.findViewById(R.id.tv_know).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SPUtil.getInstance().getBoolean(SPConstants.ALREADY_SHOW_PRIVATE_POLICY, false));
    }

    @Test
    public void thirdPartyLoginRunsToTheSignInSdksAnswer() {
        // Each sign-in button ends in its own not-installed toast, and the loading view stays
        // hidden, so no sign-in was left waiting.
        tap(R.id.rl_wx_login);
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        tap(R.id.img_qq);
        assertEquals("没有安装QQ", ShadowToast.getTextOfLatestToast());
        tap(R.id.img_weibo);
        assertEquals("没有安装微博", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.rl_loading).getVisibility());
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheSentOneRegisters() {
        String phone = "13800002222";
        String code = requestSmsCode(phone);
        type(R.id.et_password_code, code.equals("1234") ? "4321" : "1234");
        tap(R.id.btn_register);
        // The refusal arrives as the error_code string in a toast, and the code login page stays
        // in front.
        app.runUntil(() -> login.getString(R.string.error_code).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(screen() instanceof FragmentCodeLoginOrRegister);

        type(R.id.et_password_code, code);
        tap(R.id.btn_register);
        // With the real code the profile steps open, and the backend user for country 86 and this
        // phone now holds a token.
        waitFor(FragmentFreeOpenCollins.class);
        User user = app.backend.user(86, phone);
        assertNotNull(user.token);
    }

    @Test
    public void whenNoMoreSmsMayBeSentTheCodeComesByVoiceCall() {
        String phone = "13800001212";
        // the number's owner used up the hour's SMS codes on another phone
        JSONObject refused = null;
        // Requests codes directly until the backend answers with anything but 200. The assertion
        // runs after each call, so the refusal has to come within the first ten calls, or the test
        // fails instead of looping on.
        for (int i = 0; refused == null; i++) {
            JSONObject answer = call(api().getSimVerifyCode(form("mobile_phone", phone)));
            refused = answer.getIntValue("code") == 200 ? null : answer;
            assertTrue(i < 10);
        }
        requestNothingButOpenCodeLogin();
        type(R.id.et_phoneNum, phone);
        tap(R.id.tv_timer);
        // After the refusal the timer button offers a voice code, and the toast carries the
        // code_error_60_minute text.
        app.runUntil(() -> "获取语音验证码".equals(((TextView) view(R.id.tv_timer)).getText().toString()), 10000);
        assertEquals(login.getString(R.string.code_error_60_minute), ShadowToast.getTextOfLatestToast());

        // A second tap asks for the voice call: the tip names the phone and the timer button stays
        // disabled.
        tap(R.id.tv_timer);
        app.runUntil(() -> ((TextView) view(R.id.tv_code_tip)).getText().toString().contains(phone), 10000);
        assertFalse(view(R.id.tv_timer).isEnabled());
        type(R.id.et_password_code, app.backend.smsSentTo(86, phone));
        tap(R.id.btn_register);
        waitFor(FragmentFreeOpenCollins.class);
        assertNotNull(app.backend.user(86, phone).token);
    }

    @Test
    public void aClosedAccountIsToldSoAndStaysSignedOut() {
        String phone = "13800004646";
        String code = requestSmsCode(phone);
        // Registers the account outside the app, marks it closed, then asks for a fresh code so
        // the app's login has a valid one to submit.
        assertEquals(200, call(api().registerAndLogin(form("mobile_phone", phone, "sim_verify_code", code))).getIntValue("code"));
        app.backend.user(86, phone).closedDown = true;   // the account was closed since
        call(api().getSimVerifyCode(form("mobile_phone", phone)));

        type(R.id.et_password_code, app.backend.smsSentTo(86, phone));
        tap(R.id.btn_register);
        // A closed account gets the frozen toast, the loading view is hidden again, the code page
        // stays, and no login status is stored.
        app.runUntil(() -> "账号已被冻结".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(View.GONE, view(R.id.rl_loading).getVisibility());
        assertTrue(screen() instanceof FragmentCodeLoginOrRegister);
        assertFalse(SUserLoginManager.isLoginStatus());
    }

    @Test
    public void thePasswordLoginChecksThePassword() {
        String phone = "13800003333";
        String code = requestSmsCode(phone);
        // the number's owner registered and set a password on another phone
        assertEquals(200, call(api().registerAndLogin(form("mobile_phone", phone, "sim_verify_code", code))).getIntValue("code"));
        call(api().getSimVerifyCode(form("mobile_phone", phone)));
        call(api().modifyPassword(form("mobile_phone", phone, "sim_verify_code", app.backend.smsSentTo(86, phone),
                "user_new_password", "secret-1")));

        tap(R.id.tv_password_login);
        waitFor(FragmentPwdLogin.class);
        type(R.id.et_phoneNum, phone);
        type(R.id.et_password, "secret-2");
        tap(R.id.btn_login);
        // A wrong password is answered with the mismatch toast; the right one goes on to the
        // profile steps.
        app.runUntil(() -> "用户名密码不匹配".equals(ShadowToast.getTextOfLatestToast()), 10000);
        type(R.id.et_password, "secret-1");
        tap(R.id.btn_login);
        waitFor(FragmentFreeOpenCollins.class);   // signed in, no plan yet: the profile steps
    }

    @Test
    public void aPhoneWithNoAccountIsSentToRegister() {
        requestNothingButOpenCodeLogin();
        tap(R.id.tv_password_login);
        waitFor(FragmentPwdLogin.class);
        type(R.id.et_phoneNum, "13800005555");
        type(R.id.et_password, "secret-1");
        tap(R.id.btn_login);
        // The no-account answer comes back asynchronously, so this polls until a dialog with a
        // right button shows; that button leads to the code login page.
        app.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(FragmentCodeLoginOrRegister.class);
    }

    @Test
    public void aForgottenPasswordIsReplacedBySigningInWithACode() {
        requestNothingButOpenCodeLogin();
        tap(R.id.tv_password_login);
        waitFor(FragmentPwdLogin.class);
        String phone = "13800006666";
        type(R.id.et_phoneNum, phone);
        // The forgotten-password link carries the typed phone over to FragmentPhoneRegister, as
        // the next assertion checks.
        tap(R.id.tv_forget_pwd);
        waitFor(FragmentPhoneRegister.class);
        assertEquals(phone, ((EditText) view(R.id.et_phoneNum)).getText().toString());
        tap(R.id.tv_timer);
        // the code was sent: its countdown runs
        app.runUntil(() -> ((TextView) view(R.id.tv_timer)).getText().toString().startsWith("重新获取"), 10000);
        type(R.id.et_password_code, app.backend.smsSentTo(86, phone));
        tap(R.id.btn_register);
        waitFor(FragmentFreeOpenCollins.class);
        assertNotNull(app.backend.user(86, phone));
    }

    @Test
    public void aForgottenPasswordsCodeComesByVoiceWhenNoMoreSmsMayBeSent() {
        String phone = "13800006767";
        while (call(api().getSimVerifyCode(form("mobile_phone", phone))).getIntValue("code") == 200) {
            assertTrue(app.backend.smsSentTo(86, phone) != null);   // the owner used up the hour's SMS codes
        }
        requestNothingButOpenCodeLogin();
        tap(R.id.tv_password_login);
        waitFor(FragmentPwdLogin.class);
        type(R.id.et_phoneNum, phone);
        tap(R.id.tv_forget_pwd);
        waitFor(FragmentPhoneRegister.class);
        // First tap finds SMS refused and offers voice; the second tap sends the voice code, and
        // the tip shows the phone.
        tap(R.id.tv_timer);
        app.runUntil(() -> "获取语音验证码".equals(((TextView) view(R.id.tv_timer)).getText().toString()), 10000);
        tap(R.id.tv_timer);
        app.runUntil(() -> ((TextView) view(R.id.tv_code_tip)).getText().toString().contains(phone), 10000);
        type(R.id.et_password_code, app.backend.smsSentTo(86, phone));
        tap(R.id.btn_register);
        waitFor(FragmentFreeOpenCollins.class);
        assertNotNull(app.backend.user(86, phone).token);
    }

    @Test
    public void aSavedUserIsCheckedWithItsTokenAndSeesTheStartAdWithItsCountdown() throws Exception {
        // Registers and saves a READ study config with book 1 through the service manager outside
        // the app, so the account has a plan.
        String phone = "13800007777";
        String code = requestSmsCode(phone);
        // the number's owner registered and made a plan on another phone
        String token = call(api().registerAndLogin(form("mobile_phone", phone, "sim_verify_code", code)))
                .getJSONObject("result").getString("token");
        STowordsServiceManager.getInstance().getTowordsApiService().saveUserMultiTypeConfig(form("token", token,
                ConstUtil.PARAM_NAME_STUDY_TYPE, "READ", ConstUtil.PARAM_NAME_CURRENT_BOOK_ID, 1)).toBlocking().value();
        call(api().getSimVerifyCode(form("mobile_phone", phone)));
        type(R.id.et_password_code, app.backend.smsSentTo(86, phone));
        tap(R.id.btn_register);
        // a user with a plan: synced, then the main page; the app is closed before it shows
        loopUntil(SUserLoginManager::isLoginStatus);
        assertTrue(startedAny(TabMainActivity.class));
        assertTrue(SUserLoginManager.isLoginStatus());

        // Records the push count under key 1 before relaunching, so the single increment can be
        // checked; getOrDefault counts a missing entry as 0.
        int adsPushed = app.backend.adPushes.getOrDefault(1, 0);
        // The relaunch counts as ready only once the skip button shows, that is, once the start ad
        // is on screen.
        Activity welcome = app.launch(a -> a instanceof WelcomeActivity
                && AppDriver.view(a, R.id.ll_skip).getVisibility() == View.VISIBLE);
        assertTrue(String.valueOf(welcome), welcome instanceof WelcomeActivity);
        assertEquals(adsPushed + 1, (int) app.backend.adPushes.getOrDefault(1, 0));
        // After a short idle the countdown reads one to five seconds with an s suffix, e.g. 5s.
        AppDriver.idle(10);
        String count = ((TextView) AppDriver.view(welcome, R.id.tv_count)).getText().toString();
        assertTrue(count, count.matches("[1-5]s"));
        // Four more seconds pass the end of the countdown, so the main activity is started and the
        // welcome page finishes.
        AppDriver.idle(4000);   // the countdown runs out: the main page
        assertTrue(startedAny(TabMainActivity.class));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aSavedUserWithNoPlanYetIsSentFromTheWelcomePageToOneMainPage() {
        // A saved user with no plan yet; the welcome page finishes once the token check answers.
        registerBySms("13800001313");   // signed in, no plan made yet
        Activity welcome = app.launch(a -> a instanceof WelcomeActivity);
        loopUntil(welcome::isFinishing);   // the token check answered: valid, no plan
        // Counts every queued TabMainActivity intent instead of calling startedAny, which only
        // answers whether any exists, so a second start of the main page would fail the test.
        int mainPages = 0;
        for (Intent i = shadowOf(AppDriver.app()).getNextStartedActivity(); i != null;
                i = shadowOf(AppDriver.app()).getNextStartedActivity()) {
            mainPages += i.getComponent() != null && TabMainActivity.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, mainPages);
    }

    @Test
    public void theStartAdCanBeSkipped() {
        String phone = "13800008888";
        String code = requestSmsCode(phone);
        String token = call(api().registerAndLogin(form("mobile_phone", phone, "sim_verify_code", code)))
                .getJSONObject("result").getString("token");
        STowordsServiceManager.getInstance().getTowordsApiService().saveUserMultiTypeConfig(form("token", token,
                ConstUtil.PARAM_NAME_STUDY_TYPE, "READ", ConstUtil.PARAM_NAME_CURRENT_BOOK_ID, 1)).toBlocking().value();
        call(api().getSimVerifyCode(form("mobile_phone", phone)));
        type(R.id.et_password_code, app.backend.smsSentTo(86, phone));
        tap(R.id.btn_register);
        loopUntil(SUserLoginManager::isLoginStatus);
        assertTrue(startedAny(TabMainActivity.class));

        Activity welcome = app.launch(a -> a instanceof WelcomeActivity
                && AppDriver.view(a, R.id.ll_skip).getVisibility() == View.VISIBLE);
        // Skip starts the main page at once and finishes the welcome page without waiting for the
        // countdown.
        AppDriver.view(welcome, R.id.ll_skip).performClick();
        assertTrue(startedAny(TabMainActivity.class));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theCampPlanShowsItsBenefitsAFreePlanCanStillBeMadeAndAMembersLoginGoesToIt() {
        User user = fillInTheProfile("13800009999");
        ViewPager pages = (ViewPager) view(R.id.vp);
        // Page 1 of the pager is the camp plan; its buy popup is hidden while nobody has bought.
        pages.setCurrentItem(1);
        AppDriver.idle(500);
        FragmentPlanDevil camp = AppDriver.fragment(login, FragmentPlanDevil.class);
        assertEquals(View.GONE, camp.getView().findViewById(R.id.rl_pop_devil_buy).getVisibility());   // no buyers yet
        RecyclerView benefits = camp.getView().findViewById(R.id.rv2);
        // The benefit list is measured and laid out 1080 wide so it creates its child views;
        // without a layout pass getChildAt would find nothing.
        benefits.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        benefits.layout(0, 0, 1080, benefits.getMeasuredHeight());
        benefits.getChildAt(0).performClick();
        waitFor(FragmentDevilBenifitIntro.class);
        // A single back press leaves the benefit page, which is checked by waiting until its
        // fragment is gone.
        login.onBackPressed();   // one back leaves the benefit page
        loopUntil(() -> AppDriver.fragment(login, FragmentDevilBenifitIntro.class) == null);
        benefits.getChildAt(0).performClick();
        waitFor(FragmentDevilBenifitIntro.class);
        // The free option on the benefit page still opens the personal plan setup.
        tap(R.id.rl_open_free);
        waitFor(FragmentSetStudyPlanRegister.class);

        // enrolled in the camp on another phone, still with no plan: the app opened again, 制定计划, a code login,
        // and the camp's own plan comes instead of the personal one (FragmentPracticePlan)
        com.brabevel.standin.DevilEndpoints.of(app.backend).enrol(user.userId());
        // Opened again as the enrolled user, the main page's study tab offers plan creation.
        Activity main = app.launch(a -> a instanceof TabMainActivity);
        View createPlan = AppDriver.fragment(main, com.brabevel.fragment.study.FragmentStudy.class).getView()
                .findViewById(R.id.btn_create_plan);
        // Waits out the double-tap guard before clicking, as tap does.
        pause();
        createPlan.performClick();
        // The create-plan button returns to the login activity, so login is reassigned for
        // screen() to read the new one.
        login = app.settle(a -> a instanceof LoginActivity);
        type(R.id.et_password_code, requestSmsCode("13800009999"));
        tap(R.id.btn_register);
        // After the code login the enrolled user lands on FragmentSetStudyPlanRegister.
        waitFor(FragmentSetStudyPlanRegister.class);
    }

    @Test
    public void aParentCoachingAChildPicksTheChildsGrade() {
        User user = fillInTheProfileUpToTheIdentity("13800002424");
        // Row 4 of the identity list is the office worker, and row 4 of its exam list is the
        // coaching-a-child choice, as the text assertion confirms.
        RecyclerView identities = laidOut(R.id.rv_identity);
        identities.getChildAt(4).findViewById(R.id.tv).performClick();   // office worker
        waitFor(FragmentChooseTarget.class);
        RecyclerView exams = laidOut(R.id.rv_exam);
        TextView coaching = exams.getChildAt(4).findViewById(R.id.tv);
        assertEquals("陪孩子学", coaching.getText().toString());
        coaching.performClick();
        waitFor(FragmentChooseChildGrade.class);
        // Register stays disabled until a grade is picked; row 2 is the second grade.
        assertFalse(view(R.id.btn_register).isEnabled());
        RecyclerView grades = laidOut(R.id.rv_grade);
        grades.getChildAt(2).findViewById(R.id.tv).performClick();   // the second grade
        tap(R.id.btn_register);
        // The practice plan page shows before the server confirms the identity, so the cached user
        // detail is polled with the longer chain timeout.
        waitFor(FragmentPracticePlan.class);
        // the page moves on before the identity's answer comes
        app.runUntil(() -> SUserCacheDataManager.getInstance().getUserDetailInfo(user.userId()).isCompleteIdentity(),
                AppDriver.CHAIN_TIMEOUT_MS);
    }

    @Test
    public void aLifelongLearnerWhoDeselectsTheExamCannotRegisterWithoutOne() {
        fillInTheProfileUpToTheIdentity("13800005656");
        RecyclerView identities = laidOut(R.id.rv_identity);
        // Row 6 is the lifelong learner, whose exam list's row 1 is CET6.
        TextView learner = identities.getChildAt(6).findViewById(R.id.tv);
        assertEquals("终身学习者", learner.getText().toString());
        learner.performClick();
        waitFor(FragmentChooseTarget.class);
        RecyclerView exams = laidOut(R.id.rv_exam);
        exams.getChildAt(1).findViewById(R.id.tv).performClick();   // CET6
        // The short idles let the toggle's effect reach the button before its enabled state is
        // read.
        AppDriver.idle(100);
        assertTrue(view(R.id.btn_register).isEnabled());
        exams = laidOut(R.id.rv_exam);
        // Tapping the same exam again deselects it, and with nothing chosen register turns
        // disabled again.
        exams.getChildAt(1).findViewById(R.id.tv).performClick();   // CET6 again: deselected
        AppDriver.idle(100);
        assertFalse(view(R.id.btn_register).isEnabled());   // the exam is this identity's only choice
    }

    /** Screens nothing starts: each opens as its code is written to be started, with its data. */
    @Test
    public void theUnreachedRegisterScreensOpenWhenStarted() {
        // Each screen is pushed from the current front screen with startScreen, because nothing in
        // the flows opens them.
        User user = fillInTheProfileUpToTheIdentity("13800003535");
        startScreen(new FragmentChooseBook4Register());
        app.runUntil(() -> ((RecyclerView) view(R.id.ry_book)).getAdapter() != null, 10000);
        assertEquals(com.brabevel.standin.Books.all().size(), ((RecyclerView) view(R.id.ry_book)).getAdapter().getItemCount());
        RecyclerView books = laidOut(R.id.ry_book);
        pause();
        // Picking row 1 stores that book's id, read from Books.all index 1, as the user's book.
        books.getChildAt(1).findViewById(R.id.tv_choose).performClick();   // the second book of the list
        waitFor(FragmentSetStudyPlanRegister.class);
        int second = ((com.alibaba.fastjson.JSONObject) com.brabevel.standin.Books.all().get(1)).getIntValue("id");
        assertEquals(second, SUserCacheDataManager.getInstance().getUserDetailInfo(user.userId()).getBookId());

        startScreen(FragmentNormalBenifitIntro.newInstance(2));
        // The two intro pages list 8 and 16 benefits in their top lists; the free option on the
        // first opens plan setup.
        assertEquals(8, ((RecyclerView) view(R.id.rv_top_plus_intro)).getAdapter().getItemCount());
        tap(R.id.rl_open_free);
        waitFor(FragmentSetStudyPlanRegister.class);
        startScreen(FragmentRegisterPlusBenifitIntro.newInstance(0));
        assertEquals(16, ((RecyclerView) view(R.id.rv_top_plus_intro)).getAdapter().getItemCount());

        // The guide screens open in order; the process screen for step 1 shows a title, and the
        // end screen's start button opens the main page and finishes login.
        startScreen(new FragmentGuideStart());
        startScreen(FragmentGuideProcess.newInstance(1));
        assertFalse(((TextView) view(R.id.tv_process_title)).getText().toString().isEmpty());
        startScreen(new FragmentGuideEnd());
        pause();
        view(R.id.tv_start).performClick();
        AppDriver.idle(100);
        assertTrue(startedAny(TabMainActivity.class));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aCountryCodeIsPicked() {
        requestNothingButOpenCodeLogin();
        // Picks the second country in the list and returns to the code login page.
        tap(R.id.rl_choose_country);
        waitFor(FragmentCountryCode.class);
        RecyclerView list = laidOut(R.id.rv_country);
        TextView second = list.getChildAt(1).findViewById(R.id.tv_item_country_code);
        String picked = second.getText().toString();
        list.getChildAt(1).performClick();
        waitFor(FragmentCodeLoginOrRegister.class);
        // The shown code ends with the picked one minus its plus sign; e.g. a picked +1 gives a
        // label ending in 1.
        assertTrue(((TextView) view(R.id.tv_country_code)).getText().toString().endsWith(picked.replace("+", "")));
    }

    @Test
    public void theProfileIsFilledInAndThePlanMadeUpToTheMainPage() {
        User user = fillInTheProfile("13800004444");
        // the normal plan: the daily count, the customised plan from the stand-in, the pledge, the reminder, the guide
        tapChild(FragmentPlanNormal.class, R.id.rl_open_free);
        waitFor(FragmentSetStudyPlanRegister.class);
        tap(R.id.tv_modify);   // 20 new words a day, the fourth on the wheel
        // The count picker is a dialog, so its wheel is read from the dialog window's decor view,
        // not from the fragment.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppDriver.spin(picker, 0, 3);
        picker.findViewById(R.id.tv_confirm).performClick();
        // The plan text shows the chosen count of 20.
        assertTrue(((TextView) view(R.id.tv_study_plan)).getText().toString().contains("20"));
        tap(R.id.tv_next);
        waitFor(FragmentShowCustomisedTask.class);
        // the loading view starts hidden, so wait for the plan the page asks for, then for its answer
        app.runUntil(() -> user.studyTypeConfigs.get("READ") != null && view(R.id.rl_loading).getVisibility() == View.GONE, 15000);
        assertEquals(2, user.studyTypeConfigs.get("READ").getIntValue("currentBookId"));   // CET6's book
        assertEquals(20, user.studyTypeConfigs.get("READ").getIntValue("everydayPlan"));
        tap(R.id.btn_sure);
        waitFor(FragmentPledge.class);
        // the reminder writes a calendar event: the user has let the app use the calendar
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        tap(R.id.btn_sure);
        waitFor(FragmentOpenStudyRemind.class);
        tap(R.id.tv_right_title);
        waitFor(FragmentGuideAfterRegister.class);
        // laidOut is called again after scrolling so the last child, the start button's row,
        // exists.
        RecyclerView steps = laidOut(R.id.ry);
        steps.scrollToPosition(steps.getAdapter().getItemCount() - 1);   // the four steps, then the start button
        steps = laidOut(R.id.ry);
        View start = steps.getChildAt(steps.getChildCount() - 1).findViewById(R.id.tv_start);
        // The double-tap guard is waited out before the start button is clicked.
        pause();
        start.performClick();
        AppDriver.idle(100);
        assertTrue(startedAny(TabMainActivity.class));
        assertTrue(login.isFinishing());
        assertTrue(SUserLoginManager.isLoginStatus());
    }

    /**
     * The app's stores outlive a test in this JVM (its singletons keep the first test's preferences), so each test
     * starts, and leaves the next one, as a fresh install: no login, no saved user.
     */
    @After
    public void forgetTheSignedInUser() {
        // Runs both before each test, being called from the setup, and after each test as the
        // @After step.
        SPUtil.getInstance().clear();
        SUserCacheDataManager.getInstance().clearLastLoginUserInfo();
        // Reset by hand because the JVM does not restart between tests.
        LoginActivity.haveOpenCollins = false;   // as in a new process (LoginActivity resets it when destroyed)
    }

    // ---- the steps the jobs share ----

    /** From the login page: registers by SMS code and fills in the profile up to the identity (not chosen yet). */
    private User fillInTheProfileUpToTheIdentity(String phone) {
        // Registers, then walks nickname, avatar and gender, checking each answer on the backend
        // user.
        registerBySms(phone);
        tap(R.id.fl_open_collins);
        waitFor(FragmentCreateNickName.class);

        // An empty nickname is refused with the nickname_create_invalid toast and the page stays.
        type(R.id.et_name, "");
        tap(R.id.tv_next);
        assertEquals(login.getString(R.string.nickname_create_invalid), ShadowToast.getTextOfLatestToast());
        // The name ends with the phone's digits from index 7 on; for 13800004444 that gives 4444.
        String name = "Lina" + phone.substring(7);
        type(R.id.et_name, name);
        tap(R.id.tv_next);
        waitFor(FragmentChooseAvatar.class);
        User user = app.backend.user(86, phone);
        assertEquals(name, user.userName);

        GridView avatars = laidOut(R.id.gv_default_avatar);
        // getView builds the avatar row at position 2, the third one, and clicks it; the backend
        // then records default_03.
        avatars.getAdapter().getView(2, null, avatars).performClick();
        tap(R.id.tv_next);
        waitFor(FragmentChooseGender.class);
        assertEquals("default_03", user.portrait);

        // Choosing female moves straight on to the identity page with no next button.
        tap(R.id.iv_female);
        waitFor(FragmentChooseIdentity.class);
        return user;
    }

    /** From the login page: registers by SMS code and fills in every profile step, up to the plan choice. */
    private User fillInTheProfile(String phone) {
        // Continues past the identity as a college student aiming at CET6, up to the practice plan
        // page.
        User user = fillInTheProfileUpToTheIdentity(phone);
        RecyclerView identities = laidOut(R.id.rv_identity);
        identities.getChildAt(3).findViewById(R.id.tv).performClick();   // college student
        waitFor(FragmentChooseTarget.class);
        RecyclerView exams = laidOut(R.id.rv_exam);
        exams.getChildAt(1).findViewById(R.id.tv).performClick();        // CET6
        tap(R.id.btn_register);
        waitFor(FragmentPracticePlan.class);

        return user;
    }


    /**
     * The front screen must be a BaseFragment; the new screen is started from it and waited for by
     * its class.
     */
    private void startScreen(com.brabevel.base.BaseFragment screen) {
        ((com.brabevel.base.BaseFragment) screen()).start(screen);
        waitFor(screen.getClass());
    }

    /**
     * Opens the code login page without requesting any code.
     */
    private void requestNothingButOpenCodeLogin() {
        tap(R.id.rl_phone_login);
        waitFor(FragmentCodeLoginOrRegister.class);
    }

    /** Opens the phone login and asks for a code; returns the code the stand-in sent to the phone. */
    private String requestSmsCode(String phone) {
        requestNothingButOpenCodeLogin();
        type(R.id.et_phoneNum, phone);
        tap(R.id.tv_timer);
        app.runUntil(() -> app.backend.smsSentTo(86, phone) != null, 10000);
        return app.backend.smsSentTo(86, phone);
    }

    private void registerBySms(String phone) {
        String code = requestSmsCode(phone);
        type(R.id.et_password_code, code);
        tap(R.id.btn_register);
        waitFor(FragmentFreeOpenCollins.class);
    }

    /**
     * The API instance used for requests made outside the app's screens.
     */
    static ToWordsApi api() {
        return ApiManager.baseInstance();
    }

    /** A call the stand-in answers outside the app (what another phone did). */
    static JSONObject call(Single<ResponseBody> request) {
        // The body is read to a string inside the map; the checked IOException is wrapped because
        // the lambda cannot throw it. subscribeOn and toBlocking block the test thread until the
        // answer comes, then fastjson parses it.
        return JSON.parseObject(request.map(body -> {
            try {
                return body.string();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }).subscribeOn(Schedulers.io()).toBlocking().value());
    }

    /**
     * Takes alternating keys and values, e.g. form("mobile_phone", p, "sim_verify_code", c) gives
     * two entries. A repeated key keeps its last value; an odd count throws on the final key, and
     * a non-String key throws ClassCastException.
     */
    static Map<String, Object> form(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Whether the app started an activity of this type (not brought up: the started ones are taken off). */
    static boolean startedAny(Class<? extends Activity> type) {
        // Drains every queued start, so a later call only sees activities started after this one;
        // |= keeps reading after a match so the queue is emptied either way.
        boolean found = false;
        for (Intent i = shadowOf(AppDriver.app()).getNextStartedActivity(); i != null;
                i = shadowOf(AppDriver.app()).getNextStartedActivity()) {
            found |= i.getComponent() != null && type.getName().equals(i.getComponent().getClassName());
        }
        return found;
    }

    /** Runs the main looper and the background work, without bringing up the activities started meanwhile. */
    static void loopUntil(java.util.function.BooleanSupplier done) {
        // The deadline is AppDriver.MIN_WAIT_MS from now; a condition still false at that point
        // fails the test with the message.
        long deadline = System.currentTimeMillis() + AppDriver.MIN_WAIT_MS;
        while (!done.getAsBoolean()) {
            assertTrue("not reached in time", System.currentTimeMillis() < deadline);
            // Each turn idles the app and sleeps 20 ms of real time so background threads can make
            // progress.
            AppDriver.idle(100);
            pause(20);
        }
    }

    private void waitFor(Class<? extends Fragment> type) {
        // Polls for up to 15 seconds until the front screen is of the given type.
        app.runUntil(() -> type.isInstance(screen()), 15000);
    }

    /** The login activity's screen in front (the last shown fragment of its own stack). */
    private Fragment screen() {
        // Keeps the last fragment that is added and not hidden, in the fragment manager's order;
        // returns null if none is shown.
        Fragment front = null;
        for (Fragment f : ((LoginActivity) login).getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                front = f;
            }
        }
        return front;
    }

    private View view(int id) {
        // A screen must be in front; the id is looked up in that screen's own view tree only.
        return screen().getView().findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T laidOut(int id) {
        // Measures and lays out the view at exactly 1080 by 1920, so lists and grids create
        // children before getChildAt or getAdapter views are used.
        View v = view(id);
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return (T) v;
    }

    /** A tap as a person makes it: slower than the screens' double-tap guard (CommonUtil.fastClick). */
    private void tap(int id) {
        // On a missing view the assertion names the resource entry; the 1.6 s pause keeps
        // consecutive taps apart for the guard.
        View v = view(id);
        assertNotNull("no view " + login.getResources().getResourceEntryName(id), v);
        pause();
        v.performClick();
        AppDriver.idle(100);
    }

    private void tapChild(Class<? extends Fragment> child, int id) {
        // The same pause and idle as tap, for a view inside a named child fragment of the login
        // activity.
        pause();
        AppDriver.fragment(login, child).getView().findViewById(id).performClick();
        AppDriver.idle(100);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        AppDriver.idle(100);
    }

    private static void pause() {
        // 1.6 seconds, the default gap before a click.
        pause(1600);
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
