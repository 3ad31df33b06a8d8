/*
 * Shows a user's camp dashboard and the experience posts for one topic beneath it.
 * onSafeActivityCreated starts the camp-info request, wires paging, then requests the first page
 * of posts. When the info response arrives, initView stores it in mDevilInfoBean and derives
 * status flags from it. It then fills the banner, study stats, check-in calendar, plan settings
 * and course row, all of which read those flags. Click handlers and the take-off event read and
 * update the same fields, keeping leave counters and the status line in step without reloading.
 */
package com.brabevel.fragment.devil;

import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.brabevel.R;
import com.brabevel.adapter.DevilCalendarAdapter;
import com.brabevel.bean.api.TopicInfo;
import com.brabevel.bean.calendar.DevilCalendarBean;
import com.brabevel.bean.devil.DevilInfoBean;
import com.brabevel.bean.devil.DevilStudyDataPack;
import com.brabevel.enums.MMDevilTypeEnum;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.eventbus.devil.DevilTakeOffEvent;
import com.brabevel.fragment.discovery.FragmentBaseExperience;
import com.brabevel.fragment.discovery.FragmentWriteExperience;
import com.brabevel.fragment.global.FragmentDevil;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.listener.SoftClickListener;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.net.NetConstants;
import com.brabevel.util.BusinessLogicUtil;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.AssistantDialog;
import com.brabevel.view.dialog.AssistantDialogBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;
import rx.Subscription;

/**
 * Description:
 * 打卡 + 经验
 */
public class FragmentDevilPunch extends FragmentBaseExperience {
    ConstraintLayout clCalendar;
    TextView tvTrailDevilRefund;
    RelativeLayout rlDevilDeposit;
    RelativeLayout rlTakeOff;
    ImageView ivGoDevilDeposit;
    ImageView ivGoDevilTakeOff;
    RelativeLayout rlModifyPracticePlan;
    ImageView ivGoSetDevilPlan;
    TextView tvPracticeMode;
    TextView tvPracticeTask;
    TextView tvTakeOffStatus;
    ImageView ivEndCertificate;// 结营证书
    ImageView ivTopBanner;
    TextView tvUserName;
    TextView tvDevilProgress;
    TextView tvDevilName;
    TextView tvPunchDay;
    TextView tvPractiseTime;
    TextView tvWordCount;
    TextView tvGoEnrollRecord;//报名记录
    TextView tvYm;
    TextView tvMon;
    TextView tvTues;
    TextView tvWed;
    TextView tvThur;
    TextView tvFri;
    TextView tvSat;
    TextView tvSun;
    TextView tvCompleteDayNum;
    TextView tvTakeOffDayNum;
    TextView tvUnfinishedDayNum;
    TextView tvCompleteStatus;
    TextView tvShare;

    ImageView ivPre;
    ImageView ivLater;
    RecyclerView rvCalendar;
    TextView tvDevilDepositCount;
    TextView tvRemainingTakeOffDay;
    TextView tvTitle;
    TextView tvDeposit4Trial;
    ImageView ivRightTitle;
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView ryDevilExp;

    TextView tvWriteExperience;
    TextView tvDepositIntro;
    TextView tvTakeOffIntro;

    TextView tvDevilVideoMore;
    TextView tvDevilClassVideoFirst;

    /**
     * Null until the info request succeeds; every step called from initView reads from it.
     */
    private DevilInfoBean mDevilInfoBean;

    private DevilCalendarAdapter mDevilCalendarAdapter;
    private String campBeginDate;//营期开始
    private String campEndDate;//营期结束
    private String nowDate;

    /**
     * Leave counters: takeOffDayCount is counted from calendar records in initBodyData,
     * remainTakeOffDayNum comes from the server, and onEventMainThread moves both by one for each
     * leave or cancel.
     */
    private int takeOffDayCount = 0;
    private int remainTakeOffDayNum = 0;
    private boolean canModifyDevilPlan = false;//能否修改魔鬼营计划
    private boolean isEnd = false;//营期是否结束
    private boolean isBegan = false;//营期是否开始
    private boolean needSetPlan = false;//需不需要设置计划
    /**
     * Camp id from the info response, passed to the certificate, plan and teacher screens; 0 until
     * loaded.
     */
    private int dcId = 0;

