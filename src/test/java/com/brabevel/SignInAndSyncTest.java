/*
 * Drives sign-in and sync through the ApiFactory, SUserUploadDataManager and SUserDataSyncManager
 * singletons against the Backend that TestServer.start returns for each test. Every request is
 * asynchronous, so answer() and TestServer.idleMainLooperUntil hold the test until a result
 * arrives. The first test covers the SMS code, registration, password login and token check. The
 * second uploads a day's study plan, word records, tasks and punch. It then logs in again with a
 * password, syncs, and reads back Realm and the cache to confirm that the data returned.
 */
package com.brabevel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.bean.api.AMMUserWordData;
import com.brabevel.bean.api.MMUserTaskInfo;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.callback.CommonCallback;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.MMTaskTypeEnum;
import com.brabevel.eventbus.UserLoginSyncDataFinishEvent;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserDataSyncManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.UserReadTypeWordData;
import com.brabevel.realm.model.UserTaskInfo;
import com.brabevel.standin.Backend;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.GDateUtil;

import io.realm.Realm;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.SingleSubscriber;
import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Signing in and syncing through the app's ApiFactory, upload manager and sync manager, called as the login screens
 * call them, over the app's HTTPS base URLs to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInAndSyncTest {

    private Backend backend;
    private final ApiFactory api = ApiFactory.getInstance();

    @Before
    public void setUp() {
        // A fresh backend per test, so phone numbers and their users start unregistered.
        backend = TestServer.start();
    }

    @Test
    public void registersWithTheSmsCodeThenLogsInWithItsPassword() {
        String phone = "13800001234";
        assertEquals(200, answer(s -> api.getSimVerifyCode(phone, 86, s)).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE));
        String code = backend.smsSentTo(86, phone);
        // Picks a code that cannot match the real one: 111111 unless the real code is 111111, then
        // 222222.
        String wrongCode = code.equals("111111") ? "222222" : "111111";
        assertFalse(answer(s -> api.checkSimVerifyCode(codeForm(phone, wrongCode), s)).getBooleanValue(ConstUtil.REQ_RESULT_FIELD_RESULT));
        assertTrue(answer(s -> api.checkSimVerifyCode(codeForm(phone, code), s)).getBooleanValue(ConstUtil.REQ_RESULT_FIELD_RESULT));
        JSONObject registered = answer(s -> api.registerAndLogin(phone, 86, code, s));
        // newRegisterUser is true because this phone number has no account on the fresh backend.
        assertTrue(registered.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT).getBoolean("newRegisterUser"));
        assertTrue(answer(s -> api.checkMobilePhoneExist(phone, 86, s)).getBooleanValue(ConstUtil.REQ_RESULT_FIELD_RESULT));

        // The account was created by SMS code alone, so a password has to be set before password
        // login can work.
        setPassword(phone, "secret-1");
        assertEquals(503, answer(s -> api.login(phone, "secret-2", 86, s)).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE));
        JSONObject user = answer(s -> api.login(phone, "secret-1", 86, s)).getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
        String userId = user.getString(ConstUtil.NODE_NAME_USER_ID);
        String sessionId = user.getString(ConstUtil.NODE_NAME_LOGIN_SESSION_ID);

        // The token comes from the password login's result, checked together with that same
        // login's session id.
        JSONObject check = answer(s -> api.checkUserToken(userId, user.getString(ConstUtil.NODE_NAME_TOKEN), sessionId, s));
        assertEquals(ConstUtil.NODE_NAME_VALID, check.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT).getString(ConstUtil.REQ_RESULT_FIELD_STATUS));
        // A token the backend never issued is expected to come back with code 502 instead of a
        // VALID status.
        assertEquals(502, answer(s -> api.checkUserToken(userId, "not-issued", sessionId, s)).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE));
    }

    @Test
    public void loginSyncBringsBackWhatTheUserUploaded() {
        String phone = "13900005678";
        answer(s -> api.getSimVerifyCode(phone, 86, s));
        JSONObject registered = answer(s -> api.registerAndLogin(phone, 86, backend.smsSentTo(86, phone), s))
                .getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
        LoginUserInfo userInfo = new LoginUserInfo();   // as FragmentCodeLoginOrRegister keeps a new user
        userInfo.setUserId(registered.getString(ConstUtil.NODE_NAME_USER_ID));
        userInfo.setToken(registered.getString(ConstUtil.NODE_NAME_TOKEN));
        // Saving makes this the current login user, whose id practice() reads for each word
        // record.
        SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);

        // a study session's uploads
        SUserUploadDataManager uploads = SUserUploadDataManager.getInstance();
        Map<String, Object> plan = new HashMap<>();
        plan.put(ConstUtil.NODE_NAME_TOKEN, userInfo.getToken());
        plan.put(ConstUtil.PARAM_NAME_STUDY_TYPE, MMStudyTypeEnum.READ.getCode());
        plan.put(ConstUtil.PARAM_NAME_CURRENT_BOOK_ID, 2);
        uploads.updateStudyConfigInfoToServer(plan, null);
        long now = GDateUtil.getCurrentTimeStamp();
        // Two records for today: 120 plus 60 gives the 180 of practice time that uploaded() and
        // the record assertion expect. Sense 12 appears in both detail strings, and the sync is
        // expected to show one right and one error for it.
        uploads.saveUserWordData(practice("11,12", "11,1,0,100;12,0,1,0", 120, now - 60000), null, SUserUploadDataManager.TYPE_1);
        uploads.saveUserWordData(practice("13", "12,1,1,50;13,1,0,100", 60, now), null, SUserUploadDataManager.TYPE_1);
        MMUserTaskInfo task = new MMUserTaskInfo();
        task.setDate(Backend.today());
        task.setStudyType(MMStudyTypeEnum.READ);
        task.setTaskType(MMTaskTypeEnum.NEW_WORD_TASK);
        task.setTaskName("新词任务");
        task.setBookId(2);
        task.setSenseIdList("11,12,13");
        task.setSenseNum(3);
        MMUserTaskInfo challenge = new MMUserTaskInfo();
        challenge.setDate(Backend.today());
        challenge.setStudyType(MMStudyTypeEnum.READ);
        challenge.setTaskType(MMTaskTypeEnum.CHALLENGE_TASK);
        challenge.setTaskName("挑战任务");
        challenge.setBookId(2);
        challenge.setSenseIdList("11,12");
        challenge.setSenseNum(2);
        // Both tasks are dated today, so the backend should list two tasks under today's date.
        uploads.uploadUserDailyTaskData(Arrays.asList(task, challenge), null);
        AtomicBoolean punched = new AtomicBoolean();
        // The punch is the only upload with a callback, so the wait below also polls the backend
        // for the uploads that have none.
        uploads.addUserPunchRecord(Backend.today(), null, new CommonCallback() {
            @Override
            public void failed() {
            }

            @Override
            public void success() {
                punched.set(true);
            }
        });
        TestServer.idleMainLooperUntil(() -> punched.get() && uploaded(phone));
        // the temp data cached on an earlier day, as the new day's login finds it
        UserTodayTempData earlierDay = new UserTodayTempData();
        // An earlier date on the cached temp data, while the final assertion expects today's punch
        // status to be true after the sync.
        earlierDay.setCurDate("2000-01-01");
        SUserCacheDataManager.getInstance().saveUserTodayTempData(earlierDay);

        // a password login on a new client, synced as FragmentPwdLogin does
        setPassword(phone, "secret-1");
        JSONObject login = answer(s -> api.login(phone, "secret-1", 86, s)).getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
        // True because the plan sent with updateStudyConfigInfoToServer was stored for this user.
        assertTrue(login.getBoolean("hasCreatedLearnPlan"));
        SyncFinished finished = new SyncFinished();
        // Registered before the sync starts so the finish event cannot be missed. It is
        // unregistered afterwards so it stays off the default bus for other tests.
        EventBus.getDefault().register(finished);
        SUserDataSyncManager.getInstance().syncSysAndUserData4Login(login, true);
        TestServer.idleMainLooperUntil(finished.done::get, 30000);
        EventBus.getDefault().unregister(finished);

        try (Realm realm = Realm.getDefaultInstance()) {
            // try-with-resources closes the Realm instance once the read-back checks are done.
            assertEquals(4, realm.where(BookInfo.class).count());
            UserReadTypeWordData sense = realm.where(UserReadTypeWordData.class).equalTo("senseId", 12).findFirst();
            assertEquals(1, sense.getRightNum());
            assertEquals(1, sense.getErrorNum());
            UserPractiseRecord record = realm.where(UserPractiseRecord.class).equalTo("recordDate", Backend.today()).findFirst();
            assertEquals(180, record.getPractiseTime());
            UserTaskInfo today = realm.where(UserTaskInfo.class).equalTo("date", Backend.today()).findFirst();
            assertEquals("11,12,13", today.getTaskSenseIds());
            UserTaskInfo todayChallenge = realm.where(UserTaskInfo.class).equalTo("date", Backend.today())
                    .equalTo("taskType", MMTaskTypeEnum.CHALLENGE_TASK.getCode()).findFirst();
            // The challenge task was uploaded with no finished senses, so the count read back is
            // 0.
            assertEquals(0, todayChallenge.getFinishTaskSenseNum().intValue());
        }
        assertTrue(SUserCacheDataManager.getInstance().getUserTodayTempData().isTodayPunchStatus());
    }

    public static class SyncFinished {
        final AtomicBoolean done = new AtomicBoolean();

        @Subscribe
        public void onEvent(UserLoginSyncDataFinishEvent event) {
            done.set(true);
        }
    }

    /**
     * Passes only once every upload has landed: the two records merged into one of 180, the learn
     * plan, and both of today's tasks. The read holds the backend's monitor.
     */
    private boolean uploaded(String phone) {
        synchronized (backend) {
            com.brabevel.standin.User user = backend.user(86, phone);
            return user.wordRecords.size() == 1 && user.wordRecords.values().iterator().next().getIntValue("practiseTime") == 180
                    && user.hasCreatedLearnPlan() && user.tasks.containsKey(Backend.today()) && user.tasks.get(Backend.today()).size() == 2;
        }
    }

    /**
     * Each change needs a new SMS code, so one is requested first and then read back from the
     * backend.
     */
    private void setPassword(String phone, String password) {
        answer(s -> api.getSimVerifyCode(phone, 86, s));
        assertEquals(200, answer(s -> api.modifyPasswordByCode(86, phone, backend.smsSentTo(86, phone), password, s))
                .getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE));
    }

    /**
     * Requires saveLoginUserInfo to have run first, since the user id is read from the cached
     * login user.
     */
    private static AMMUserWordData practice(String learnSenseIds, String senseDetailData, int practiseTime, long time) {
        AMMUserWordData word = new AMMUserWordData();
        word.setUserId(SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId());
        word.setRecordDate(Backend.today());
        word.setStudyType(MMStudyTypeEnum.READ);
        word.setLearnSenseIds(learnSenseIds);
        word.setSenseDetailData(senseDetailData);
        word.setPractiseTime(practiseTime);
        word.setRecordTimeStamp(time);
        return word;
    }

    /**
     * The form checkSimVerifyCode sends, keyed by the phone and code field names.
     */
    private static Map<String, Object> codeForm(String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_phone", phone);
        params.put("sim_verify_code", code);
        return params;
    }

    /** The JSON an ApiFactory call delivers to its subscriber on the main looper. */
    private static JSONObject answer(Function<SingleSubscriber<String>, Subscription> call) {
        // The subscriber fills exactly one of these, and the wait below stops at whichever comes
        // first.
        AtomicReference<String> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        call.apply(new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String v) {
                value.set(v);
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        });
        TestServer.idleMainLooperUntil(() -> value.get() != null || error.get() != null);
        if (error.get() != null) {
            // An error from the call fails the test with the original throwable as its cause.
            throw new AssertionError(error.get());
        }
        // A success body is parsed as a fastjson object so callers can read code and result fields
        // from it.
        return JSON.parseObject(value.get());
    }
}
