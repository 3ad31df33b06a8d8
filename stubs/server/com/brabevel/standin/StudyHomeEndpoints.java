// Stands in for the app's backend: what the main page and the study home ask (the unread count of the messages, the
// camp and deskmate status of the day, finishing an H5 course task, the Huawei push token) and the daily pop-up messages
// DialogManager fetches and reports back as shown (a medal, which it never reports, is served once).
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class StudyHomeEndpoints {

    /** The study-home state of one stand-in (one per Backend). */
    public static final class State {
        /** Push tokens by user id ("" for a device not signed in), as saveHuaweiPushToken sent them. */
        public final Map<String, String> pushTokens = new LinkedHashMap<>();
        /** Reminders waiting for a user (user id -> reminder rows, each with its reminderType). */
        final Map<Integer, List<JSONObject>> reminders = new LinkedHashMap<>();
        /** Reminder types (and "AD/<id>") a user reported as shown, by user id, per day. */
        public final Map<String, Set<String>> shown = new LinkedHashMap<>();
        /** The H5 course tasks published for every user, by day (MMUserTaskInfo rows of OFFICIAL_TYPE / H5). */
        final Map<String, List<JSONObject>> courses = new LinkedHashMap<>();
        /** The task ids each user reported done (completeH5Task), by "userId/day". */
        public final Map<String, Set<String>> coursesDone = new LinkedHashMap<>();
        /** The latest release: version and what is new; null while none was published. */
        Float latestVersion;
        String upgradeDesc;

        /** A reminder for the user: {reminderType, ...} in the shape DialogManager reads. */
        public synchronized void remind(User user, JSONObject reminder) {
            reminders.computeIfAbsent(user.id, id -> new ArrayList<>()).add(reminder);
        }

        /** A course task for today's users: its name, description and page. */
        public synchronized void publishCourse(String name, String desc, String url) {
            List<JSONObject> today = courses.computeIfAbsent(Backend.today(), d -> new ArrayList<>());
            JSONObject task = new JSONObject(true);
            task.put("id", today.size() + 1);
            task.put("taskName", name);
            task.put("taskType", "H5");
            task.put("date", Backend.today());
            task.put("studyType", "OFFICIAL_TYPE");
            task.put("taskDes", desc);
            task.put("h5Url", url);
            task.put("senseNum", 0);
            task.put("bookId", 0);
            task.put("shellNum", 0);
            today.add(task);
        }

        /** Today's course tasks, as the coach-task call answers them. */
        synchronized JSONArray coursesToday() {
            return new JSONArray(new ArrayList<>(courses.getOrDefault(Backend.today(), new ArrayList<>())));
        }

        /** A new release of the app: older clients get the UPGRADE reminder, and the login's version is the new one. */
        public synchronized void publishRelease(float version, String desc) {
            latestVersion = version;
            upgradeDesc = desc;
        }

        /** Whether a release newer than the client's version was published. */
        synchronized boolean newerThan(float client) {
            return latestVersion != null && client < latestVersion;
        }
    }

    private static final Map<Backend, State> STATES = new WeakHashMap<>();
    /** The one pop-up the app never reports shown (every other one sends feedback.do). */
    private static final String MEDAL = "MEDAL";

    private StudyHomeEndpoints() {
    }

    public static synchronized State state(Backend backend) {
        return STATES.computeIfAbsent(backend, b -> new State());
    }

    static void register(Routes routes) {
        State state = state(routes.backend());

        // the friend-circle messages (Social) the user has not listed yet, and the portrait of the latest sender
        Backend backend = routes.backend();
        routes.user("/mm_user_message/get_message_num.do", (req, user) -> {
            int num = 0;
            String portrait = null;
            for (JSONObject m : backend.social.messages.getOrDefault(user.userId(), new ArrayList<>())) {
                if (!m.getBooleanValue("read")) {
                    num++;
                    portrait = m.getString("sourcePortrait");
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("num", num);
            result.put("newMsg", num > 0);
            result.put("portrait", portrait);
            return Reply.ok(result);
        });

        // camp and deskmate status of the day: the camp the user is enrolled in (DevilEndpoints), the pair the user is in (DeskmateEndpoints)
        routes.user("/stat/get_user_check_in_info.do", (req, user) -> {
            JSONObject config = new JSONObject(true);
            config.put("studyPlan", 0);
            config.put("studyType", "");
            config.put("challengeAccuracy", 0);
            config.put("dcType", "");
            JSONObject equipment = new JSONObject(true);
            equipment.put("wordLinkExpireDateNum", BookEndpoints.affixDaysLeft(user));
            equipment.put("vipExpireDateNum", PlusEndpoints.account(user).vipDaysLeft());
            JSONObject result = new JSONObject(true);
            result.put("dcTodayStatusInfo", null);
            result.put("configInfo", config);
            DevilEndpoints.Member member = DevilEndpoints.of(backend).members.get(user.userId());
            result.put("dcStatusInfo", member == null ? null : campStatus(user, member));
            result.put("partnerStatusInfo", partnerStatus(DeskmateEndpoints.of(backend), user.userId()));
            result.put("equipmentInfo", equipment);
            result.put("setupTaskStatus", false);
            return Reply.ok(result);
        });

        // an H5 course task is done: the app names it by the id it gave the task when it stored it
        routes.user("/mm_task/update_user_task_complete_state.do", (req, user) -> {
            String taskId = req.get("task_id", "");
            if (taskId.isEmpty()) {
                return Reply.fail(400, "task_id missing");
            }
            synchronized (state) {
                state.coursesDone.computeIfAbsent(user.userId() + "/" + Backend.today(), d -> new LinkedHashSet<>()).add(taskId);
            }
            return Reply.ok(true);
        });

        // sent by user id (no token), or without one before sign-in
        routes.open("/hw/save_hw_push_token.do", req -> {
            String token = req.get("push_token", "");
            if (token.isEmpty()) {
                return Reply.fail(400, "push_token missing");
            }
            synchronized (state) {
                state.pushTokens.put(req.get(Keys.USER_ID_PARAM, ""), token);
            }
            return Reply.ok(true);
        });

        // the reminders not yet shown today, or those of one reminder_type
        routes.user("/user_reminder/get_user_reminder_info.do", (req, user) -> {
            String type = req.get("reminder_type", "");
            Set<String> shown = state.shown.getOrDefault(user.id + "/" + Backend.today(), new LinkedHashSet<>());
            JSONArray list = new JSONArray();
            synchronized (state) {
                float client = parseVersion(req.get("client_version", "0"));
                if (state.newerThan(client) && !shown.contains("UPGRADE")) {
                    JSONObject upgrade = new JSONObject(true);
                    upgrade.put("reminderType", "UPGRADE");
                    upgrade.put("latestVersion", state.latestVersion);
                    upgrade.put("upgradeDesc", state.upgradeDesc);
                    list.add(upgrade);
                }
                for (JSONObject r : state.reminders.getOrDefault(user.id, new ArrayList<>())) {
                    String key = "AD".equals(r.getString("reminderType")) ? "AD/" + r.getString("adId") : r.getString("reminderType");
                    if (!shown.contains(key)) {
                        list.add(r);
                    }
                }
            }
            if (!type.isEmpty()) {
                list.removeIf(r -> !type.equals(((JSONObject) r).getString("reminderType")));
            }
            // the app reports no medal pop-up shown (DialogManager.showMedal): a medal is served once
            synchronized (state) {
                state.reminders.getOrDefault(user.id, new ArrayList<>()).removeIf(r -> MEDAL.equals(r.getString("reminderType")) && list.contains(r));
            }
            return Reply.ok(list);
        });

        // a reminder was shown: it is not sent again today
        routes.user("/user_reminder/feedback.do", (req, user) -> {
            String type = req.get("reminder_type", "");
            if (type.isEmpty()) {
                return Reply.fail(400, "reminder_type missing");
            }
            String key = "AD".equals(type) ? "AD/" + req.get("sys_ad_id", "") : type;
            synchronized (state) {
                state.shown.computeIfAbsent(user.id + "/" + Backend.today(), d -> new LinkedHashSet<>()).add(key);
            }
            return Reply.ok(true);
        });
    }

    /**
     * The member's camp (DevilEndpoints) or trial camp (EXPERIENCE): its first day, checked in today or not, and the
     * days checked in.
     */
    private static JSONObject campStatus(User user, DevilEndpoints.Member member) {
        JSONObject info = new JSONObject(true);
        info.put("dcCheckInNum", user.dcStatusDates.size());
        info.put("dcCheckInStatus", user.dcStatusDates.contains(Backend.today()));
        info.put("dcStartStatus", true);
        info.put("dcStartDate", member.begin());
        info.put("type", member.trial ? "EXPERIENCE" : "NORMAL");
        return info;
    }

    /**
     * The pair's status today: a pair made today starts tomorrow; afterwards who of the two checked in today, and the
     * days both did; the deskmate's notes the user has not fetched yet; null without a deskmate.
     */
    private static JSONObject partnerStatus(DeskmateEndpoints.State deskmates, String userId) {
        DeskmateEndpoints.Partnership pair = deskmates.partnershipOf(userId);
        if (pair == null) {
            return null;
        }
        String other = pair.other(userId);
        String status;
        if (Backend.today().equals(pair.beginDate)) {
            status = "TOMORROW";
        } else {
            boolean mine = Boolean.TRUE.equals(deskmates.checkIns.get(userId + "@" + Backend.today()));
            boolean theirs = Boolean.TRUE.equals(deskmates.checkIns.get(other + "@" + Backend.today()));
            status = mine && theirs ? "BOTH_CHECK_IN" : mine ? "OWN_CHECK_IN" : theirs ? "OTHER_CHECK_IN" : "BOTH_NO_CHECK_IN";
        }
        int bothDays = 0;
        for (Map.Entry<String, Boolean> checkIn : deskmates.checkIns.entrySet()) {
            String[] whoAndDay = checkIn.getKey().split("@");
            if (whoAndDay[0].equals(userId) && checkIn.getValue() && whoAndDay[1].compareTo(pair.beginDate) >= 0
                    && Boolean.TRUE.equals(deskmates.checkIns.get(other + "@" + whoAndDay[1]))) {
                bothDays++;
            }
        }
        JSONObject info = new JSONObject(true);
        info.put("partnerStatus", status);
        info.put("partnerCheckInNum", bothDays);
        int unread = deskmates.unreadNotes(userId);
        info.put("partnerMassageStatus", unread > 0);
        info.put("partnerMassageNum", unread);
        return info;
    }

    static float parseVersion(String version) {
        try {
            return Float.parseFloat(version);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
