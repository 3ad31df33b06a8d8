/*
 * Shows a teacher contact page with a QR code image and, optionally, a button that starts plan
 * setup. newInstance puts the four options into the arguments bundle, and onSafeActivityCreated
 * reads them back into fields before initView uses them, so the fields hold defaults until then.
 * The add-contact row tries to open a WeChat mini program and then the WeChat app; if that throws,
 * the QR image is saved to the system album instead. The plan button starts
 * FragmentDevilPlanSetStep1 with the course id.
 */
package com.brabevel.fragment.devil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.devil.DevilServiceWeChatInfoBean;
import com.brabevel.module.CacheFileDataManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FrescoImageLoader;

/**
 * 魔鬼营老师联系页
 */
public class FragmentTeacherWeChat extends BaseFragment {
    /**
     * Bundle keys shared by newInstance and onSafeActivityCreated, so both must use the same
     * names.
     */
    private static final String DEVIL_TYPE = "DEVIL_TYPE";
    private static final String SHOW_SET_PLAN = "SHOW_SET_PLAN";
    private static final String DC_ID = "DC_ID";
    private static final String DEVIL_CODE_URL = "DEVIL_CODE_URL";

    @BindView(R.id.tv_add_wechat)
    TextView tvAddWechat;
    @BindView(R.id.tv_go_set_plan)
    TextView tvGoSetPlan;
    @BindView(R.id.iv_code)
    SimpleDraweeView ivCode;

    private boolean isTrialDevil;   //是否是试用魔鬼营
    private boolean showSetPlanButton;  //是否展示定制课程按钮
    private String devilCodeUrl;    //二维码链接
    private int dcId;   //魔鬼营课程id

    private DevilServiceWeChatInfoBean mBean;

    /**
     * @param isTrialDevil  是否是试用魔鬼营
     * @param showSetPlanButton 是否展示定制课程按钮
     * @param dcId  课程id
     * @param devilCodeUrl  二维码链接
     */
    public static FragmentTeacherWeChat newInstance(boolean isTrialDevil, boolean showSetPlanButton, int dcId, String devilCodeUrl) {
        FragmentTeacherWeChat fragment = new FragmentTeacherWeChat();
        Bundle bundle = new Bundle();
        bundle.putBoolean(DEVIL_TYPE, isTrialDevil);
        bundle.putBoolean(SHOW_SET_PLAN, showSetPlanButton);
        bundle.putInt(DC_ID, dcId);
        bundle.putString(DEVIL_CODE_URL, devilCodeUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitleStr() {
        // The choice depends on isTrialDevil, which stays false until onSafeActivityCreated has
        // read the arguments.
        return isTrialDevil ? "3天体验营" : "拓词魔鬼营";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_devil_teacher_we_chat;
    }

    @Override
    public void onSafeActivityCreated() {
        Bundle bundle = getArguments();
        // Without arguments, every field keeps its default: false, false, 0 and null.
        if (bundle != null){
            isTrialDevil = bundle.getBoolean(DEVIL_TYPE);
            showSetPlanButton = bundle.getBoolean(SHOW_SET_PLAN);
            dcId = bundle.getInt(DC_ID);
            devilCodeUrl = bundle.getString(DEVIL_CODE_URL);
        }
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        if (showSetPlanButton){
            tvGoSetPlan.setVisibility(View.VISIBLE);
        }else {
            tvGoSetPlan.setVisibility(View.GONE);
        }
        // Loads the QR image from the URL passed in at creation.
        FrescoImageLoader.getImageLoader(getContext()).displayImageFromUrl(devilCodeUrl, ivCode);
    }

    @OnClick({R.id.ll_add_wechat, R.id.tv_go_set_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_wechat:
                // When CommonUtil.fastClick(200) returns true the tap ends here, so repeat taps do
                // not launch again.
                if (CommonUtil.fastClick(200)){
                    return;
                }
                goMiniProgram();
                break;
            case R.id.tv_go_set_plan:
                start(FragmentDevilPlanSetStep1.newInstance(dcId));
                break;
        }
    }

    /**
     * 跳转微信小程序，失败时把二维码保存到相册
     */
    private void goMiniProgram() {
        try{
            IWXAPI miniApi = WXAPIFactory.createWXAPI(getContext(), ConstUtil.WX_ID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // The path carries the current user id as a query parameter; for example, user id 42
            // gives pages/index/index?user_id=42.
            String path = String.format("pages/index/index?user_id=%s", userInfo.getUserId());
            req.path = path;
            req.userName = "MINI_PROGRAM_USER_NAME";
            req.miniprogramType = 0;
            miniApi.sendReq(req);

            // After sending the request, it also launches the WeChat app by its package name.
            Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            getContext().startActivity(intent);
        }catch (Exception e){
            // An exception in any step above ends the attempt and saves the QR code image from
            // devilCodeUrl instead.
            CacheFileDataManager.getInstance().saveImageToSystemAlbum(getContext(), devilCodeUrl);
        }
    }
}
