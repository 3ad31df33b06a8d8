package com.brabevel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.bean.api.AMMUserWordData;
import com.brabevel.bean.api.AUserDailyTaskData;
import com.brabevel.bean.api.MMUserTaskInfo;
import com.brabevel.bean.api.MMUserWordData;
import com.brabevel.bean.api.MMUserWordLocalCache;
import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.MMTaskTypeEnum;
import com.google.gson.reflect.TypeToken;
import com.brabevel.module.STowordsServiceManager;
import com.brabevel.net.ApiManager;
import com.brabevel.net.ToWordsApi;
import com.brabevel.net.retrofit.TowordsApiService;
import com.brabevel.standin.Backend;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import retrofit2.Call;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Signing in and syncing over the app's own Retrofit clients (ApiManager's ToWordsApi, STowordsServiceManager's
 * TowordsApiService) and HTTPS base URLs, answered by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInAndSyncTest {

    private Backend backend;
    private final ToWordsApi api = ApiManager.baseInstance();

    @Before
    public void setUp() {
        backend = TestServer.start();
    }

    @Test
    public void registersWithTheSmsCodeThenLogsInWithItsPassword() {
        String phone = "13800001234";
        assertEquals(200, call(api.getSimVerifyCode(form("mobile_phone", phone, "device_code", "dev-1"))).getIntValue("code"));
        String code = backend.smsSentTo(86, phone);
        String wrongCode = code.equals("111111") ? "222222" : "111111";
        assertFalse(call(api.checkSimVerifyCode(form("mobile_phone", phone, "sim_verify_code", wrongCode))).getBooleanValue("result"));
        assertTrue(call(api.checkSimVerifyCode(form("mobile_phone", phone, "sim_verify_code", code))).getBooleanValue("result"));

        JSONObject registered = call(api.registerAndLogin(form("mobile_phone", phone, "country_code", 86,
                "sim_verify_code", code, "client_type", "ANDROID", "client_version", 3.5f)));
        assertEquals(200, registered.getIntValue("code"));
        assertTrue(registered.getJSONObject("result").getBoolean("newRegisterUser"));
        assertTrue(call(api.checkMobilePhoneExist(form("mobile_phone", phone))).getBooleanValue("result"));

        call(api.getSimVerifyCode(form("mobile_phone", phone)));
        assertEquals(200, call(api.modifyPassword(form("mobile_phone", phone,
                "sim_verify_code", backend.smsSentTo(86, phone), "user_new_password", "secret-1"))).getIntValue("code"));

        assertEquals(503, call(api.login(form("mobile_phone", phone, "user_password", "secret-2"))).getIntValue("code"));
        JSONObject login = call(api.login(form("mobile_phone", phone, "user_password", "secret-1", "client_version", 3.5f)));
        assertEquals(200, login.getIntValue("code"));
        JSONObject user = login.getJSONObject("result");
        assertFalse(user.getBoolean("newRegisterUser"));

        JSONObject check = call(api.checkUserToken(form("user_id", user.getString("userId"), "token", user.getString("token"),
                "login_session_id", user.getString("loginSessionId"))));
        assertEquals("VALID", check.getJSONObject("result").getString("status"));
        assertEquals(502, call(api.checkUserToken(form("user_id", user.getString("userId"), "token", "not-issued"))).getIntValue("code"));
    }

    @Test
    public void syncBringsBackWhatWasUploaded() throws IOException {
        String token = signedIn("13900005678");
        TowordsApiService service = STowordsServiceManager.getInstance().getTowordsApiService();
        // as SUserStudyPlanManager, SStudyProgressDataManager and SUserTaskManager upload them
        assertTrue(bool(service.saveUserMultiTypeConfig(form("token", token, ConstUtil.PARAM_NAME_STUDY_TYPE, "READ",
                ConstUtil.PARAM_NAME_CURRENT_BOOK_ID, 2))));
        assertTrue(bool(service.saveUserWordData(form("token", token, ConstUtil.PARAM_NAME_USER_WORD_DATA,
                JsonUtil.toJson(practice("11,12", "11,1,0,100;12,0,1,0", 120))))));
        assertTrue(bool(service.saveUserWordData(form("token", token, ConstUtil.PARAM_NAME_USER_WORD_DATA,
                JsonUtil.toJson(practice("13", "12,1,1,50;13,1,0,100", 60))))));
        MMUserTaskInfo task = new MMUserTaskInfo();
        task.setDate(Backend.today());
        task.setStudyType(MMStudyTypeEnum.READ);
        task.setTaskType(MMTaskTypeEnum.NEW_WORD_TASK);
        task.setBookId(2);
        task.setSenseIdList("11,12,13");
        AUserDailyTaskData tasks = new AUserDailyTaskData();
        tasks.getUserDailyTaskList().add(task);
        assertTrue(bool(service.uploadUserTask(form("token", token, ConstUtil.PARAM_NAME_USER_DAILY_TASK_DATE, JsonUtil.toJson(tasks)))));

        // read back as SUserDataSyncManager parses them
        List<UserStudyTypeConfigInfo> configs = JsonUtil.fromJson(result(service.getUserMultiTypeConfig4Sync(token)),
                new TypeToken<ArrayList<UserStudyTypeConfigInfo>>() { }.getType());
        assertEquals(2, configs.get(0).getCurrentBookId());
        List<MMUserWordLocalCache> latest = JsonUtil.fromJson(result(service.getUserLatestWordData4Sync(form("token", token))),
                new TypeToken<ArrayList<MMUserWordLocalCache>>() { }.getType());
        assertEquals(180, latest.get(0).getPractiseTime());
        assertEquals(MMStudyTypeEnum.READ, latest.get(0).getStudyType());
        MMUserWordData all = JsonUtil.fromJson(result(service.getUserWordData4Sync(token)), MMUserWordData.class);
        assertEquals("1,1,50", all.getMmSenseMap().get("READ").get(12));
        List<MMUserTaskInfo> today = JsonUtil.fromJson(result(service.getTodayTaskInfo(token)),
                new TypeToken<ArrayList<MMUserTaskInfo>>() { }.getType());
        assertEquals("11,12,13", today.get(0).getSenseIdList());
        assertEquals(null, result(service.getTodayTaskInfo("not-issued")));
    }

    private static AMMUserWordData practice(String learnSenseIds, String senseDetailData, int practiseTime) {
        AMMUserWordData word = new AMMUserWordData();
        word.setRecordDate(Backend.today());
        word.setLearnSenseIds(learnSenseIds);
        word.setSenseDetailData(senseDetailData);
        word.setPractiseTime(practiseTime);
        return word;
    }

    private static String result(Call<ResponseBody> call) throws IOException {
        return STowordsServiceManager.getResultFromResponseBody(call.execute().body());
    }

    private String signedIn(String phone) {
        call(api.getSimVerifyCode(form("mobile_phone", phone)));
        return call(api.registerAndLogin(form("mobile_phone", phone, "country_code", 86,
                "sim_verify_code", backend.smsSentTo(86, phone)))).getJSONObject("result").getString("token");
    }

    /** As ApiFactory does: the body read on io, the answer delivered on the main looper. */
    private static JSONObject call(Single<ResponseBody> request) {
        AtomicReference<String> body = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        request.map(SignInAndSyncTest::read)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body::set, error::set);
        TestServer.idleMainLooperUntil(() -> body.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return JSON.parseObject(body.get());
    }

    private static boolean bool(Single<ResponseBody> request) {
        return request.map(STowordsServiceManager::getBoolResultFromResponseBody).toBlocking().value();
    }

    private static String read(ResponseBody body) {
        try {
            return body.string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> Map<String, T> form(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        @SuppressWarnings("unchecked") Map<String, T> typed = (Map<String, T>) map;
        return typed;
    }
}