    private int dayCountBeforeBegin = 0;//距离营期开始剩余天数
    private boolean todayPunchStatus = false;//魔鬼营今日打卡状态
    private boolean todayLeaveStatus = false;//魔鬼营今日请假状态

    /**
     * Finished days counted from the camp's first day; also handed to the share screen.
     */
    private int finishDayCount = 0;

    /**
     * Values compared with the trial contract status in initTrialDevilRefund.
     */
    private final String REFUND = "REFUND";
    private final String DEDUCT = "DEDUCT";
    private final String PAYMENT = "PAYMENT";


    @Override
    protected String getTitleStr() {
        return "示例魔鬼营";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_devil_punch;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return ryDevilExp;
    }

    @Override
    public int getForm() {
        return 11;
    }

    /**
     * Both requests are asynchronous and independent; initEvent only wires listeners and needs
     * neither response.
     */
    @Override
    public void onSafeActivityCreated() {
        //加载数据
        initData();
        initEvent();
        //加载魔鬼营经验内容
        initExp(false);
    }

    private void initEvent() {
        // Only paging is offered: pull-to-refresh is off, and each load-more asks initExp for the
        // next page.
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                initExp(true);
            }
        });
        tvWriteExperience.setOnClickListener(SoftClickListener.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Topic 53 is the same topic the experience list requests, so a new post belongs
                // to this list's topic.
                TopicInfo topic = SUserCacheDataManager.getInstance().getTopic(53);
                start(FragmentWriteExperience.newInstance(topic));
            }
        }));
    }

    /**
     * Paging cursor: -1 asks for the first page; after each page it holds the id loadData returns,
     * and an unchanged id means there is no more data.
     */
    private int lastId = -1;

    /**
     * 获取经验数据
     *
     * @param loadMore 是否是加载更多
     */
    private void initExp(final boolean loadMore) {
        // The layout manager is installed only on the first load, so load-more keeps the existing
        // one; the list itself cannot scroll vertically.
        if (loadMore == false) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ryDevilExp.setLayoutManager(mLayoutManager);
        }
        Map<String, Object> request = makeRequestParams(lastId);
        request.put(ConstUtil.PARAM_NAME_TOPIC_ID, 53);
        SingleSubscriber<String> singleSubscriber = new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject res = JSON.parseObject(value);
                if (CommonUtil.isReqSuccess(res)) {
                    JSONObject resultData = res.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    // loadData gets 1 for load-more and 0 for the first page, plus the current
                    // cursor. Example: cursor 40 and returned 40 means the page added nothing, so
                    // load-more closes in the no-more-data state; returned 25 moves the cursor to
                    // 25.
                    int lId = loadData(resultData, loadMore ? 1 : 0, lastId);
                    if (loadMore) {
                        if (lId == lastId) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            showToast("我是有底线的！");
                        } else {
                            mSmartRefreshLayout.finishLoadMore();
                            lastId = lId;
                        }
                    } else {
                        lastId = lId;
                    }
                } else if (loadMore) {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable error) {
                // Runs for both first-load and load-more errors; the cursor is left as is, so the
                // next load-more asks for the same page again.
                mSmartRefreshLayout.finishLoadMore();
            }
        };
        addSubscription(ApiFactory.getInstance().getTopicExpList(request, singleSubscriber));
    }

    /**
     * 加载魔鬼营信息
     */
    private void initData() {
        addSubscription(ApiFactory.getInstance().getDevilInfo(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                // A null body, a non-success code or a missing result leaves the screen unfilled
                // with no message; only request errors reach the toast in onError.
                if (jsonObject == null || jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) != ConstUtil.HTTP_CODE_SUCCESS
                        || jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT) == null) {
                    return;
                }
                jsonObject = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                mDevilInfoBean = JsonUtil.fromJson(jsonObject.toString(), DevilInfoBean.class);
                // initView runs inside the success callback, so none of the views below are filled
                // until the info response is parsed.
                initView();
            }

            @Override
            public void onError(Throwable error) {
                showToast("当前无网络连接，请检查网络后重试");
            }
        }));
    }

    private void initView() {
        if (mDevilInfoBean == null) {
            return;
        }
        // Flags are derived before any UI step because the init methods and click handlers read
        // these fields. Both plan flags are inverted: an unset plan means one must be set, and an
        // already-updated plan means it can no longer be changed.
        needSetPlan = !mDevilInfoBean.getTaskPlan().isSetupStatus();
        dcId = mDevilInfoBean.getDcInfo().getId();
        remainTakeOffDayNum = mDevilInfoBean.getSurplusLeaveNum();
        canModifyDevilPlan = !mDevilInfoBean.getTaskPlan().isUpdateStatus();
        campBeginDate = mDevilInfoBean.getDcInfo().getBeginDate();
        campEndDate = mDevilInfoBean.getDcInfo().getEndDate();
        todayPunchStatus = mDevilInfoBean.getTodayDcStatusInfo().isFinishStatus();
        todayLeaveStatus = mDevilInfoBean.isTodayLeaveStatus();
        //设置营期状态
        int status = mDevilInfoBean.getDcInfo().getStatus();
        // Camp status 3 is treated as running and 4 as ended; any other value clears both, and
        // initBodyData then picks its progress text from the date difference alone.
        if (status == 3) {
            isBegan = true;
            isEnd = false;
        } else if (status == 4) {
            isEnd = true;
            isBegan = false;
        } else {
            isBegan = false;
            isEnd = false;
        }

        tvUserName.setText("Hi," + userInfo.getUserName());
        // Trial camps get fixed texts and lose the deposit and leave arrows; for a regular camp
        // that has ended, only the deposit note changes text and colour.
        if (isTrialDevil()) {
            //一些基础样式设置
            tvTitle.setText("3天体验营");
            tvGoEnrollRecord.setVisibility(View.GONE);
            tvDepositIntro.setText("未完成1次打卡9.9元");
            tvTakeOffIntro.setText("体验营不能请假，魔鬼营可请假3天");
            ivGoDevilDeposit.setVisibility(View.GONE);
            ivGoDevilTakeOff.setVisibility(View.GONE);
            initTrialDevilRefund();
        } else if (isEnd) {
            tvDepositIntro.setText("结营后7个工作日内自动返还");
            tvDepositIntro.setTextColor(ContextCompat.getColor(getContext(), R.color.col_ff534d));
        }
        tvGoEnrollRecord.setOnClickListener(SoftClickListener.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //报名记录页面
                start(new FragmentEnrollRecord());
            }
        }));
        // The certificate entry appears only for ended camps and passes whether this is a trial
        // camp.
        if (isEnd) {
            ivEndCertificate.setVisibility(View.VISIBLE);
            ivEndCertificate.setOnClickListener(SoftClickListener.wrap(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转结营证书页面
                    start(FragmentDevilCampCertificate.newInstance(dcId, isTrialDevil(), false));
                }
            }));
        }
        initBanner(mDevilInfoBean.getBannerStatus());
        initTopStudyInfo();
        initBodyData();
        initDevilSetting();
        initBottomDevilClass();
        //判断是否需要设置学习计划
        if (needSetPlan) {
            if ("EXPERIENCE".equals(mDevilInfoBean.getType())) {
                start(FragmentTeacherWeChat.newInstance(true, true, dcId, mDevilInfoBean.getTeacherQrImgUrl()));
            } else {
                start(FragmentTeacherWeChat.newInstance(false, true, dcId, mDevilInfoBean.getTeacherQrImgUrl()));
            }
        }

    }

    /**
     * Trial camps replace the deposit amount with a contract-balance line and a refund control
     * whose look and behaviour depend on the contract status and on whether the camp has ended.
     */
    private void initTrialDevilRefund() {
        tvDevilDepositCount.setVisibility(View.GONE);
        tvTrailDevilRefund.setVisibility(View.VISIBLE);
        tvDeposit4Trial.setText("契约金剩余" + mDevilInfoBean.getContractAmount() + "元");
        String dcExperienceContractAmountStatus = mDevilInfoBean.getDcExperienceContractAmountStatus();
        // Three cases: a refunded status shows the done label; a deducted status keeps the
        // layout's own text and gets no click handler; any other value, null included, gets the
        // refund button.
        if (REFUND.equals(dcExperienceContractAmountStatus)) {
            tvTrailDevilRefund.setText("已退款");
        } else if (DEDUCT.equals(dcExperienceContractAmountStatus)) {
            return;
        } else {
            tvTrailDevilRefund.setText("申请退回");
            tvTrailDevilRefund.setTextColor(getResources().getColor(R.color.white));
            tvTrailDevilRefund.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The button is drawn as active only after the camp ends; before that, a click only
            // shows the frozen-money message.
            if (isEnd) {
                tvTrailDevilRefund.setBackgroundResource(R.drawable.bg_rad15_colff6d6d);
            } else {
                tvTrailDevilRefund.setBackgroundResource(R.drawable.bg_rad15_ccccd2);
            }
            tvTrailDevilRefund.setOnClickListener(SoftClickListener.wrap(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEnd) {
                        // The request is added to the fragment's subscriptions. On success the
                        // view switches to the refunded look and is disabled, so it cannot be sent
                        // twice from this screen.
                        Subscription subscription = ApiFactory.getInstance().trialDevilRefund(
                                userInfo.getToken(), new SingleSubscriber<String>() {
                                    @Override
                                    public void onSuccess(String value) {
                                        showToast("已退款");
                                        tvTrailDevilRefund.setText("已退款");
                                        tvDeposit4Trial.setText("契约金剩余0元");
                                        tvTrailDevilRefund.setTextColor(getResources().getColor(R.color.col_94949b));
                                        tvTrailDevilRefund.setBackgroundColor(getResources().getColor(R.color.white));
                                        tvTrailDevilRefund.setEnabled(false);
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        showLongToast("退款失败，请联系小蓝老师，微信号：wx_example01");
                                    }
                                });
                        addSubscription(subscription);
                    } else {
                        showToast("契约金冻结中，完成3天打卡可申请退回");
                    }
                }
            }));
        }
    }

    private void initBanner(int bannerStatus) {
        // Banner status 1 to 8 each pick an image; any other value falls back to the same image as
        // 6.
        switch (bannerStatus) {
            case 1:
                ivTopBanner.setImageResource(R.drawable.camp_calendar_firstclass);
                break;
            case 2:
                ivTopBanner.setImageResource(R.drawable.camp_calendar_punch21);
                break;
            case 3:
                ivTopBanner.setImageResource(R.drawable.camp_calendar_punch100);
                break;
            case 4:
                ivTopBanner.setImageResource(R.drawable.camp_calendar_coupon1);
                break;
            case 5:
                ivTopBanner.setImageResource(R.drawable.camp_calendar_coupon2);
                break;
            case 6:
                ivTopBanner.setImageResource(R.drawable.camp_calendar_renewal);
                break;
            case 7:
                ivTopBanner.setImageResource(R.drawable.camp_calendar_renewaled);
                break;
            case 8:
                ivTopBanner.setImageResource(R.drawable.camp_calendar_apply);
                break;
            default:
                ivTopBanner.setImageResource(R.drawable.camp_calendar_renewal);
                break;
        }
    }

    private void initTopStudyInfo() {
        // The custom font is applied before the try block, so the three numbers keep it even if
        // the stats below fail.
        Typeface typeface = CommonUtil.getTypeFace(getContext(), "Staatliches-Regular.ttf");
        tvPunchDay.setTypeface(typeface);
        tvPractiseTime.setTypeface(typeface);
        tvWordCount.setTypeface(typeface);
        try {
            // Date parsing can throw; any exception is printed and the word and time texts keep
            // whatever the layout set. Study time uses integer division by 60, so 150 shows as 2.
            DevilStudyDataPack devilStudyDataPack =
                    BusinessLogicUtil.getDevilStudyDataPack(GDateUtil.getDateFromShortDateStr(campBeginDate), GDateUtil.getDateFromShortDateStr(campEndDate));
            if (devilStudyDataPack != null) {
                tvWordCount.setText(String.valueOf(devilStudyDataPack.getWordCount()));
                tvPractiseTime.setText(String.valueOf(devilStudyDataPack.getStudyTime() / 60));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBodyData() {
        nowDate = mDevilInfoBean.getTodayDcStatusInfo().getRecordDate();
        // Sign of the day difference is flipped so a positive value means days still to go.
        // Example: 3 shows the opening date; 0 shows day 1 and -4 shows day 5 while the camp is
        // running.
        dayCountBeforeBegin = -GDateUtil.getIntervalDaysCount(nowDate, campBeginDate, "-");
        if (dayCountBeforeBegin > 0) {
            // The begin date is split on "-", so parts 1 and 2 are taken as month and day for the
            // opening text.
            String[] split = campBeginDate.split("-");
            tvDevilProgress.setText(split[1] + "月" + split[2] + "日开营");
        } else if (isBegan) {
            tvDevilProgress.setText("第" + (-dayCountBeforeBegin + 1) + "天");
        } else {
            tvDevilProgress.setText("已结营");
        }
        tvDevilName.setText(mDevilInfoBean.getDcInfo().getName());
        //首条打卡记录的日期
        String recordDate = mDevilInfoBean.getCheckInRecordList().get(0).getRecordDate();
        List<DevilCalendarBean> devilCalendarBeanList = new ArrayList<>();
        Boolean hasStart = false;
        int unfinishedDayCount = 0;
        // Every record goes into the calendar list, but only records from the camp's begin date on
        // are counted. Example: a pre-camp day with status 1, then begin-day 1, next day 2, next
        // day 0, today 0 gives 1 finished, 1 leave, 1 unfinished.
        for (DevilInfoBean.CheckInRecordListBean checkInRecordListBean : mDevilInfoBean.getCheckInRecordList()) {
            DevilCalendarBean devilCalendarBean = new DevilCalendarBean();
            devilCalendarBean.setRecordDate(checkInRecordListBean.getRecordDate());
            // Latches: once a record's date equals the begin date, this and all later records
            // count, even if later dates differ.
            if (!hasStart) {
                hasStart = checkInRecordListBean.getRecordDate().equals(campBeginDate);//是否已经开营
            }
            if (hasStart) {
                if (checkInRecordListBean.getResultStatus() == 1) {
                    finishDayCount++;//打卡天数
                } else if (checkInRecordListBean.getResultStatus() == 2) {
                    takeOffDayCount++;//请假天数
                } else {
                    // Today's record is skipped so an unfinished today is not counted as missed.
                    if (!checkInRecordListBean.getRecordDate().equals(nowDate))
                        unfinishedDayCount++;//未打卡天数
                }
            }
            devilCalendarBean.setResultStatus(checkInRecordListBean.getResultStatus());
            devilCalendarBean.setFinishStatus(checkInRecordListBean.isFinishStatus());
            devilCalendarBeanList.add(devilCalendarBean);
        }

        // Seven columns lay the days out as weekly rows.
        rvCalendar.setLayoutManager(new GridLayoutManager(getContext(), 7));
        // May be null if the end date cannot be parsed; the adapter receives it as is.
        String realCampEndDate = getRealCampEndDate(campEndDate);
        mDevilCalendarAdapter = new DevilCalendarAdapter(campBeginDate, realCampEndDate, nowDate, recordDate, devilCalendarBeanList);
        rvCalendar.setAdapter(mDevilCalendarAdapter);
        rvCalendar.setNestedScrollingEnabled(false);
        mDevilCalendarAdapter.show();// 显示
        tvYm.setText(mDevilCalendarAdapter.getDateTime());
        // Arrows are shown only when the adapter reports a month on that side; switchMonth repeats
        // this after each move.
        if (mDevilCalendarAdapter.havePre() == false) {
            ivPre.setVisibility(View.GONE);
        } else {
            ivPre.setVisibility(View.VISIBLE);
        }
        if (mDevilCalendarAdapter.haveNext() == false) {
            ivLater.setVisibility(View.GONE);
        } else {
            ivLater.setVisibility(View.VISIBLE);
        }
        tvCompleteDayNum.setText("完成" + finishDayCount + "天");
        tvTakeOffDayNum.setText("请假" + takeOffDayCount + "天");
        tvUnfinishedDayNum.setText("未完成" + unfinishedDayCount + "天");
        setTaskStatusTextAndShareBtn();
        String completeDayNumStr = String.valueOf(finishDayCount);
        int length = completeDayNumStr.length();
        // The colour range runs from 0 to the count's length, so only the count is coloured.
        // Example: 12 gives "12/100" with the first 2 characters coloured; trial camps use "/3".
        if (isTrialDevil()) {
            CommonUtil.setTextColor(completeDayNumStr + "/3",
                    tvPunchDay,
                    ContextCompat.getColor(getContext(), R.color.col_323640), 0,
                    length);
        } else {
            CommonUtil.setTextColor(completeDayNumStr + "/100",
                    tvPunchDay,
                    ContextCompat.getColor(getContext(), R.color.col_323640), 0,
                    length);
        }
    }


    //构造状态字符串，显示完成状态 ；
    // 根据这个来显示或隐藏分享按钮
    private void setTaskStatusTextAndShareBtn() {
        // Cases are checked in priority order: before opening, ended, on leave today, running. If
        // none match, the status text is left unchanged. Share is visible only when today is done
        // and the camp is neither ended nor on leave.
        if (dayCountBeforeBegin > 0) {
            if (todayPunchStatus) {
                tvCompleteStatus.setText("太棒了！今日训练已完成," + dayCountBeforeBegin + "天后开营");
                tvShare.setVisibility(View.VISIBLE);
            } else {
                tvCompleteStatus.setText("今日训练还未完成，" + dayCountBeforeBegin + "天后开营");
                tvShare.setVisibility(View.GONE);
            }
        } else if (isEnd) {
            tvCompleteStatus.setText("本期已结营，坚持不负时光");
            tvShare.setVisibility(View.GONE);
        } else if (todayLeaveStatus) {
            //今日已请假
            tvCompleteStatus.setText("今日已请假，可随时取消");
            tvShare.setVisibility(View.GONE);
        } else if (isBegan) {
            if (todayPunchStatus) {
                tvCompleteStatus.setText("太棒了！今日训练已完成");
                tvShare.setVisibility(View.VISIBLE);
            } else {
                tvCompleteStatus.setText("今日训练还未完成");
                tvShare.setVisibility(View.GONE);
            }
        }
    }

    private void initDevilSetting() {
        DevilInfoBean.TaskPlanBean taskPlan = mDevilInfoBean.getTaskPlan();
        // Study type and camp type are turned into display text through their enums and joined
        // with a dot for the mode line.
        String studyTypeStr = MMStudyTypeEnum.getEnumByCode(taskPlan.getStudyType()).getDes();
        String devilType = taskPlan.getDcType();
        String typeDescByName = MMDevilTypeEnum.getTypeDesByTypeName(devilType);
        tvPracticeMode.setText(typeDescByName + "·" + studyTypeStr);
        tvPracticeTask.setText("新学" + taskPlan.getStudyPlan() + "词+复习+挑战" + taskPlan.getChallengePercentage());
        tvDevilDepositCount.setText(mDevilInfoBean.getContractAmount() + "元");
        tvRemainingTakeOffDay.setText("请假（剩余" + remainTakeOffDayNum + "天）");
        //不能修改学习计划
        if (!canModifyDevilPlan) {
            ivGoSetDevilPlan.setVisibility(View.GONE);
        }
        if (remainTakeOffDayNum == 0) {
            tvTakeOffStatus.setText("请假已用完");
        }
        // Checked after the used-up case, so a leave taken today overrides the used-up text even
        // when no leaves remain.
        if (mDevilInfoBean.isTodayLeaveStatus()) {
            tvTakeOffStatus.setText("已请假");
        }
    }

    private void initBottomDevilClass() {
        // The first course row shows the title of the VIDEOS entry; devilCourseOnClick opens that
        // entry's page.
        tvDevilClassVideoFirst.setText(mDevilInfoBean.getDcCourseInfo().getVIDEOS().getTitle());
    }

    public void onClickBanner() {
        if (mDevilInfoBean != null) {
            // Same status codes as initBanner: 1 opens the lesson page, 2 and 3 open the writing
            // page, 4 and 5 open FragmentDevil with 4, 6 and 8 open FragmentDevil with its
            // defaults; 7 and any other value do nothing.
            switch (mDevilInfoBean.getBannerStatus()) {
                case 1:
                    start(FragmentForWebView.newInstance(mDevilInfoBean.getLessonOneUrl()));
                    break;
                case 2:
                case 3:
                    start(FragmentForWebView.newInstance(NetConstants.URL_DEVIL_WRITE_ADDRESS));
                    break;
                case 4:
                case 5:
                    start(FragmentDevil.newInstance(4));
                    break;
                case 6:
                case 8:
                    start(new FragmentDevil());
                    break;
            }
        }
    }

    public void devilSettingOnClick(View view) {
        // Every setting action is blocked while there is no signal, before the clicked row is even
        // checked.
        if (NetworkUtil.isNoSignal()) {
            showToast("当前无网络连接，请检查网络后重试");
            return;
        }
        switch (view.getId()) {
            case R.id.rl_devil_deposit:
                // The deposit row does nothing for trial camps; its arrow is already hidden in
                // initView.
                if (isTrialDevil()) {
                    return;
                } else {
                    start(FragmentDepositRecord.newInsance(mDevilInfoBean.getDcInfo().getName(), mDevilInfoBean.getDcInfo().getId()));
                }
                break;
            case R.id.rl_modify_practice_plan:
                if (isEnd) {
                    showToast("已结营");
                    return;
                }
                // Reads the same server flag that canModifyDevilPlan was derived from: not yet
                // updated opens plan setup, otherwise a dialog explains the single allowed change.
                if (!mDevilInfoBean.getTaskPlan().isUpdateStatus())
                    start(FragmentDevilPlanSetStep1.newInstance(dcId));
                else {
                    showDisableSetPlanDialog();
                }
                break;
            case R.id.rl_take_off:
                // Guards run in order: trial, ended, not started, already checked in today, then
                // leave count.
                if (isTrialDevil()) {
                    showToast("体验营不能请假，魔鬼营可请假3天～");
                } else {
                    if (isEnd) {
                        showToast("已结营");
                        return;
                    }
                    if (!isBegan) {
                        showToast("未开营");
                        return;
                    }
                    if (todayPunchStatus) {
                        showToast("今日已打卡，无需请假");
                        return;
                    }
                    // The leave screen opens when leaves remain or when today is already on leave,
                    // so a user on leave with none left can still reach it.
                    if (mDevilInfoBean.getSurplusLeaveNum() <= 0 && !mDevilInfoBean.isTodayLeaveStatus()) {
                        showToast("请假次数已用完");
                    } else {
                        start(new FragmentDevilTakeOff());
                    }
                }
                break;
        }
    }

    public void devilCourseOnClick(View view) {
        // With a signal, the first video row opens its page URL and the "more" row opens the
        // course list for the VIDEOS type.
        if (NetworkUtil.isNoSignal()) {
            showToast("当前无网络连接，请检查网络后重试");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_devil_class_video_first:
                String pageUrl = mDevilInfoBean.getDcCourseInfo().getVIDEOS().getPageUrl();
                start(FragmentForWebView.newInstance(pageUrl));
                break;
            case R.id.tv_devil_video_more:
                start(FragmentDevilCourse.newInstance("VIDEOS"));
                break;
        }
    }

    public void devilPrivilege(View view) {
        if (NetworkUtil.isNoSignal()) {
            showToast("当前无网络连接，请检查网络后重试");
            return;
        }
        // Each row opens a help page, a fixed web page or the teacher screen, which gets true for
        // trial camps as in initView.
        switch (view.getId()) {
            case R.id.ll_question:
                start(FragmentForWebView.newInstance(NetConstants.URL_HELP_OR_FEEDBACK));
                break;
            case R.id.ll_teacher:
                if (isTrialDevil()) {
                    start(FragmentTeacherWeChat.newInstance(true, false, dcId, mDevilInfoBean.getTeacherQrImgUrl()));
                } else {
                    start(FragmentTeacherWeChat.newInstance(false, false, dcId, mDevilInfoBean.getTeacherQrImgUrl()));
                }
                break;
            case R.id.ll_nora:
                start(FragmentForWebView.newInstance("https://app.example/s/teacher_course_list"));
                break;
            case R.id.ll_week_newspaper:
                start(FragmentForWebView.newInstance("https://app.example/s/weekly_list"));
                break;
        }
    }

    /**
     * Needs the adapter built by initBodyData. Any view other than the previous arrow moves to the
     * next month, and the label and both arrows are refreshed afterwards.
     */
    public void switchMonth(View view) {
        if (view.getId() == R.id.iv_pre) {
            mDevilCalendarAdapter.preMonth();
            tvYm.setText(mDevilCalendarAdapter.getDateTime());

        } else {
            mDevilCalendarAdapter.laterMonth();
            tvYm.setText(mDevilCalendarAdapter.getDateTime());
        }
        if (mDevilCalendarAdapter.havePre() == false) {
            ivPre.setVisibility(View.GONE);
        } else {
            ivPre.setVisibility(View.VISIBLE);
        }
        if (mDevilCalendarAdapter.haveNext() == false) {
            ivLater.setVisibility(View.GONE);
        } else {
            ivLater.setVisibility(View.VISIBLE);
        }
    }

    public void shareTodayDevilPunch() {
        if (NetworkUtil.isNoSignal()) {
            showToast("当前无网络连接，请检查网络后重试");
            return;
        }
        // Shares the finished-day count and today's date as worked out in initBodyData.
        start(FragmentDevilShare.newInstance(finishDayCount, nowDate));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DevilTakeOffEvent event) {
        // Maps the event to the record codes counted in initBodyData: 2 means leave, 0 means not
        // done.
        int type = event.takeOffStatus ? 2 : 0;
        if (mDevilCalendarAdapter != null && mDevilCalendarAdapter.getDataList() != null) {
            // The last entry in the adapter's list is the one updated.
            DevilCalendarBean devilCalendarBean = mDevilCalendarAdapter.getDataList().get(mDevilCalendarAdapter.getDataList().size() - 1);
            // An entry already marked 1 (finished) is left alone, and the counters and texts are
            // not touched.
            if (devilCalendarBean.getResultStatus() != 1) {
                devilCalendarBean.setResultStatus(type);
                TopLog.i("更新请假数据");
                mDevilCalendarAdapter.notifyDataSetChanged();
            } else {
                return;
            }
            // Counters move by one in each direction, so a leave followed by a cancel restores the
            // original numbers.
            todayLeaveStatus = event.takeOffStatus;
            if (event.takeOffStatus) {
                takeOffDayCount++;
                remainTakeOffDayNum--;
                tvCompleteStatus.setText("今日已请假，可随时取消");
                tvTakeOffStatus.setText("已请假");
            } else {
                takeOffDayCount--;
                remainTakeOffDayNum++;
                tvTakeOffStatus.setText("去请假");
                // After a cancel, the status line is rebuilt from the flags, since
                // todayLeaveStatus is now false.
                setTaskStatusTextAndShareBtn();
            }
            // Both leave texts are rewritten from the updated counters in either case.
            tvTakeOffDayNum.setText(String.format("请假%d天", takeOffDayCount));
            tvRemainingTakeOffDay.setText("请假（剩余" + remainTakeOffDayNum + "天）");
        }
    }

    private void showDisableSetPlanDialog() {
        // Single-button dialog whose confirm listener has an empty body.
        new AssistantDialogBuilder().setTheme(R.style.DeskmateDialog)
                .setTitleText("训练计划已修改过一次")
                .setPaddingBox4TitleText(new AssistantDialogBuilder.PaddingBox(25, 30, 25, 15))
                .setContentSpannableString("如遇特殊情况想改请找班主任咨询")
                .setPaddingBox4ContentText(new AssistantDialogBuilder.PaddingBox(25, 0, 25, 25))
                .setSingleButtonText("我知道了")
                .setConfirmOnClickListener(new AssistantDialog.ConfirmOnClickListener() {
                    @Override
                    public void onConfirmClick() {
                    }
                })
                .build(getContext())
                .show();
    }

    private boolean isTrialDevil() {
        // False until the info response is parsed, so early taps treat the camp as a regular one.
        return mDevilInfoBean != null && "EXPERIENCE".equals(mDevilInfoBean.getType());
    }

    /**
     * Parses the end date, shifts it with index 1 through GDateUtil and formats it back; any
     * exception is printed and null is returned to the calendar adapter.
     */
    private String getRealCampEndDate(String campEndDateStr) {
        Date campEndDate = null;
        try {
            campEndDate = GDateUtil.getDateFromShortDateStr(campEndDateStr);
            campEndDate = GDateUtil.getDateBySpecialDateAndIndex(campEndDate, 1);
            campEndDateStr = GDateUtil.getShortDateStr(campEndDate);
        } catch (Exception e) {
            e.printStackTrace();
            campEndDateStr = null;
        }
        return campEndDateStr;
    }
}
