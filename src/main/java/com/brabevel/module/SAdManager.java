/*
 * Fetches a system ad of a given type for the logged-in user and sends ad feedback codes to the
 * server. getSysAdInfo returns early when the user is logged out and adds a Huawei flag on that
 * build. It maps every failure (logged out, request error, non-200 code, missing result) to
 * callback.onError(null), so callers cannot tell failures apart. adFeedback takes no callback and
 * only logs the reply.
 */
package com.brabevel.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.TowordsApp;
import com.brabevel.bean.SysAdInfo;
import com.brabevel.callback.MyCallBackWithData;
import com.brabevel.enums.SysAdTypeEnum;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;

import java.util.Map;

import rx.SingleSubscriber;

public class SAdManager {
    private SAdManager() {

    }

    public static SAdManager getInstance() {
        return SAdManager.LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final SAdManager INSTANCE = new SAdManager();
    }

    public void getSysAdInfo(SysAdTypeEnum sysAdTypeCode, final MyCallBackWithData<SysAdInfo> callback) {
        // Checked before the request is built, so no call is made without a login token; the
        // callback is still told of the failure.
        if (!SUserLoginManager.isLoginStatus()) {
            // 当前用户非登录状态
            if (callback != null) {
                callback.onError(null);
            }
            return;
        }
        Map<String, Object> map = ParamsUtil.makeOneByToken();
        map.put("sys_ad_type", sysAdTypeCode.getCode());
        // The is_hua_wei key is sent only when the flag is true; otherwise it is omitted rather
        // than sent as false.
        if (TowordsApp.HUAWEI) {
            map.put("is_hua_wei", true);
        }
        ApiFactory.getInstance().getSysAdInfo(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (result != null) {
                        // The result object is serialised back to text and parsed into SysAdInfo.
                        // A 200 reply without a result counts as a failure below.
                        SysAdInfo sysAdInfo = (SysAdInfo) JsonUtil.fromJson(result.toString(), SysAdInfo.class);
                        if (callback != null) {
                            callback.onSuccess(sysAdInfo);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(null);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(null);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (callback != null) {
                    callback.onError(null);
                }
            }
        });
    }

    /**
     * 广告反馈
     *
     * @param code
     */
    public void adFeedback(int code) {
        // The outcome reaches only the log, so callers get no signal of success or failure.
        ApiFactory.getInstance().adFeedback(code, new SingleSubscriber<String>() {

            @Override
            public void onSuccess(String value) {
                TopLog.i("广告反馈结果：" + value);
            }

            @Override
            public void onError(Throwable error) {
                TopLog.i("广告反馈结果：" + error.getMessage());
            }
        });
    }

}
