/*
 * Registration step that shows grade choices from the childGrade.json asset in a three-column grid
 * and submits the user's profile once one is picked. onSafeActivityCreated disables the register
 * button, reads the cached UserDetailData for the current user and builds the grid. Picking a
 * grade stores its param value in chilGrade and enables the button. onViewClicked then sends the
 * cached profile fields plus chilGrade to saveUserDetailInfo, and on a 200 code marks the cached
 * profile as identity-complete. Without waiting for that reply, it moves on to
 * FragmentSmartMakePlan or pops back to FragmentPersonalInfoSetting, depending on a
 * shared-preferences flag.
 */
package com.brabevel.fragment.register;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.GradeAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.bean.register.GradeData;
import com.brabevel.eventbus.ChooseStudyTargetSucccessBean;
import com.brabevel.eventbus.ModifyUserInfoEvent;
import com.brabevel.fragment.mine.FragmentPersonalInfoSetting;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.LocalFileUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.log.TopLog;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

public class FragmentChooseChildGrade extends BaseFragment {
    RecyclerView rvGrade;
    Button btnRegister;

    /**
     * Param value of the selected grade. It is null until a grade is picked, and it is sent as
     * "remark" only when non-blank.
     */
    private String chilGrade;
    /**
     * Read once when the activity is created. If it is null, the request carries only the token
     * params and the remark.
     */
    private UserDetailData userDetailData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_child_grade;
    }

    @Override
    protected String getTitleStr() {
        return "量身定制训练计划";
    }

    @Override
    public void onSafeActivityCreated() {
        // The button stays disabled until a grade is tapped, so this button cannot submit before
        // chilGrade has been set.
        btnRegister.setEnabled(false);
        userDetailData = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId());
        initData();
    }

    private void initData() {
        // The asset must hold a top-level JSON array. A null parse leaves the grid empty and the
        // button disabled.
        JSONArray jsonArray = JSON.parseArray(LocalFileUtil.readAssetFileContent("childGrade.json"));
        if (jsonArray != null) {
            // Converts the array back to a string so JsonUtil can map it to GradeData through the
            // Gson TypeToken.
            List<GradeData> gradeDataList = JsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<GradeData>>() {
            }.getType());
            if (gradeDataList != null) {
                rvGrade.setLayoutManager(new GridLayoutManager(getContext(), 3));
                GradeAdapter gradeAdapter = new GradeAdapter(gradeDataList);
                rvGrade.setAdapter(gradeAdapter);
                gradeAdapter.setListener(position -> {
                    // position indexes gradeDataList directly, so the adapter must keep the list
                    // order. A null entry is ignored and the previous choice stays in place.
                    GradeData gradeData = gradeDataList.get(position);
                    if (gradeData != null) {
                        chilGrade = gradeData.getParamValue();
                        btnRegister.setBackground(getContext().getResources().getDrawable(R.drawable.bg_login_wx));
                        btnRegister.setEnabled(true);
                    }
                });
            }
        }
    }

    public void onViewClicked() {
        if (CommonUtil.fastClick(300))
            return;

        // Starts from the map that ParamsUtil.makeOneByToken returns and adds the profile fields
        // to it.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        if (userDetailData != null) {
            // gender and identity are always put, even when null. The remaining profile fields are
            // added only when non-blank.
            params.put("gender", userDetailData.getGender());
            params.put("identity", userDetailData.getIdentity());
            if (StringUtils.isNotBlank(userDetailData.getGrade())) {
                params.put("grade", userDetailData.getGrade());
            }
            if (StringUtils.isNotBlank(userDetailData.getBookType())) {
                params.put("teaching_material", userDetailData.getBookType());
            }
            if (StringUtils.isNotBlank(userDetailData.getExamTarget())) {
                params.put("exam_target", userDetailData.getExamTarget());
            }
        }
        if (StringUtils.isNotBlank(chilGrade)) {
            params.put("remark", chilGrade);
        }

        // Only a response whose code field equals 200 updates and saves the cache. Errors are only
        // logged, and the cache is left unchanged.
        addSubscription(ApiFactory.getInstance().saveUserDetailInfo(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    if (userDetailData != null) {
                        userDetailData.setCompleteIdentity(true);
                        SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailData);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e(error.getMessage());
            }
        }));

        // Navigation runs right after the request is queued and does not depend on its result. A
        // missing flag counts as true and continues to FragmentSmartMakePlan. When the flag is
        // false, it is reset to true so the next visit takes that path, the study-goal change is
        // posted, and the stack pops back to FragmentPersonalInfoSetting.
        if (SPUtil.getInstance().getBoolean("CHOOSE_STUDY_TARGET_FOR_REGISTER", true)) {
            start(new FragmentSmartMakePlan());
        } else {
            SPUtil.getInstance().putBoolean("CHOOSE_STUDY_TARGET_FOR_REGISTER", true);
            EventBus.getDefault().post(new ModifyUserInfoEvent(ModifyUserInfoEvent.STUDY_GOAL));
            EventBus.getDefault().post(new ChooseStudyTargetSucccessBean());
            popTo(FragmentPersonalInfoSetting.class, false);
        }
    }
}
