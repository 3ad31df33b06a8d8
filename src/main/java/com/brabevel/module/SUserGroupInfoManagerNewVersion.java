/*
 * Holds one shared snapshot of the logged-in user's group ranking data: the group info, day, week
 * and month member rank lists with the group leader's rank in each, and week and month group rank
 * lists with the current group's own entry. parseResult4GetGroupInfo fills these fields from a
 * JSON response string. The setters let other code overwrite single fields, and the getters hand
 * out the stored references. All callers share the one instance from getInstance, so a parse
 * replaces what every reader sees next. The parser never writes chiefUser; only setChiefUser
 * changes it.
 */
package com.brabevel.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.bean.api.GroupPractiseTimeChart;
import com.brabevel.bean.group.GroupInfo;
import com.brabevel.bean.group.GroupMemberInfo;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 负责用户的小组排名相关数据封装
 */
public class SUserGroupInfoManagerNewVersion {
    /**
     * Deserialized from the group-info node of the response result, and stays null until a
     * successful parse or a call to setGroupInfo.
     */
    GroupInfo groupInfo;//小组信息
    boolean chiefUser;//当前登录人是否是组长
    /**
     * The three chief rank numbers are read from the ConstUtil.NODE_CHIEF_RANK_NUM key of the
     * today, week and month chart nodes. They stay 0 until set, and fastjson getIntValue also
     * yields 0 when that key is absent.
     */
    int dayChiefRankNum;
    int weekChiefRankNum;
    int monthChiefRankNum;
    /**
     * The parser builds the member lists as CopyOnWriteArrayList, but a setter can store any List
     * implementation.
     */
    List<GroupMemberInfo> dayMemberRankList;//日榜单用户排序信息
    List<GroupMemberInfo> weekMemberRankList;//周榜单用户排序信息
    List<GroupMemberInfo> monthMemberRankList;//月榜单用户排序信息
    List<GroupPractiseTimeChart> weekGroupRankList;//周榜单小组排序信息
    List<GroupPractiseTimeChart> monthGroupRankList;//月榜单小组排序信息
    /**
     * Taken from the current-rank-info object that sits beside the rank list in the week group
     * chart node.
     */
    GroupPractiseTimeChart weekCurrentGroupRankInfo;//周榜单用户所属的当前小组排名情况
    GroupPractiseTimeChart monthCurrentGroupRankInfo;//月榜单用户所属的当前小组排名情况


    /*-------------------------------- set...方法 --------------------------------*/
    public void setChiefUser(boolean chiefUser) {
        this.chiefUser = chiefUser;
    }

    public void setDayChiefRankNum(int dayChiefRankNum) {
        this.dayChiefRankNum = dayChiefRankNum;
    }

