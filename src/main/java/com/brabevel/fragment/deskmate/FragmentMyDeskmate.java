/*
 * Shows the deskmate page. Local user data is drawn first, then one server query decides which
 * state the page is in. From the response fields the fragment picks one of five view sets: success
 * then renewal, success then rejection, waiting for the partner to agree, a current partner, or no
 * partner. setShowView then displays exactly that set and hides every other section in its fixed
 * list. isWhitetitle, meTodayPunchStatus and punchStatus are written while the response is parsed
 * and read later by setTitle and getCalendarData. Event bus events, dialogs and results from child
 * fragments all lead back to the same reload.
 */
package com.brabevel.fragment.deskmate;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brabevel.R;
import com.brabevel.adapter.DeskmateApplyAdapter;
import com.brabevel.adapter.NoteAdapter;
import com.brabevel.adapter.PartnerCalendarAdapter;
import com.brabevel.bean.api.ExperienceInfo;
import com.brabevel.bean.api.TopicInfo;
import com.brabevel.bean.cache.GuideVisitRecord;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.bean.deskmate.ApplyInfo;
import com.brabevel.bean.deskmate.DeskmateBaseInfo;
import com.brabevel.bean.deskmate.DeskmateNote;
import com.brabevel.bean.deskmate.DeskmateWithoutInfo;
import com.brabevel.eventbus.LoginStatusChangeEvent;
import com.brabevel.eventbus.RefreshFragmentMine;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.eventbus.deskmate.AcceptDeskmateEvent;
import com.brabevel.eventbus.deskmate.RefreshDeskmateExpListEvent;
import com.brabevel.eventbus.deskmate.RefreshDeskmateMoneyEvent;
import com.brabevel.eventbus.deskmate.RefreshMyDeskmateEvent;
import com.brabevel.fragment.discovery.FragmentBaseExperience;
import com.brabevel.fragment.discovery.FragmentWriteExperience;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.group.FragmentOthersHomepage;
import com.brabevel.fragment.group.FragmentSearchUser;
import com.brabevel.module.ProductManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.net.NetConstants;
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.DateTimeUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.StatusBarUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.AssistantDialog;
import com.brabevel.view.dialog.AssistantDialogBuilder;
import com.brabevel.view.dialog.SendNoteDialog;

import io.realm.Realm;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

/**
 * 我的同桌
 */
public class FragmentMyDeskmate extends FragmentBaseExperience {

    ImageView ivTitle;
    SmartRefreshLayout refreshLayout;
    RecyclerView rv_recommend;
    ImageView btnPrevMonth;
    ImageView btnNextMonth;
    RecyclerView gridview;
    ImageView ivMyMoney;
    ConstraintLayout clMoney;
    ConstraintLayout clBottom;
    ImageView ivSexMe;
    ImageView ivDeskmateMoney;
    ImageView ivSexDeskmate;
    ImageView ivDeskmateMoneyIcon;
    RecyclerView rvApply;
    ConstraintLayout clRecommendTitle;
    LinearLayout llMyDeskmateInfo;
    SimpleDraweeView ivDeskmateAvatar;
    SimpleDraweeView ivMeAvatar;

    RecyclerView rvNote;

    LinearLayout llApply;
    TextView tvMeName;
    TextView tvDeskmateName;
    TextView tvMeStudyTime;
    TextView tvDeskmateStudyTime;
    TextView tvMeAlreadyCompleteTask;
    TextView tvDeskmateAlreadyCompleteTask;
    TextView btnMoney;
    LinearLayout llWithoutDeskmate;
    LinearLayout rlDeskmateCalendar;
    TextView tvMyDeskmate;
    TextView tvBack;
    RelativeLayout rlTitle;
    TextView tvMoney;
    TextView tvFoundPartner;
    TextView tvHistoryPartner;
    TextView tvOthersUsed;
    TextView tvToExperience;
    TextView tvWithoutPermission;
    //添加同桌经验
    TextView tvWriteExperienceToMyDeskmate;
    //发给同桌纸条
    TextView sendNoteToMyDeskmate;
    //写下你寻到理想来信者的经验
    TextView tvWriteFoundPartnerExperience;
    //头部固定banner
    AppBarLayout appbar;
    //顶部文字banner
    TextView tvTip;
    //恭喜同桌
    TextView tvSuccessContent;
    //恭喜同桌图片
    LinearLayout llDeskmateSuccess;
    /**
     * Separator view shown only in the success-then-rejected state, where successAndReject adds
     * it.
     */
    View vDeskmateSuccess;
    //来信
    TextView tvNoteTitle;

    /**
     * Shown with the no-partner section, except in the success-then-rejected state, where
     * successAndReject takes it out of the list so it stays hidden.
     */
    ImageView ivWithoutDeskmate;
    ImageView ivMoneyTitle;
    TextView tvPartnerTitle;
    TextView tvMonth;

    /**
     * Null until getCalendarData builds it in the has-partner state, which is why the month
     * buttons check it before paging.
     */
    private PartnerCalendarAdapter partnerCalendarAdapter;

    /**
     * Reset to false on each successful partner response and set to true only in the plain
     * has-partner branch; setTitle reads it to choose the light or dark title bar.
     */
    private boolean isWhitetitle;
    /**
     * Today's check-in for the current user, set by either setMyInfo overload; getCalendarData
     * needs it to decide whether today counts as a held day.
     */
    boolean meTodayPunchStatus = false;
    /**
     * The partner's check-in for today, set in setMyPartnerInfo and paired with meTodayPunchStatus
     * in getCalendarData.
     */
    private boolean punchStatus;
    private static final String FORM = "FORM";
    /**
     * Caller id taken from the arguments; acceptDeskmate only reacts to 1 and 3, and any other
     * value sends no refresh event.
     */
    private int formWhere;

