// Stands in for the app's backend: the rest of signing in and onboarding (voice code, third-party accounts and their
// phone binding, nickname, avatar, profile details, the recommended plan and book, the camp's latest buyers).
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class LoginEndpoints {

    private LoginEndpoints() {
    }

    /** The exam targets of identity.json that have a book of their own (Books' categories); others get book 1. */
    private static final Map<String, Integer> BOOK_BY_EXAM = new HashMap<>();
    /** Per backend, shared with MineEndpoints (binding from the settings): third-party id -> user, user -> types. */
    private static final Map<Backend, Map<String, User>> THIRD_PARTY_USERS = new java.util.WeakHashMap<>();
    private static final Map<Backend, Map<User, Set<String>>> THIRD_PARTY_TYPES = new java.util.WeakHashMap<>();

    static synchronized Map<String, User> thirdPartyUsers(Backend backend) {
        return THIRD_PARTY_USERS.computeIfAbsent(backend, b -> new HashMap<>());
    }

    static synchronized Map<User, Set<String>> thirdPartyTypes(Backend backend) {
        return THIRD_PARTY_TYPES.computeIfAbsent(backend, b -> new HashMap<>());
    }

    static {
        BOOK_BY_EXAM.put("CET4", 1);
        BOOK_BY_EXAM.put("CET6", 2);
        BOOK_BY_EXAM.put("KAOYAN", 3);
    }

    static void register(Routes routes) {
        Backend backend = routes.backend();
        /** third_party_user_id -> its user, and each user's bound third-party types. */
        Map<String, User> thirdPartyUsers = thirdPartyUsers(backend);
        Map<User, Set<String>> thirdPartyTypes = thirdPartyTypes(backend);
        /** Users made by binding a third-party account, new until their first third-party login. */
        Set<User> madeByBinding = new HashSet<>();
        /** Profile details per user (saveUserDetailInfo), by parameter name. */
        Map<User, Map<String, String>> details = new HashMap<>();

        routes.open("/account/get_voice_verify_code.do", req -> {
            String phone = req.get(Keys.MOBILE_PHONE);
            if (!AccountEndpoints.validPhone(86, phone)) {
                return Reply.fail(Reply.BAD_PHONE, "手机格式不正确");
            }
            backend.issueSmsCode(86, phone);   // the call reads out a new code, to the phone only, as the SMS one
            return Reply.ok(true);
        });

        routes.open("/account/check_user_name_exist.do", req -> {
            String name = req.get(Keys.USER_NAME_PARAM, "");
            for (User u : backend.users()) {
                if (name.equals(u.userName)) {
                    return Reply.ok(true);
                }
            }
            return Reply.ok(false);
        });

        routes.user("/account/modify_user_name.do", (req, user) -> {
            String name = req.get(Keys.USER_NAME_PARAM, "");
            if (name.isEmpty()) {
                return Reply.fail(400, "昵称不能为空");
            }
            for (User u : backend.users()) {
                if (u != user && name.equals(u.userName)) {
                    return Reply.fail(506, "昵称已存在");
                }
            }
            user.userName = name;
            return Reply.ok(true);
        });

        routes.user("/account/modify_user_portrait.do", (req, user) -> {
            String portrait = req.get("user_portrait", "");
            if (portrait.isEmpty()) {
                return Reply.fail(400, "头像不能为空");
            }
            user.portrait = portrait;
            return Reply.ok(true);
        });

        routes.user("/account/save_user_detail_info.do", (req, user) -> {
            Map<String, String> d = details.computeIfAbsent(user, u -> new LinkedHashMap<>());
            for (String name : new String[]{"identity", "grade", "teaching_material", "exam_target", "remark"}) {
                if (req.has(name)) {
                    d.put(name, req.get(name));
                }
            }
            if (req.get(Keys.GENDER) != null) {
                user.gender = req.get(Keys.GENDER);
            }
            return Reply.ok(true);
        });

        // FragmentShowCustomisedTask: the book for the exam target the user saved, at the daily count the app sent
        routes.user("/account/get_user_study_recommend_info.do", (req, user) -> {
            int bookId = recommendedBook(details.get(user));
            JSONObject result = new JSONObject(true);
            result.put("studyType", "READ");
            result.put("bookId", bookId);
            result.put("bookWordCount", book(bookId).getIntValue("wordCount"));
            result.put("studyPlan", req.getInt("study_plan", 0));
            JSONObject status = MineEndpoints.status(user, backend);
            result.put("vipStatus", status.get("vipStatus"));
            result.put("devilCampStatus", status.get(Keys.DEVILCAMPSTATUS));
            return Reply.ok(result);
        });

        // FragmentChooseBook4Register: the recommended book and the others to choose from
        routes.user("/account/get_recommend_book_info.do", (req, user) -> {
            JSONObject result = new JSONObject(true);
            result.put("bookInfo", book(recommendedBook(details.get(user))));
            result.put("bookInfoList", Books.all());
            return Reply.ok(result);
        });

        // FragmentPlanDevil: the latest camp buyers; the billing stand-in sells nothing, so there are none
        routes.open("/devil_camp/get_new_purchase_dc_user_name.do", req -> Reply.ok(new JSONArray()));

        routes.open("/third_party/check_third_party_user_exist.do", req ->
                Reply.ok(thirdPartyUsers.containsKey(req.get("third_party_user_id", ""))));

        // FragmentAuthorization: the third-party types the phone's user has bound already
        routes.open("/third_party/get_mobile_phone_binding_status.do", req -> {
            User user = backend.user(AccountEndpoints.countryCode(req), req.get(Keys.MOBILE_PHONE));
            JSONArray types = new JSONArray();
            if (user != null && thirdPartyTypes.containsKey(user)) {
                types.addAll(thirdPartyTypes.get(user));
            }
            return Reply.ok(types);
        });

        routes.open("/third_party/bind_third_party_user_mobile_phone.do", req -> {
            int country = AccountEndpoints.countryCode(req);
            String phone = req.get(Keys.MOBILE_PHONE);
            String thirdId = req.get("third_party_user_id", "");
            String thirdType = req.get("third_party_type", "");
            if (thirdId.isEmpty() || thirdType.isEmpty()) {
                return Reply.fail(400, "third party account missing");
            }
            if (!AccountEndpoints.validPhone(country, phone)) {
                return Reply.fail(Reply.BAD_PHONE, "手机格式不正确");
            }
            if (!backend.smsCodeMatches(country, phone, req.get(Keys.SIM_VERIFY_CODE))) {
                return Reply.fail(Reply.WRONG_SMS_CODE, "短信验证码不正确");
            }
            User user = backend.user(country, phone);
            if (user != null && thirdPartyTypes.getOrDefault(user, new HashSet<>()).contains(thirdType)) {
                return Reply.fail(507, "该手机已绑定此类第三方账号");
            }
            if (thirdPartyUsers.containsKey(thirdId)) {
                return Reply.fail(508, "该第三方账号已绑定其他用户");
            }
            backend.consumeSmsCode(country, phone);
            if (user == null) {
                user = backend.register(country, phone);
                madeByBinding.add(user);
                String nickName = req.get("third_party_nick_name");
                if (nickName != null && !nickName.isEmpty()) {
                    user.userName = nickName;
                }
            }
            thirdPartyUsers.put(thirdId, user);
            thirdPartyTypes.computeIfAbsent(user, u -> new LinkedHashSet<>()).add(thirdType);
            return Reply.ok(true);
        });

        routes.open("/third_party/third_party_user_login.do", req -> {
            User user = thirdPartyUsers.get(req.get("third_party_user_id", ""));
            if (user == null) {
                return Reply.fail(404, "第三方账号未绑定");
            }
            if (user.closedDown) {
                return Reply.fail(Reply.ACCOUNT_CLOSED, "账号已被冻结");
            }
            backend.signIn(user);
            return Reply.ok(AccountEndpoints.loginResult(backend, user, madeByBinding.remove(user), req));
        });
    }

    private static int recommendedBook(Map<String, String> details) {
        String exam = details == null ? null : details.get("exam_target");
        return exam == null ? 1 : BOOK_BY_EXAM.getOrDefault(exam, 1);
    }

    private static JSONObject book(int bookId) {
        for (Object b : Books.all()) {
            if (((JSONObject) b).getIntValue("id") == bookId) {
                return (JSONObject) b;
            }
        }
        return null;
    }
}
