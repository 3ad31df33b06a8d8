// Stands in for the app's backend: one registered user and what the app stored for them.
package com.brabevel.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class User {

    public final int id;
    public int countryCode;
    public String phone;
    public final String joinTime;
    public String password;
    public String userName;
    public String gender = "";
    public String portrait = "";
    public String token;
    public String sessionId;
    public boolean closedDown;
    /** The group the user is in (0: none). */
    public int groupId;

    /** General settings by the answer's field name (saveUserConfigInfo). */
    public final Map<String, Object> config = new LinkedHashMap<>();
    /** Per study type: {studyType, currentBookId, selectBookIds, everydayPlan} (saveUserMultiTypeConfig). */
    public final Map<String, JSONObject> studyTypeConfigs = new LinkedHashMap<>();
    /** Word data the app uploaded, one row per record date and study type, merged. */
    public final Map<String, JSONObject> wordRecords = new LinkedHashMap<>();
    /** For each of those records: the recordTimeStamp of the practice each sense's detail came from. */
    public final Map<String, Map<String, Long>> senseDetailStamps = new LinkedHashMap<>();
    /** Daily tasks by date, then by study type and task type. */
    public final Map<String, Map<String, JSONObject>> tasks = new LinkedHashMap<>();
    /** Favourite sense id -> time. */
    public final Map<Integer, Integer> favourites = new LinkedHashMap<>();
    /** Favourite / top sense ids the app set through the mm_sync_data calls, by study type ("" for favourites). */
    public final Map<String, String> topSenseIds = new LinkedHashMap<>();
    public String favouriteSenseIds = "";
    public final List<JSONObject> pkRecords = new ArrayList<>();
    public final List<JSONObject> shares = new ArrayList<>();
    public final List<JSONObject> extStudyRecords = new ArrayList<>();
    public final List<JSONObject> kickedWords = new ArrayList<>();
    public final Map<String, Integer> medalValues = new LinkedHashMap<>();
    public final List<Integer> adsSeen = new ArrayList<>();
    public final Set<String> dcStatusDates = new LinkedHashSet<>();

    User(int id, int countryCode, String phone, String joinTime) {
        this.id = id;
        this.countryCode = countryCode;
        this.phone = phone;
        this.joinTime = joinTime;
        this.userName = "u" + phone.substring(Math.max(0, phone.length() - 4));
    }

    public String userId() {
        return String.valueOf(id);
    }

    /** A plan exists once the app chose a book for some study type. */
    public boolean hasCreatedLearnPlan() {
        for (JSONObject c : studyTypeConfigs.values()) {
            if (c.getIntValue("currentBookId") > 0) {
                return true;
            }
        }
        return false;
    }
}
