// Stands in for the app's backend: the mine tab and its settings (profile stats, a red packet campaign, personal details, phone
// number, binding and unbinding third-party accounts (kept with LoginEndpoints' ones), message settings, exam
// countdown, resetting a study type).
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
        /** Message settings by the answer's field name. */
        public final Map<String, Boolean> messageSettings = new LinkedHashMap<>();
        public String target = "";
        public String targetDeadline = "";
        public int learnWordNum;
        public int shellNum;
        public final JSONArray shellRecords = new JSONArray();
        /** A red packet campaign for the user: {icon name, amount, page}, or null for none. */
        public String[] redPacket;
    }

    /** The settings the app sends (snake case) and the names it reads back (camel case). */
    private static final String[][] MESSAGE_SETTINGS = {
            {"new_message_remind", "newMessageRemind"}, {"praise_me", "praiseMe"}, {"comment_me", "commentMe"},
            {"follow_me", "followMe"}, {"invite_to_group", "inviteToGroup"}, {"user_praise_exp", "userPraiseExp"},
            {"user_comment_exp", "userCommentExp"}, {"at_me", "atMe"}};

    private static final Map<User, Profile> PROFILES = new WeakHashMap<>();

    private MineEndpoints() {
    }

    public static synchronized Profile profile(User user) {
        return PROFILES.computeIfAbsent(user, u -> new Profile());
    }

    static void register(Routes routes) {
        Backend backend = routes.backend();
        // the third-party accounts the sign-in endpoints keep (LoginEndpoints)
        Map<String, User> thirdPartyUsers = LoginEndpoints.thirdPartyUsers(backend);
        Map<User, Set<String>> thirdPartyTypes = LoginEndpoints.thirdPartyTypes(backend);
        /** Third-party id -> its type, for the accounts bound here. */
        Map<String, String> idTypes = new HashMap<>();

        routes.user("/stat/get_user_stat.do", (req, user) -> Reply.ok(basicInfo(user, backend)));

        routes.user("/stat/save_user_learn_word_num.do", (req, user) -> {
            profile(user).learnWordNum = req.getInt("learn_word_num", profile(user).learnWordNum);
            return Reply.ok(true);
        });

        routes.user("/stat/get_shell_record.do", (req, user) -> Reply.ok(profile(user).shellRecords));

        // the red packet campaign the user was given (none by default)
        routes.user("/tool_ext/get_red_package_info.do", (req, user) -> {
            JSONObject r = new JSONObject(true);
            String[] campaign = profile(user).redPacket;
            r.put("showBanner", false);
            r.put("showIcon", campaign != null);
            r.put("amount", campaign == null ? 0 : Integer.parseInt(campaign[1]));
            if (campaign != null) {
                r.put("iconName", campaign[0]);
                r.put("iconImg", "https://res.vocab.example/red_packet.png");
                r.put("iconUrl", campaign[2]);
            }
            return Reply.ok(r);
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

        routes.user("/third_party/quick_bind_third_party_user.do", (req, user) -> {
            String type = req.get("third_party_type", "");
            String id = req.get("third_party_user_id", "");
            if (type.isEmpty() || id.isEmpty()) {
                return Reply.fail(400, "参数错误");
            }
            Set<String> types = thirdPartyTypes.computeIfAbsent(user, u -> new LinkedHashSet<>());
            if (thirdPartyUsers.containsKey(id) || types.contains(type)) {
                return Reply.fail(501, "已被绑定");
            }
            thirdPartyUsers.put(id, user);
            idTypes.put(id, type);
            types.add(type);
            return Reply.ok(true);
        });

        routes.user("/third_party/unbind_third_party_user.do", (req, user) -> {
            String type = req.get("third_party_type", "");
            Set<String> types = thirdPartyTypes.get(user);
            if (types == null || !types.remove(type)) {
                return Reply.fail(501, "未绑定");
            }
            // the account of that type goes (one bound at sign-in has no type here: it goes with the last type)
            thirdPartyUsers.entrySet().removeIf(e -> e.getValue() == user
                    && (type.equals(idTypes.get(e.getKey())) || (!idTypes.containsKey(e.getKey()) && types.isEmpty())));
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

    /**
     * The user's flags, as MyBasicInfo, the login and the token check carry them: Plus, the camp (the trial camp too)
     * and the member's plan, its study type and the challenge accuracy the camp asks of it (80% for spelling, 95% for
     * the others, as the camp's plan page says; outside the camp READ and 90%), the deskmate pair, deed money, the
     * affix product and the phrase book.
     */
    static JSONObject status(User user, Backend backend) {
        DevilEndpoints.Member m = DevilEndpoints.of(backend).members.get(user.userId());
        JSONObject r = new JSONObject(true);
        r.put("vipStatus", PlusEndpoints.account(user).vipDaysLeft() > 0);
        r.put(Keys.DEVILCAMPSTATUS, backend.social.inCamp(user));
        r.put(Keys.DC_EXPERIENCE_STATUS, m != null && m.trial);
        r.put(Keys.DC_STUDY_TYPE, m == null ? "READ" : m.studyType);
        r.put(Keys.DC_ACCURACY, m == null ? 0.9f : "SPELL".equals(m.studyType) ? 0.8f : 0.95f);
        r.put(Keys.PARTNERSTATUS, DeskmateEndpoints.of(backend).partnershipOf(user.userId()) != null);
        r.put(Keys.PARTNERDEEDSTATUS, backend.social.hasDeed(user));
        r.put(Keys.WORDLINKSTATUS, BookEndpoints.boughtAffix(user));
        r.put(Keys.PHVBSTATUS, BookEndpoints.boughtPhrasebook(user));
        return r;
    }

    /** MyBasicInfo, from the user's state here, in the friend circle, the camp, the deskmates and on the Plus side. */
    static JSONObject basicInfo(User user, Backend backend) {
        Profile p = profile(user);
        PlusEndpoints.Account a = PlusEndpoints.account(user);
        Social social = backend.social;
        Social.Group group = social.groupOf(user);
        DeskmateEndpoints.Partnership pair = DeskmateEndpoints.of(backend).partnershipOf(user.userId());
        JSONObject status = status(user, backend);
        int posts = 0;
        for (Social.Post post : social.posts.values()) {
            if (post.userId.equals(user.userId())) {
                posts++;
            }
        }
        // the share of the other users who won fewer medals
        int medals = PlusEndpoints.achievedMedalCount(user);
        int others = 0;
        int fewer = 0;
        for (User u : backend.users()) {
            if (u.id != user.id) {
                others++;
                fewer += PlusEndpoints.achievedMedalCount(u) < medals ? 1 : 0;
            }
        }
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
        // signing in is a web page the stand-in does not record: never signed in
        r.put("todaySingInState", false);
        r.put("signInNum", 0);
        r.put("shellNum", p.shellNum);
        r.put("followingUserNum", social.followingOf(user.userId()).size());
        r.put("followedUserNum", social.followerCount(user.userId()));
        r.put("experienceNum", posts);
        r.put("groupId", group == null ? 0 : group.id);
        r.put("groupName", group == null ? "" : group.name);
        r.put("achieveMedalNum", medals);
        r.put("medalLeadPercentage", (others == 0 ? 0 : fewer * 100 / others) + "%");
        r.put("vipStatus", status.get("vipStatus"));
        r.put("vipExpireDateNum", a.vipDaysLeft());
        r.put("devilCampStatus", status.get(Keys.DEVILCAMPSTATUS));
        r.put("devilCampUrl", "");
        r.put("partnerStatus", status.get(Keys.PARTNERSTATUS));
        r.put("partnerDeedStatus", status.get(Keys.PARTNERDEEDSTATUS));
        r.put("partnerHoldDayNum", pair == null ? 0 : DeskmateEndpoints.holdDays(pair));
        r.put("wordLinkStatus", status.get(Keys.WORDLINKSTATUS));
        r.put("wordLinkExpireDateNum", BookEndpoints.affixDaysLeft(user));
        r.put("cardRollNum", a.coupons.size() + a.cards.size());
        return r;
    }
}