    /**
     * Written only when partner info is present and never cleared here, so after the partner is
     * gone it keeps the last id it was given.
     */
    private String partnerUserId;
    private NoteAdapter noteAdapter;

    private TopicInfo partnerTopic;

    private GuideVisitRecord guideRecord;

    /**
     * The int is boxed into the bundle with putSerializable, and onCreate reads it back with
     * getInt under the same FORM key.
     */
    public static FragmentMyDeskmate newInstance(int fromWhere) {
        FragmentMyDeskmate fragment = new FragmentMyDeskmate();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FORM, fromWhere);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, the same default the else branch uses for a
            // missing bundle.
            formWhere = bundle.getInt(FORM);
        } else {
            formWhere = 0;
        }
    }


    @Override
    public void onSafeActivityCreated() {
        // The topic is fetched once here; onTvFindDeskmateClicked fetches it again if this lookup
        // returned null.
        partnerTopic = SUserCacheDataManager.getInstance().getTopic(61);
        initData();
    }

    /**
     * Draws local data at once, and getMyPartnerInfo later overwrites it with server values when
     * the request succeeds.
     */
    private void initData() {
        guideRecord = SUserCacheDataManager.getInstance().getGuideVisitRecord();
        // The title icon shows whether the guide page was opened before; studyGuide flips this
        // record.
        if (guideRecord.isDeskmatePageDone()) {
            ivTitle.setImageResource(R.drawable.study_icon_t_visited);
        } else {
            ivTitle.setImageResource(R.drawable.study_icon_t_default);
        }
        setMyInfo();
        getMyPartnerInfo();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(LoginStatusChangeEvent event) {
        // The cached user is reloaded first, because initData and the response handlers read
        // fields from userInfo.
        userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        if (SUserLoginManager.isLoginStatus()) {
            initData();
        } else {
            // After logout the page closes instead of reloading.
            pop();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (tvBack != null) {
            // Child pages can recolour the title or status bar, so the title style is applied
            // again 50 ms later on the view's message queue instead of at once.
            tvBack.postDelayed(() -> setTitle(), 50);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshMyDeskmateEvent event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AcceptDeskmateEvent event) {
        // Goes through the same reload and caller notification as an accepted application.
        acceptDeskmate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshDeskmateMoneyEvent event) {
        // A change in the deposit state affects the title, the deed button and the
        // permission-based bottom buttons, so all three are redrawn without a network call.
        setTitle();
        setPartnerDeed();
        setBottomBtn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshDeskmateExpListEvent event) {
        // Load type 0 is passed to the inherited list loader, while the load-more listener uses 1.
        getTopicExperienceList(0);
    }

    public void onBackClicked() {
        back();
    }

    /**
     * Returning true consumes the back press so back() alone chooses where to go.
     */
    @Override
    public boolean onBackPressedSupport() {
        back();
        return true;
    }

    public void onBtnPrevMonthClicked() {
        if (partnerCalendarAdapter != null) {
            partnerCalendarAdapter.preMonth();
            tvMonth.setText(partnerCalendarAdapter.getDateTime());
            // Arrow visibility is recomputed after each step, so the adapter's range limits decide
            // whether more paging is offered.
            CommonUtil.setViewShow(btnPrevMonth, partnerCalendarAdapter.havePre());
            CommonUtil.setViewShow(btnNextMonth, partnerCalendarAdapter.haveNext());
        }
    }

    public void onBtnNextMonthClicked() {
        if (partnerCalendarAdapter != null) {
            partnerCalendarAdapter.laterMonth();
            tvMonth.setText(partnerCalendarAdapter.getDateTime());
            CommonUtil.setViewShow(btnPrevMonth, partnerCalendarAdapter.havePre());
            CommonUtil.setViewShow(btnNextMonth, partnerCalendarAdapter.haveNext());
        }
    }

    /**
     * Checks happen in order: no network shows a toast, no partner permission opens the purchase
     * page, and otherwise the experience editor opens for the partner topic.
     */
    public void onTvFindDeskmateClicked() {
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        if (!canUsePartner()) {
            startForResult(new FragmentBuyDeskmateMoney(), 0);
        } else {
            if (partnerTopic == null) {
                partnerTopic = SUserCacheDataManager.getInstance().getTopic(61);
            }
            // If the topic still cannot be loaded from the cache, the click does nothing.
            if (partnerTopic != null) {
                startForResult(FragmentWriteExperience.newInstance(partnerTopic), 0);
            }
        }

    }

    /**
     * The guide page opens on every call, but the visited flag is saved and the icon swapped only
     * the first time.
     */
    public void studyGuide() {
        startForResult(FragmentForWebView.newInstance(NetConstants.GUIDE_DESKMATE_HOME), 1);
        if (!guideRecord.isDeskmatePageDone()) {
            guideRecord.setDeskmatePageDone(true);
            SUserCacheDataManager.getInstance().saveGuideVisitRecord(guideRecord);
            ivTitle.setImageResource(R.drawable.study_icon_t_visited);
        }
    }

    /**
     * Collapses the app bar by moving it up by its height minus 46dp. For example, with a 600 px
     * app bar and 46dp equal to 138 px, the offset is -462 px and 138 px stay visible.
     */
    public void toExperienceList() {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
        // Only the standard AppBarLayout behaviour exposes an offset; any other behaviour leaves
        // the bar as it is.
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            // collapse the app bar down to the 46dp title height
            appBarLayoutBehavior.setTopAndBottomOffset(
                    -(appbar.getHeight() - ScreenUtil.dp2px(getContext(), 46))
            );
        }
    }

    public void onMyPartnerInfoClicked() {
        // Clicks within 300 ms of the last one are dropped, so only one homepage is opened.
        if (CommonUtil.fastClick(300)) {
            return;
        }
        // Nothing opens until a partner has been loaded and has set partnerUserId.
        if (StringUtils.isNotBlank(partnerUserId)) {
            this.start(FragmentOthersHomepage.newInstance(partnerUserId));
        }
    }

    public void onSendNoteToMyDeskmateClicked() {
        UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
        // One note per day. Missing today data is treated the same as already sent, and no dialog
        // is shown.
        if (userTodayTempData == null || userTodayTempData.isTodaySentNote()) {
            showToast(R.string.has_sent_note);
            return;
        }

        SendNoteDialog dialog = new SendNoteDialog(getContext());
        dialog.setSendListener(content -> {
            // Builds the token params inside the callback, so they are created only once the user
            // has entered content.
            Map<String, Object> params = ParamsUtil.makeOneByToken();
            params.put("message_content", content);
            ApiFactory.getInstance()
                    .sendPartnerMessage(params, new SingleSubscriber<String>() {
                        @Override
                        public void onSuccess(String s) {
                            JSONObject resultObj = JSON.parseObject(s);
                            if (resultObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                                // Marks the note as sent in both the cached object and the saved
                                // copy, then reloads the note list so the new note appears.
                                userTodayTempData.setTodaySentNote(true);
                                SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
                                getNoteList();
                                showToast(R.string.send_note_success);
                            } else {
                                try {
                                    String message = resultObj.getString(ConstUtil.REQ_RESULT_FIELD_MESSAGE);
                                    // The server message is split on colons and its third part,
                                    // or the whole message when it has fewer parts, is what gets
                                    // shown. A third part mentioning a note still marks today's
                                    // note as sent, so the button stays blocked.
                                    if (message.contains(":")) {
                                        String[] messageArr = message.split(":");
                                        if (messageArr.length > 2 && messageArr[2].contains("纸条")) {
                                            userTodayTempData.setTodaySentNote(true);
                                            SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
                                        }
                                        showToast(messageArr.length > 2 ? messageArr[2] : message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            // Network failures are logged and toasted, but the sent flag is left
                            // alone, so the user can try again.
                            TopLog.e("纸条发送失败：" + error.getMessage());
                            showToast("发送失败");
                        }
                    });
        });
        dialog.show();
    }

    public void onWriteExperienceToMyDeskmateClicked() {
        // The praise editor uses its own topic built here, not the cached partnerTopic.
        TopicInfo praiseTopic = new TopicInfo(80, "夸夸我的同桌");
        startForResult(FragmentWriteExperience.newInstance(praiseTopic), 0);
    }

    public void onTvHistoryPartnerClicked() {
        startForResult(new FragmentMyDeskmateHistory(), 0);
    }

    public void onTvFoundPartnerClicked() {
        // A 500 ms guard stops a double tap from pushing two search pages.
        if (CommonUtil.fastClick(500)) {
            return;
        }
        startForResult(FragmentSearchUser.newInstance(true), 0);
    }

    public void toDeskmateRecord() {
        startForResult(new FragmentDeskmateMoneyRecord(), 0);
    }

    public void buyDeskmateMoney() {
        startForResult(new FragmentBuyDeskmateMoney(), 0);
    }

    /**
     * Without a signal only a toast is shown and the page keeps whatever it last displayed.
     */
    private void getMyPartnerInfo() {
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
        } else {
            Map<String, Object> params = ParamsUtil.makeOneByToken();
            params.put("show_home_page", true);
            UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
            if (userTodayTempData != null) {
                // The locally stored check-in flag is sent only when today's temp data exists;
                // otherwise the field is left out.
                params.put("daily_check_in", userTodayTempData.isTodayLocalPunchStatus());
            }
            addSubscription(ApiFactory.getInstance().queryPartnerInfo(params, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String s) {
                    JSONObject resultObj = JSON.parseObject(s);
                    // A missing or non-200 response skips all view changes but still reaches
                    // setTitle below.
                    if (resultObj != null && resultObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                        JSONObject baseInfo = resultObj.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (baseInfo != null) {
                            isWhitetitle = false;
                            // The user's own info is applied first, so meTodayPunchStatus is
                            // current before hasPartner builds the calendar.
                            setMyInfo(baseInfo.getJSONObject("userInfo"));
                            boolean containsKey = baseInfo.containsKey("partnerUserInfo");
                            DeskmateWithoutInfo wVo = JsonUtil.fromJson(baseInfo.getString("ytdSuccessPartnerInfo"), DeskmateWithoutInfo.class);
                            List<View> views = new ArrayList<>();
                            // A non-null yesterday-success record means a deskmate term has just
                            // finished; the branches below then check renewal state in order.
                            if (wVo != null) {
                                //已成功
                                if (containsKey) {
                                    views.addAll(successAndRenew(baseInfo));
                                } else if (wVo.getRejectResult(userInfo.getUserId()) != 0) {
                                    views.addAll(successAndReject(baseInfo));
                                } else if (wVo.getRenewResult(userInfo.getUserId()) == 1) {
                                    views.addAll(successWaitAgree(baseInfo));
                                } else if (wVo.getRenewResult(userInfo.getUserId()) == 3) {
                                    views.addAll(successAndReject(baseInfo));
                                } else {
                                    // No view set is added here, so setShowView hides every listed
                                    // section and only the dialog is shown. A renew result of 2
                                    // picks the dialog text saying the partner already wants to
                                    // continue.
                                    showSuccessDialog(wVo.getRenewResult(userInfo.getUserId()) == 2);
                                }
                            } else {
                                //有同桌
                                if (containsKey) {
                                    isWhitetitle = true;
                                    views.addAll(hasPartner(baseInfo));
                                } else {
                                    //无同桌
                                    views.addAll(withoutPartner(baseInfo));
                                }
                            }
                            //设置显示内容
                            setShowView(views);

                            // The cached partner flag is saved only when it differs from
                            // containsKey, which avoids a write on every refresh.
                            if (userInfo.isPartnerStatus() != containsKey) {
                                userInfo.setPartnerStatus(containsKey);
                                SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
                            }
                        }
                    }
                    // Runs on every successful callback, so the title keeps its previous colours
                    // when the response was rejected.
                    setTitle();
                }

                @Override
                public void onError(Throwable error) {
                    TopLog.e("同桌请求失败：" + error.getMessage());
                }
            }));
        }
    }

    private void setTitle() {
        // The guard allows this to be called from a delayed post or an event before or after the
        // views exist.
        if (tvBack != null && tvMyDeskmate != null && rlTitle != null) {
            if (isWhitetitle) {
                tvBack.setTextColor(Color.parseColor("#323640"));
                CommonUtil.setTextViewIcon(tvBack, R.drawable.back_black, 0);
                tvMyDeskmate.setTextColor(Color.parseColor("#323640"));
                rlTitle.setBackgroundResource(R.color.white);
                StatusBarUtil.setStatusBarColor(getActivity(), R.color.white);
            } else {
                tvBack.setTextColor(Color.parseColor("#FFFFFF"));
                CommonUtil.setTextViewIcon(tvBack, R.drawable.back_white, 0);
                tvMyDeskmate.setTextColor(Color.parseColor("#FFFFFF"));
                rlTitle.setBackgroundResource(R.color.col_252950);
                StatusBarUtil.setStatusBarColor(getActivity(), R.color.col_252950);
            }
        }
    }

    private void setPartnerDeed() {
        // Once the deposit is active the button is disabled and tapping the money card opens the
        // deposit record. Otherwise the card listener is cleared, so the card does nothing.
        if (userInfo.isPartnerDeedStatus()) {
            btnMoney.setClickable(false);
            btnMoney.setText("已启用");
            btnMoney.setTextColor(getResources().getColor(R.color.col_323640));
            btnMoney.setBackgroundResource(R.drawable.bg_rad15_strokeccccd2);
            tvMoney.setText("我承诺，若未完成打卡\n将为同桌开通一个月plus会员");
            CommonUtil.setViewShow(ivMyMoney, true);
            clMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startForResult(new FragmentDeskmateMoneyRecord(), 0);
                }
            });
        } else {
            btnMoney.setClickable(true);
            btnMoney.setText("立即启用");
            btnMoney.setTextColor(getResources().getColor(R.color.white));
            btnMoney.setBackgroundResource(R.drawable.bg_rad15_colff6d6d);
            tvMoney.setText("实验表明，启用同桌契约金\n学习动力平均提升3倍");
            CommonUtil.setViewShow(ivMyMoney, false);
            clMoney.setOnClickListener(null);
        }
    }

    /**
     * Local fallback used before the server answers. It reads today's practice record from Realm
     * and shows it in whole minutes, for example 150 becomes 2 through integer division.
     */
    private void setMyInfo() {
        CommonUtil.setUserAvatar(getContext(), ivMeAvatar, userInfo.getPortrait());
        String sex = userInfo.getGender();
        ivSexMe.setVisibility(View.VISIBLE);
        if (ConstUtil.MALE.equals(sex)) {
            ivSexMe.setImageResource(R.drawable.icon_male);
        } else if (ConstUtil.FEMALE.equals(sex)) {
            ivSexMe.setImageResource(R.drawable.icon_female);
        } else {
            ivSexMe.setVisibility(View.GONE);
        }
        // try-with-resources closes the default Realm instance when the block ends.
        try (Realm realm = Realm.getDefaultInstance()) {
            UserPractiseRecord userPractiseRecords = realm.where(UserPractiseRecord.class).equalTo(RealmModelConst.RECORD_DATE,
                    GDateUtil.getCurStandardShortDate()).findFirst();
            if (userPractiseRecords != null) {
                int time = userPractiseRecords.getPractiseTime();
                tvMeStudyTime.setText(String.format("今日已拓 %d 分钟", time / 60));
            } else {
                tvMeStudyTime.setText(String.format("今日已拓 %d 分钟", 0));
            }
        }
        tvMeName.setText(userInfo.getUserName());
        UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
        // Without today's temp data, meTodayPunchStatus keeps its earlier value and the check-in
        // label stays as it was.
        if (userTodayTempData != null) {
            meTodayPunchStatus = userTodayTempData.isTodayPunchStatus();
            if (meTodayPunchStatus) {
                tvMeAlreadyCompleteTask.setVisibility(View.VISIBLE);
            } else {
                tvMeAlreadyCompleteTask.setVisibility(View.INVISIBLE);
            }
        }
        setPartnerDeed();
    }

    /**
     * Same layout as the local overload, but every value comes from the server userInfo object. It
     * also copies the deposit status into the cached user before setPartnerDeed reads it.
     */
    private void setMyInfo(JSONObject baseInfo) {
        CommonUtil.setUserAvatar(getContext(), ivMeAvatar, baseInfo.getString("portrait"));
        String sex = baseInfo.getString("gender");
        ivSexMe.setVisibility(View.VISIBLE);
        if (ConstUtil.MALE.equals(sex)) {
            ivSexMe.setImageResource(R.drawable.icon_male);
        } else if (ConstUtil.FEMALE.equals(sex)) {
            ivSexMe.setImageResource(R.drawable.icon_female);
        } else {
            ivSexMe.setVisibility(View.GONE);
        }
        // Divided by 60 with integer division, the same as the local version.
        int time = baseInfo.getIntValue("todayPractiseTime");
        tvMeStudyTime.setText(String.format("今日已拓 %d 分钟", time / 60));
        tvMeName.setText(baseInfo.getString("userName"));
        meTodayPunchStatus = baseInfo.getBoolean("dailyCheckInStatus");
        if (meTodayPunchStatus) {
            tvMeAlreadyCompleteTask.setVisibility(View.VISIBLE);
        } else {
            tvMeAlreadyCompleteTask.setVisibility(View.INVISIBLE);
        }
        userInfo.setPartnerDeedStatus(baseInfo.getBoolean("partnerDeedStatus"));
        setPartnerDeed();
    }

    /**
     * Fills the partner card and returns its container even when the info is null, so the caller
     * still shows the card.
     */
    private View setMyPartnerInfo(DeskmateBaseInfo partnerUserInfo) {
        if (partnerUserInfo != null) {
            partnerUserId = partnerUserInfo.getUserId();
            //显示同桌的信息
            CommonUtil.setUserAvatar(getContext(), ivDeskmateAvatar, partnerUserInfo.getPortrait());
            String sex = partnerUserInfo.getGender();
            ivSexDeskmate.setVisibility(View.VISIBLE);
            if (ConstUtil.MALE.equals(sex)) {
                ivSexDeskmate.setImageResource(R.drawable.icon_male);
            } else if (ConstUtil.FEMALE.equals(sex)) {
                ivSexDeskmate.setImageResource(R.drawable.icon_female);
            } else {
                ivSexDeskmate.setVisibility(View.GONE);
            }
            int time = partnerUserInfo.getTodayPractiseTime();
            tvDeskmateStudyTime.setText(String.format("今日已拓 %d 分钟", time / 60));
            tvDeskmateName.setText(partnerUserInfo.getUserName());
            CommonUtil.setViewShow(tvDeskmateAlreadyCompleteTask, partnerUserInfo.isDailyCheckInStatus());
            CommonUtil.setViewShow(ivDeskmateMoney, partnerUserInfo.isPartnerDeedStatus());
            CommonUtil.setViewDisplay(tvOthersUsed, partnerUserInfo.isPartnerDeedStatus());
            // Must run before getCalendarData in the same refresh; hasPartner makes sure of this
            // by calling it first in its array.
            punchStatus = partnerUserInfo.isDailyCheckInStatus();
        }

        return llMyDeskmateInfo;
    }

    /**
     * Here the partner is read from the nested ytdSuccessPartnerInfo object, not from
     * partnerUserInfo at the top level, which is absent in this state.
     */
    private List<View> successWaitAgree(JSONObject baseInfo) {
        tvTip.setText("等待同桌确认是否继续新一期同桌");
        DeskmateBaseInfo partnerUserInfo = JsonUtil.fromJson(baseInfo.getJSONObject("ytdSuccessPartnerInfo").getString("partnerUserInfo"), DeskmateBaseInfo.class);
        List<DeskmateNote> noteList = JsonUtil.fromJson(baseInfo.getString("partnerMsgList"), new TypeToken<List<DeskmateNote>>() {
        }.getType());
        View[] views = {
                setSuccessImg(baseInfo),
                tvTip,
                setMyPartnerInfo(partnerUserInfo),
                tvNoteTitle,
                setNote(noteList)
        };
        // Double-brace init creates an anonymous ArrayList subclass that copies the array; it
        // behaves as a normal list for the indexOf and remove calls in setViewDisplay.
        return new ArrayList<View>() {{
            Collections.addAll(this, views);
        }};
    }


    /**
     * The success banner and tip come first, followed by the full has-partner view set for the new
     * term.
     */
    private List<View> successAndRenew(JSONObject baseInfo) {
        List<View> views = new ArrayList<>();
        views.add(setSuccessImg(baseInfo));
        views.add(tvTip);
        // The tip text is set after the view is added; only its visibility is controlled by the
        // list, so the order has no effect.
        tvTip.setText("明天正式开始新一期同桌");
        views.addAll(hasPartner(baseInfo));
        return views;
    }

    /**
     * Combines the success banner with the no-partner page, so the user can look for a new
     * deskmate at once.
     */
    private List<View> successAndReject(JSONObject baseInfo) {
        List<View> views = new ArrayList<>();
        views.add(setSuccessImg(baseInfo));
        views.add(vDeskmateSuccess);
        views.addAll(withoutPartner(baseInfo));
        // Removes the no-partner image that withoutPartner added, so setViewDisplay hides it in
        // this state.
        views.remove(ivWithoutDeskmate);
        return views;
    }

    /**
     * partnerUserInfo at the top level is a wrapper holding beginDate, holdDayNum and a nested
     * partnerUserInfo with the person's details.
     */
    private List<View> hasPartner(JSONObject baseInfo) {
        JSONObject partnerUserStatusInfo = baseInfo.getJSONObject("partnerUserInfo");
        String beginDate = partnerUserStatusInfo.getString("beginDate");
        int holdDayNum = partnerUserStatusInfo.getIntValue("holdDayNum");
        DeskmateBaseInfo partnerUserInfo = JsonUtil.fromJson(partnerUserStatusInfo.getString("partnerUserInfo"), DeskmateBaseInfo.class);
        List<DeskmateNote> noteList = JsonUtil.fromJson(baseInfo.getString("partnerMsgList"), new TypeToken<List<DeskmateNote>>() {
        }.getType());
        // Array items are evaluated left to right, so setMyPartnerInfo sets punchStatus before
        // getCalendarData reads it.
        View[] views = {
                setMyPartnerInfo(partnerUserInfo),
                tvWriteExperienceToMyDeskmate,
                sendNoteToMyDeskmate,
                getCalendarData(beginDate, holdDayNum),
                tvNoteTitle,
                setNote(noteList)
        };
        return new ArrayList<View>() {{
            Collections.addAll(this, views);
        }};
    }

    /**
     * Each helper fills its section and returns the section's container, so the array is also the
     * list of views to show.
     */
    private List<View> withoutPartner(JSONObject baseInfo) {
        List<ApplyInfo> applyInfoList = JsonUtil.fromJson(baseInfo.getString("partnerApplyList"), new TypeToken<List<ApplyInfo>>() {
        }.getType());
        View[] views = {
                ivWithoutDeskmate,
                llWithoutDeskmate,
                setApply(applyInfoList),
                clRecommendTitle,
                setTopicExperience(baseInfo),
                setBottomBtn()
        };
        return new ArrayList<View>() {{
            Collections.addAll(this, views);
        }};
    }

    /**
     * Builds the congratulation text from the user's name, the partner's name and the desk code.
     * Any exception while parsing or formatting is logged and the text is left as it was, but the
     * banner is still returned for display.
     */
    private View setSuccessImg(JSONObject baseInfo) {
        DeskmateWithoutInfo deskmatewithoutVo = JsonUtil.fromJson(baseInfo.getString("ytdSuccessPartnerInfo"), DeskmateWithoutInfo.class);
        try {
            //恭喜同桌
            String successContent = String.format("%s 和 %s\n成功完成21天同桌打卡！桌号%s",
                    baseInfo.getJSONObject("userInfo").getString("userName"), deskmatewithoutVo.getPartnerUserInfo().getUserName(), deskmatewithoutVo.getPartnerCode());
            tvSuccessContent.setText(successContent);
        } catch (Exception e) {
            TopLog.e(e.getMessage());
        }
        return llDeskmateSuccess;
    }

    /**
     * A new adapter is created on each refresh. Row clicks are sent by child view id: accept goes
     * to the promise page or the purchase page, the avatar and name fields open the applicant's
     * homepage, and refuse is sent to the server.
     */
    private View setApply(List<ApplyInfo> applyInfoList) {
        llApply.setVisibility(View.VISIBLE);
        DeskmateApplyAdapter applyAdapter = new DeskmateApplyAdapter();
        applyAdapter.setOnItemClickListener((view, position) -> {
            switch (view.getId()) {
                case R.id.tv_bottom_left:
                    onTvFindDeskmateClicked();
                    break;
                case R.id.tv_apply_accept:
                    // This local shadows the field; the deposit check below uses this.userInfo,
                    // the logged-in user, not the applicant.
                    DeskmateBaseInfo userInfo = applyAdapter.getData().get(position).getUserInfo();
                    // With the deposit already active the applicant can be accepted through the
                    // promise page; otherwise the purchase page opens with the same applicant id
                    // and ACCEPT mode.
                    if (this.userInfo.isPartnerDeedStatus()) {
                        startForResult(FragmentPromise.newInstance(userInfo.getUserId(), FragmentPromise.ACCEPT), 0);
                    } else {
                        startForResult(FragmentBuyDeskmateMoney.newInstance(userInfo.getUserId(), FragmentPromise.ACCEPT), 0);
                    }

                    break;
                case R.id.iv_avatar:
                case R.id.iv_partner:
                case R.id.iv_plus:
                case R.id.iv_devil:
                case R.id.tv_user_name:
                case R.id.tv_punch_day:
                case R.id.tv_apply_time:
                    startForResult(FragmentOthersHomepage.newInstance(applyAdapter.getData().get(position).getUserInfo().getUserId()), 0);
                    break;
                case R.id.tv_apply_refuse:
                    acceptPartnerOrNot(applyAdapter, "REFUSE", position);
                    break;

            }
        });
        // Vertical scrolling is turned off, so the list does not scroll on its own.
        rvApply.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvApply.setAdapter(applyAdapter);
        applyAdapter.refresh(applyInfoList);
        return llApply;
    }

    /**
     * Sends the decision for one application. Here it is called only with REFUSE, but a SUCCESS
     * result would reload the whole page instead of updating the row.
     */
    private void acceptPartnerOrNot(DeskmateApplyAdapter applyAdapter, String type, int position) {
        ApplyInfo applyInfo = applyAdapter.getData().get(position);
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("user_id", applyInfo.getUserInfo().getUserId());
        params.put("apply_result", type);

        addSubscription(ApiFactory.getInstance().acceptForPartner(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject resultObj = JSON.parseObject(s);
                if (resultObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    // An accepted application changes the page state, so a full reload runs; any
                    // other type only updates the row's result.
                    if ("SUCCESS".equals(type)) {
                        acceptDeskmate();
                    } else {
                        applyInfo.setApplyResult(type);
                    }
                } else {
                    try {
                        String message = resultObj.getString(ConstUtil.REQ_RESULT_FIELD_MESSAGE);
                        // Same colon format as for notes. The third part, or the whole message
                        // when it has fewer parts, is toasted and the application is marked
                        // INVALID.
                        if (message.contains(":")) {
                            String[] messageArr = message.split(":");
                            ToastUtils.show(messageArr.length > 2 ? messageArr[2] : message);
                            // When the message contains a colon, the row is marked INVALID.
                            applyInfo.setApplyResult("INVALID");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after every server reply, so the row is redrawn with the result or INVALID
                // state, or unchanged if neither was set.
                applyAdapter.replace(position,applyInfo);
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e("同桌申请处理失败：" + error.getMessage());
                showToast("操作失败");
            }
        }));
    }

    /**
     * Reloads this page and then tells the caller screen to refresh: 1 posts a study-page refresh
     * and 3 posts a mine-page refresh.
     */
    public void acceptDeskmate() {
        getMyPartnerInfo();
        switch (formWhere) {
            case 1:
                EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_AFTER_PARTNER_CHANGE_STUDY));
                break;
            case 3:
                EventBus.getDefault().post(new RefreshFragmentMine());
                break;
        }
    }

    /**
     * When expList is absent, the refresh layout is returned without adapter data or listeners.
     * Otherwise each item's creation time is turned into a friendly string before the inherited
     * parser fills the list.
     */
    private View setTopicExperience(JSONObject baseInfo) {
        JSONArray experienceArray = baseInfo.getJSONArray("expList");
        if (experienceArray != null) {
            List<ExperienceInfo> experienceInfoList = parseJson2Data(experienceArray);
            if (experienceInfoList != null) {
                int len = experienceInfoList.size();
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        ExperienceInfo experienceInfo = experienceInfoList.get(i);
                        String originTime = experienceInfo.getCreateTimeStr();
                        String friendlyTime = DateTimeUtil.friendlyTimeFormat(originTime);
                        experienceInfo.setTimeFormat(friendlyTime);
                    }
                }
            }
            // Pull-to-refresh is turned off and only paging is allowed. Each load-more asks for
            // type 1 and closes its indicator after 1500 ms, whether or not data arrived.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                getTopicExperienceList(1);
                refreshLayout.finishLoadMore(1500);
            });
            rv_recommend.setHasFixedSize(true);
            parseExpListResult(getList(experienceInfoList), 0);

        }
        return refreshLayout;
    }

    /**
     * Loads further experiences using the last id shown as the cursor. A lastId of -1 leaves
     * start_exp_id out, so the server starts from the beginning.
     */
    private void getTopicExperienceList(final int loadType) {
        // Requests are skipped while the fragment is not visible, so events received in the
        // background do nothing.
        if (!this.isVisible()) {
            return;
        }
        int lastId = experienceRecycleAdapter.getLastId();

        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("show_exp_list", true);
        if (lastId != -1) {
            params.put("start_exp_id", lastId);
        }
        addSubscription(ApiFactory.getInstance().queryPartnerInfo(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject resultObj = JSON.parseObject(s);
                if (resultObj != null && resultObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONObject baseData = resultObj.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (baseData != null) {
                        // loadType is passed for both of the inherited loader's mode arguments.
                        loadData(baseData, loadType, loadType);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e("请求失败");
            }
        }));
    }

    /**
     * The two experience buttons appear only with partner permission, and the permission notice
     * appears only without it, so exactly one of the two groups is visible.
     */
    private View setBottomBtn() {
        CommonUtil.setViewDisplay(tvWriteFoundPartnerExperience, canUsePartner());
        CommonUtil.setViewDisplay(tvToExperience, canUsePartner());
        CommonUtil.setViewDisplay(tvWithoutPermission, !canUsePartner());
        return clBottom;
    }

    private View setNote(List<DeskmateNote> noteList) {
        rvNote.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNote.setFocusable(false);
        rvNote.setHasFixedSize(true);
        // A new adapter replaces noteAdapter on every page refresh; the adapter is given the
        // current user id.
        noteAdapter = new NoteAdapter(noteList, userInfo.getUserId());
        rvNote.setAdapter(noteAdapter);
        return rvNote;
    }

    /**
     * Refreshes only the notes, for example after sending one. If no adapter exists yet a new one
     * is built, otherwise the current one gets the new list.
     */
    final void getNoteList() {
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("show_message", true);
        addSubscription(ApiFactory.getInstance().queryPartnerInfo(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject resultObj = JSON.parseObject(s);
                // The error callback below is empty, so a failure leaves the notes as they were.
                if (resultObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONObject baseInfo = resultObj.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (baseInfo != null) {
                        List<DeskmateNote> noteList = JsonUtil.fromJson(baseInfo.getString("partnerMsgList"), new TypeToken<List<DeskmateNote>>() {
                        }.getType());
                        if (noteAdapter == null) {
                            setNote(noteList);
                        } else {
                            noteAdapter.refresh(noteList);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        }));
    }


    @Override
    public RecyclerView getRecyclerView() {
        return this.rv_recommend;
    }

    @Override
    public int getForm() {
        return 10;
    }

    /**
     * Builds the term calendar. Example: the term begins on day D and holdDayNum is 3. Once D has
     * arrived, the title shows day 4; if both users checked in today, holdDayNum becomes 4. The
     * adapter then gets D-1, D, D+20 and D+3 as the last completed day.
     */
    private View getCalendarData(String beginDate, int holdDayNum) {
        Date startDate = null;
        try {
            startDate = GDateUtil.getDateFromShortDateStr(beginDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (startDate != null) {
            // The day title and the today bonus apply only once the start date is today or in the
            // past; a future term keeps its earlier title.
            if (!startDate.after(new Date())) {
                tvPartnerTitle.setText(String.format("现任同桌 第%s天", holdDayNum + 1));
                if (meTodayPunchStatus && punchStatus) {
                    holdDayNum += 1;
                }
            }
        }
        String nowDate = GDateUtil.getShortDateStr(GDateUtil.getDateBySpecialDateAndIndex(startDate, -1));
        String afterDate = GDateUtil.getShortDateStr(GDateUtil.getDateBySpecialDateAndIndex(startDate, 20));
        // With no held days the last completed date is null, so no days are marked as done.
        String thisDeskmateLastDate = holdDayNum > 0 ?
                GDateUtil.getShortDateStr(GDateUtil.getDateBySpecialDateAndIndex(startDate, holdDayNum - 1)) : null;
        partnerCalendarAdapter = new PartnerCalendarAdapter(nowDate, beginDate, afterDate, thisDeskmateLastDate);
        // Seven columns, one per weekday.
        gridview.setLayoutManager(new GridLayoutManager(getContext(), 7));
        gridview.setAdapter(partnerCalendarAdapter);
        //显示当月，默认是显示当月
        partnerCalendarAdapter.show();
        tvMonth.setText(partnerCalendarAdapter.getDateTime());
        CommonUtil.setViewShow(btnPrevMonth, partnerCalendarAdapter.havePre());
        CommonUtil.setViewShow(btnNextMonth, partnerCalendarAdapter.haveNext());
        return rlDeskmateCalendar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deskmate;
    }

    private boolean canUsePartner() {
        return ProductManager.getInstance().canUsePartner();
    }

    /**
     * If the purchase page is on the stack, popTo with true removes it together with every page
     * above it, including this one. Otherwise only this page is popped.
     */
    private void back() {
        if (this.findFragment(FragmentBuyDeskmateMoney.class) != null) {
            this.popTo(FragmentBuyDeskmateMoney.class, true);
        } else {
            this.pop();
        }
    }


    /**
     * Left button asks for a second confirmation before ending the pairing; right button agrees to
     * renew at once.
     */
    private void showSuccessDialog(boolean again) {
        StringBuilder content = new StringBuilder();
        content.append("恭喜你们，同桌成功");
        if (again) {
            content.append("\n你的同桌表示想和你继续新一期同桌\n是否要和TA进行新一期同桌？\n靠谱同桌不好找哟～");
        } else {
            content.append("\n是否要和TA进行新一期同桌？\n如果TA也想继续的话\n你们将自动进入新一期同桌\n靠谱同桌不好找哟～");
        }

        AssistantDialog assistantDialog = new AssistantDialog(getActivity(), new AssistantDialogBuilder()
                .setTheme(R.style.add_dialog).setTitleText("同桌成功")
                .setTopImageSourceId(R.drawable.pop_img_succeed).setContentSpannableString(content)
                .setLeftStr("我想换个同桌")
                .setCancelOnClickListener(new AssistantDialog.CancelOnClickListener() {
                    @Override
                    public void onCancelClick() {
                        deskmateDoubleSure();
                    }
                })
                .setRightStr("和TA继续同桌").setConfirmOnClickListener(new AssistantDialog.ConfirmOnClickListener() {
                    @Override
                    public void onConfirmClick() {
                        agreeContinueDeskmate(true);
                    }
                })
        );
        assistantDialog.show();
    }

    /**
     * Agreeing without partner permission opens the purchase page on the top fragment and sends no
     * request. Otherwise the choice is sent, and any success reply reloads the page without
     * checking the response body.
     */
    private void agreeContinueDeskmate(boolean agree) {
        if (agree && !ProductManager.getInstance().canUsePartner()) {
            ((SupportFragment) getTopFragment()).start(new FragmentBuyDeskmateMoney());
        } else {
            HashMap<String, Object> params = ParamsUtil.makeOneByToken();
            params.put("agree", agree);
            addSubscription(ApiFactory.getInstance().renewPartnerContract(params, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String s) {
                    getMyPartnerInfo();
                }

                @Override
                public void onError(Throwable error) {
                    TopLog.e(error.getMessage());
                }
            }));
        }
    }

    /**
     * Second confirmation with the roles swapped: the left button continues the pairing and the
     * right button confirms the switch by sending agree false.
     */
    private void deskmateDoubleSure() {
        AssistantDialog assistantDialog = new AssistantDialog(getActivity(), new AssistantDialogBuilder()
                .setTheme(R.style.add_dialog).setTitleText("确定要换个同桌？").setContentSpannableString("确定的话，你们将不再继续～")
                .setLeftStr("继续新一期").setRightStr("确定换同桌").setCancelOnClickListener(new AssistantDialog.CancelOnClickListener() {
                    @Override
                    public void onCancelClick() {
                        agreeContinueDeskmate(true);
                    }
                })
                .setConfirmOnClickListener(new AssistantDialog.ConfirmOnClickListener() {
                    @Override
                    public void onConfirmClick() {
                        agreeContinueDeskmate(false);
                    }
                })
        );

        assistantDialog.show();
    }

    /**
     * Every section in the fixed list of 15 that appears in showView gets display, and all the
     * others get !display. Matched views are removed from the list, so duplicates and nulls are
     * skipped. Views not in the list are ignored. For example, {tvTip, rvNote} shows those two and
     * hides the other 13.
     */
    private void setViewDisplay(List<View> showView, boolean display) {
        List<View> viewList = new ArrayList<View>() {{
            View[] views = {
                    ivWithoutDeskmate,
                    llDeskmateSuccess,
                    tvTip,
                    vDeskmateSuccess,
                    clRecommendTitle,
                    refreshLayout,
                    llApply,
                    clBottom,
                    sendNoteToMyDeskmate,
                    tvWriteExperienceToMyDeskmate,
                    tvNoteTitle,
                    rvNote,
                    rlDeskmateCalendar,
                    llWithoutDeskmate,
                    llMyDeskmateInfo
            };
            Collections.addAll(this, views);
        }};
        if (showView != null) {
            for (int i = 0; i < showView.size(); i++) {
                if (showView.get(i) != null) {
                    int index = viewList.indexOf(showView.get(i));
                    if (index != -1) {
                        CommonUtil.setViewDisplay(viewList.get(index), display);
                        viewList.remove(index);
                    }
                }
            }
        }
        for (int i = 0; i < viewList.size(); i++) {
            CommonUtil.setViewDisplay(viewList.get(i), !display);
        }
        viewList.clear();
    }

    /**
     * An empty list hides all 15 sections, which is what happens when only the success dialog is
     * shown.
     */
    private void setShowView(List<View> views) {
        setViewDisplay(views, true);
    }
}
