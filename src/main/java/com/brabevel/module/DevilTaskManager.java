/*
 * Works out and applies a daily study plan from a user's study-type configuration. makeDevilTask
 * reads the study type and plan count and looks up the cached config for that type. If that type
 * already has a current book it changes the existing plan; otherwise makeDcTaskByOtherType adds a
 * plan using a book borrowed from another cached type. Results reach the caller only through the
 * callback handed on to the plan manager, so when no branch applies the callback is never invoked.
 */
package com.brabevel.module;

import com.brabevel.bean.api.UserDcAndPartnerInfo;
import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.util.CommonUtil;

import java.util.List;

public class DevilTaskManager {
    /**
     * Lazy-holder singleton: the instance is built on the first call, and class initialisation
     * makes that thread-safe.
     */
    public static DevilTaskManager getInstance() {
        return DevilTaskManager.LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        public static final DevilTaskManager INSTANCE = new DevilTaskManager();
    }

    private DevilTaskManager() {
    }

    public void makeDevilTask(UserDcAndPartnerInfo dcAndPartnerInfo, MyCallBack myCallBack) {
        if (dcAndPartnerInfo != null) {
            UserDcAndPartnerInfo.ConfigInfo configInfo = dcAndPartnerInfo.getConfigInfo();
            if (configInfo != null) {
                MMStudyTypeEnum mmStudyTypeEnum = MMStudyTypeEnum.getEnumByCode(configInfo.getStudyType());
                int studyPlan = configInfo.getStudyPlan();
                UserStudyTypeConfigInfo studyConfigInfoByType = CommonUtil.getStudyConfigByType(mmStudyTypeEnum);
                if (studyConfigInfoByType != null) {
                    // A book id above zero means this type already has a book, so only the daily
                    // amount changes; zero or less means a plan must be created from some other
                    // book.
                    if (studyConfigInfoByType.getCurrentBookId() > 0) {
                        SUserStudyPlanManager.getInstance().changeUserEverydayPlan(studyPlan, mmStudyTypeEnum, myCallBack);
                    } else {
                        makeDcTaskByOtherType(mmStudyTypeEnum, studyPlan, myCallBack);
                    }
                } else {
                    makeDcTaskByOtherType(mmStudyTypeEnum, studyPlan, myCallBack);
                }
            }
        }
    }

    /**
     * Scans the cached configs in list order and uses the first positive book id; for example ids
     * [0, 12, 30] pick 12. A null list or no positive id returns without calling back.
     */
    private void makeDcTaskByOtherType(MMStudyTypeEnum mmStudyTypeEnum, int studyPlan, MyCallBack myCallBack) {
        List<UserStudyTypeConfigInfo> userStudyTypeConfigInfoList = SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo();
        if (userStudyTypeConfigInfoList != null) {
            for (UserStudyTypeConfigInfo userStudyTypeConfigInfo : userStudyTypeConfigInfoList) {
                if (userStudyTypeConfigInfo != null) {
                    int currentBookId = userStudyTypeConfigInfo.getCurrentBookId();
                    if (currentBookId > 0) {
                        SUserStudyPlanManager.getInstance().addUserStudyPlanNoRefreshStudy(mmStudyTypeEnum, currentBookId, studyPlan, myCallBack);
                        return;
                    }
                }
            }
        }
    }
}
