/*
 * Models a response envelope of code, message and one ResultBean; the result bundles one
 * recommended group, a list of recommended books and a list of recommended users. Each nested type
 * is a mutable holder with hand-written setters and getters and no validation, so any field, any
 * list or the result itself may be null. Book and user entries each carry an isSelected flag that
 * setSelected changes in place; user entries start selected and book entries start unselected.
 */
package com.brabevel.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * All three fields already have hand-written accessors, so Lombok generates none here, and these
 * class annotations do not reach the nested classes.
 */
@Getter
@Setter
public class RecommendInfo {

    /**
     * code : 0
     * message : 获取成功！
     */

    private int code;
    /**
     * Null until setMessage runs; nothing here ties its text to code.
     */
    private String message;
    /**
     * Null until setResult runs, so callers reading the nested lists must check it first.
     */
    private ResultBean result;

    /**
     * Setters simply overwrite the field, with no range or null checks.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Groups the three recommendation parts; each getter returns the stored reference, so a list
     * returned here is the same object the setter received and edits to it are shared.
     */
    public static class ResultBean {
        /**
         * A single group object, not a list; null when never set.
         */
        private RecommendedGroupInfoBean recommendedGroupInfo;
        /**
         * Order is whatever the setter received; nothing here sorts or filters it.
         */
        private List<RecommendedBookInfoListBean> recommendedBookInfoList;
        /**
         * Same rules as the book list; an empty list and null are both possible and distinct.
         */
        private List<RecommendedUserInfoListBean> recommendedUserInfoList;

        public void setRecommendedBookInfoList(List<RecommendedBookInfoListBean> recommendedBookInfoList) {
            this.recommendedBookInfoList = recommendedBookInfoList;
        }

        public void setRecommendedGroupInfo(RecommendedGroupInfoBean recommendedGroupInfo) {
            this.recommendedGroupInfo = recommendedGroupInfo;
        }

        public void setRecommendedUserInfoList(List<RecommendedUserInfoListBean> recommendedUserInfoList) {
            this.recommendedUserInfoList = recommendedUserInfoList;
        }

        public RecommendedGroupInfoBean getRecommendedGroupInfo() {
            return recommendedGroupInfo;
        }

        public List<RecommendedBookInfoListBean> getRecommendedBookInfoList() {
            return recommendedBookInfoList;
        }

        public List<RecommendedUserInfoListBean> getRecommendedUserInfoList() {
            return recommendedUserInfoList;
        }

        /**
         * One recommended user, with name, id, portrait and reason Strings plus a selection flag.
         */
        public static class RecommendedUserInfoListBean {
            private String userName;
            private String userId;
            private String portrait;
            private String recommendedReason;
            /**
             * Starts true, so a user built by the implicit no-arg constructor counts as selected
             * until setSelected(false) is called.
             */
            private boolean isSelected = true;

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public void setRecommendedReason(String recommendedReason) {
                this.recommendedReason = recommendedReason;
            }

            /**
             * Under JavaBeans naming, this setter and isSelected() form the property "selected",
             * not "isSelected".
             */
            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            /**
             * The getters return the stored Strings as they are, null when unset.
             */
            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getRecommendedReason() {
                return recommendedReason;
            }

            public boolean isSelected() {
                return isSelected;
            }
        }

        /**
         * One recommended book; id, word count and study count are ints, while the three audio
         * sizes and the create time are kept as Strings.
         */
        public static class RecommendedBookInfoListBean {
            /**
             * category : BOOK_CATEGORY005
             * id : 13
             * state : true
             * wordCount : 11239
             */

            private String logo;
            private String category;
            /**
             * The sizes are text, so any parsing for arithmetic is left to the caller.
             */
            private String exampleAudioSize;
            private String intro;
            private String wordAudioSize;
            private String createTime;
            private String defAudioSize;
            private int id;
            private String name;
            /**
             * A boolean whose getter is isState(), not getState().
             */
            private boolean state;
            private int wordCount;
            /**
             * No initializer, so books start unselected, unlike users, whose flag starts true.
             */
            private boolean isSelected;
            /**
             * Zero until setStudyNum runs.
             */
            private int studyNum;

