/*
 * Holds one combined snapshot of a user's Dc and partner state. It stores five nested value
 * objects plus a setup flag, filled through setters and read back through getters. Nothing is
 * computed or checked: each setter stores its argument as given, and each getter returns the
 * stored value or reference. The outer toString builds its text from the getters, and string
 * concatenation calls each nested object's own toString, so one call prints the whole tree. No
 * constructor is declared, so a fresh instance starts with all five parts null and setupTaskStatus
 * false.
 */
package com.brabevel.bean.api;

/**
 * The nested parts are shared by reference: a getter hands back the same object its setter
 * received, so changing that object through either side changes what this holder sees.
 */
public class UserDcAndPartnerInfo {
    
    /**
     * Stays null until setDcTodayStatusInfo is called; toString then prints the word null for it
     * instead of failing, because concatenation turns a null reference into that text.
     */
    private DcTodayStatusInfo dcTodayStatusInfo;
    private ConfigInfo configInfo;
    private DcStatusInfo dcStatusInfo;
    private PartnerStatusInfo partnerStatusInfo;
    private EquipmentInfo equipmentInfo;
    /**
     * A primitive, so it can never be null and reads false until set; a false here cannot be told
     * apart from a value that was never assigned.
     */
    private boolean setupTaskStatus;
    
    public void setConfigInfo(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }
    
    public void setDcStatusInfo(DcStatusInfo dcStatusInfo) {
        this.dcStatusInfo = dcStatusInfo;
    }
    
    public void setDcTodayStatusInfo(DcTodayStatusInfo dcTodayStatusInfo) {
        this.dcTodayStatusInfo = dcTodayStatusInfo;
    }
    
    public void setEquipmentInfo(EquipmentInfo equipmentInfo) {
        this.equipmentInfo = equipmentInfo;
    }
    
    public void setPartnerStatusInfo(PartnerStatusInfo partnerStatusInfo) {
        this.partnerStatusInfo = partnerStatusInfo;
    }
    
    public void setSetupTaskStatus(boolean setupTaskStatus) {
        this.setupTaskStatus = setupTaskStatus;
    }
    
    @Override
    public String toString() {
        // The fields are listed by hand in declaration order, so a newly added field stays out of
        // this output until it is added here as well.
        return "UserDcAndPartnerInfo(dcTodayStatusInfo=" + this.getDcTodayStatusInfo() + ", configInfo=" + this.getConfigInfo() + ", dcStatusInfo=" + this.getDcStatusInfo() + ", partnerStatusInfo=" + this.getPartnerStatusInfo() + ", equipmentInfo=" + this.getEquipmentInfo() + ", setupTaskStatus=" + this.isSetupTaskStatus() + ")";
    }
    
    public DcTodayStatusInfo getDcTodayStatusInfo() {
        return dcTodayStatusInfo;
    }
    
    public ConfigInfo getConfigInfo() {
        return configInfo;
    }
    
    public DcStatusInfo getDcStatusInfo() {
        return dcStatusInfo;
    }
    
    public PartnerStatusInfo getPartnerStatusInfo() {
        return partnerStatusInfo;
    }
    
    public EquipmentInfo getEquipmentInfo() {
        return equipmentInfo;
    }
    
    public boolean isSetupTaskStatus() {
        return setupTaskStatus;
    }
    
    /**
     * A per-day record with three task parts, each pairing a count or accuracy with its own
     * boolean, plus an overall finishStatus. The class does not derive finishStatus from the three
     * task flags; isFinishStatus returns whatever the setter last received.
     */
    public static class DcTodayStatusInfo {
        
        private int id;
        private String userId;
        /**
         * Kept as raw text with no parsing or format check; any string the setter gets, including
         * null or empty, comes back unchanged.
         */
        private String recordDate;
        private int newWordNum;
        private boolean newWordTaskStatus;
        private int reviewWordNum;
        private boolean reviewWordTaskStatus;
        /**
         * This is a String, while ConfigInfo.challengeAccuracy is a double, so comparing the day's
         * accuracy with the configured one needs a conversion that neither class provides.
         */
        private String challengeAccuracy;
        private boolean challengeTaskStatus;
        private boolean finishStatus;
        private String createTime;
        
