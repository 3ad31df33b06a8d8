// Stands in for the app's backend: the devil-camp endpoints (the current camp's product page, the enrolled user's camp
// page, the study plan, days off), answered from the camp and the enrolments held here. A user is enrolled only
// through a test's own call (enrol): the billing stand-in sells nothing.
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DevilEndpoints {

    /** The camp the stand-in runs: it began a few days ago, so check-ins and days off apply. */
    public static final int CAMP_ID = 12;
    public static final String CAMP_NAME = "魔鬼营第12期";
    /** Days off a member may take. */
    public static final int LEAVES = 3;

    /** The camp's video lessons: title, page. */
    static final String[][] VIDEOS = {
            {"第一课：如何高效背单词", "https://www.vocab.example/camp/course/1"},
            {"第二课：复习的节奏", "https://www.vocab.example/camp/course/2"},
    };

    /** One user's place in the camp. */
    public static final class Member {
        public boolean planSet;
        public String studyType = "READ";
        public int studyPlan;
        /** date -> the reason of the day off. */
        public final Map<String, String> leaves = new LinkedHashMap<>();
    }

    /** The camp state of a stand-in. */
    public static final class State {
        public final Map<String, Member> members = new LinkedHashMap<>();

        /** The test's own call that enrols a user (as a paid enrolment would). */
        public synchronized Member enrol(String userId) {
            return members.computeIfAbsent(userId, id -> new Member());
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

        // the product page of the current camp
        routes.user("/devil_camp/get_cur_dc_info.do", (req, user) -> {
            JSONObject r = new JSONObject(true);
            r.put("dcName", CAMP_NAME);
            r.put("examTargetType", "");
            r.put("studyType", "READ");
            r.put("codeImgUrl", "");
            r.put("purchaseDcUserList", new JSONArray());
            r.put("remainderDays", 3);
            r.put("remainderDaysStr", "3天");
            r.put("onceDcUserStatus", state.members.containsKey(user.userId()));
            r.put("copartnerStatus", false);
            r.put("beginDate", iso(day(-3)));
            r.put("enrollEndTime", iso(day(3)));
            r.put("canJoinDcExperienceStatus", false);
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
            r.put("type", "GENERAL");
            r.put("bannerStatus", 0);
            r.put("lessonOneUrl", "");
            r.put("teacherQrImgUrl", "");
            r.put("contractAmount", 0);
            r.put("surplusLeaveNum", LEAVES - m.leaves.size());
            r.put("todayLeaveStatus", m.leaves.containsKey(today));
            JSONObject dc = new JSONObject(true);
            dc.put("id", CAMP_ID);
            dc.put("name", CAMP_NAME);
            dc.put("beginDate", date(day(-3)));
            dc.put("endDate", date(day(97)));
            dc.put("status", 3);
            r.put("dcInfo", dc);
            JSONObject plan = new JSONObject(true);
            plan.put("setupStatus", m.planSet);
            plan.put("updateStatus", false);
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
            for (int i = -3; i < 0; i++) {
                String d = date(day(i));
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
            if (state.members.containsKey(user.userId()) && "VIDEOS".equals(req.get("course_type"))) {
                for (int i = 0; i < VIDEOS.length; i++) {
                    list.add(video(i));
                }
            }
            return Reply.ok(list);
        });

        routes.user("/devil_camp/update_dc_user_study_plan.do", (req, user) -> {
            Member m = state.members.get(user.userId());
            if (m == null || req.getInt("study_plan", 0) <= 0) {
                return Reply.ok(false);
            }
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
