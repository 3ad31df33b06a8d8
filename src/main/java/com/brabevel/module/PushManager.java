/*
 * Registers the user for push delivery and tells the server which push channel to use. bindAlias
 * binds the user id as an alias through Xiaomi push on MIUI, or Getui otherwise. It then calls
 * uploadPushType, which picks a platform code by ROM and posts it with the token. Preference flags
 * make the binding and the first upload one-shot while they stay set. getHuaweiToken fetches an
 * HMS token on a background executor and only logs the outcome.
 */
package com.brabevel.module;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hms.aaid.HmsInstanceId;
import com.brabevel.local.SPConstants;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.RomUtils;
import com.brabevel.util.SPUtil;
import com.brabevel.util.log.TopLog;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;

/**
 * 推送相关设置
 */
public class PushManager {
    private PushManager() {
    }

    public static PushManager getInstance() {
        return PushManager.Holder.INSTANCE;
    }

    private static class Holder {
        public static final PushManager INSTANCE = new PushManager();
    }

    // 获取用户归属的第三方 并且利用alias进行绑定 bindAlias
    public void bindAlias(Activity activity, String uId) {
        // The flag is set after either branch, so later calls skip binding entirely, whether or
        // not the push SDK call worked.
        if (!SPUtil.getInstance().getBoolean("U_ALREADY_BIND_ALIAS", false)) {
            if (RomUtils.isMIUI()) {
                // Only the MIUI branch passes the user id as push_id; the other branch passes
                // null, so no push_id is added.
                MiPushClient.setAlias(activity, uId, null);
                //上传token 对应的付厂商code 用于后台选择具体的推送通道
                uploadPushType(uId);
            } else {
                //通过个推进行推送
                com.igexin.sdk.PushManager.getInstance().bindAlias(activity, uId);
                TopLog.i("getui绑定" + com.igexin.sdk.PushManager.getInstance().bindAlias(activity, uId));
                //上传token 对应的付厂商code 用于后台选择具体的推送通道
                uploadPushType(null);
            }
            SPUtil.getInstance().putBoolean("U_ALREADY_BIND_ALIAS", true);
        }
        RomUtils.isEMUI();
    }

    /**
     * 上传token 对应的付厂商code 用于后台选择具体的推送通道
     */
    private void uploadPushType(String alias) {
        Map<String, Object> tokenJsonObject = ParamsUtil.makeOneByToken();
        String platForm;
        // Checked in the order MIUI, EMUI, then the Getui default, so a ROM matching neither gets
        // the Getui code.
        if (RomUtils.isMIUI()) {
            platForm = ConstUtil.PLATFORM_PUSH_XIAO_MI;
        } else if (RomUtils.isEMUI()) {
            platForm = ConstUtil.PLATFORM_PUSH_HUA_WEI;
        } else {
            platForm = ConstUtil.PLATFORM_PUSH_GE_TUI;
        }
        tokenJsonObject.put("push_type", platForm);
        // A blank or null alias leaves push_id out of the request.
        if (StringUtils.isNotBlank(alias)) {
            tokenJsonObject.put("push_id", alias);
        }
        // The flag is set only on a 200 reply, so a failed or rejected upload is sent again the
        // next time this runs.
        if (!SPUtil.getInstance().getBoolean(SPConstants.ALREADY_UPLOAD_PUSH_TYPE_INFO, false)) {
            ApiFactory.getInstance().saveUserPushInfo(tokenJsonObject, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    JSONObject jsonObject = JSON.parseObject(value);
                    if (jsonObject != null) {
                        if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                            SPUtil.getInstance().putBoolean(SPConstants.ALREADY_UPLOAD_PUSH_TYPE_INFO, true);
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    TopLog.e("上传推送配置信息失败:" + error.getMessage());
                }
            });
        }
        // On EMUI the same payload is sent again regardless of the flag, and a 200 reply resets
        // the stored HUAWEI_PUSH_TOKEN_TIME to 0.
        if (RomUtils.isEMUI()) {
            ApiFactory.getInstance().saveUserPushInfo(tokenJsonObject, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    JSONObject jsonObject = JSON.parseObject(value);
                    if (jsonObject != null) {
                        if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                            //上传push_token成功 重置本地缓存token时间
                            SPUtil.getInstance().putLong("HUAWEI_PUSH_TOKEN_TIME", 0L);
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    TopLog.e("上传推送配置信息失败:" + error.getMessage());
                }
            });
        }
    }

    /**
     * HmsInstanceId.getToken is a blocking call, so it runs on the pool's executor rather than the
     * calling thread. Exceptions are caught and logged so the task ends quietly. The token is only
     * checked for emptiness and logged here.
     */
    private void getToken(Activity activity) {
        //run()方法中获取token
        SThreadPoolManager.getInstance().getScheduledExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String appId = "YOUR_HMS_APP_ID";
                    String tokenScope = "HCM";
                    String token = HmsInstanceId.getInstance(activity).getToken(appId, tokenScope);
                    TopLog.i("获取华为推送token");
                    if (!TextUtils.isEmpty(token)) {
                        TopLog.i("TabActivity", "get token success");
                    }
                } catch (Exception e) {
                    TopLog.i("TabActivity", "getToken failed, " + e);
                }
            }
        });
    }

    public void getHuaweiToken(Activity activity) {
        //获取华为token
        getToken(activity);
    }

}