            public void setCategory(String category) {
                this.category = category;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDefAudioSize(String defAudioSize) {
                this.defAudioSize = defAudioSize;
            }

            public void setExampleAudioSize(String exampleAudioSize) {
                this.exampleAudioSize = exampleAudioSize;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Changes only this entry's flag; the lists that hold the entries are untouched.
             */
            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public void setState(boolean state) {
                this.state = state;
            }

            public void setStudyNum(int studyNum) {
                this.studyNum = studyNum;
            }

            public void setWordAudioSize(String wordAudioSize) {
                this.wordAudioSize = wordAudioSize;
            }

            public void setWordCount(int wordCount) {
                this.wordCount = wordCount;
            }

            public int getStudyNum() {
                return studyNum;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isState() {
                return state;
            }

            public int getWordCount() {
                return wordCount;
            }

            public String getCategory() {
                return category;
            }

            public String getLogo() {
                return logo;
            }

            public String getIntro() {
                return intro;
            }

            public String getWordAudioSize() {
                return wordAudioSize;
            }

            public String getDefAudioSize() {
                return defAudioSize;
            }

            public String getExampleAudioSize() {
                return exampleAudioSize;
            }

            public String getCreateTime() {
                return createTime;
            }

            public boolean isSelected() {
                return isSelected;
            }
        }

        /**
         * One recommended group, with ids and counts as ints and user ids, name, tag, description
         * and times as Strings.
         */
        public static class RecommendedGroupInfoBean {
            /**
             * dailyPkAvgPercent : 0
             * groupTag :
             * groupCode : 20189201
             * modifyTime : 2018-09-20 00:28:29
             * createTime : 2018-09-20 00:28:30
             * id : 3
             */

            private String portrait;
            /**
             * Kept separately from chiefUserId; the two may differ and nothing here keeps them in
             * sync.
             */
            private String createUserId;
            /**
             * Stored as an int, so it holds whole percentage points only.
             */
            private int dailyPkAvgPercent;
            private String groupTag;
            /**
             * An int kept apart from the id field; neither is derived from the other.
             */
            private int groupCode;
            private String groupName;
            private String modifyTime;
            private String groupDesc;
            private String createTime;
            private String chiefUserId;
            /**
             * Zero until setMemberNum runs; nothing checks it against any user list.
             */
            private int memberNum;
            private int id;
            /**
             * The week and month totals are independent ints; neither is computed from the other
             * here.
             */
            private int weekTotalPractiseTime;
            private int monthTotalPractiseTime;

            public void setChiefUserId(String chiefUserId) {
                this.chiefUserId = chiefUserId;
            }

            /**
             * Create and modify times are stored as given text and never parsed or compared here.
             */
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public void setDailyPkAvgPercent(int dailyPkAvgPercent) {
                this.dailyPkAvgPercent = dailyPkAvgPercent;
            }

            public void setGroupCode(int groupCode) {
                this.groupCode = groupCode;
            }

            public void setGroupDesc(String groupDesc) {
                this.groupDesc = groupDesc;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setGroupTag(String groupTag) {
                this.groupTag = groupTag;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMemberNum(int memberNum) {
                this.memberNum = memberNum;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setMonthTotalPractiseTime(int monthTotalPractiseTime) {
                this.monthTotalPractiseTime = monthTotalPractiseTime;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public void setWeekTotalPractiseTime(int weekTotalPractiseTime) {
                this.weekTotalPractiseTime = weekTotalPractiseTime;
            }

            /**
             * Returns the group id as stored, or 0 when it was never set.
             */
            public int getId() {
                return id;
            }

            public int getGroupCode() {
                return groupCode;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getGroupDesc() {
                return groupDesc;
            }

            public String getPortrait() {
                return portrait;
            }

            public int getMemberNum() {
                return memberNum;
            }

            public String getGroupTag() {
                return groupTag;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public String getChiefUserId() {
                return chiefUserId;
            }

            public int getDailyPkAvgPercent() {
                return dailyPkAvgPercent;
            }

            public int getWeekTotalPractiseTime() {
                return weekTotalPractiseTime;
            }

            public int getMonthTotalPractiseTime() {
                return monthTotalPractiseTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getModifyTime() {
                return modifyTime;
            }
        }
    }
}
