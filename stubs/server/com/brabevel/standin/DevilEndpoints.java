// Stands in for the app's backend: the devil-camp endpoints (the current camp's product page, the enrolled user's camp
// page, the study plan, days off, the trial camp and its refund, the enrolment and deposit records, certificates), answered
// from the camp and the enrolments held here. A user is enrolled only
// through a test's own call (enrol): the billing stand-in sells nothing.
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DevilEndpoints {

    /** The camp the stand-in runs: it began a few days ago, so check-ins and days off apply. */
    public static final int CAMP_ID = 12;
    /** The camp's name: its term (the pages add 魔鬼营 where they need it). */
    public static final String CAMP_NAME = "第12期";
    /** Days off a member may take. */
    public static final int LEAVES = 3;
    /** The 3-day trial camp. */
    public static final int TRIAL_CAMP_ID = 90;
    public static final String TRIAL_CAMP_NAME = "3天体验营";
    /** The deposits (契约金) and what a missed day costs. */
    static final double DEPOSIT = 100;
    static final double TRIAL_DEPOSIT = 9.9;
    static final double DEDUCTION = 20;

    /** The camp's video lessons: title, page. */
    static final String[][] VIDEOS = {
            {"第一课：如何高效背单词", "https://www.vocab.example/camp/course/1"},
            {"第二课：复习的节奏", "https://www.vocab.example/camp/course/2"},
    };

    /** One user's place in the camp: the 100-day camp, or the 3-day trial camp (type EXPERIENCE). */
    public static final class Member {
        public boolean planSet;
        /** The plan was changed once after it was set up: it can't be changed again. */
        public boolean planUpdated;
        public String studyType = "READ";
        public int studyPlan;
        /** date -> the reason of the day off. */
        public final Map<String, String> leaves = new LinkedHashMap<>();
        public boolean trial;
        /** Days since the member's camp began (0: it begins today). */
        public int beganDaysAgo = 3;
        /** The trial's deposit was given back. */
        public boolean refunded;

        int id() {
            return trial ? TRIAL_CAMP_ID : CAMP_ID;
        }

        String name() {
            return trial ? TRIAL_CAMP_NAME : CAMP_NAME;
        }

        int days() {
            return trial ? 3 : 100;
        }

        boolean ended() {
            return beganDaysAgo >= days();
        }

        String begin() {
            return date(day(-beganDaysAgo));
        }

        String end() {
            return date(day(-beganDaysAgo + days() - 1));
        }

        double deposit() {
            return trial ? TRIAL_DEPOSIT : DEPOSIT;
        }

        /** The camp's days up to today (or its last day), in order. */
        List<String> daysSoFar() {
            List<String> list = new ArrayList<>();
            for (int i = -beganDaysAgo; i <= 0 && i < -beganDaysAgo + days(); i++) {
                list.add(date(day(i)));
            }
            return list;
        }

        /** The past days of the camp neither checked in nor off. */
        List<String> missed(User user) {
            List<String> list = new ArrayList<>();
            String today = Backend.today();
            for (String d : daysSoFar()) {
                if (!d.equals(today) && !user.dcStatusDates.contains(d) && !leaves.containsKey(d)) {
                    list.add(d);
                }
            }
            return list;
        }

        int checkIns(User user) {
            int n = 0;
            for (String d : daysSoFar()) {
                if (user.dcStatusDates.contains(d)) {
                    n++;
                }
            }
            return n;
        }
    }

    /** A camp the user took part in before (ended). */
    public static final class PastCamp {
        public final int id;
        public final String name;
        public final String beginDate;
        public final String endDate;
        public final int checkInNum;

        PastCamp(int id, String name, String beginDate, String endDate, int checkInNum) {
            this.id = id;
            this.name = name;
            this.beginDate = beginDate;
            this.endDate = endDate;
            this.checkInNum = checkInNum;
        }
    }

    /** The camp state of a stand-in. */
    public static final class State {
        public final Map<String, Member> members = new LinkedHashMap<>();
        public final Map<String, List<PastCamp>> past = new LinkedHashMap<>();

        /** The test's own call that enrols a user (as a paid enrolment would). */
        public synchronized Member enrol(String userId) {
            return members.computeIfAbsent(userId, id -> new Member());
        }

        /** The test's own call: the user took part in the camp before this one, checking in on checkInNum days. */
        public synchronized PastCamp enrolPast(String userId, int checkInNum) {
            PastCamp c = new PastCamp(CAMP_ID - 1, "第" + (CAMP_ID - 1) + "期", date(day(-110)), date(day(-11)), checkInNum);
            past.computeIfAbsent(userId, id -> new ArrayList<>()).add(c);
            return c;
        }
    }

    private static final Map<Backend, State> STATES = new java.util.WeakHashMap<>();

    public static synchronized State of(Backend backend) {
        return STATES.computeIfAbsent(backend, b -> new State());
    }

    private DevilEndpoints() {
    }

    static void register(Routes routes) {
        State state = of(routes.backend());

        // the camp's pictures (the product pages' code, the teacher's QR code) and its first lesson, on the res host
        routes.file("/img/devil/code.png", req -> BookEndpoints.picture());
        routes.file("/img/devil/teacher_qr.png", req -> BookEndpoints.picture());
        routes.file("/devil/lesson_one.html", req -> new okhttp3.mockwebserver.MockResponse()
                .setHeader("Content-Type", "text/html;charset=UTF-8")
                .setBody("<html><body><h1>第一课</h1><p>" + CAMP_NAME + "的第一课：每天完成学习任务并打卡。</p></body></html>"));

        // the product page of the current camp
        routes.user("/devil_camp/get_cur_dc_info.do", (req, user) -> {
            JSONObject r = new JSONObject(true);
            r.put("dcName", CAMP_NAME);
            r.put("examTargetType", "");
            r.put("studyType", "READ");
            r.put("codeImgUrl", BookEndpoints.RES + "/img/devil/code.png");
            r.put("purchaseDcUserList", new JSONArray());
            r.put("remainderDays", 3);
            r.put("remainderDaysStr", "3天");
            r.put("onceDcUserStatus", state.members.containsKey(user.userId()));
            r.put("copartnerStatus", false);
            r.put("beginDate", iso(day(-3)));
            r.put("enrollEndTime", iso(day(3)));
            // a user never in a camp nor in the trial may join the trial camp
            r.put("canJoinDcExperienceStatus", !state.members.containsKey(user.userId()) && !state.past.containsKey(user.userId()));
            return Reply.ok(r);
        });

        // the camp page of a member
        routes.user("/devil_camp/get_dc_user_info.do", (req, user) -> {
            Member m = state.members.get(user.userId());
            if (m == null) {
                return Reply.fail(ExperienceEndpoints.REFUSED, "devil:info:未报名");
            }
            String today = Backend.today();
            JSONObject r = new JSONObject(true);
            r.put("type", m.trial ? "EXPERIENCE" : "GENERAL");
            r.put("bannerStatus", 0);
            r.put("lessonOneUrl", BookEndpoints.RES + "/devil/lesson_one.html");
            r.put("teacherQrImgUrl", BookEndpoints.RES + "/img/devil/teacher_qr.png");
            r.put("contractAmount", remaining(m, user));
            r.put("dcExperienceContractAmountStatus", m.refunded ? "REFUND" : m.missed(user).isEmpty() ? "PAYMENT" : "DEDUCT");
            r.put("surplusLeaveNum", m.trial ? 0 : LEAVES - m.leaves.size());
            r.put("todayLeaveStatus", m.leaves.containsKey(today));
            JSONObject dc = new JSONObject(true);
            dc.put("id", m.id());
            dc.put("name", m.name());
            dc.put("beginDate", m.begin());
            dc.put("endDate", m.end());
            dc.put("status", m.ended() ? 4 : 3);
            r.put("dcInfo", dc);
            JSONObject plan = new JSONObject(true);
            plan.put("setupStatus", m.planSet);
            plan.put("updateStatus", m.planUpdated);
            plan.put("studyType", m.studyType);
            plan.put("dcType", "NORMAL");
            plan.put("studyPlan", m.studyPlan);
            plan.put("challengePercentage", "");
            r.put("taskPlan", plan);
            JSONObject todayStatus = new JSONObject(true);
            todayStatus.put("finishStatus", user.dcStatusDates.contains(today));
            todayStatus.put("recordDate", today);
            r.put("todayDcStatusInfo", todayStatus);
            JSONObject course = new JSONObject(true);
            course.put("VIDEOS", video(0));
            r.put("dcCourseInfo", course);
            JSONArray records = new JSONArray();
            for (String d : m.daysSoFar()) {
                JSONObject row = new JSONObject(true);
                row.put("recordDate", d);
                row.put("finishStatus", user.dcStatusDates.contains(d));
                row.put("resultStatus", user.dcStatusDates.contains(d) ? 1 : m.leaves.containsKey(d) ? 2 : 0);
                records.add(row);
            }
            r.put("checkInRecordList", records);
            return Reply.ok(r);
        });

        // the camp's lessons of one type (FragmentDevilCourse): members only
        routes.user("/devil_camp/get_dc_course_info_list.do", (req, user) -> {
            JSONArray list = new JSONArray();
            Member m = state.members.get(user.userId());
            if (m != null && "VIDEOS".equals(req.get("course_type"))) {
                for (int i = 0; i < VIDEOS.length; i++) {
                    list.add(video(i));
                }
            }
            // a weekly summary for each week of the member's camp begun so far (FragmentDevilWeeklySummary)
            if (m != null && "WEEKLY".equals(req.get("course_type"))) {
                for (int week = 1; week <= m.daysSoFar().size() / 7 + 1; week++) {
                    JSONObject o = new JSONObject(true);
                    o.put("id", 100 + week);
                    o.put("title", "第" + week + "周周报");
                    o.put("orderNum", week);
                    o.put("pageUrl", "https://www.vocab.example/camp/weekly/" + CAMP_ID + "/" + week);
                    list.add(o);
                }
            }
            return Reply.ok(list);
        });

        routes.user("/devil_camp/update_dc_user_study_plan.do", (req, user) -> {
            Member m = state.members.get(user.userId());
            if (m == null || req.getInt("study_plan", 0) <= 0) {
                return Reply.ok(false);
            }
            m.planUpdated = m.planSet;
            m.planSet = true;
            m.studyType = req.get("study_type", m.studyType);
            m.studyPlan = req.getInt("study_plan", 0);
            return Reply.ok(true);
        });

        // today's day off: its reason, or none
        routes.user("/devil_camp/get_dc_user_leave_content.do", (req, user) -> {
            Member m = state.members.get(user.userId());
            String today = Backend.today();
            JSONObject r = new JSONObject(true);
            r.put("recordDate", today);
            r.put("content", m == null ? null : m.leaves.get(today));
            return Reply.ok(r);
        });

        routes.user("/devil_camp/add_dc_user_leave_record.do", (req, user) -> {
            Member m = state.members.get(user.userId());
            String content = req.get("take_off_content", "").trim();
            String today = Backend.today();
            if (m == null || content.isEmpty() || m.leaves.containsKey(today) || m.leaves.size() >= LEAVES
                    || user.dcStatusDates.contains(today)) {
                return Reply.ok(false);
            }
            m.leaves.put(today, content);
            return Reply.ok(true);
        });

        routes.user("/devil_camp/cancel_leave.do", (req, user) -> {
            Member m = state.members.get(user.userId());
            return Reply.ok(m != null && m.leaves.remove(Backend.today()) != null);
        });

        // the trial camp's product page
        routes.user("/devil_camp/get_dc_experience_info.do", (req, user) -> {
            JSONObject r = new JSONObject(true);
            r.put("dcName", TRIAL_CAMP_NAME);
            r.put("studyType", "READ");
            r.put("codeImgUrl", BookEndpoints.RES + "/img/devil/code.png");
            r.put("purchaseDcUserList", new JSONArray());
            r.put("remainderDays", 1);
            r.put("remainderDaysStr", "1天");
            r.put("onceDcUserStatus", state.members.containsKey(user.userId()));
            r.put("copartnerStatus", false);
            r.put("beginDate", iso(day(1)));
            r.put("enrollEndTime", iso(day(1)));
            r.put("canJoinDcExperienceStatus", !state.members.containsKey(user.userId()) && !state.past.containsKey(user.userId()));
            return Reply.ok(r);
        });

        // the trial's deposit back: an ended trial with every day checked in, once
        routes.user("/devil_camp/apply_experience_dc_refund.do", (req, user) -> {
            Member m = state.members.get(user.userId());
            if (m == null || !m.trial || !m.ended() || m.refunded || !m.missed(user).isEmpty()) {
                return Reply.fail(ExperienceEndpoints.REFUSED, "devil:refund:不能退款");
            }
            m.refunded = true;
            return Reply.ok(true);
        });

        // the camps the user enrolled in, the earlier ones first
        routes.user("/devil_camp/get_dc_user_entry_record.do", (req, user) -> {
            JSONArray list = new JSONArray();
            for (PastCamp c : state.past.getOrDefault(user.userId(), new ArrayList<>())) {
                list.add(enrolment(c.id, c.name, c.beginDate, c.endDate, 4));
            }
            Member m = state.members.get(user.userId());
            if (m != null) {
                list.add(enrolment(m.id(), m.name(), m.begin(), m.end(), m.ended() ? 4 : 3));
            }
            return Reply.ok(list);
        });

        // the deposit of the user's camp: paid, each missed day taken off, and given back
        routes.user("/devil_camp/get_contract_amount_list.do", (req, user) -> {
            Member m = state.members.get(user.userId());
            if (m == null || m.id() != req.getInt("dc_id", 0)) {
                return Reply.ok(new JSONArray());
            }
            JSONArray list = new JSONArray();
            double left = m.deposit();
            list.add(depositRow("PAYMENT", left, left, m.begin()));
            for (String d : m.missed(user)) {
                double cut = Math.min(left, m.trial ? m.deposit() : DEDUCTION);
                if (cut > 0) {
                    left -= cut;
                    list.add(depositRow("DEDUCT", cut, left, d));
                }
            }
            if (m.refunded) {
                list.add(depositRow("REFUND", left, 0, m.end()));
            }
            return Reply.ok(list);
        });

        // the certificate of one of the user's camps
        routes.user("/devil_camp/get_dc_certificate_data.do", (req, user) -> {
            int dcId = req.getInt("dc_id", 0);
            JSONObject r = new JSONObject(true);
            Member m = state.members.get(user.userId());
            if (m != null && m.id() == dcId) {
                r.put("successStatus", m.ended() && m.missed(user).isEmpty());
                r.put("beginDate", m.begin());
                r.put("endDate", m.end());
                r.put("checkInNum", m.checkIns(user));
                return Reply.ok(r);
            }
            for (PastCamp c : state.past.getOrDefault(user.userId(), new ArrayList<>())) {
                if (c.id == dcId) {
                    r.put("successStatus", c.checkInNum >= 100 - LEAVES);
                    r.put("beginDate", c.beginDate);
                    r.put("endDate", c.endDate);
                    r.put("checkInNum", c.checkInNum);
                    return Reply.ok(r);
                }
            }
            return Reply.fail(ExperienceEndpoints.REFUSED, "devil:certificate:未参加该期");
        });
    }

    /** The deposit left: each missed day takes its part (the trial's missed day takes all), a refund the rest. */
    static double remaining(Member m, User user) {
        if (m.refunded) {
            return 0;
        }
        double left = m.deposit();
        for (int i = 0; i < m.missed(user).size(); i++) {
            left -= Math.min(left, m.trial ? m.deposit() : DEDUCTION);
        }
        return left;
    }

    static JSONObject enrolment(int id, String name, String begin, String end, int status) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("name", name);
        o.put("beginDate", begin);
        o.put("endDate", end);
        o.put("status", status);
        return o;
    }

    static JSONObject depositRow(String type, double amount, double left, String date) {
        JSONObject o = new JSONObject(true);
        o.put("type", type);
        o.put("amount", amount);
        o.put("revisedAmount", left);
        o.put("recordDate", date);
        return o;
    }

    /** A lesson as DevilCourseBean reads one. */
    static JSONObject video(int i) {
        JSONObject o = new JSONObject(true);
        o.put("id", i + 1);
        o.put("title", VIDEOS[i][0]);
        o.put("orderNum", i + 1);
        o.put("pageUrl", VIDEOS[i][1]);
        return o;
    }

    static Date day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTime();
    }

    static String date(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /** A date as Gson reads a Date by default (ISO 8601). */
    private static String iso(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(d);
    }
}