        public void setChallengeAccuracy(String challengeAccuracy) {
            this.challengeAccuracy = challengeAccuracy;
        }
        
        public void setChallengeTaskStatus(boolean challengeTaskStatus) {
            this.challengeTaskStatus = challengeTaskStatus;
        }
        
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        
        public void setFinishStatus(boolean finishStatus) {
            this.finishStatus = finishStatus;
        }
        
        public void setId(int id) {
            this.id = id;
        }
        
        public void setNewWordNum(int newWordNum) {
            this.newWordNum = newWordNum;
        }
        
        public void setNewWordTaskStatus(boolean newWordTaskStatus) {
            this.newWordTaskStatus = newWordTaskStatus;
        }
        
        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }
        
        public void setReviewWordNum(int reviewWordNum) {
            this.reviewWordNum = reviewWordNum;
        }
        
        public void setReviewWordTaskStatus(boolean reviewWordTaskStatus) {
            this.reviewWordTaskStatus = reviewWordTaskStatus;
        }
        
        public void setUserId(String userId) {
            this.userId = userId;
        }
        
        @Override
        public String toString() {
            return "UserDcAndPartnerInfo.DcTodayStatusInfo(id=" + this.getId() + ", userId=" + this.getUserId() + ", recordDate=" + this.getRecordDate() + ", newWordNum=" + this.getNewWordNum() + ", newWordTaskStatus=" + this.isNewWordTaskStatus() + ", reviewWordNum=" + this.getReviewWordNum() + ", reviewWordTaskStatus=" + this.isReviewWordTaskStatus() + ", challengeAccuracy=" + this.getChallengeAccuracy() + ", challengeTaskStatus=" + this.isChallengeTaskStatus() + ", finishStatus=" + this.isFinishStatus() + ", createTime=" + this.getCreateTime() + ")";
        }
        
        public int getId() {
            return id;
        }
        
        public String getUserId() {
            return userId;
        }
        
        public String getRecordDate() {
            return recordDate;
        }
        
        public int getNewWordNum() {
            return newWordNum;
        }
        
        public boolean isNewWordTaskStatus() {
            return newWordTaskStatus;
        }
        
        public int getReviewWordNum() {
            return reviewWordNum;
        }
        
        public boolean isReviewWordTaskStatus() {
            return reviewWordTaskStatus;
        }
        
        public String getChallengeAccuracy() {
            return challengeAccuracy;
        }
        
        public boolean isChallengeTaskStatus() {
            return challengeTaskStatus;
        }
        
        public boolean isFinishStatus() {
            return finishStatus;
        }
        
