/*
 * Builds a new user's first study plan and shows the resulting task list. It reads the cached user
 * details, fills the header, and then requests a recommendation from the server using the saved
 * daily word count. A successful reply fixes the study type, the daily plan and the book, updates
 * the cached VIP and camp flags, and shows an estimated finish date. It then asks
 * SUserStudyPlanManager to create the plan. Only when that succeeds is the task list filled, after
 * a short delay, and the plan marked as created in the cache. The loading overlay is hidden on
 * every path that ends the request.
 */
package com.brabevel.fragment.register;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.adapter.UnCompleteTaskAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserStudyPlanManager;
import com.brabevel.module.SUserTaskManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.realm.model.UserTaskInfo;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.ParamsUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.SingleSubscriber;

public class FragmentShowCustomisedTask extends BaseFragment {

    RelativeLayout rlBackBase;
    SimpleDraweeView ivAvatar;
    TextView tvTitleName;
    TextView tvTarget;
    TextView tvFinishTime;
    RelativeLayout rlLoading;
    RecyclerView rvTask;
    Button btnSure;

    private int everyDayPlan;
    private String studyType; // 此处需要通过接口返回
    /**
     * Empty unless the camp flag in the reply is set; see parseStudyTypeFromJo.
     */
    private String dcStudyType = "";
    private UserDetailData userDetailData;

    @Override
    protected String getTitleStr() {
        return "为你定制专属训练方案";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_customised_task;
    }

    @Override
    public void onSafeActivityCreated() {
        // These cached details hold the daily plan saved by FragmentSetStudyPlanRegister.next;
        // initView and initData both depend on them being present.
        userDetailData = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId());
        initView();
        initData();
    }

    /**
     * Returning true reports the back press as handled, so it does not leave this screen.
     */
    @Override
    public boolean onBackPressedSupport() {
        return true;
    }

    private void initView() {
        rlBackBase.setVisibility(View.GONE);
        rlBackBase.setEnabled(false);
        if (null != userDetailData) {
            int resId = CommonUtil.getDrawableResIdByName(getContext(), userDetailData.getAvatar());
            FrescoImageLoader.getImageLoader(getContext()).displayDrawable(resId, ivAvatar);
            tvTitleName.setText(String.format("亲爱的%s，以下是为你定制的专属训练方案", userDetailData.getNickName()));
            tvTarget.setText(String.format("目标：%s", userDetailData.getIdentityName() + userDetailData.getExamTargetName()));
        }
    }

    private void initData() {
        // Without cached details there is no plan to send, so the overlay is hidden and no request
        // is made.
        if (null == userDetailData) {
            rlLoading.setVisibility(View.GONE);
            return;
        }
        rlLoading.setVisibility(View.VISIBLE);
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        // Sends the locally chosen daily count; the server reply may still return a different
        // studyPlan, which makeTaskByJsonResult uses instead.
        params.put("study_plan", userDetailData.getEveryDayPlan());
        addSubscription(ApiFactory.getInstance().getUserStudyRecommendInfo(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject json = JSON.parseObject(value);
                // Proceeds only when the code is 200 and a result object exists. Any other reply
                // falls through to hide the overlay without building a plan.
                if (200 == json.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE)) {
                    JSONObject result = json.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (null != result) {
                        makeTaskByJsonResult(result);
                        return;
                    }
                }
                // The response can arrive after the view fields are gone, so UI updates are
                // guarded.
                if (null != rlLoading) {
                    rlLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (null != rlLoading) {
                    rlLoading.setVisibility(View.GONE);
                }
            }
        }));
    }

    private void makeTaskByJsonResult(JSONObject result) {
        parseStudyTypeFromJo(result);
        int count = result.getIntValue("bookWordCount");
        int bookId = result.getIntValue("bookId");
        int plan = result.getIntValue("studyPlan");
        // vip 数据更新
        boolean vipStatus = result.getBooleanValue("vipStatus");
        // fastjson returns 0 for a missing "studyPlan", so 0 becomes 10. This also keeps the
        // division below from dividing by zero.
        everyDayPlan = plan == 0 ? 10 : plan;

        if (vipStatus) {
            // Refreshes the VIP state only when the reply reports an active VIP; a false value
            // leaves the stored state alone.
            VipAuthManager.getInstance().updateVipStatus();
            VipAuthManager.getInstance().updateNeverBeenVipStatus();
        }

        boolean devilCampStatus = result.getBooleanValue("devilCampStatus");
        if (devilCampStatus) {
            // Only a true flag is saved to the login info; false never clears a flag stored
            // earlier.
            userInfo.setDevilCampStatus(true);
            SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
        }

        // Days needed is the book word count divided by the daily plan, using integer division.
        // For example, 3000 words at 20 a day gives a date 150 days from the day index origin, and
        // 3010 words gives the same date.
        Date finishDate = GDateUtil.getDateByDayIndex(count / everyDayPlan);
        String finishDateStr = GDateUtil.getShortDateStrWithZhUnit(finishDate);
        tvFinishTime.setText(String.format("预计完成日期: %s", finishDateStr));
        SUserStudyPlanManager.getInstance().addNewUserStudyPlan(MMStudyTypeEnum.getEnumByCode(studyType), bookId, everyDayPlan, new MyCallBack() {
            @Override
            public void onSuccess() {
                if (null != rlLoading) {
                    rlLoading.setVisibility(View.GONE);
                    // The list is filled 500 ms after the overlay hides, and only while rlLoading
                    // still exists. If the view is gone, no list is built.
                    rlLoading.postDelayed(() -> {
                        setTaskContent();
                    }, 500);
                }
                // Runs even when the view is gone, so the cache records the created plan once the
                // manager reports success.
                userDetailData.setCreatePlan(true);
                SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailData);
            }

            @Override
            public void onError() {
                if (null != rlLoading) {
                    rlLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setTaskContent() {
        // Looks up the task list for the resolved study type from the task manager's map;
        // studyType must already be set by parseStudyTypeFromJo.
        List<UserTaskInfo> danWords = SUserTaskManager.getInstance().getUserTaskInfoList().get(MMStudyTypeEnum.getEnumByCode(studyType));
        UnCompleteTaskAdapter ctAdapter = new UnCompleteTaskAdapter(getContext(), danWords, dcStudyType, everyDayPlan, 0d, true);
        if (null != rvTask) {
            rvTask.setLayoutManager(new LinearLayoutManager(getContext()));
            rvTask.setAdapter(ctAdapter);
        }
    }

    /**
     * Records a "TrainPlan" event and opens the pledge step.
     */
    public void onViewClicked() {
        UserTrackActionManager.getInstance().track("TrainPlan", null);
        start(new FragmentPledge());
    }

    private void parseStudyTypeFromJo(JSONObject jsonObject) {
        String studyType = jsonObject.getString("studyType");
        // An unknown or missing studyType falls back to the READ code, so a valid enum lookup is
        // always possible later.
        if (MMStudyTypeEnum.contains(studyType)) {
            this.studyType = studyType;
        } else {
            // studyType 返回的不对，默认做读词
            this.studyType = MMStudyTypeEnum.READ.getCode();
        }
        // With the camp flag set, READ maps to SENTENCE and other types keep their own code.
        // Without the flag the field is reset to an empty string.
        boolean devilCampStatus = jsonObject.getBooleanValue("devilCampStatus");
        if (devilCampStatus) {
            if (MMStudyTypeEnum.READ.getCode().equals(this.studyType)) {
                dcStudyType = MMStudyTypeEnum.SENTENCE.getCode();
            } else {
                dcStudyType = this.studyType;
            }
        } else {
            dcStudyType = "";
        }
    }
}
