// Stands in for the app's backend: signing in (SMS codes, register, login, password, token check) and device info.
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(Routes routes) {
        Backend backend = routes.backend();

        routes.open("/tool/save_device_info.do", req -> {
            String device = req.get(Keys.DEVICE_CODE);
            if (device == null) {
                return Reply.fail(400, "device_code missing");
            }
            backend.devices.put(device, req.get(Keys.SOURCE_FROM, ""));
            return Reply.ok(true);
        });

        routes.open("/account/get_sim_verify_code.do", req -> {
            int country = countryCode(req);
            String phone = req.get(Keys.MOBILE_PHONE);
            if (!validPhone(country, phone)) {
                return Reply.fail(Reply.BAD_PHONE, "手机格式不正确");
            }
            if (!backend.smsAllowed(country, phone)) {
                return Reply.fail(Reply.SMS_LIMIT, "1小时内最多发送" + Backend.SMS_PER_HOUR + "条验证码");
            }
            backend.issueSmsCode(country, phone);   // sent to the phone only: the screens send the typed one back
            return Reply.ok(true);
        });

        routes.open("/account/check_sim_verify_code.do", req ->
                Reply.ok(backend.smsCodeMatches(countryCode(req), req.get(Keys.MOBILE_PHONE), req.get(Keys.SIM_VERIFY_CODE))));

        routes.open("/account/check_mobile_phone.do", req ->
                Reply.ok(backend.user(countryCode(req), req.get(Keys.MOBILE_PHONE)) != null));

        routes.open("/account/register_and_login.do", req -> {
            int country = countryCode(req);
            String phone = req.get(Keys.MOBILE_PHONE);
            if (!validPhone(country, phone)) {
                return Reply.fail(Reply.BAD_PHONE, "手机格式不正确");
            }
            if (!backend.smsCodeMatches(country, phone, req.get(Keys.SIM_VERIFY_CODE))) {
                return Reply.fail(Reply.WRONG_SMS_CODE, "验证码输入不正确");
            }
            backend.consumeSmsCode(country, phone);
            User user = backend.user(country, phone);
            boolean newUser = user == null;
            if (newUser) {
                user = backend.register(country, phone);
            }
            if (user.closedDown) {
                return Reply.fail(Reply.ACCOUNT_CLOSED, "账号已被冻结");
            }
            backend.signIn(user);
            return Reply.ok(loginResult(backend, user, newUser, req));
        });

        routes.open("/account/mobile_phone_register.do", req -> {
            int country = countryCode(req);
            String phone = req.get(Keys.MOBILE_PHONE);
            if (!validPhone(country, phone)) {
                return Reply.fail(Reply.BAD_PHONE, "手机格式不正确");
            }
            if (!backend.smsCodeMatches(country, phone, req.get(Keys.SIM_VERIFY_CODE))) {
                return Reply.fail(Reply.WRONG_SMS_CODE, "验证码输入不正确");
            }
            if (backend.user(country, phone) != null) {
                return Reply.fail(506, "该手机已注册");
            }
            backend.consumeSmsCode(country, phone);
            User user = backend.register(country, phone);
            user.password = req.get(Keys.USER_PASSWORD);
            if (req.get(Keys.USER_NAME_PARAM) != null) {
                user.userName = req.get(Keys.USER_NAME_PARAM);
            }
            backend.signIn(user);
            return Reply.ok(loginResult(backend, user, true, req));
        });

        routes.open("/account/mobile_phone_login.do", req -> {
            User user = backend.user(countryCode(req), req.get(Keys.MOBILE_PHONE));
            String password = req.get(Keys.USER_PASSWORD);
            if (user == null || user.password == null || !user.password.equals(password)) {
                return Reply.fail(Reply.WRONG_PASSWORD, "用户名密码不匹配");
            }
            if (user.closedDown) {
                return Reply.fail(Reply.ACCOUNT_CLOSED, "账号已被冻结");
            }
            backend.signIn(user);
            return Reply.ok(loginResult(backend, user, false, req));
        });

        // modifyPasswordByCode: a code the stand-in sent to the phone sets its new password
        routes.open("/account/modify_password.do", req -> {
            int country = countryCode(req);
            String phone = req.get(Keys.MOBILE_PHONE);
            User user = backend.user(country, phone);
            if (user == null) {
                return Reply.fail(Reply.WRONG_PASSWORD, "该手机未注册");
            }
            if (!backend.smsCodeMatches(country, phone, req.get(Keys.SIM_VERIFY_CODE))) {
                return Reply.fail(Reply.WRONG_SMS_CODE, "验证码输入不正确");
            }
            String newPassword = req.get(Keys.USER_NEW_PASSWORD);
            if (newPassword == null || newPassword.isEmpty()) {
                return Reply.fail(400, "密码不能为空");
            }
            backend.consumeSmsCode(country, phone);
            user.password = newPassword;
            return Reply.ok(true);
        });

        routes.user("/account/check_user_token.do", (req, user) -> {
            if (!user.userId().equals(req.get(Keys.USER_ID_PARAM, user.userId()))) {
                return Reply.fail(Reply.TOKEN_INVALID, "token invalid");
            }
            JSONObject result = loginResult(backend, user, false, req);
            result.put(Keys.STATUS, Keys.VALID);
            return Reply.ok(result);
        });
    }

    /** country_code is left out for 86 by every call except registerAndLogin. */
    static int countryCode(Req req) {
        return req.getInt(Keys.COUNTRY_CODE, 86);
    }

    static boolean validPhone(int countryCode, String phone) {
        if (phone == null) {
            return false;
        }
        return countryCode == 86 ? phone.matches("1\\d{10}") : phone.matches("\\d{4,15}");
    }

    /** What the login screens, SUserDataSyncManager.analyseUserLoginResult and WelcomeActivity read. */
    static JSONObject loginResult(Backend backend, User user, boolean newRegisterUser, Req req) {
        JSONObject r = new JSONObject(true);
        r.put(Keys.USER_ID, user.userId());
        r.put(Keys.TOKEN, user.token);
        r.put(Keys.LOGIN_SESSION_ID, user.sessionId);
        r.put(Keys.MOBILEPHONE, user.phone);
        r.put(Keys.USER_NAME, user.userName);
        r.put(Keys.USER_TYPE, 0);
        r.put(Keys.PORTRAIT, user.portrait);
        r.put(Keys.GENDER, user.gender);
        r.put(Keys.JOIN_TIME, user.joinTime);
        r.put(Keys.NEW_REGISTER_USER, newRegisterUser);
        r.put(Keys.CREATED_PLAN, user.hasCreatedLearnPlan());
        r.put(Keys.SWITCH_CLIENT, false);
        r.put(Keys.INIT_USER_WORD_DATA, user.wordRecords.isEmpty());
        r.put(Keys.CURRENT_GROUP_ID, user.groupId);
        r.put(Keys.WORD_AUDIO_REVISE_VERSION, 0);
        r.put(Keys.MM_BOOKS_LATEST_UPDATE_INFO, "");
        r.put(Keys.LATEST_NOTICE_PUBLISH_TIME, 0L);
        r.put(Keys.VIP_EXPIRE_TIP, "");
        // the user's flags as 我的 reads them (MineEndpoints.status)
        JSONObject status = MineEndpoints.status(user, backend);
        for (String flag : new String[]{Keys.DEVILCAMPSTATUS, Keys.WORDLINKSTATUS, Keys.DC_STUDY_TYPE, Keys.DC_ACCURACY,
                Keys.PARTNERSTATUS, Keys.PHVBSTATUS, Keys.PARTNERDEEDSTATUS, Keys.DC_EXPERIENCE_STATUS}) {
            r.put(flag, status.get(flag));
        }
        r.put(Keys.ONCE_BEEN_DEVIL_CAMP, false);
        r.put(Keys.IDENTITY, "");
        // the latest release published (StudyHomeEndpoints), or the version the client sent while none is newer
        float client = StudyHomeEndpoints.parseVersion(req.get(Keys.CLIENT_VERSION, "0"));
        StudyHomeEndpoints.State releases = StudyHomeEndpoints.state(backend);
        synchronized (releases) {
            boolean newer = releases.newerThan(client);
            r.put(Keys.ANDROID_APP_VERSION, newer ? releases.latestVersion : client);
            r.put(Keys.ANDROID_LAST_UPDATE_DETAIL, newer ? releases.upgradeDesc : "");
        }
        r.put(Keys.RDM_EXPERIENCE_TOPIC_INFO_LIST, backend.social.topics());
        r.put(Keys.BOOKINFOMD5, Books.md5());
        r.put(Keys.FAV_MAX_NUM, 100);
        r.put("userVipInfo", PlusEndpoints.vipInfo(user));
        r.put(Keys.TARGET, "");
        r.put(Keys.TARGET_DEADLINE, "");
        return r;
    }
}
