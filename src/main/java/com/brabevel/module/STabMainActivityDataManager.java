/*
 * Keeps the push token in a singleton and uploads it to the server as soon as it is set.
 * saveHuaweiPushToken builds a request map from the trimmed token, the current user id when one
 * exists, and the stored OPEN_ID when not blank. It then sends the map through ApiFactory. The
 * upload is skipped entirely when CommonUtil.sendHuaweiPushToken() returns false.
 */
package com.brabevel.module;

import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.local.SPConstants;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.log.TopLog;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;

public class STabMainActivityDataManager {

    private String pushToken4Huawei;

    private static class LazyHolder {
        private static final STabMainActivityDataManager INSTANCE = new STabMainActivityDataManager();
    }

    public String getPushToken4Huawei() {
        return pushToken4Huawei;
    }

    public static STabMainActivityDataManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void setPushToken4Huawei(String pushToken4Huawei) {
        this.pushToken4Huawei = pushToken4Huawei;
        // The upload runs on every set, even when the value is unchanged.
        saveHuaweiPushToken();
    }

    /**
     * save huawei push token
     */
    private void saveHuaweiPushToken() {
        if (!CommonUtil.sendHuaweiPushToken()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The token is trimmed here before sending, while the field keeps the value exactly as it
        // was set.
        map.put(ConstUtil.PARAM_NAME_PUSH_TOKEN, pushToken4Huawei.trim());
        if (StringUtils.isNotBlank(getUserInfo().getUserId())) {
            map.put(ConstUtil.PARAM_NAME_USER_ID, getUserInfo().getUserId());
            // The send time is recorded only when a user id is attached. It is written before the
            // request result is known.
            SPUtil.getInstance().putLong(SPConstants.LAST_HUAWEI_PUSH_TOKEN_TIME, System.currentTimeMillis());
        }
        String openId = SPUtil.getInstance().getString("OPEN_ID");
        openId = openId.trim();
        if (StringUtils.isNotBlank(openId)) {
            map.put("open_id", openId);
        }
        // On success the server response is only logged, and errors are discarded, so a failed
        // upload leaves no trace here.
        ApiFactory.getInstance().saveHuaweiPushToken(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                TopLog.i(s);
            }

            @Override
            public void onError(Throwable error) {
                //nothing to do here
            }
        });
    }

    /**
     * function: to get UserInfo
     *
     * @return LoginUserInfo
     */
    private LoginUserInfo getUserInfo() {
        return SUserCacheDataManager.getInstance().getCurLoginUserInfo();
    }
}
