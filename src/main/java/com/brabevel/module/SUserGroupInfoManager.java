/*
 * Holds the group view loaded from one server response. parseResult4GetUserGroupInfo resets all
 * state through init, then fills the group info, chief flag, member list and a map by user id,
 * copies monthly and weekly chart figures onto mapped members, and keeps two copies of the list
 * sorted by week and month rank. saveMyMemberInfoList2Db stores the members in Realm only for the
 * user's own group, and getMyGroupMemberListByType reads them back.
 * getVisitorGroupMemberListByType serves the in-memory copies instead. Both readers move the
 * logged-in user's entry up to the fourth slot when it ranks lower.
 */
package com.brabevel.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.bean.group.GroupInfo;
import com.brabevel.bean.group.GroupMemberInfo;
import com.brabevel.bean.module.PractiseTimeChartItem;
import com.brabevel.realm.model.UserGroupMemberInfo;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 处理[用户组信息]相关数据操作
 */
public class SUserGroupInfoManager {

    /**
     * Members keyed by user id. Chart entries are matched through it, and it is the source for the
     * Realm save. A repeated user id keeps only the last member here, while the list keeps both.
     */
    private HashMap<String, GroupMemberInfo> groupMemberInfoMap;
    private List<GroupMemberInfo> groupMemberInfoList;

    /**
     * Copies of the member list sorted by ascending weekly and monthly rank; null until the first
     * parse that gets past the response checks.
     */
    private List<GroupMemberInfo> weekRankMembers;
    private List<GroupMemberInfo> monthRankMembers;
    private GroupInfo currentGroupInfo;
    private boolean isChiefUser;
    private LoginUserInfo curLoginUserInfo;
    private long lastRefreshTimeStamp;

    private static class LazyHolder {
        private static final SUserGroupInfoManager INSTANCE = new SUserGroupInfoManager();
    }

    /**
     * Loads the current login user at first access, since the chief check and
     * replaceMyDataPosition read it.
     */
    private SUserGroupInfoManager() {
        init();
    }

    public static SUserGroupInfoManager getInstance() {
        return SUserGroupInfoManager.LazyHolder.INSTANCE;
    }

    public GroupInfo getCurrentGroupInfo() {
        return currentGroupInfo;
    }

    public boolean isChiefUser() {
        return isChiefUser;
    }

    public long getLastRefreshTimeStamp() {
        return lastRefreshTimeStamp;
    }

    /**
     * Resets the user, group info, chief flag, timestamp and map; the member list and both rank
     * copies keep their contents until the next parse.
     */
    public void clear() {
        curLoginUserInfo = null;
        currentGroupInfo = null;
        isChiefUser = false;
        lastRefreshTimeStamp = 0;
        groupMemberInfoMap.clear();
    }

    public void init() {
        // Re-read on every init, so each parse compares against whoever is logged in at that
        // moment.
        curLoginUserInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        groupMemberInfoMap = new HashMap<>();
        groupMemberInfoList = new CopyOnWriteArrayList<>();
        currentGroupInfo = new GroupInfo();
        isChiefUser = false;
        lastRefreshTimeStamp = 0;
    }