    public void setDayMemberRankList(List<GroupMemberInfo> dayMemberRankList) {
        this.dayMemberRankList = dayMemberRankList;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setMonthChiefRankNum(int monthChiefRankNum) {
        this.monthChiefRankNum = monthChiefRankNum;
    }

    public void setMonthCurrentGroupRankInfo(GroupPractiseTimeChart monthCurrentGroupRankInfo) {
        this.monthCurrentGroupRankInfo = monthCurrentGroupRankInfo;
    }

    public void setMonthGroupRankList(List<GroupPractiseTimeChart> monthGroupRankList) {
        this.monthGroupRankList = monthGroupRankList;
    }

    public void setMonthMemberRankList(List<GroupMemberInfo> monthMemberRankList) {
        this.monthMemberRankList = monthMemberRankList;
    }

    public void setWeekChiefRankNum(int weekChiefRankNum) {
        this.weekChiefRankNum = weekChiefRankNum;
    }

    public void setWeekCurrentGroupRankInfo(GroupPractiseTimeChart weekCurrentGroupRankInfo) {
        this.weekCurrentGroupRankInfo = weekCurrentGroupRankInfo;
    }

    public void setWeekGroupRankList(List<GroupPractiseTimeChart> weekGroupRankList) {
        this.weekGroupRankList = weekGroupRankList;
    }

    public void setWeekMemberRankList(List<GroupMemberInfo> weekMemberRankList) {
        this.weekMemberRankList = weekMemberRankList;
    }

    /*-------------------------------- get...方法，供外部获取小组相关数据 --------------------------------*/
    public List<GroupMemberInfo> getDayMemberRankList() {
        return dayMemberRankList;
    }

    public List<GroupMemberInfo> getWeekMemberRankList() {
        return weekMemberRankList;
    }

    public List<GroupMemberInfo> getMonthMemberRankList() {
        return monthMemberRankList;
    }

    public List<GroupPractiseTimeChart> getWeekGroupRankList() {
        return weekGroupRankList;
    }

    public List<GroupPractiseTimeChart> getMonthGroupRankList() {
        return monthGroupRankList;
    }

    public GroupPractiseTimeChart getWeekCurrentGroupRankInfo() {
        return weekCurrentGroupRankInfo;
    }

    public GroupPractiseTimeChart getMonthCurrentGroupRankInfo() {
        return monthCurrentGroupRankInfo;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public boolean isChiefUser() {
        return chiefUser;
    }

    public int getDayChiefRankNum() {
        return dayChiefRankNum;
    }


    public int getWeekChiefRankNum() {
        return weekChiefRankNum;
    }

    public int getMonthChiefRankNum() {
        return monthChiefRankNum;
    }

    //----------------------------------------解析res，{start}----------------------------------------

    /**
     * 单例持有类，首次调用 getInstance 时创建实例
     */
    private static class LazyHolder {
        /**
         * Created when LazyHolder is first loaded, which happens on the first getInstance call.
         * JVM class initialization runs once even under concurrent first calls, so no lock is
         * needed.
         */
        private static final SUserGroupInfoManagerNewVersion INSTANCE = new SUserGroupInfoManagerNewVersion();
    }

    public static SUserGroupInfoManagerNewVersion getInstance() {
        return SUserGroupInfoManagerNewVersion.LazyHolder.INSTANCE;
    }

    /**
     * 私有构造函数
     */
    private SUserGroupInfoManagerNewVersion() {
        init();
    }

    /**
     * 初始化函数
     */
    private void init(){

    }

    /**
     * 清除数据函数
     */
    private void clear(){

    }


    /**
     * Expects an object with a code field and a result object. Only when res is non-blank, parses
     * to an object and has a code equal to ConstUtil.HTTP_CODE_SUCCESS is the result taken;
     * otherwise no field is assigned. Every chart node below is dereferenced directly, so the
     * result object is expected to contain all of them.
     */
    public void parseResult4GetGroupInfo(String res){
        init();
        JSONObject jsonObject = null;
        if (StringUtils.isNotBlank(res)) {
            JSONObject resJsonObjecr = JSON.parseObject(res);
            if (resJsonObjecr != null) {
                // A missing code reads as 0 through getIntValue, so it is handled like any other
                // non-success code unless the success constant is itself 0.
                if (ConstUtil.HTTP_CODE_SUCCESS == resJsonObjecr.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE)) {
                    jsonObject = resJsonObjecr
                            .getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                }
            }
        }
        if (jsonObject != null) {
            // 小组信息
            String groupInfoStr = jsonObject.getJSONObject(ConstUtil.NODE_NAME_GROUP_INFO_NEW).toString();
            this.groupInfo = JsonUtil.fromJson(groupInfoStr, GroupInfo.class);
            // The today, week and month member charts share one layout, a rank list array plus a
            // chief rank number, and each period is read the same way below.
            String chartsDayListStr = jsonObject.getJSONObject(ConstUtil.NODE_NAME_TODAY_CHARTS).getJSONArray(ConstUtil.NODE_NAME_RANK_LIST).toString();
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so the
            // elements become GroupMemberInfo objects rather than untyped maps.
            this.dayMemberRankList = JsonUtil.fromJson(chartsDayListStr,
                    new TypeToken<CopyOnWriteArrayList<GroupMemberInfo>>() {
                    }.getType());

            String chartsWeekListStr = jsonObject.getJSONObject(ConstUtil.NODE_NAME_WEEK_CHARTS).getJSONArray(ConstUtil.NODE_NAME_RANK_LIST).toString();
            this.weekMemberRankList = JsonUtil.fromJson(chartsWeekListStr,
                    new TypeToken<CopyOnWriteArrayList<GroupMemberInfo>>() {
                    }.getType());

            String chartsMonthListStr = jsonObject.getJSONObject(ConstUtil.NODE_NAME_MONTH_CHARTS).getJSONArray(ConstUtil.NODE_NAME_RANK_LIST).toString();
            this.monthMemberRankList = JsonUtil.fromJson(chartsMonthListStr,
                    new TypeToken<CopyOnWriteArrayList<GroupMemberInfo>>() {
                    }.getType());

            // The three chart nodes are looked up a second time here for their chief rank numbers.
            this.dayChiefRankNum = jsonObject.getJSONObject(ConstUtil.NODE_NAME_TODAY_CHARTS).getIntValue(ConstUtil.NODE_CHIEF_RANK_NUM);
            this.weekChiefRankNum = jsonObject.getJSONObject(ConstUtil.NODE_NAME_WEEK_CHARTS).getIntValue(ConstUtil.NODE_CHIEF_RANK_NUM);
            this.monthChiefRankNum = jsonObject.getJSONObject(ConstUtil.NODE_NAME_MONTH_CHARTS).getIntValue(ConstUtil.NODE_CHIEF_RANK_NUM);

            // The week and month group charts each hold a rank list of groups plus a current rank
            // info object for the user's own group.
            String chartsWeekGroupListStr = jsonObject.getJSONObject(ConstUtil.NODE_NAME_WEEK_GROUP_CHARTS).getJSONArray(ConstUtil.NODE_NAME_RANK_LIST).toString();
            this.weekGroupRankList = JsonUtil.fromJson(chartsWeekGroupListStr,
                    new TypeToken<CopyOnWriteArrayList<GroupPractiseTimeChart>>() {
                    }.getType());
            String currentWeekGroupInfoStr = jsonObject.getJSONObject(ConstUtil.NODE_NAME_WEEK_GROUP_CHARTS).getJSONObject(ConstUtil.NODE_CURRENT_RANK_INFO).toString();
            this.weekCurrentGroupRankInfo = JsonUtil.fromJson(currentWeekGroupInfoStr,GroupPractiseTimeChart.class);

            String chartsMonthGroupListStr = jsonObject.getJSONObject(ConstUtil.NODE_NAME_MONTH_GROUP_CHARTS).getJSONArray(ConstUtil.NODE_NAME_RANK_LIST).toString();
            this.monthGroupRankList = JsonUtil.fromJson(chartsMonthGroupListStr,
                    new TypeToken<CopyOnWriteArrayList<GroupPractiseTimeChart>>() {
                    }.getType());
            String currentMonthGroupInfoStr = jsonObject.getJSONObject(ConstUtil.NODE_NAME_MONTH_GROUP_CHARTS).getJSONObject(ConstUtil.NODE_CURRENT_RANK_INFO).toString();
            this.monthCurrentGroupRankInfo = JsonUtil.fromJson(currentMonthGroupInfoStr,GroupPractiseTimeChart.class);


        }

    }
    //----------------------------------------解析res，{end}----------------------------------------
}
