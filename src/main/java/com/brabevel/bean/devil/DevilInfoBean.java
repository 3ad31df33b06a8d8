/*
 * Holds the check-in page's data as one outer object. It has scalar camp fields and five nested
 * static holders: the camp period, the training plan, today's status, the course, and the list of
 * daily records. Each class gets getters, setters and toString from Lombok.
 */
package com.brabevel.bean.devil;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 魔鬼营打卡页数据
 */
@Getter
@Setter
@ToString
public class DevilInfoBean {
    // EXPERIENCE 为体验营
    private String type;
    // 1-8，决定顶部 banner
    private int bannerStatus;
    private String lessonOneUrl;
    private String teacherQrImgUrl;
    // 契约金
    private double contractAmount;
    // 体验营契约金状态：REFUND、DEDUCT 或空
    private String dcExperienceContractAmountStatus;
    // 剩余请假天数
    private int surplusLeaveNum;
    // 今天是否请假
    private boolean todayLeaveStatus;
    private DcInfoBean dcInfo;
    private TaskPlanBean taskPlan;
    private TodayDcStatusInfoBean todayDcStatusInfo;
    private DcCourseInfoBean dcCourseInfo;
    private List<CheckInRecordListBean> checkInRecordList;

    /**
     * 营期信息：status 3 进行中，4 已结营
     */
    @Getter
    @Setter
    @ToString
    public static class DcInfoBean {
        private int id;
        private String name;
        private String beginDate;
        private String endDate;
        private int status;
    }

    /**
     * 训练方案
     */
    @Getter
    @Setter
    @ToString
    public static class TaskPlanBean {
        // 是否已设置
        private boolean setupStatus;
        // 是否已修改过（修改过则不能再改）
        private boolean updateStatus;
        private String studyType;
        private String dcType;
        /**
         * studyPlan is an int, while challengePercentage is kept as a String and is not parsed as
         * a number here.
         */
        private int studyPlan;
        private String challengePercentage;
    }

    /**
     * 今日打卡状态
     */
    @Getter
    @Setter
    @ToString
    public static class TodayDcStatusInfoBean {
        private boolean finishStatus;
        private String recordDate;
    }

    /**
     * 魔鬼营课程
     */
    @Getter
    @Setter
    @ToString
    public static class DcCourseInfoBean {
        /**
         * The field is named VIDEOS in capitals, so Lombok's accessors are getVIDEOS and
         * setVIDEOS.
         */
        private DevilCourseBean VIDEOS;
    }

    /**
     * 打卡记录：resultStatus 1 已打卡，2 请假，其他未打卡
     */
    @Getter
    @Setter
    @ToString
    public static class CheckInRecordListBean {
        /**
         * Lombok names the getter for the boolean finishStatus isFinishStatus, while the int
         * resultStatus gets getResultStatus.
         */
        private String recordDate;
        private int resultStatus;
        private boolean finishStatus;
    }
}
