// Stands in for the app's backend: the answers in the app's envelope, {"code": ..., "result": ..., "message": ...}.
package com.brabevel.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import okhttp3.mockwebserver.MockResponse;

public final class Reply {

    public static final int OK = 200;
    /** ApiFactory.handleResponse and STowordsServiceManager log the user out on it. */
    public static final int TOKEN_INVALID = 502;
    /** FragmentPwdLogin: "用户名密码不匹配". */
    public static final int WRONG_PASSWORD = 503;
    /** FragmentCodeLoginOrRegister: "手机格式不正确". */
    public static final int BAD_PHONE = 505;
    /** The SMS codes a phone may get in an hour are used up: the login screens offer a voice code. */
    public static final int SMS_LIMIT = 509;
    /** NetConstants.ACCOUNT_CLOSE_DOWN_CODE: the message is shown as sent. */
    public static final int ACCOUNT_CLOSED = 511;
    /** FragmentCodeLoginOrRegister: "验证码输入不正确". */
    public static final int WRONG_SMS_CODE = 522;

    private Reply() {
    }

    public static MockResponse ok(Object result) {
        JSONObject body = new JSONObject(true);
        body.put(Keys.CODE, OK);
        body.put(Keys.RESULT, result);
        return json(body);
    }

    public static MockResponse fail(int code, String message) {
        JSONObject body = new JSONObject(true);
        body.put(Keys.CODE, code);
        body.put(Keys.MESSAGE, message);
        return json(body);
    }

    public static MockResponse json(Object body) {
        return new MockResponse()
                .setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(JSON.toJSONString(body, SerializerFeature.WriteMapNullValue));
    }

    public static MockResponse notFound() {
        return new MockResponse().setResponseCode(404).setBody("");
    }
}
