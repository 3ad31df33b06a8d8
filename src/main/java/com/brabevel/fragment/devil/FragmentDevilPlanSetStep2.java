/*
 * Second page of plan setup: the user picks one of three camp sizes for the study type chosen on
 * the first page and submits both to the server. onSafeActivityCreated reads dc_id and studyType
 * from the arguments, labels the confirm button with the study type and 未选择, and builds a
 * page-snapping carousel holding MINI_CAMP, HALF_CAMP and WHOLE_CAMP in that order. Each option
 * click highlights that option, stores its studyPlan and description, scrolls the carousel and
 * rewrites the label. Confirming sends dcId, studyType and studyPlan through setDevilStudyPlan; a
 * true result pops back to FragmentDevilPunch and posts DevilPlanSetEvent, otherwise a toast is
 * shown.
 */
package com.brabevel.fragment.devil;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.adapter.devil.DeviltypeIntroAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.enums.MMDevilTypeEnum;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.eventbus.devil.DevilPlanSetEvent;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.ParamsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

public class FragmentDevilPlanSetStep2 extends BaseFragment {

    /**
     * FragmentDevilPlanSetStep2_ViewBinding binds and clears these views.
     */
    RelativeLayout rlMode;
    RecyclerView ryMode;
    TextView tvConfirmSetting;
    ImageView ivWholeDevilRadio;
    LinearLayout llWholeDevil;
    ImageView ivHalfDevilRadio;
    LinearLayout llHalfDevil;
    ImageView ivMiniDevilRadio;
    LinearLayout llMiniDevil;


    private static final String DCID = "dc_id";
    private static final String STUDY_TYPE = "studyType";
    private int dcId = 0;
    /**
     * Comes from step 1; initView passes it to MMStudyTypeEnum.getEnumByCode and to the adapter.
     */
    private String studyType;

    /**
     * 0 means no camp size has been picked yet; confirmDevilSetting sends nothing while it is 0.
     */
    private int studyPlan = 0;
    /**
     * Description of the picked camp size, appended to the button label.
     */
    private String devilTypeDes;

    private LinearLayoutManager mLinearLayoutManager;

    public FragmentDevilPlanSetStep2() {
    }

