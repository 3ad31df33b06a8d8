/*
 * Registers an account from email fields (regType 0) or phone fields (regType 1) and reports a
 * code and message to a Handler. run() first validates the fields that the active type needs,
 * sending 103 or 104 when one is empty. It then adds lowercase MD5 passwords, a device hash and a
 * product id, and calls UserApi.register. The reply's "message" text gives the code: 100 on
 * success, 102 when it mentions real-name registration, and 105 when it is empty or other text.
 * Empty, "-1" or unparseable replies and call errors give 101.
 */
package com.brabevel.concurrent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.upschool.utils.http.Pairs;
import com.brabevel.user.User;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.Constants;
import com.brabevel.util.log.TopLog;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;

public class ProgressThreadRegister extends Thread {
    Handler mHandler;

    public ProgressThreadRegister(Handler h) {
        mHandler = h;
    }

    public void run() {

        // Type 1 needs regUser, regPw and regUn to be non-empty. Every other type needs
        // User.loginName, User.password and Constants.unText. Failing the check for the active
        // type ends the run here.
        if (!((Constants.regType == 1
                && Constants.regUser.length() > 0
                && Constants.regPw.length() > 0
                && Constants.regUn.length() > 0)
                || (Constants.regType != 1
                && User.loginName.length() > 0
                && User.password.length() > 0 && Constants.unText.length() > 0))) {
            // Only the account field of the active type decides the code. An empty account gives
            // 103; otherwise the password or name must be the empty one, giving 104.
            if ((Constants.regType == 1 ? Constants.regUser : User.loginName).length() == 0) {
                sendMsg(103, "email不能为空");
            } else {
                sendMsg(104, "密码和名号不能为空");
            }
            return;
        }
        ActivityUtil.getDeviceID();
        Pairs paras = Pairs.create();
        // A regType other than 0, 1 or 2 passes validation the same way type 0 does, but adds no
        // account fields before the request is sent.
        if (Constants.regType == 0) {
            paras.add("email", User.loginName);
            paras.add("phoneNum", "");
            paras.add("password", BaseUtil.MD5(User.password).toLowerCase());
            paras.add("username", Constants.unText);
        } else if (Constants.regType == 1) {
            paras.add("email", "");
            paras.add("password", BaseUtil.MD5(Constants.regPw).toLowerCase());
            paras.add("username", Constants.regUn);
            // Type 1 sends the number in "<code>-<number>" form through getRegUser, together with
            // the captcha the user entered.
            paras.add("phoneNum", getRegUser());
            paras.add("captcha", Constants.captcha);
        } else if (Constants.regType == 2) {
            TopLog.e("Charles", "匿名注册--- 已被禁用");
            return;
        }

        // The same lowercase hash is sent under both imei and deviceCodeMD5, and both are left out
        // when the hash is null or empty.
        String md5Imei = BaseUtil.MD5(Constants.imei);
        if (!TextUtils.isEmpty(md5Imei)) {
            paras.add("imei", md5Imei.toLowerCase());
            paras.add("deviceCodeMD5", md5Imei.toLowerCase());
        }
        paras.add("producrId", "1");
        UserApi.register(paras.toMap(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                TopLog.e("Charles", "注册结果:" + s);
                if ("-1".equals(s) || s.equals("")) {
                    sendMsg(101, "连接服务器失败");
                } else {
                    Map<String, Object> map = null;
                    try {
                        map = JSON.parseObject(s);
                    } catch (Exception e) {
                        Log.e("error", "json parse error:" + s, e);
                    }
                    if (map == null) {
                        sendMsg(101, "操作失败请重试");
                    } else {
                        String mess = "";
                        try {
                            mess = (String) map.get("message");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Empty or null text is checked first, so the contains calls below never
                        // run on null. It reports 105 with that empty text.
                        if (TextUtils.isEmpty(mess)) {
                            sendMsg(105, mess);
                        } else if (mess.contains("注册成功")) {

                            if (Constants.regType == 2) {
                                User.loginName = map.get("loginName").toString();
                            }
                            sendMsg(100, "注册成功");
                        } else if (mess.contains("实名注册")) {
                            sendMsg(102, mess);
                        } else {
                            sendMsg(105, mess);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                sendMsg(101, "操作失败请重试");
            }
        });

    }

    private void sendMsg(int total, String s) {
        Message msg = mHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putInt("total", total);
        b.putString("mess", s);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }

    /**
     * Adds the default "86-" prefix unless regUser already contains a dash. For example, "5550100"
     * becomes "86-5550100", while "1-5550100" is kept unchanged.
     */
    private String getRegUser() {
        if (StringUtils.contains(Constants.regUser, "-")) {
            return Constants.regUser;
        }
        return "86-" + Constants.regUser;
    }
}
