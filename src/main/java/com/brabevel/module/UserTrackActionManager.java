/*
 * Sends user-behavior events to two places: the app's own server through ApiFactory, and the Zhuge
 * analytics SDK. The class is a single shared instance with no state of its own; each call reads
 * the login state and cached user data. Zhuge tracking first makes sure the user is identified
 * once, then sends each event with a user id or device code and a click time.
 */
package com.brabevel.module;

import android.content.Context;

import com.brabevel.TowordsApp;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.log.TopLog;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import rx.SingleSubscriber;

public class UserTrackActionManager {

    /**
     * Event names to pass as trackName or eventName; the comment after each gives its meaning.
     */
    public static final String VOW = "Vow";//宣誓
    public static final String COMPLETE_LEAD = "CompleteLead";//完成引导
    public static final String SKIP_LEARNING_REMINDER = "SkipLearningReminder";//跳过制定学习提醒
    public static final String SETUP_LEARNING_REMINDER = "SetUpLearningReminder";//制定学习提醒
    public static final String GET_START = "GetStart";//去成为牛掰的人
    public static final String START_TOWORDS = "StartTowords";//触发首次拓词
    public static final String LEARN_NUM = "LearnNum";//累计今日单词学习量
    public static final String TRAIN_PLAN = "TrainPlan";//触发训练计划
    public static final String START_LEARN = "StartLearn";//开始今日学习
    public static final String CHOOSE_RECOMMEND_BOOK = "ChooseReCommendBook";//选择推荐书籍开始学习
    public static final String CHOOSE_OTHER_BOOK = "ChooseOtherBook";//选择其它书籍开始学习


    public static UserTrackActionManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final UserTrackActionManager INSTANCE = new UserTrackActionManager();
    }

    private UserTrackActionManager() {
    }

    /**
     * Posts one event to the server. The user id comes from the cached login info, which must be
     * present; the time is the current epoch milliseconds. The remark is sent only when it holds
     * non-blank text.
     */
    public void track(String trackName, String remark) {
        Map<String, Object> params = new HashMap<>();

        params.put("user_id", SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId());
        params.put("track_timestamp", System.currentTimeMillis());
        params.put("track_name", trackName);

        if (StringUtils.isNotBlank(remark)) {
            params.put("remark", remark);
        }

        // The call is async; success and failure are only logged, so the caller gets no result and
        // a failed event is not retried.
        ApiFactory.getInstance().trackUserAction(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                TopLog.i(value);
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e(error.getMessage());
            }
        });
    }


    /**
     * Sends the given properties unchanged, with no identify step and no user id or time added.
     */
    public void zhuGeTrack(String eventName, JSONObject jsonObject) {
        ZhugeSDK.getInstance().track(TowordsApp.getInstance().getApplicationContext(), eventName, jsonObject);
    }

    /**
     * 诸葛用户行为分析 方法调用
     */
    public void zhuGeTrack(String eventName) {
        zhuGeIdentify();
        ZhugeSDK.getInstance().track(TowordsApp.getInstance().getApplicationContext(), eventName, jsonObjectMakeWithUserIdOrDeviceCode());
    }


    /**
     * 诸葛身份唯一识别
     */
    public void zhuGeIdentify() {
        // Runs only for a logged-in user whose identify flag is not yet stored. The flag is
        // written only after identify succeeds, so a JSONException leaves it unset and a later
        // call tries again.
        if (SUserLoginManager.isLoginStatus()) {
            if (!SPUtil.getInstance().getBoolean("U_ALREADY_ZHUGE_IDENTITY", false)) {
                Context context = TowordsApp.getInstance().appContext;

                if (SUserLoginManager.isLoginStatus()) {
                    TopLog.i("诸葛身份识别");
                    String userId = SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId();

                    // The detail record for the user id must exist, since its learn goal is read
                    // with no null check.
                    UserDetailData detailInfo = SUserCacheDataManager.getInstance().getUserDetailInfo(userId);
                    JSONObject object = new JSONObject();

                    try {
                        object.put("study_target", detailInfo.getCurrent_learn_goal());//学习目标
                        object.put("device_code", CommonUtil.getBuildSerial());

                        ZhugeSDK.getInstance().identify(context, userId, object);

                        TopLog.i("userId:" + userId + "  学习目标：" + detailInfo.getCurrent_learn_goal());

                        SPUtil.getInstance().putBoolean("U_ALREADY_ZHUGE_IDENTITY", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TopLog.i("诸葛身份识别失败");
                    }
                }
            }
        }
    }

    /**
     * Uses the user id when logged in, or the build serial as device code when not, and adds the
     * current date string as the click time. An exception is printed and a possibly partial object
     * is returned.
     */
    public JSONObject jsonObjectMakeWithUserIdOrDeviceCode() {
        JSONObject object = new JSONObject();

        try {
            if (SUserLoginManager.isLoginStatus()) {
                LoginUserInfo loginUserInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();

                object.put(ConstUtil.PARAM_NAME_USER_ID, loginUserInfo.getUserId());
                TopLog.i(loginUserInfo.getUserId());

            } else {
                object.put(ConstUtil.PARAM_NAME_DEVICE_CODE, CommonUtil.getBuildSerial());
            }

            object.put("点击时间", GDateUtil.getDateStr(new Date()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

}
