// Stands in for the app's backend: what SUserUploadDataManager (and the favourites upload) sends is kept per user,
// for the sync group to give back.
package com.brabevel.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class UploadEndpoints {

    private UploadEndpoints() {
    }

    static void register(Routes routes) {
        // per-study-type plan: study_type with current_book_id and / or everyday_plan
        routes.user("/mm_config/save_user_config_info.do", (req, user) -> {
            String studyType = req.get(Keys.STUDY_TYPE_PARAM);
            if (studyType == null) {
                return Reply.fail(400, "study_type missing");
            }
            JSONObject config = user.studyTypeConfigs.get(studyType);
            if (config == null) {
                config = new JSONObject(true);
                config.put("studyType", studyType);
                config.put("currentBookId", 0);
                config.put("selectBookIds", "");
                config.put("everydayPlan", 10);
                user.studyTypeConfigs.put(studyType, config);
            }
            if (req.has(Keys.CURRENT_BOOK_ID)) {
                int bookId = req.getInt(Keys.CURRENT_BOOK_ID, 0);
                config.put("currentBookId", bookId);
                Set<String> ids = idSet(config.getString("selectBookIds"));
                ids.add(String.valueOf(bookId));
                config.put("selectBookIds", String.join(",", ids));
            }
            if (req.has(Keys.EVERYDAY_PLAN)) {
                config.put("everydayPlan", req.getInt(Keys.EVERYDAY_PLAN, 10));
            }
            return Reply.ok(true);
        });

        // general settings: each field is a UserConfigEnum code; kept under the answer's (camel case) name
        routes.user("/config/save_user_config_info.do", (req, user) -> {
            for (Map.Entry<String, String> field : req.fields.entrySet()) {
                if (!field.getKey().equals(Keys.TOKEN)) {
                    user.config.put(camelCase(field.getKey()), value(field.getValue()));
                }
            }
            return Reply.ok(true);
        });

        routes.user("/mm_task/upload_user_task.do", (req, user) -> {
            JSONObject data = JSON.parseObject(req.get(Keys.USER_DAILY_TASK_DATA, "{}"));
            JSONArray list = data.getJSONArray("userDailyTaskList");
            if (list == null) {
                return Reply.ok(false);
            }
            for (int i = 0; i < list.size(); i++) {
                JSONObject task = list.getJSONObject(i);
                String date = task.getString("date") == null ? Backend.today() : task.getString("date");
                user.tasks.computeIfAbsent(date, d -> new LinkedHashMap<>())
                        .put(task.getString("studyType") + "/" + task.getString("taskType"), task);
            }
            return Reply.ok(true);
        });

        // today's tasks of one study type are dropped
        routes.user("/mm_task/abandon_user_task.do", (req, user) -> {
            String studyType = req.get(Keys.STUDY_TYPE_PARAM, "");
            Map<String, JSONObject> today = user.tasks.get(Backend.today());
            if (today != null) {
                today.keySet().removeIf(key -> key.startsWith(studyType + "/"));
            }
            return Reply.ok(true);
        });

        // one practice: merged into the user's record for that date and study type
        routes.user("/mm_sync_data/save_user_word_data.do", (req, user) -> {
            JSONObject word = JSON.parseObject(req.get(Keys.USER_WORD_DATA, "{}"));
            String date = word.getString("recordDate");
            String studyType = word.getString("studyType");
            if (date == null || date.isEmpty() || studyType == null) {
                return Reply.ok(false);
            }
            JSONObject record = user.wordRecords.get(date + "/" + studyType);
            if (record == null) {
                record = new JSONObject(true);
                record.put("recordDate", date);
                record.put("studyType", studyType);
                record.put("practiseTime", 0);
                record.put("learnSenseIds", "");
                record.put("reviewSenseIds", "");
                record.put("senseDetailData", "");
                user.wordRecords.put(date + "/" + studyType, record);
            }
            record.put("practiseTime", record.getIntValue("practiseTime") + word.getIntValue("practiseTime"));
            record.put("learnSenseIds", union(record.getString("learnSenseIds"), word.getString("learnSenseIds")));
            record.put("reviewSenseIds", union(record.getString("reviewSenseIds"), word.getString("reviewSenseIds")));
            Map<String, Long> stamps = user.senseDetailStamps.computeIfAbsent(date + "/" + studyType, k -> new LinkedHashMap<>());
            record.put("senseDetailData", mergeDetails(record.getString("senseDetailData"), word.getString("senseDetailData"),
                    stamps, word.getLongValue("recordTimeStamp")));
            record.put("recordTimeStamp", word.getLongValue("recordTimeStamp"));
            return Reply.ok(true);
        });

        // favourites: "senseId:time,..." to add, "senseId[:time],..." to cancel
        routes.user("/mm_sync_data/save_mm_user_fav_sense_info.do", (req, user) -> {
            for (String item : req.get(Keys.FAV_SENSE_INFO, "").split(",")) {
                String[] parts = item.trim().split(":");
                if (parts.length == 2 && parts[0].matches("\\d+") && parts[1].matches("\\d+")) {
                    user.favourites.put(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]));
                }
            }
            for (String item : req.get(Keys.CANCEL_FAV_SENSE_INFO, "").split(",")) {
                String id = item.trim().split(":")[0];
                if (id.matches("\\d+")) {
                    user.favourites.remove(Integer.valueOf(id));
                }
            }
            return Reply.ok(true);
        });

        // sense ids set ("ids") or unset ("-ids")
        routes.user("/mm_sync_data/add_mm_user_favourite_word.do", (req, user) -> {
            user.favouriteSenseIds = applySigned(user.favouriteSenseIds, req.get(Keys.FAVOURITE_SENSE_IDS, ""));
            return Reply.ok(true);
        });
        routes.user("/mm_sync_data/add_mm_user_top_word.do", (req, user) -> {
            String studyType = req.get(Keys.STUDY_TYPE, "");
            user.topSenseIds.put(studyType, applySigned(user.topSenseIds.getOrDefault(studyType, ""),
                    req.get(Keys.TOP_SENSE_IDS, "")));
            return Reply.ok(true);
        });

        routes.user("/mm_sync_data/kick_book_words.do", (req, user) -> {
            user.kickedWords.add(fieldsOf(req));
            return Reply.ok(true);
        });

        // punch cards: a list of {share_type, share_date}
        routes.user("/sys/add_user_share_info.do", (req, user) -> {
            JSONArray list = JSON.parseArray(req.get(Keys.USER_SHARE_INFO_MAP_LIST_PARAM, "[]"));
            for (int i = 0; i < list.size(); i++) {
                JSONObject row = list.getJSONObject(i);
                addShare(user, row.getString(Keys.SHARE_TYPE_PARAM), row.getString(Keys.SHARE_DATE_PARAM));
            }
            return Reply.ok(true);
        });
        routes.user("/mm_sync_data/check_in.do", (req, user) -> {
            String date = req.get("record_date");
            if (date == null) {
                return Reply.ok(false);
            }
            addShare(user, "DC".equals(req.get("check_in_type")) ? "DC" : "DAILY_PUNCH_CARD", date);
            return Reply.ok(true);
        });

        routes.user("/charts/save_pk_data.do", (req, user) -> {
            JSONObject pk = new JSONObject(true);
            pk.put("userId", user.userId());
            pk.put("studyType", req.get("study_type", "READ"));
            pk.put("date", Backend.today());
            pk.put("finishTime", req.get("finish_time", ""));
            pk.put("costTime", req.getInt("cost_time", 0));
            pk.put("errorNum", req.getInt("error_num", 0));
            pk.put("rightNum", req.getInt("right_num", 0));
            user.pkRecords.add(pk);
            return Reply.ok(true);
        });

        routes.user("/mm_sync_data/save_user_ext_study_data.do", (req, user) -> {
            user.extStudyRecords.add(fieldsOf(req));
            return Reply.ok(true);
        });

        // the devil-camp task status of the day
        routes.user("/devil_camp/set_user_dc_status_info.do", (req, user) -> {
            user.dcStatusDates.add(Backend.today());
            return Reply.ok(true);
        });

        // focus time of the day
        routes.user("/medal/user_medal_awarded.do", (req, user) -> {
            int value = req.getInt("current_value", 0);
            user.medalValues.merge("FOCUS_TIME", value, Math::max);
            return Reply.ok(true);
        });
    }

    private static void addShare(User user, String type, String date) {
        for (JSONObject s : user.shares) {
            if (date.equals(s.getString(Keys.SHARE_DATE)) && String.valueOf(type).equals(s.getString("shareType"))) {
                return;
            }
        }
        JSONObject share = new JSONObject(true);
        share.put("shareType", type);
        share.put(Keys.SHARE_DATE, date);
        user.shares.add(share);
    }

    private static JSONObject fieldsOf(Req req) {
        JSONObject row = new JSONObject(true);
        for (Map.Entry<String, String> f : req.fields.entrySet()) {
            if (!f.getKey().equals(Keys.TOKEN)) {
                row.put(f.getKey(), f.getValue());
            }
        }
        return row;
    }

    static Set<String> idSet(String ids) {
        Set<String> set = new LinkedHashSet<>();
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    set.add(id.trim());
                }
            }
        }
        return set;
    }

    private static String union(String a, String b) {
        Set<String> set = idSet(a);
        set.addAll(idSet(b));
        return String.join(",", set);
    }

    private static String applySigned(String current, String change) {
        Set<String> set = idSet(current);
        if (change.startsWith("-")) {
            set.removeAll(idSet(change.substring(1)));
        } else {
            set.addAll(idSet(change));
        }
        return String.join(",", set);
    }

    /**
     * "senseId,right,error,score;..." merged by sense id: an entry replaces the kept one unless that one came from a
     * later practice (recordTimeStamp), so uploads that arrive out of order keep the latest state of each sense.
     */
    static String mergeDetails(String kept, String uploaded, Map<String, Long> stamps, long stamp) {
        Map<String, String> bySense = new LinkedHashMap<>();
        for (String entry : kept.split(";")) {
            if (!entry.trim().isEmpty()) {
                bySense.put(entry.split(",")[0].trim(), entry.trim());
            }
        }
        if (uploaded != null) {
            for (String entry : uploaded.split(";")) {
                String senseId = entry.split(",")[0].trim();
                if (!entry.trim().isEmpty() && stamps.getOrDefault(senseId, Long.MIN_VALUE) <= stamp) {
                    bySense.put(senseId, entry.trim());
                    stamps.put(senseId, stamp);
                }
            }
        }
        return String.join(";", bySense.values());
    }

    private static String camelCase(String snake) {
        StringBuilder out = new StringBuilder();
        boolean upper = false;
        for (char c : snake.toCharArray()) {
            if (c == '_') {
                upper = true;
            } else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }

    private static Object value(String raw) {
        if ("true".equals(raw) || "false".equals(raw)) {
            return Boolean.valueOf(raw);
        }
        if (raw.matches("-?\\d+")) {
            return Long.valueOf(raw);
        }
        if (raw.matches("-?\\d*\\.\\d+")) {
            return Double.valueOf(raw);
        }
        return raw;
    }
}
