// Stands in for the app's backend: the deskmate endpoints (partner_v2 home page, notes and posts; applying, accepting
// and renewing; the deed money records and its refund), answered from the partnerships, applications and notes held here. The
// stand-in holds a second user, the deskmate, so a user has someone to pair with.
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DeskmateEndpoints {

    /** The code the app's partner calls answer a refusal with; the message's third colon part is shown. */
    public static final int REFUSED = 500;
    /** An application not answered yet. */
    public static final String WAITING = "WAITING";
    /** The second user the stand-in holds. */
    public static final String DESKMATE_PHONE = "13900009999";
    public static final String DESKMATE_NAME = "同桌小拓";
    /** Days of one partnership. */
    static final int TERM_DAYS = 21;

    /** One partnership of two users. */
    public static final class Partnership {
        public final String a;
        public final String b;
        public final String beginDate;
        /** The last day of its term (null while it runs). */
        public String endDate;
        public final String code;
        public final List<JSONObject> notes = new ArrayList<>();
        /** user id -> how many of the notes there were when the user last fetched them (show_message). */
        final Map<String, Integer> notesFetched = new LinkedHashMap<>();
        public final Set<String> renewUserIds = new LinkedHashSet<>();
        public String rejectRenewUserId;

        Partnership(String a, String b, String beginDate, String code) {
            this.a = a;
            this.b = b;
            this.beginDate = beginDate;
            this.code = code;
        }

        public String other(String userId) {
            return a.equals(userId) ? b : a;
        }
    }

    /** An application: from -> to, with its result (null while open). */
    public static final class Application {
        public final String from;
        public final String to;
        public final String time;
        public String result = WAITING;

        Application(String from, String to, String time) {
            this.from = from;
            this.to = to;
            this.time = time;
        }
    }

    /** The deskmate state of the stand-in. */
    public static final class State {
        public final Map<String, Partnership> current = new LinkedHashMap<>();
        public final List<Partnership> history = new ArrayList<>();
        public final List<Application> applications = new ArrayList<>();
        /** Users who have the deed money (only a test's own call sets it: the billing stand-in sells nothing). */
        public final Set<String> deedUsers = new LinkedHashSet<>();
        /** The check-in flag the app sent for the user, by user and date. */
        public final Map<String, Boolean> checkIns = new LinkedHashMap<>();
        /** The deed money's records by user, oldest first. */
        public final Map<String, List<JSONObject>> deedRecords = new LinkedHashMap<>();
        /** user id -> the day the user last sent a note. */
        public final Map<String, String> noteDays = new LinkedHashMap<>();
        int nextCode = 1001;

        /** The test's own call: the two users' partnership ran its term and ended yesterday, a success. */
        public synchronized Partnership endedYesterday(String a, String b) {
            Partnership p = new Partnership(a, b, day(-TERM_DAYS), String.valueOf(nextCode++));
            p.endDate = day(-1);
            history.add(p);
            return p;
        }

        /** The test's own purchase of the deed money (the billing stand-in sells nothing). */
        public synchronized void buyDeed(String userId) {
            deedUsers.add(userId);
            deedRecord(userId, "PAY", "启用同桌契约金");
        }

        synchronized void deedRecord(String userId, String type, String des) {
            JSONObject row = new JSONObject(true);
            row.put("recordType", type);
            row.put("recordDate", now());
            row.put("recordDes", des);
            deedRecords.computeIfAbsent(userId, id -> new ArrayList<>()).add(row);
        }

        /** An application from one user to another (as the other's app sends it). */
        public synchronized void apply(String from, String to) {
            applications.add(new Application(from, to, now()));
        }

        public synchronized Partnership partnershipOf(String userId) {
            return current.get(userId);
        }

        /** The notes of the user's deskmate sent since the user last fetched them (the newest come first). */
        synchronized int unreadNotes(String userId) {
            Partnership p = current.get(userId);
            if (p == null) {
                return 0;
            }
            int n = 0;
            for (JSONObject note : p.notes.subList(0, p.notes.size() - p.notesFetched.getOrDefault(userId, 0))) {
                n += p.other(userId).equals(note.getString("sendUserId")) ? 1 : 0;
            }
            return n;
        }

        /** Pairs two users (as an accepted application does). */
        public synchronized Partnership pair(String a, String b) {
            Partnership p = new Partnership(a, b, Backend.today(), String.valueOf(nextCode++));
            current.put(a, p);
            current.put(b, p);
            for (Application app : applications) {
                if (WAITING.equals(app.result) && (app.to.equals(a) || app.to.equals(b) || app.from.equals(a) || app.from.equals(b))) {
                    app.result = "INVALID";
                }
            }
            return p;
        }
    }

    private static final Map<Backend, State> STATES = new java.util.WeakHashMap<>();

    /** The deskmate state of a stand-in. */
    public static synchronized State of(Backend backend) {
        return STATES.computeIfAbsent(backend, b -> new State());
    }

    private DeskmateEndpoints() {
    }

    static void register(Routes routes) {
        Backend backend = routes.backend();
        State state = of(backend);
        if (backend.user(86, DESKMATE_PHONE) == null) {
            backend.register(86, DESKMATE_PHONE).userName = DESKMATE_NAME;
        }

        // the home page (show_home_page), its deskmate posts (show_exp_list) or the notes (show_message)
        routes.user("/partner_v2/query_partner_info.do", (req, user) -> {
            String me = user.userId();
            if (req.has("daily_check_in")) {
                state.checkIns.put(me + "@" + Backend.today(), Boolean.parseBoolean(req.get("daily_check_in")));
            }
            Partnership p = state.partnershipOf(me);
            JSONObject r = new JSONObject(true);
            if (Boolean.parseBoolean(req.get("show_message"))) {
                Partnership of = p;
                String partnerId = req.get("partner_id");
                if (partnerId != null && !partnerId.isEmpty()) {
                    of = null;
                    for (Partnership h : state.history) {
                        if (h.code.equals(partnerId)) {
                            of = h;
                        }
                    }
                }
                r.put("partnerMsgList", of == null ? new JSONArray() : notes(of, backend, state));
                if (of != null && of == p) {
                    synchronized (state) {
                        p.notesFetched.put(me, p.notes.size());
                    }
                }
                return Reply.ok(r);
            }
            if (Boolean.parseBoolean(req.get("show_history"))) {
                JSONArray list = new JSONArray();
                for (Partnership h : state.history) {
                    if (h.a.equals(me) || h.b.equals(me)) {
                        JSONObject row = new JSONObject(true);
                        row.put("partnerId", h.code);
                        row.put("partnerCode", h.code);
                        row.put("beginDate", h.beginDate);
                        row.put("endDate", h.endDate);
                        row.put("holdDayNum", TERM_DAYS);
                        row.put("status", "SUCCESS");
                        row.put("breakReason", "同桌成功，一起坚持了" + TERM_DAYS + "天");
                        row.put("partnerUserInfo", brief(backend.userById(h.other(me)), backend, state));
                        list.add(row);
                    }
                }
                r.put("partnerHistoryInfo", list);
                return Reply.ok(r);
            }
            if (Boolean.parseBoolean(req.get("show_exp_list"))) {
                r.put("expList", deskmatePosts(backend, user, req.getInt("start_exp_id", -1)));
                return Reply.ok(r);
            }
            r.put("userInfo", brief(user, backend, state));
            // the partnership that ended yesterday: whether the two go on (renewUserIds) or not (rejectRenewUserId)
            for (Partnership h : state.history) {
                if ((h.a.equals(me) || h.b.equals(me)) && day(-1).equals(h.endDate)) {
                    JSONObject ytd = new JSONObject(true);
                    ytd.put("beginDate", h.beginDate);
                    ytd.put("endDate", h.endDate);
                    ytd.put("status", "SUCCESS");
                    ytd.put("partnerCode", h.code);
                    ytd.put("partnerUserInfo", brief(backend.userById(h.other(me)), backend, state));
                    ytd.put("renewUserIds", h.renewUserIds.isEmpty() ? null : String.join(",", h.renewUserIds));
                    ytd.put("rejectRenewUserId", h.rejectRenewUserId);
                    r.put("ytdSuccessPartnerInfo", ytd);
                    // the start's pop-up (DialogManager, show_dialog) reads the same partnership under this name
                    r.put("ytdFinishPartnerInfo", ytd);
                }
            }
            if (p != null) {
                JSONObject status = new JSONObject(true);
                status.put("beginDate", p.beginDate);
                status.put("holdDayNum", holdDays(p));
                status.put("partnerCode", p.code);
                status.put("partnerUserInfo", brief(backend.userById(p.other(me)), backend, state));
                r.put("partnerUserInfo", status);
                r.put("partnerMsgList", notes(p, backend, state));
            } else {
                JSONArray applies = new JSONArray();
                for (Application a : state.applications) {
                    if (a.to.equals(me)) {
                        JSONObject row = new JSONObject(true);
                        row.put("userInfo", brief(backend.userById(a.from), backend, state));
                        row.put("applyTime", a.time);
                        row.put("applyResult", a.result);
                        applies.add(row);
                    }
                }
                r.put("partnerApplyList", applies);
                r.put("expList", deskmatePosts(backend, user, -1));
            }
            return Reply.ok(r);
        });

        routes.user("/partner/apply_for_partner.do", (req, user) -> {
            User to = backend.userById(req.get("user_id", ""));
            if (to == null || to == user) {
                return Reply.fail(REFUSED, "partner:apply:用户不存在");
            }
            if (state.partnershipOf(user.userId()) != null || state.partnershipOf(to.userId()) != null) {
                return Reply.fail(REFUSED, "partner:apply:已经有同桌了");
            }
            for (Application a : state.applications) {
                if (WAITING.equals(a.result) && a.from.equals(user.userId()) && a.to.equals(to.userId())) {
                    return Reply.fail(REFUSED, "partner:apply:已经申请过了");
                }
            }
            state.apply(user.userId(), to.userId());
            backend.social.message(to, user, "PARTNER_APPLY", null);   // the message list offers accept and refuse
            return Reply.ok(true);
        });

        // apply_result SUCCESS pairs the two users, REFUSE closes the application
        routes.user("/partner/accept_for_partner.do", (req, user) -> {
            String from = req.get("user_id", "");
            String result = req.get("apply_result", "");
            Application open = null;
            for (Application a : state.applications) {
                if (WAITING.equals(a.result) && a.from.equals(from) && a.to.equals(user.userId())) {
                    open = a;
                }
            }
            if (open == null) {
                return Reply.fail(REFUSED, "partner:accept:申请已失效");
            }
            if ("SUCCESS".equals(result)) {
                if (state.partnershipOf(from) != null || state.partnershipOf(user.userId()) != null) {
                    open.result = "INVALID";
                    return Reply.fail(REFUSED, "partner:accept:对方已经有同桌了");
                }
                state.pair(from, user.userId());
                open.result = "SUCCESS";
            } else {
                open.result = result;
            }
            return Reply.ok(true);
        });

        // one note a day to the current deskmate
        routes.user("/partner/send_partner_message.do", (req, user) -> {
            Partnership p = state.partnershipOf(user.userId());
            if (p == null) {
                return Reply.fail(REFUSED, "partner:message:还没有同桌");
            }
            if (Backend.today().equals(state.noteDays.get(user.userId()))) {
                return Reply.fail(REFUSED, "partner:message:今天已经发送过纸条了");
            }
            String content = req.get("message_content", "");
            if (content.trim().isEmpty()) {
                return Reply.fail(REFUSED, "partner:message:内容不能为空");
            }
            JSONObject note = new JSONObject(true);
            note.put("sendUserId", user.userId());
            note.put("messageContent", content);
            note.put("createTime", now());
            p.notes.add(0, note);
            state.noteDays.put(user.userId(), Backend.today());
            return Reply.ok(true);
        });

        // the day after a finished term: agree to a new one (both agree: a new partnership) or not
        registerRefund(routes, state);

        routes.user("/partner_v2/renew_partner_contract.do", (req, user) -> {
            Partnership last = null;
            for (Partnership h : state.history) {
                if (h.a.equals(user.userId()) || h.b.equals(user.userId())) {
                    last = h;
                }
            }
            if (last == null || !day(-1).equals(last.endDate)) {
                return Reply.fail(REFUSED, "partner:renew:没有可续约的同桌");
            }
            if (Boolean.parseBoolean(req.get("agree"))) {
                last.renewUserIds.add(user.userId());
                if (last.renewUserIds.size() == 2 && state.partnershipOf(last.a) == null && state.partnershipOf(last.b) == null) {
                    state.pair(last.a, last.b);
                }
            } else {
                last.rejectRenewUserId = user.userId();
            }
            return Reply.ok(true);
        });

        // the deed money records: none were bought through the billing stand-in unless a test set one
        routes.user("/partner_v2/query_user_deed_record_list.do", (req, user) -> {
            JSONObject r = new JSONObject(true);
            JSONArray list = new JSONArray();
            List<JSONObject> rows = state.deedRecords.getOrDefault(user.userId(), new ArrayList<>());
            for (int i = rows.size() - 1; i >= 0; i--) {
                list.add(rows.get(i));
            }
            r.put("recordList", list);
            r.put("partnerDeedStatus", state.deedUsers.contains(user.userId()));
            return Reply.ok(r);
        });

    }

    /** The deed money back (on the refunds' own host): only with no deskmate now. */
    static void registerRefund(Routes routes, State state) {
        routes.user("/partner_v2/apply_for_refund.do", (req, user) -> {
            JSONObject r = new JSONObject(true);
            if (!state.deedUsers.contains(user.userId())) {
                r.put("errCode", "ERROR");
                r.put("errCodeDes", "没有可退回的契约金");
            } else if (state.partnershipOf(user.userId()) != null) {
                r.put("errCode", "ERROR");
                r.put("errCodeDes", "同桌进行中，不能申请退回");
            } else {
                state.deedUsers.remove(user.userId());
                state.deedRecord(user.userId(), "REFUND", "申请退回同桌契约金");
                r.put("resultCode", "SUCCESS");
            }
            return Reply.ok(r);
        });
    }

    /** A user as DeskmateBaseInfo reads one. */
    static JSONObject brief(User u, Backend backend, State state) {
        JSONObject o = new JSONObject(true);
        o.put("userId", u.userId());
        o.put("userName", u.userName);
        o.put("portrait", u.portrait);
        o.put("gender", u.gender);
        o.put("vipStatus", Social.vip(u));
        o.put("dcStatus", backend.social.inCamp(u));
        o.put("partnerDeedStatus", state.deedUsers.contains(u.userId()));
        o.put("todayPractiseTime", Social.practiseTime(u, 0));
        o.put("dailyCheckInStatus", Boolean.TRUE.equals(state.checkIns.get(u.userId() + "@" + Backend.today())));
        return o;
    }

    private static JSONArray notes(Partnership p, Backend backend, State state) {
        JSONArray list = new JSONArray();
        for (JSONObject n : p.notes) {
            User sender = backend.userById(n.getString("sendUserId"));
            JSONObject row = new JSONObject(true);
            row.putAll(n);
            row.put("sendUserName", sender.userName);
            row.put("sendUserPortrait", sender.portrait);
            row.put("createTimeStr", n.getString("createTime"));
            row.put("createTimeStrFormat", n.getString("createTime").substring(0, 10));
            row.put("partnerDeedStatus", state.deedUsers.contains(sender.userId()));
            list.add(row);
        }
        return list;
    }

    /** Whole days since the partnership began (the day it began counts from 0). */
    static int holdDays(Partnership p) {
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            long begin = day.parse(p.beginDate).getTime();
            long today = day.parse(Backend.today()).getTime();
            return (int) Math.max(0, (today - begin) / 86400000L);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** The posts of users looking for a deskmate (the home page without one), newest first. */
    private static JSONArray deskmatePosts(Backend backend, User viewer, int before) {
        JSONArray list = new JSONArray();
        List<Social.Post> posts = new ArrayList<>(backend.social.posts.values());
        for (int i = posts.size() - 1; i >= 0 && list.size() < ExperienceEndpoints.PAGE; i--) {
            Social.Post p = posts.get(i);
            if (p.publicState && p.topicId == Social.FIND_DESKMATE_TOPIC && (before <= 0 || p.id < before)) {
                list.add(backend.social.expItem(p, backend, viewer, 3));
            }
        }
        return list;
    }

    private static String day(int offset) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