        public String getCreateTime() {
            return createTime;
        }
    }
    
    /**
     * Four settings read as a group; no setter checks ranges, so studyPlan or challengeAccuracy
     * can hold negatives or any other value the caller passes.
     */
    public static class ConfigInfo {
        
        private int studyPlan;
        private String studyType;
        /**
         * A double, so toString prints it in Java's default double form; for example, a value set
         * as 80 prints as 80.0.
         */
        private double challengeAccuracy;
        private String dcType;
        
        public void setChallengeAccuracy(double challengeAccuracy) {
            this.challengeAccuracy = challengeAccuracy;
        }
        
        public void setDcType(String dcType) {
            this.dcType = dcType;
        }
        
        public void setStudyPlan(int studyPlan) {
            this.studyPlan = studyPlan;
        }
        
        public void setStudyType(String studyType) {
            this.studyType = studyType;
        }
        
        @Override
        public String toString() {
            return "UserDcAndPartnerInfo.ConfigInfo(studyPlan=" + this.getStudyPlan() + ", studyType=" + this.getStudyType() + ", challengeAccuracy=" + this.getChallengeAccuracy() + ", dcType=" + this.getDcType() + ")";
        }
        
        public int getStudyPlan() {
            return studyPlan;
        }
        
        public String getStudyType() {
            return studyType;
        }
        
        public double getChallengeAccuracy() {
            return challengeAccuracy;
        }
        
        public String getDcType() {
            return dcType;
        }
    }
    
    /**
     * Holds a check-in counter, two flags and two strings; nothing ties dcStartStatus to
     * dcStartDate, so a true flag with a null date can be stored.
     */
    public static class DcStatusInfo {
        
        private int dcCheckInNum;
        private boolean dcCheckInStatus;
        private boolean dcStartStatus;
        private String dcStartDate;
        /**
         * Free text; no set of allowed values is enforced here.
         */
        private String type;
        
        public void setDcCheckInNum(int dcCheckInNum) {
            this.dcCheckInNum = dcCheckInNum;
        }
        
        public void setDcCheckInStatus(boolean dcCheckInStatus) {
            this.dcCheckInStatus = dcCheckInStatus;
        }
        
        public void setDcStartDate(String dcStartDate) {
            this.dcStartDate = dcStartDate;
        }
        
        public void setDcStartStatus(boolean dcStartStatus) {
            this.dcStartStatus = dcStartStatus;
        }
        
        public void setType(String type) {
            this.type = type;
        }
        
        @Override
        public String toString() {
            return "UserDcAndPartnerInfo.DcStatusInfo(dcCheckInNum=" + this.getDcCheckInNum() + ", dcCheckInStatus=" + this.isDcCheckInStatus() + ", dcStartStatus=" + this.isDcStartStatus() + ", dcStartDate=" + this.getDcStartDate() + ", type=" + this.getType() + ")";
        }
        
        public int getDcCheckInNum() {
            return dcCheckInNum;
        }
        
        public boolean isDcCheckInStatus() {
            return dcCheckInStatus;
        }
        
        public boolean isDcStartStatus() {
            return dcStartStatus;
        }
        
        public String getDcStartDate() {
            return dcStartDate;
        }
        
        public String getType() {
            return type;
        }
    }
    
    /**
     * partnerStatus is a String while the other three fields are primitives, so it alone can be
     * null; the counts default to 0 and the flag to false.
     */
    public static class PartnerStatusInfo {
        
        private String partnerStatus;
        private int partnerCheckInNum;
        /**
         * partnerMassageStatus and partnerMassageNum are set separately, so a false flag with a
         * nonzero count, or the reverse, is accepted.
         */
        private boolean partnerMassageStatus;
        private int partnerMassageNum;
        
        public void setPartnerCheckInNum(int partnerCheckInNum) {
            this.partnerCheckInNum = partnerCheckInNum;
        }
        
        public void setPartnerMassageNum(int partnerMassageNum) {
            this.partnerMassageNum = partnerMassageNum;
        }
        
        public void setPartnerMassageStatus(boolean partnerMassageStatus) {
            this.partnerMassageStatus = partnerMassageStatus;
        }
        
        public void setPartnerStatus(String partnerStatus) {
            this.partnerStatus = partnerStatus;
        }
        
        @Override
        public String toString() {
            return "UserDcAndPartnerInfo.PartnerStatusInfo(partnerStatus=" + this.getPartnerStatus() + ", partnerCheckInNum=" + this.getPartnerCheckInNum() + ", partnerMassageStatus=" + this.isPartnerMassageStatus() + ", partnerMassageNum=" + this.getPartnerMassageNum() + ")";
        }
        
        public String getPartnerStatus() {
            return partnerStatus;
        }
        
        public int getPartnerCheckInNum() {
            return partnerCheckInNum;
        }
        
        public boolean isPartnerMassageStatus() {
            return partnerMassageStatus;
        }
        
        public int getPartnerMassageNum() {
            return partnerMassageNum;
        }
    }
    
    /**
     * Two int counts with no bounds check; an unset object reports 0 for both, which reads the
     * same as an explicit 0.
     */
    public static class EquipmentInfo {
        
        private int wordLinkExpireDateNum;
        private int vipExpireDateNum;
        
        public void setVipExpireDateNum(int vipExpireDateNum) {
            this.vipExpireDateNum = vipExpireDateNum;
        }
        
        public void setWordLinkExpireDateNum(int wordLinkExpireDateNum) {
            this.wordLinkExpireDateNum = wordLinkExpireDateNum;
        }
        
        @Override
        public String toString() {
            return "UserDcAndPartnerInfo.EquipmentInfo(wordLinkExpireDateNum=" + this.getWordLinkExpireDateNum() + ", vipExpireDateNum=" + this.getVipExpireDateNum() + ")";
        }
        
        public int getWordLinkExpireDateNum() {
            return wordLinkExpireDateNum;
        }
        
        public int getVipExpireDateNum() {
            return vipExpireDateNum;
        }
    }
}