    public void parseResult4GetUserGroupInfo(String strContent) {
        // Wipes the previous result first, so a failed or empty response leaves the manager empty
        // rather than holding the last group.
        init();

        JSONObject jsonObject = null;

        if (StringUtils.isNotBlank(strContent)) {
            JSONObject content = JSON.parseObject(strContent);
            if (content != null) {
                int code = content.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                // A non-success code leaves jsonObject null, and then nothing below runs.
                if (ConstUtil.HTTP_CODE_SUCCESS == code) {
                    jsonObject = content.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (jsonObject == null) {
                        return;
                    }
                }
            }
        }

        if (jsonObject != null) {
            //用户组信息
            JSONObject groupInfoObject = jsonObject.getJSONObject(ConstUtil.NODE_NAME_GROUP_INFO);
            if (groupInfoObject != null) {
                String jsonString = groupInfoObject.toString();
                GroupInfo groupInfo = JsonUtil.fromJson(jsonString, GroupInfo.class);
                if (groupInfo != null) {
                    currentGroupInfo = groupInfo;
                    // Chief status is a case-insensitive match between the group's chief id and
                    // the logged-in user's id.
                    isChiefUser = groupInfo.getChiefUserId().equalsIgnoreCase(curLoginUserInfo.getUserId());
                }
            }

            //用户组成员信息
            JSONArray groupMemberInfoArray = jsonObject.getJSONArray(ConstUtil.NODE_NAME_GROUP_MEMBER_LIST);
            if (groupMemberInfoArray != null) {
                String jsonString = groupMemberInfoArray.toString();
                Type type = new TypeToken<CopyOnWriteArrayList<GroupMemberInfo>>() {
                }.getType();
                // Replaces the empty list from init. If the member array is absent, the list stays
                // empty and both rank copies come out empty.
                groupMemberInfoList = JsonUtil.fromJson(jsonString, type);
                if (groupMemberInfoList != null && groupMemberInfoList.size() > 0) {
                    for (int idx = 0; idx < groupMemberInfoList.size(); idx++) {
                        GroupMemberInfo infoItem = groupMemberInfoList.get(idx);
                        groupMemberInfoMap.put(infoItem.getUserId(), infoItem);
                    }
                }

                if (groupMemberInfoList != null) {
                    groupMemberInfoList.size();
                }
            }

            //本月排行信息
            JSONArray monthChartArray = jsonObject.getJSONArray(ConstUtil.NODE_NAME_MONTH_PRACTISE_TIME_CHARTS);
            if (monthChartArray != null) {
                String jsonString = monthChartArray.toString();
                Type type = new TypeToken<ArrayList<PractiseTimeChartItem>>() {
                }.getType();
                List<PractiseTimeChartItem> chartItemList = JsonUtil.fromJson(jsonString, type);
                if (chartItemList != null && chartItemList.size() > 0) {
                    for (int idx = 0; idx < chartItemList.size(); idx++) {
                        PractiseTimeChartItem chartItem = chartItemList.get(idx);
                        String userId = chartItem.getUserId();
                        // Chart entries for users not in the member list are ignored; members with
                        // no entry keep the rank and time they were parsed with.
                        if (groupMemberInfoMap.containsKey(userId)) {
                            GroupMemberInfo info = groupMemberInfoMap.get(userId);
                            info.setMonthPractiseTime(chartItem.getPractiseTime());
                            info.setMonthRank(chartItem.getRankNum());
                        }
                    }
                }
            }

            //本周排行信息
            JSONArray weekChartArray = jsonObject.getJSONArray(ConstUtil.NODE_NAME_WEEK_PRACTISE_TIME_CHARTS);
            if (weekChartArray != null) {
                String jsonString = weekChartArray.toString();
                Type type = new TypeToken<ArrayList<PractiseTimeChartItem>>() {
                }.getType();
                List<PractiseTimeChartItem> chartItemList = JsonUtil.fromJson(jsonString, type);
                if (chartItemList != null && chartItemList.size() > 0) {
                    for (int idx = 0; idx < chartItemList.size(); idx++) {
                        PractiseTimeChartItem chartItem = chartItemList.get(idx);
                        String userId = chartItem.getUserId();
                        if (groupMemberInfoMap.containsKey(userId)) {
                            GroupMemberInfo info = groupMemberInfoMap.get(userId);
                            info.setWeekPractiseTime(chartItem.getPractiseTime());
                            info.setWeekRank(chartItem.getRankNum());
                        }
                    }
                }
            }

            // Stamped only when a result object was present.
            lastRefreshTimeStamp = GDateUtil.getCurrentTimeStamp();

            weekRankMembers = new ArrayList<>(groupMemberInfoList);
            monthRankMembers = new ArrayList<>(groupMemberInfoList);
            // Ascending order puts rank 1 first; the subtraction compares the raw rank values.
            Collections.sort(weekRankMembers, new Comparator<GroupMemberInfo>() {
                @Override
                public int compare(GroupMemberInfo o1, GroupMemberInfo o2) {
                    return o1.getWeekRank() - o2.getWeekRank();
                }
            });
            Collections.sort(monthRankMembers, new Comparator<GroupMemberInfo>() {
                @Override
                public int compare(GroupMemberInfo o1, GroupMemberInfo o2) {
                    return o1.getMonthRank() - o2.getMonthRank();
                }
            });
        }
    }

