// Stands in for the app's backend: the mine tab and its settings (profile stats, red packet, user name and portrait,
// personal details, phone number, third-party bindings, message settings, exam countdown, resetting a study type).
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class MineEndpoints {

    /** What one user set on the mine screens. */
    public static final class Profile {
        public final Map<String, String> details = new LinkedHashMap<>();
        /** Third-party types bound to the user (WEI_XIN, QQ, WEI_BO, HUA_WEI). */
        public final Set<String> bindings = new LinkedHashSet<>();
        /** Message settings by the answer's field name. */
        public final Map<String, Boolean> messageSettings = new LinkedHashMap<>();
        public String target = "";
        public String targetDeadline = "";
        public int learnWordNum;
        public int shellNum;
        public final JSONArray shellRecords = new JSONArray();
    }

    /** The settings the app sends (snake case) and the names it reads back (camel case). */
    private static final String[][] MESSAGE_SETTINGS = {
            {"new_message_remind", "newMessageRemind"}, {"praise_me", "praiseMe"}, {"comment_me", "commentMe"},
            {"follow_me", "followMe"}, {"invite_to_group", "inviteToGroup"}, {"user_praise_exp", "userPraiseExp"},
            {"user_comment_exp", "userCommentExp"}, {"at_me", "atMe"}};

    private static final Map<User, Profile> PROFILES = new WeakHashMap<>();
    /** Per backend: third-party type + "/" + third-party user id -> the user it is bound to. */
    private static final Map<Backend, Map<String, User>> BOUND = new WeakHashMap<>();

    private MineEndpoints() {
    }

    public static synchronized Profile profile(User user) {
        return PROFILES.computeIfAbsent(user, u -> new Profile());
    }

    static void register(Routes routes) {
        Backend backend = routes.backend();
        Map<String, User> bound;
        synchronized (MineEndpoints.class) {
            bound = BOUND.computeIfAbsent(backend, b -> new HashMap<>());
        }

        routes.user("/stat/get_user_stat.do", (req, user) -> Reply.ok(basicInfo(user)));

        routes.user("/stat/save_user_learn_word_num.do", (req, user) -> {
            profile(user).learnWordNum = req.getInt("learn_word_num", profile(user).learnWordNum);
            return Reply.ok(true);
        });

        routes.user("/stat/get_shell_record.do", (req, user) -> Reply.ok(profile(user).shellRecords));

        // no red packet campaign runs on the stand-in
        routes.user("/tool_ext/get_red_package_info.do", (req, user) -> {
            JSONObject r = new JSONObject(true);
            r.put("showBanner", false);
            r.put("showIcon", false);
            r.put("amount", 0);
            return Reply.ok(r);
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

        routes.user("/account/update_user_detail_info.do", (req, user) -> {
            Profile p = profile(user);
            for (String field : new String[]{"current_learn_goal", "learn_declaration", "birthday", "city", "school"}) {
                if (req.has(field)) {
                    p.details.put(field, req.get(field));
                }
            }
            if (req.has("gender")) {
                user.gender = req.get("gender");
            }
            return Reply.ok(true);
        });

        // a phone code, as the SMS one but read out; the SMS code check accepts it
        routes.open("/account/get_voice_verify_code.do", req -> {
            String phone = req.get(Keys.MOBILE_PHONE);
            if (!AccountEndpoints.validPhone(86, phone)) {
                return Reply.fail(Reply.BAD_PHONE, "手机格式不正确");
            }
            backend.issueSmsCode(86, phone);
            return Reply.ok(true);
        });

        // the code went to the new phone; its owner must be the token's user and the new phone free
        routes.user("/account/modify_mobile_phone.do", (req, user) -> {
            int oldCountry = req.getInt("old_country_code", 86);
            int newCountry = req.getInt("new_country_code", 86);
            String oldPhone = req.get("old_mobile_phone");
            String newPhone = req.get("new_mobile_phone");
            if (user.countryCode != oldCountry || !user.phone.equals(oldPhone)) {
                return Reply.fail(501, "原手机号不正确");
            }
            if (!AccountEndpoints.validPhone(newCountry, newPhone)) {
                return Reply.fail(Reply.BAD_PHONE, "手机格式不正确");
            }
            if (backend.user(newCountry, newPhone) != null) {
                return Reply.fail(506, "该手机已注册");
            }
            if (!backend.smsCodeMatches(newCountry, newPhone, req.get(Keys.SIM_VERIFY_CODE))) {
                return Reply.fail(Reply.WRONG_SMS_CODE, "验证码输入不正确");
            }
            backend.consumeSmsCode(newCountry, newPhone);
            backend.changePhone(user, newCountry, newPhone);
            return Reply.ok(true);
        });

        // the third-party types bound to the phone's user
        routes.open("/third_party/get_mobile_phone_binding_status.do", req -> {
            User user = backend.user(AccountEndpoints.countryCode(req), req.get(Keys.MOBILE_PHONE));
            if (user == null) {
                return Reply.fail(503, "该手机未注册");
            }
            return Reply.ok(new JSONArray(new java.util.ArrayList<>(profile(user).bindings)));
        });

        routes.user("/third_party/quick_bind_third_party_user.do", (req, user) -> {
            String type = req.get("third_party_type", "");
            String id = req.get("third_party_user_id", "");
            if (type.isEmpty() || id.isEmpty()) {
                return Reply.fail(400, "参数错误");
            }
            User owner = bound.get(type + "/" + id);
            if ((owner != null && owner != user) || (owner == null && profile(user).bindings.contains(type))) {
                return Reply.fail(501, "已被绑定");
            }
            bound.put(type + "/" + id, user);
            profile(user).bindings.add(type);
            return Reply.ok(true);
        });

        routes.user("/third_party/unbind_third_party_user.do", (req, user) -> {
            String type = req.get("third_party_type", "");
            if (!profile(user).bindings.remove(type)) {
                return Reply.fail(501, "未绑定");
            }
            bound.values().removeIf(u -> u == user);
            return Reply.ok(true);
        });

        routes.user("/mm_user_message/get_user_message_setting.do", (req, user) -> {
            JSONObject r = new JSONObject(true);
            for (String[] s : MESSAGE_SETTINGS) {
                r.put(s[1], profile(user).messageSettings.getOrDefault(s[1], true));
            }
            return Reply.ok(r);
        });

        routes.user("/mm_user_message/set_user_message_setting.do", (req, user) -> {
            for (String[] s : MESSAGE_SETTINGS) {
                if (req.has(s[0])) {
                    profile(user).messageSettings.put(s[1], Boolean.parseBoolean(req.get(s[0])));
                }
            }
            return Reply.ok(true);
        });

        routes.user("/account/save_target_countdown.do", (req, user) -> {
            String deadline = req.get("target_deadline", "");
            if (deadline.isEmpty()) {
                return Reply.fail(400, "请设置一个日期");
            }
            profile(user).target = req.get("target", "");
            profile(user).targetDeadline = deadline;
            return Reply.ok(true);
        });

        // forgets what the user uploaded for one study type
        routes.user("/mm_sync_data/clear_user_data_by_study_type.do", (req, user) -> {
            String type = req.get(Keys.STUDY_TYPE_PARAM, "");
            if (type.isEmpty()) {
                return Reply.fail(400, "study_type missing");
            }
            user.wordRecords.keySet().removeIf(k -> k.endsWith("/" + type));
            return Reply.ok(true);
        });
    }

    /** MyBasicInfo, from the user's state here and on the Plus side. */
    static JSONObject basicInfo(User user) {
        Profile p = profile(user);
        PlusEndpoints.Account a = PlusEndpoints.account(user);
        JSONObject r = new JSONObject(true);
        r.put("userId", user.userId());
        r.put("userName", user.userName);
        r.put("avator", user.portrait);
        r.put("gender", user.gender);
        r.put("birthday", p.details.getOrDefault("birthday", ""));
        r.put("learnDeclaration", p.details.getOrDefault("learn_declaration", ""));
        r.put("currentLearnGoal", p.details.getOrDefault("current_learn_goal", ""));
        r.put("city", p.details.getOrDefault("city", ""));
        r.put("school", p.details.getOrDefault("school", ""));
        r.put("trainingTarget", p.target);
        r.put("todaySingInState", false);
        r.put("signInNum", 0);
        r.put("shellNum", p.shellNum);
        r.put("followingUserNum", 0);
        r.put("followedUserNum", 0);
        r.put("experienceNum", 0);
        r.put("groupId", 0);
        r.put("groupName", "");
        r.put("achieveMedalNum", PlusEndpoints.achievedMedalCount(user));
        r.put("medalLeadPercentage", "0%");
        r.put("vipStatus", a.vipDaysLeft() > 0);
        r.put("vipExpireDateNum", a.vipDaysLeft());
        r.put("devilCampStatus", false);
        r.put("devilCampUrl", "");
        r.put("partnerStatus", false);
        r.put("partnerDeedStatus", false);
        r.put("partnerHoldDayNum", 0);
        r.put("wordLinkStatus", false);
        r.put("wordLinkExpireDateNum", 0);
        r.put("cardRollNum", a.coupons.size() + a.cards.size());
        return r;
    }
}
