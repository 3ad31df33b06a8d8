/*
 * Shows another user's deskmate profile page, loaded by one network request. newInstance stores
 * the user id and name in the fragment arguments, onCreate reads them back, and
 * onSafeActivityCreated colors the status bar and sends the request. The success callback fills
 * the header, the current-partner section, the history list and the no-deskmate placeholder. It
 * also stores userName and hisPartnerUserId, which the click handlers later read. Each click
 * handler opens another page with startForResult, and onFragmentResult reapplies the status bar
 * color when that page returns.
 */
package com.brabevel.fragment.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.HistoryDeskmateAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.deskmate.DeskmateBaseInfo;
import com.brabevel.bean.deskmate.HistoryDeskmateInfo;
import com.brabevel.fragment.deskmate.FragmentBuyDeskmateMoney;
import com.brabevel.fragment.deskmate.FragmentDeskmateMoneyRecord;
import com.brabevel.fragment.deskmate.FragmentPromise;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;

import skin.support.content.res.SkinCompatResources;

/**
 * 此类用于 XXX个人同桌信息页
 */

public class FragmentOthersDeskmate extends BaseFragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them, so
     * both must use the same constants.
     */
    private static final String USER_ID = "USER_ID";
    private static final String USER_NAME = "USER_NAME";
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.iv_devil)
    ImageView ivDevil;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_punch_card_count)
    TextView tvPunchCardCount;
    @BindView(R.id.tv_deskmate_status)
    TextView tvDeskmateStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_his_deskmate_avatar)
    SimpleDraweeView ivHisDeskmateAvatar;
    @BindView(R.id.tv_his_deskmate_name)
    TextView tvHisDeskmateName;
    @BindView(R.id.iv_his_deskmate_sex)
    ImageView ivHisDeskmateSex;
    @BindView(R.id.tv_deskmate_time)
    TextView tvDeskmateTime;
    @BindView(R.id.ll_his_deskmate)
    LinearLayout llHisDeskmate;
    @BindView(R.id.rv_his_deskmates)
    RecyclerView rvHisDeskmates;
    @BindView(R.id.ll_his_history_deskmate)
    LinearLayout llHisHistoryDeskmate;
    @BindView(R.id.ll_no_deskmate)
    LinearLayout llNoDeskmate;
    @BindView(R.id.iv_deskmate_money)
    ImageView ivDeskmateMoney;
    @BindView(R.id.tv_contract_money)
    TextView tvContractMoney;
    @BindView(R.id.iv_his_plus)
    ImageView ivHisPlus;
    @BindView(R.id.iv_his_devil)
    ImageView ivHisDevil;
    @BindView(R.id.iv_his_deskmate_money)
    ImageView ivHisDeskmateMoney;

    /**
     * 用户的userId
     */
    private String userId;
    /**
     * Starts as the name passed to newInstance and is replaced by the server's userName once the
     * request succeeds, so the apply pages opened later receive the server value.
     */
    private String userName;

    /**
     * PartnerUserInfo里的userId
     */
    private String hisPartnerUserId;

    /**
     * 是否是vip
     */
    private boolean vip;
    /**
     * 用户的性别
     */
    private String sex;
    /**
     * 累计打卡天数
     */
    private int punchDays;
    /**
     * 头像
     */
    private String userPortrait;

    /**
     * Passes the id and name through setArguments instead of a constructor, because Android
     * restores a recreated fragment's arguments but calls only its no-argument constructor.
     */
    public static FragmentOthersDeskmate newInstance(String userId, String userName) {
        FragmentOthersDeskmate fragmentOthersDeskmate = new FragmentOthersDeskmate();
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        bundle.putString(USER_NAME, userName);
        fragmentOthersDeskmate.setArguments(bundle);
        return fragmentOthersDeskmate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, userId and userName stay null, and the request then sends a null
        // other_user_id.
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString(USER_ID);
            userName = arguments.getString(USER_NAME);
        }
    }

    @Override
    protected String getTitleStr() {
        // Returns the current value of userName, which is the argument value until the response
        // replaces it.
        return this.userName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_others_deskmate;
    }

    @Override
    public void onSafeActivityCreated() {

        // Posting to tvTitle queues the color change on the UI thread's message queue, so it runs
        // after the current setup work finishes.
        tvTitle.post(() -> StatusBarCompat.setStatusBarColor(getActivity(), SkinCompatResources.getInstance().getColor(R.color.col_252950)));
        getMyPartnerInfo();
    }

    /**
     * 通用查询同桌信息接口
     * 同桌信息页
     */
    private void getMyPartnerInfo() {
        // Builds the request from the map returned by ParamsUtil.makeOneByToken, then adds the
        // viewed user's id and show_partner_info=true so the response includes partner data.
        Map<String, Object> paramsMap = ParamsUtil.makeOneByToken();
        paramsMap.put("other_user_id", userId);
        paramsMap.put("show_partner_info", true);
        // The subscription is handed to addSubscription from BaseFragment, and only onSuccess
        // changes the page.
        addSubscription(ApiFactory.getInstance().queryPartnerInfo(paramsMap, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                // fastjson's getIntValue yields 0 for a missing code, and any code other than
                // HTTP_CODE_SUCCESS leaves every view at its layout default.
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                if (code == ConstUtil.HTTP_CODE_SUCCESS) {
                    JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (result != null) {
                        // Without a userInfo object the header is skipped, but the partner and
                        // history sections below are still filled.
                        JSONObject userInfo = result.getJSONObject("userInfo");
                        if (userInfo != null) {
                            userPortrait = userInfo.getString("portrait");
                            CommonUtil.setUserAvatar(getContext(), ivAvatar, userPortrait);
                            userName = userInfo.getString("userName");
                            tvUserName.setText(userName);
                            // getBooleanValue yields false for an absent key, so a missing
                            // devilCampStatus, vipStatus or partnerDeedStatus passes false to the
                            // display helper.
                            CommonUtil.setViewDisplay(ivDevil, userInfo.getBooleanValue("devilCampStatus"));
                            CommonUtil.setViewDisplay(ivPlus, userInfo.getBooleanValue("vipStatus"));
                            boolean deedStatus = userInfo.getBooleanValue("partnerDeedStatus");
                            CommonUtil.setViewDisplay(ivDeskmateMoney,deedStatus);
                            if (deedStatus){
                                tvContractMoney.setText("TA已启用同桌契约金");
                            }else {
                                tvContractMoney.setText("TA未启用同桌契约金");
                            }
                            // Only the MALE and FEMALE constants pick an icon; any other gender,
                            // including null, sets the icon to GONE.
                            sex = userInfo.getString("gender");
                            if (ConstUtil.MALE.equals(sex)) {
                                ivSex.setImageResource(R.drawable.icon_male);
                            } else if (ConstUtil.FEMALE.equals(sex)) {
                                ivSex.setImageResource(R.drawable.icon_female);
                            } else {
                                ivSex.setVisibility(View.GONE);
                            }
                            // A missing shareNum reads as 0, so the label shows "累计打卡 0 天", and a
                            // value of 12 shows "累计打卡 12 天".
                            punchDays = userInfo.getIntValue("shareNum");
                            tvPunchCardCount.setText(String.format("累计打卡 %d 天", punchDays));
                        }


                        // 当前同桌关系信息
                        HistoryDeskmateInfo partnerUserInfo = JsonUtil.fromJson(result.getString("partnerUserInfo"), HistoryDeskmateInfo.class);
                        // A non-null current relationship shows the section and turns the status
                        // button into a disabled "同桌中" label. Otherwise the section is hidden and
                        // the button becomes an enabled red "申请同桌" action.
                        if (partnerUserInfo != null) {
                            llHisDeskmate.setVisibility(View.VISIBLE);
                            // The nested partner can be null even when the relationship exists.
                            // The section then shows layout defaults and hisPartnerUserId stays
                            // null, so tapping the current partner does nothing.
                            DeskmateBaseInfo partnerUserInfo1 = partnerUserInfo.getPartnerUserInfo();
                            if (partnerUserInfo1 != null) {
                                // Saved for onHisCurrentPartnerClicked, which opens this partner's
                                // homepage.
                                hisPartnerUserId = partnerUserInfo1.getUserId();
                                CommonUtil.setUserAvatar(getContext(), ivHisDeskmateAvatar, partnerUserInfo1.getPortrait());
                                tvHisDeskmateName.setText(partnerUserInfo1.getUserName());
                                String gender = partnerUserInfo1.getGender();
                                if (ConstUtil.MALE.equals(gender)) {
                                    ivHisDeskmateSex.setImageResource(R.drawable.icon_male);
                                } else if (ConstUtil.FEMALE.equals(gender)) {
                                    ivHisDeskmateSex.setImageResource(R.drawable.icon_female);
                                } else {
                                    ivHisDeskmateSex.setVisibility(View.GONE);
                                }
                                // Only the dashes are replaced, so YYYY-MM-DD becomes YYYY.MM.DD.
                                // The end side is always "至今" because this is the ongoing
                                // relationship, giving "YYYY.MM.DD -- 至今".
                                String beginDate = partnerUserInfo.getBeginDate().replaceAll("-", ".");
                                String endDate = "至今";
                                tvDeskmateTime.setText(String.format("%s -- %s", beginDate, endDate));
                                CommonUtil.setViewDisplay(ivHisPlus, partnerUserInfo1.isVipStatus());
                                CommonUtil.setViewDisplay(ivHisDevil, partnerUserInfo1.isDcStatus());
                                CommonUtil.setViewShow(ivHisDeskmateMoney,partnerUserInfo1.isPartnerDeedStatus());
                            }
                            tvDeskmateStatus.setBackground(getResources().getDrawable(R.drawable.bg_have_deskmate));
                            tvDeskmateStatus.setText("同桌中");
                            tvDeskmateStatus.setTextColor(getResources().getColor(R.color.col_afb7f5));
                            // A disabled view does not deliver clicks, so onClickDeskmateStatus
                            // can only fire in the no-partner branch.
                            tvDeskmateStatus.setEnabled(false);
                        } else {
                            llHisDeskmate.setVisibility(View.GONE);
                            tvDeskmateStatus.setBackground(getResources().getDrawable(R.drawable.bg_red_round_corner));
                            tvDeskmateStatus.setText("申请同桌");
                            tvDeskmateStatus.setTextColor(getResources().getColor(R.color.white));
                            tvDeskmateStatus.setEnabled(true);

                        }

                        // 历史同桌关系信息
                        JSONArray partnerHistoryInfo = result.getJSONArray("partnerHistoryInfo");
                        // The history section shows whenever the JSON array has at least one
                        // element. If the typed parse below returns an empty or null list, the
                        // section stays visible with no adapter.
                        if (partnerHistoryInfo != null && partnerHistoryInfo.size() > 0) {
                            llHisHistoryDeskmate.setVisibility(View.VISIBLE);
                            // Serializes the array back to text and parses it with a Gson
                            // TypeToken, which keeps the List<HistoryDeskmateInfo> element type
                            // that plain class literals lose to erasure.
                            List<HistoryDeskmateInfo> historyDeskmateInfoList = JsonUtil.fromJson(partnerHistoryInfo.toString(), new TypeToken<List<HistoryDeskmateInfo>>() {
                            }.getType());
                            if (historyDeskmateInfoList != null && historyDeskmateInfoList.size() > 0) {
                                // The layout manager refuses vertical scrolling, so the list never
                                // scrolls on its own.
                                rvHisDeskmates.setLayoutManager(new LinearLayoutManager(getContext()) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });
                                // The adapter gets this fragment and false as well as the list;
                                // how it uses them is defined in HistoryDeskmateAdapter.
                                HistoryDeskmateAdapter historyDeskmateAdapter = new HistoryDeskmateAdapter(historyDeskmateInfoList, FragmentOthersDeskmate.this, false);
                                rvHisDeskmates.setAdapter(historyDeskmateAdapter);
                                // Keeps the RecyclerView from taking focus.
                                rvHisDeskmates.setFocusable(false);
                            }
                        } else {
                            llHisHistoryDeskmate.setVisibility(View.GONE);
                        }

                        // 既没有当前同桌，也没有历史同桌
                        if (partnerUserInfo == null && (partnerHistoryInfo == null || partnerHistoryInfo.size() == 0)) {
                            llHisDeskmate.setVisibility(View.GONE);
                            llHisHistoryDeskmate.setVisibility(View.GONE);
                            llNoDeskmate.setVisibility(View.VISIBLE);
                        } else {
                            llNoDeskmate.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Failures are ignored, so the page keeps its layout defaults with no message.
            @Override
            public void onError(Throwable error) {
            }
        }));
    }

    @OnClick(R.id.tv_back)
    public void onBackClicked() {
        pop();
    }

    @OnClick(R.id.rl_his_current_partner)
    public void onHisCurrentPartnerClicked() {
        // 300 is passed to CommonUtil.fastClick, and a true result drops the tap. The other
        // handlers use their own values, 500 and 200.
        if (CommonUtil.fastClick(300)) return;
        // hisPartnerUserId is blank until a response with a nested partner arrives, so earlier
        // taps do nothing.
        if (StringUtils.isNotBlank(hisPartnerUserId)) {
            startForResult(FragmentOthersHomepage.newInstance(hisPartnerUserId), 0);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Reapplies the same color set in onSafeActivityCreated after any page started with
        // startForResult returns.
        StatusBarCompat.setStatusBarColor(getActivity(), SkinCompatResources.getInstance().getColor(R.color.col_252950));
    }

    /**
     * 申请同桌
     */
    @OnClick(R.id.tv_deskmate_status)
    public void onClickDeskmateStatus() {
        if (CommonUtil.fastClick(500)) return;
        // When userInfo reports an existing partner, a toast is shown and nothing opens. Otherwise
        // partner deed status picks the target: without it the deposit purchase page opens, and
        // with it the promise page opens, both in APPLY mode with this user's id and name.
        if (userInfo.isPartnerStatus()) {
            showToast(R.string.you_have_partner);
            return;
        }
        if (!userInfo.isPartnerDeedStatus()) {
            startForResult(FragmentBuyDeskmateMoney.newInstance(userId, userName, FragmentPromise.APPLY), 0);
        }else {
            startForResult(FragmentPromise.newInstance(userId, userName, FragmentPromise.APPLY),0);
        }
    }

    /**
     *  跳转同桌契约金
     */
    @OnClick(R.id.tv_contract_money)
    public void onClicktvContractMoney() {
        if (CommonUtil.fastClick(200)) {  return; }
        // Opens a new record page with no arguments, so it carries nothing about the viewed user.
        startForResult(new FragmentDeskmateMoneyRecord(), 0);
    }
}