    public void saveMyMemberInfoList2Db() {
        if (groupMemberInfoMap.size() > 0) {
            final Realm myRealm = Realm.getDefaultInstance();
            try {
                myRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Only the user's own group is stored: when the parsed group differs, the
                        // transaction does nothing and the stored list stays as it was.
                        int myGroupId = SUserCacheDataManager.getInstance().getGroupInfo().getId();
                        int groupId = currentGroupInfo.getId();
                        if (myGroupId == groupId) {

                            RealmResults<UserGroupMemberInfo> dbList = realm.where(UserGroupMemberInfo.class).findAll();

                            // All stored members are deleted before inserting, so the table then
                            // holds the current group's members, one per user id.
                            dbList.deleteAllFromRealm();

                            List<UserGroupMemberInfo> modelList = new ArrayList<>();
                            for (GroupMemberInfo infoItem : groupMemberInfoMap.values()) {
                                modelList.add(infoItem.toUserGroupMemberInfo());
                            }
                            if (modelList.size() > 0) {
                                realm.insertOrUpdate(modelList);
                            }
                        }
                    }
                });
            } finally {
                if (myRealm != null) {
                    myRealm.close();
                }
            }
        }
    }

    /**
     * Reads the stored own-group members sorted by ascending week or month rank and copies each
     * into a plain GroupMemberInfo while the Realm is still open, because the Realm is closed
     * before the list is returned.
     */
    public List<GroupMemberInfo> getMyGroupMemberListByType(boolean isWeekType) {
        List<GroupMemberInfo> infoList = new ArrayList<>();

        //从Realm取得GroupInfo
        final Realm myRealm = Realm.getDefaultInstance();
        try {
            RealmResults<UserGroupMemberInfo> dbList;
            if (isWeekType) {
                dbList = myRealm.where(UserGroupMemberInfo.class).findAll().sort(RealmModelConst.WEEK_RANk);
            } else {
                dbList = myRealm.where(UserGroupMemberInfo.class).findAll().sort(RealmModelConst.MONTH_RANK);
            }

            if (dbList != null && dbList.size() > 0) {
                for (UserGroupMemberInfo modelItem : dbList) {
                    GroupMemberInfo infoItem = new GroupMemberInfo();
                    infoItem.initByUserGroupMemberInfo(modelItem);

                    infoList.add(infoItem);
                }
            }
        } finally {
            if (myRealm != null) {
                myRealm.close();
            }
        }

        return replaceMyDataPosition(infoList);
    }

    /**
     * Uses the in-memory sorted copies from the last parse, so it needs no saved data; before any
     * parse it returns an empty list.
     */
    public List<GroupMemberInfo> getVisitorGroupMemberListByType(boolean isWeekType) {
        List<GroupMemberInfo> outList;

        if (isWeekType) {
            outList = replaceMyDataPosition(weekRankMembers);
        } else {
            outList = replaceMyDataPosition(monthRankMembers);
        }

        return outList;
    }

    /**
     * Copies the list, moving the logged-in user's entry to index 3 when it sits beyond it; for
     * example [A, B, C, D, E, Me, F] becomes [A, B, C, Me, D, E, F]. A null or empty list or a
     * blank user id gives an empty list.
     */
    private List<GroupMemberInfo> replaceMyDataPosition(List<GroupMemberInfo> memberInfoList) {

        List<GroupMemberInfo> outList = new ArrayList<>();

        // After clear() the field is null until the next parse; the cached login user is never null.
        LoginUserInfo loginUserInfo = curLoginUserInfo != null ? curLoginUserInfo
                : SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        String userId = loginUserInfo.getUserId();
        if (memberInfoList != null && memberInfoList.size() > 0 && StringUtils.isNotBlank(userId)) {
            for (int idx = 0; idx < memberInfoList.size(); idx++) {
                GroupMemberInfo infoItem = memberInfoList.get(idx);
                if (infoItem.getUserId().equalsIgnoreCase(userId)) {
                    // An index above 3 means at least four entries are already in outList, so
                    // inserting at 3 is in range and shifts the later ones down by one.
                    if (idx > 3) {
                        outList.add(3, infoItem);
                    } else {
                        outList.add(infoItem);
                    }
                } else {
                    outList.add(infoItem);
                }
            }
        }

        return outList;
    }
}