    /**
     * Both values go into the arguments bundle and are read back in onSafeActivityCreated.
     */
    public static FragmentDevilPlanSetStep2 newInstance(int dcId, String studyType) {
        FragmentDevilPlanSetStep2 fragment = new FragmentDevilPlanSetStep2();
        Bundle args = new Bundle();
        args.putInt(DCID, dcId);
        args.putString(STUDY_TYPE, studyType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSafeActivityCreated() {
        if (getArguments() != null) {
            dcId = getArguments().getInt(DCID);
            studyType = getArguments().getString(STUDY_TYPE);
        }
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_devil_plan_set_step2;
    }

    @Override
    protected String getTitleStr() {
        return "设置训练方式";
    }

    public void confirmDevilSetting() {
        // Returns at once when CommonUtil.fastClick(500) returns true, a second guard on top of
        // the button's debounced listener.
        if (CommonUtil.fastClick(500)) {
            return;
        }
        // Both choices are needed: with a blank study type or a zero plan, no request is made.
        if (StringUtils.isBlank(studyType) || studyPlan == 0) {
            return;
        }
        // The params start from ParamsUtil.makeOneByToken and gain the three chosen values under
        // the ConstUtil names.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put(ConstUtil.PARAM_NAME_DC_ID, dcId);
        params.put(ConstUtil.PARAM_NAME_STUDY_TYPE, studyType);
        params.put(ConstUtil.PARAM_NAME_STUDY_PLAN, studyPlan);
        addSubscription(ApiFactory.getInstance().setDevilStudyPlan(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String str) {
                // The reply arrives as a raw string and is parsed into JSON here.
                JSONObject jsonObject = JSON.parseObject(str);
                // When CommonUtil.isReqSuccess rejects the reply, the method returns here without
                // a toast or navigation.
                if (!CommonUtil.isReqSuccess(jsonObject)) {
                    return;
                }
                // Only a true result field counts as success; a false one and a failed call both
                // end in the same toast.
                if (jsonObject.getBoolean(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                    // Goes back to FragmentDevilPunch, then posts DevilPlanSetEvent on the default
                    // EventBus.
                    popTo(FragmentDevilPunch.class, true);
                    //发送训练方案设置完毕的通知
                    EventBus.getDefault().post(new DevilPlanSetEvent());
                } else {
                    showToast("设置任务失败");
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast("设置任务失败");
            }
        }));
    }

    public void chooseStudyMode(View view) {
        // Resetting all three first means only the clicked option stays highlighted.
        initChooseModeViewStatus();
        switch (view.getId()) {
            case R.id.ll_whole_devil:
                llWholeDevil.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rad10_ffe8ea_stroke_d73156));
                ivWholeDevilRadio.setImageResource(R.drawable.camp_radio_active);
                // studyPlan and the description come from the same enum constant, so the request
                // and the label always match.
                studyPlan = MMDevilTypeEnum.WHOLE_CAMP.getStudyPlan();
                devilTypeDes = MMDevilTypeEnum.WHOLE_CAMP.getTypeDes();
                // Whole camp is the last item in the carousel list, index 2.
                setMode(2);
                break;
            case R.id.ll_half_devil:
                llHalfDevil.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rad10_ffe8ea_stroke_d73156));
                ivHalfDevilRadio.setImageResource(R.drawable.camp_radio_active);
                studyPlan = MMDevilTypeEnum.HALF_CAMP.getStudyPlan();
                devilTypeDes = MMDevilTypeEnum.HALF_CAMP.getTypeDes();
                // Half camp sits in the middle, index 1.
                setMode(1);
                break;
            case R.id.ll_mini_devil:
                llMiniDevil.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rad10_ffe8ea_stroke_d73156));
                ivMiniDevilRadio.setImageResource(R.drawable.camp_radio_active);
                studyPlan = MMDevilTypeEnum.MINI_CAMP.getStudyPlan();
                devilTypeDes = MMDevilTypeEnum.MINI_CAMP.getTypeDes();
                // Mini camp is first, index 0.
                setMode(0);
                break;
        }
        setBottomSettingContent();
    }

    private void initView() {
        // Until a camp size is picked, the label ends in 未选择 and the button keeps its layout
        // background; setBottomSettingContent later changes both.
        tvConfirmSetting.setText("确认设置-" + MMStudyTypeEnum.getEnumByCode(studyType).getDes() + "-未选择");
        List<MMDevilTypeEnum> list = new ArrayList<>();
        // This order fixes the indices that chooseStudyMode passes to setMode.
        list.add(MMDevilTypeEnum.MINI_CAMP);
        list.add(MMDevilTypeEnum.HALF_CAMP);
        list.add(MMDevilTypeEnum.WHOLE_CAMP);
        DeviltypeIntroAdapter mDevilTypeIntroAdapter = new DeviltypeIntroAdapter(getContext(), studyType, list);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        ryMode.setLayoutManager(mLinearLayoutManager);
        ryMode.setAdapter(mDevilTypeIntroAdapter);
        // Each swipe settles on a single camp picture.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(ryMode);
    }

    private void initChooseModeViewStatus() {
        LinearLayout[] linearLayout = {llMiniDevil, llHalfDevil, llWholeDevil};
        // Every container and radio gets the same default look, so the two arrays need not list
        // the options in matching order.
        ImageView[] imageView = {ivHalfDevilRadio, ivMiniDevilRadio, ivWholeDevilRadio};
        for (int i = 0; i < linearLayout.length; i++) {
            linearLayout[i].setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_rad10_white_stroke_e6afbb));
            imageView[i].setImageResource(R.drawable.camp_radio_default);
        }
    }

    private void setBottomSettingContent() {
        // Example: a study type described as A and a plan described as B give the label 确认设置-A-B.
        tvConfirmSetting.setText("确认设置-" + MMStudyTypeEnum.getEnumByCode(studyType).getDes() + "-" + devilTypeDes);
        tvConfirmSetting.setBackgroundResource(R.drawable.bg_rad25_d73156);
    }

    private void setMode(int newMode) {
        // Jumps without animation and needs mLinearLayoutManager from initView.
        mLinearLayoutManager.scrollToPosition(newMode);
    }
}
