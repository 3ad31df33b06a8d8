// Stands in for the app's backend: the sync group SUserDataSyncManager calls after a login or token check, answered
// from what the user uploaded (UploadEndpoints) and from the stand-in's books and medals.
package com.brabevel.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SyncEndpoints {

    private SyncEndpoints() {
    }

    static void register(Routes routes) {
        routes.user("/mm_task/get_today_task_info.do", (req, user) -> {
            Map<String, JSONObject> today = user.tasks.get(Backend.today());
            return Reply.ok(today == null ? new JSONArray() : new JSONArray(new ArrayList<>(today.values())));
        });

        // tasks set for today (SUserTaskManager.getCoachTaskFromServer): the H5 courses published (StudyHomeEndpoints)
        routes.user("/mm_task/get_today_coach_task_info.do", (req, user) ->
                Reply.ok(StudyHomeEndpoints.state(routes.backend()).coursesToday()));

        routes.user("/book/get_book_list_v2.do", (req, user) -> Reply.ok(Books.all()));

        // "senseId:time,..." as FavouriteWordAndCrashUtil.getFavouriteWordList reads it
        routes.user("/mm_sync_data/get_mm_user_fav_sense_info.do", (req, user) -> {
            List<String> items = new ArrayList<>();
            for (Map.Entry<Integer, Integer> f : user.favourites.entrySet()) {
                items.add(f.getKey() + ":" + f.getValue());
            }
            return Reply.ok(String.join(",", items));
        });

        routes.user("/charts/get_user_charts_daily_pk_list.do", (req, user) -> {
            JSONArray today = new JSONArray();
            for (JSONObject pk : user.pkRecords) {
                if (Backend.today().equals(pk.getString("date"))) {
                    today.add(pk);
                }
            }
            return Reply.ok(today);
        });

        // the list only when the app's copy (by md5) differs
        routes.user("/medal/get_sys_medal_info_list.do", (req, user) -> {
            JSONArray medals = medals();
            String md5 = md5(medals.toJSONString());
            JSONObject result = new JSONObject(true);
            if (!md5.equals(req.get(Keys.SYS_MEDAL_LIST_MD5))) {
                result.put("sysMedalInfoList", medals);
            }
            result.put("md5Code", md5);
            return Reply.ok(result);
        });

        routes.user("/mm_sync_data/get_user_all_practise_record_data.do", (req, user) -> {
            JSONArray records = new JSONArray();
            for (JSONObject r : user.wordRecords.values()) {
                JSONObject p = new JSONObject(true);
                p.put("recordDate", r.getString("recordDate"));
                p.put("studyType", r.getString("studyType"));
                p.put("practiseTime", r.getIntValue("practiseTime"));
                p.put("learnSenseIds", r.getString("learnSenseIds"));
                p.put("learnSenseNum", UploadEndpoints.idSet(r.getString("learnSenseIds")).size());
                p.put("reviewSenseIds", r.getString("reviewSenseIds"));
                p.put("reviewSenseNum", UploadEndpoints.idSet(r.getString("reviewSenseIds")).size());
                p.put("extSenseIds", "");
                p.put("extSenseNum", 0);
                records.add(p);
            }
            return Reply.ok(records);
        });

        routes.user("/config/get_user_config_info.do", (req, user) -> Reply.ok(new JSONObject(user.config)));

        routes.user("/mm_config/get_user_config_info.do", (req, user) ->
                Reply.ok(new JSONArray(new ArrayList<>(user.studyTypeConfigs.values()))));

        // records from begin_date on (all when it is not sent)
        routes.user("/mm_sync_data/get_user_latest_word_data.do", (req, user) -> {
            String begin = req.get(Keys.BEGIN_DATE, "");
            JSONArray records = new JSONArray();
            for (JSONObject r : user.wordRecords.values()) {
                if (r.getString("recordDate").compareTo(begin) >= 0) {
                    records.add(r);
                }
            }
            return Reply.ok(records);
        });

        routes.user("/sys/get_user_share_info_and_count.do", (req, user) -> {
            JSONObject result = new JSONObject(true);
            result.put(Keys.USER_SHARE_INFO_MAP_LIST, new JSONArray(new ArrayList<>(user.shares)));
            result.put("shareCount", user.shares.size());
            return Reply.ok(result);
        });

        // {"mmSenseMap": {studyType: {senseId: "right,error,score"}}}, the latest detail of each sense
        routes.user("/mm_sync_data/get_user_all_word_detail_data.do", (req, user) -> {
            Map<String, Map<String, String>> byType = new LinkedHashMap<>();
            List<JSONObject> byDate = new ArrayList<>(user.wordRecords.values());
            byDate.sort((a, b) -> a.getString("recordDate").compareTo(b.getString("recordDate")));
            for (JSONObject r : byDate) {
                Map<String, String> senses = byType.computeIfAbsent(r.getString("studyType"), t -> new LinkedHashMap<>());
                for (String entry : r.getString("senseDetailData").split(";")) {
                    int comma = entry.indexOf(',');
                    if (comma > 0) {
                        senses.put(entry.substring(0, comma).trim(), entry.substring(comma + 1).trim());
                    }
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("mmSenseMap", byType);
            return Reply.ok(result);
        });
    }

    /** The system medals, in the shape of the app's Medal. */
    static JSONArray medals() {
        Object[][] rows = {
                // key, name, type, show type, order, stage target, description
                {"ENTERLAKE", "初入江湖", "ACHIEVEMENT", "SPECIAL", 1, "1", "在拓词达成第一个小目标"},
                {"READBENEFIT", "开卷有益", "ACHIEVEMENT", "SPECIAL", 2, "1", "在拓词学完1本单词书"},
                {"CHALLENGE_100", "百发百中", "ACHIEVEMENT", "SPECIAL", 3, "1", "在拓词达成挑战模式100%正确率"},
                {"CONGENIAL", "志同道合", "ACHIEVEMENT", "SPECIAL", 4, "1", "在拓词加入1个拓团"},
                {"STUDY_DAYS", "死磕到底", "CONTINUE", "SKDD", 5, "3,7,21", "连续学习"},
                {"STUDY_WORDS", "突破自我", "ACCUMULATE", "TPZW", 6, "100,500,1000", "累计学习单词"},
        };
        JSONArray list = new JSONArray();
        for (Object[] r : rows) {
            JSONObject m = new JSONObject(true);
            m.put("medalKey", r[0]);
            m.put("medalName", r[1]);
            m.put("medalType", r[2]);
            m.put("medalShowType", r[3]);
            m.put("medalShowOrder", r[4]);
            m.put("stageTarget", r[5]);
            m.put("childMedals", "");
            m.put("desc", r[6]);
            m.put("achieveDesc", r[6]);
            m.put("shareDesc", r[6]);
            m.put("achieveTarget", "");
            m.put("achieveChildMedal", "");
            m.put("currentValue", 0);
            m.put("maxAchieveValue", 0);
            list.add(m);
        }
        return list;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
