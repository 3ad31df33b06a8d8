/*
 * Builds a page where the user adjusts daily practice tasks for six study types, shown in two
 * lists: three basic types and three types that isVipStudyMode treats as VIP. initData builds one
 * progress row per type from cached study configs, book records and word data, then binds both
 * lists after a 100 ms delay. It runs on first creation, on every resume, after any child page
 * returns, and on several EventBus events. Row actions arrive as ClickStudyPlanViewEvent: a count
 * change opens a wheel picker whose choice updates the row and is saved, and the more menu leads
 * to restudy or pause dialogs. studyTypeNum, recounted on each resume, decides whether a task may
 * still be paused.
 */
package com.brabevel.fragment.study;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brabevel.R;
import com.brabevel.adapter.StudyTypeWithBookInfoAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.UserDcAndPartnerInfo;
import com.brabevel.bean.cache.GuideVisitRecord;
import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.bean.module.UserBookProgressInfo;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.MMDevilTypeEnum;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.eventbus.ClickStudyPlanViewEvent;
import com.brabevel.eventbus.FinishLibraryEvent;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.eventbus.product.RefreshAfterBuyPlus;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.mine.FragmentNotice;
import com.brabevel.fragment.mine.FragmentResetRecord;
import com.brabevel.fragment.mine.FragmentStudySetting;
import com.brabevel.local.SPConstants;
import com.brabevel.module.CalendarEventManager;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.SUserStudyPlanManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.NetConstants;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.TimerUtil;
import com.brabevel.view.dialog.BottomDialog;
import com.brabevel.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentPractiseTask extends BaseFragment {

    /**
     * List for the READ, LISTEN and CHOOSE_WORD rows; initData builds a new adapter and layout
     * manager for it on every run.
     */
    RecyclerView rvCommonStudyMode;
    /**
     * List for the SENTENCE, FILL_OUT and SPELL rows, which only get book data for VIP users.
     */
    RecyclerView rvPlusStudyMode;
    private StudyTypeWithBookInfoAdapter commonAdapter;
    private StudyTypeWithBookInfoAdapter plusAdapter;
    /**
     * Re-read from VipAuthManager in onSafeResume and in every initData run; it decides whether
     * VIP types get book data and whether they count toward studyTypeNum.
     */
    private boolean isVip;
    /**
     * Holds the most recently built picker so its own confirm button can call returnData and
     * dismiss on it; each initOptionPicker call replaces it.
     */
    private OptionsPickerView pvOptions;
    TextView tvPush;
    TextView tvStrategy;
    TextView tvTitle;
    NestedScrollView sv;
    /**
     * Rows for the VIP types, replaced by a new list on every initData run and handed to
     * plusAdapter.
     */
    private List<UserBookProgressInfo> plusBookList;

    /**
     * Number of study types that have a book and that the user may use: basic types always count,
     * VIP types only while isVip is true. It is recounted in onSafeResume and decremented when a
     * task is paused.
     */
    private int studyTypeNum;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_plan;
    }

    @Override
    protected String getTitleStr() {
        return "调整任务";
    }

    @Override
    public void onSafeActivityCreated() {
        // Resets the stored book-detail position to an empty string before the views and data are
        // set up.
        SPUtil.getInstance().putString(SPConstants.THE_POSITION_TO_BOOKDETAIL, "");
        initView();
        initData();
        initEvent();
    }

    /**
     * Sets the strategy text and picks the title's trailing icon from the cached guide record. If
     * no record exists, studyVisit stays false and the icon is left as the layout defines it.
     */
    public void initView() {
        tvStrategy.setText(ConstUtil.SIMPLE_STRATEGY);

        //引导信息

        guideRecord = SUserCacheDataManager.getInstance().getGuideVisitRecord();
        if (guideRecord != null) {
            studyVisit = guideRecord.isTaskPageDone();
            if (studyVisit) {
                tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.study_icon_t_visited), null);
            } else {
                tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.study_icon_t_default), null);
            }
        }
    }

    @Override
    public void onSafeResume() {
        super.onSafeResume();
        // Reset first, so repeated resumes do not add to the old count. Example: READ and SENTENCE
        // both have books; a non-VIP user gets 1, a VIP user gets 2.
        studyTypeNum = 0;
        isVip = VipAuthManager.getInstance().isVip();
        List<UserStudyTypeConfigInfo> userStudyTypeConfigInfo = SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo();
        if (userStudyTypeConfigInfo != null) {
            for (UserStudyTypeConfigInfo s : userStudyTypeConfigInfo) {
                // Types whose current book id is 0 are not counted at all, whatever their type.
                if (s.getCurrentBookId() == 0) {
                    continue;
                }
                MMStudyTypeEnum studyType = s.getStudyType();
                if (MMStudyTypeEnum.READ == studyType || MMStudyTypeEnum.LISTEN == studyType ||
                        MMStudyTypeEnum.CHOOSE_WORD == studyType) {
                    studyTypeNum++;
                    continue;
                }
                if (isVip) {
                    studyTypeNum++;
                }
            }
        }
        // Reloads the rows on every resume, so VIP or book changes made elsewhere show up.
        initData();
    }

    private void initEvent() {

    }

    public void reset() {
        // Ignores a tap that CommonUtil.fastClick reports as too soon after the last one, and
        // stops when the login check returns true. Otherwise the page opens for result, so
        // onFragmentResult reloads the lists when it returns.
        if (CommonUtil.fastClick(200))
            return;
        if (SUserLoginManager.skipToLoginPage(getContext())) return;
        startForResult(new FragmentResetRecord(), 1);
    }

    public void toStudySetting() {
        // Same tap and login guards as reset, then opens study settings for result.
        if (CommonUtil.fastClick(200))
            return;
        if (SUserLoginManager.skipToLoginPage(getContext())) return;
        startForResult(new FragmentStudySetting(), 1);
    }

    public void notice() {
        // Opens the notice page with no tap or login guard; its return also triggers
        // onFragmentResult.
        startForResult(new FragmentNotice(), 1);
    }

    /**
     * Loaded in initView; studyVisit copies its task-page flag, and studyGuide uses both to mark
     * the guide as seen.
     */
    private GuideVisitRecord guideRecord;
    private boolean studyVisit;

    /**
     * The guide web page always opens. Only when the flag was false and a record exists is the
     * record marked done, saved and the title icon switched to the visited one.
     */
    public void studyGuide() {
        //加载首次引导完成

        start(FragmentForWebView.newInstance(NetConstants.GUIDE_PRACTISE_TASK));
        if (!studyVisit && guideRecord != null) {
            guideRecord.setTaskPageDone(true);
            SUserCacheDataManager.getInstance().saveGuideVisitRecord(guideRecord);
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.study_icon_t_visited), null);
        }

    }

    public void onViewClicked() {
        // Same fast-tap guard as above; with no network it shows a toast instead of opening the
        // article page.
        if (CommonUtil.fastClick(200))
            return;
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        start(FragmentForWebView.newInstance("https://www.learnhub.example/tarticle/index.html?article_id=40"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyPlus event) {
        // Reloads the rows, because initData re-reads the VIP flag and unlocks book data for the
        // VIP types.
        initData();
    }

    /**
     * 点击学习库里面的每个学习库的type item
     *
     * @param event 返回的对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ClickStudyPlanViewEvent event) {
        // Handles two event codes, count change and more functions; a null event or a null row
        // item is ignored.
        if (event != null) {
            final int code = event.getCode();
            final UserBookProgressInfo item = event.getItem();
            if (item == null) return;
            final MMStudyTypeEnum studyType = item.getStudyType();
            if (code == ClickStudyPlanViewEvent.CODE_CHANGE_TASK_COUNT) {
                //修改每日任务
                UserDcAndPartnerInfo userDevilAndPartnerInfo
                        = SUserCacheDataManager.getInstance().getUserDevilAndPartnerInfo();

                // Devil-camp minimum for one study type. With no camp info or no config the type
                // is "" and the minimum is 0, so the check below can never block a choice.
                final String dcStudyType;
                final int dcStudyPlanValue;
                if (userDevilAndPartnerInfo != null) {
                    UserDcAndPartnerInfo.ConfigInfo configInfo = userDevilAndPartnerInfo.getConfigInfo();
                    if (configInfo != null) {
                        dcStudyType = configInfo.getStudyType();
                        dcStudyPlanValue = configInfo.getStudyPlan();
                    } else {
                        dcStudyType = "";
                        dcStudyPlanValue = 0;
                    }
                } else {
                    dcStudyType = "";
                    dcStudyPlanValue = 0;
                }

                // True only when this row's type is the camp's study type; other rows are never
                // limited by the camp minimum.
                final boolean matchesDcStudyType = item.getStudyType() == MMStudyTypeEnum.getEnumByCode(dcStudyType);
                final int taskCount = item.getEveryDayPlan();
                // Maps the row's current daily count to a picker index, so the wheel opens on that
                // value.
                int initialSelection = getInitialSelection(taskCount);
                initOptionPicker(initialSelection, new CheckOptionCallback() {
                    @Override
                    public void onChecked(int index) {
                        // Picker index to daily count: index 0 gives 5 and index 3 gives 20.
                        int cnt = (index + 1) * 5;

                        //新学不可以小于这个数字
                        int finalDcStudyPlan = dcStudyPlanValue;
                        // Example: the camp requires 30 for this type and the user picks index 3
                        // (20), so the tip dialog shows and the row stays unchanged.
                        if (matchesDcStudyType && cnt < finalDcStudyPlan) {
                            cantChangeTaskCountTip(finalDcStudyPlan);
                            return;
                        }

                        // Updates the shown row right away, but saves only when the count really
                        // changed, so picking the current value sends nothing.
                        FragmentPractiseTask.this.onChecked(event.getPosition(), cnt, item, studyType);
                        if (taskCount != cnt) {
                            changeUserEverydayPlan(cnt, studyType);
                        }
                    }
                });
            } else if (code == ClickStudyPlanViewEvent.CODE_MORE_FUNCTION) {
                // Bottom menu with three actions: restudy (clears data), pause (keeps data) and
                // cancel.
                final BottomDialog dialog = new BottomDialog(getContext());
                String titleForDelete = "重新学习本书-清空数据";
                dialog.setFirstClickListener(titleForDelete, new BottomDialog.FirstBtnClickListener() {
                    @Override
                    public void onClick() {
                        setReStudyDialog(item);
                    }
                });
                dialog.setSecondClickListener("暂停训练任务-保留数据", new BottomDialog.SecondBtnClickListener() {
                    @Override
                    public void onRightClick() {
                        // The pause dialog itself checks studyTypeNum before it allows pausing.
                        setDeleteStudyPlanDialog(studyType);
                    }
                });
                dialog.setThirdClickListener("取消", null);
                dialog.show();
                dialog.setFirstTvColorAndSize(R.color.col_007AFF, 20);
                dialog.setThirdTvColorAndSize(R.color.col_007AFF, 20);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshFragmentStudy eve) {
        // Only a book change reloads the rows; other codes are ignored, including the one this
        // fragment posts in onDestroyView.
        int eventCode = eve.getEventCode();
        if (eventCode == RefreshFragmentStudy.CODE_CHANGE_BOOK) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishLibraryEvent finish) {
        // Closes this page when the library flow reports it has finished.
        pop();
    }


    private void changeUserEverydayPlan(int dayPlan, MMStudyTypeEnum studyType) {
        // Saves the new daily count through the plan manager with a null callback, so the result
        // is not observed here.
        SUserStudyPlanManager.getInstance().changeUserEverydayPlan(dayPlan, studyType,null);
    }

    ////不可调整弹出

    private void cantChangeTaskCountTip(int finalDcStudyPlan) {
        // Builds the message from the cached camp type when camp info exists. Without it, the
        // message comes from whichever camp level's plan value equals finalDcStudyPlan; if none
        // matches, no message is set.
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle("调整失败");
        UserDcAndPartnerInfo userDevilAndPartnerInfo
                = SUserCacheDataManager.getInstance().getUserDevilAndPartnerInfo();
        if (userDevilAndPartnerInfo != null) {
            String type = MMDevilTypeEnum.getTypeDesByTypeName(userDevilAndPartnerInfo.getConfigInfo().getDcType());
            dialog.setMessage(String.format("魔鬼营·%s，要求每日最少新学%d词", type, finalDcStudyPlan));
        } else if (finalDcStudyPlan == MMDevilTypeEnum.WHOLE_CAMP.getStudyPlan()) {
            dialog.setMessage(String.format("魔鬼营·全魔营，要求每日最少新学%d词", finalDcStudyPlan));
        } else if (finalDcStudyPlan == MMDevilTypeEnum.HALF_CAMP.getStudyPlan()) {
            dialog.setMessage(String.format("魔鬼营·半魔营，要求每日最少新学%d词", finalDcStudyPlan));
        } else if (finalDcStudyPlan == MMDevilTypeEnum.MINI_CAMP.getStudyPlan()) {
            dialog.setMessage(String.format("魔鬼营·迷你营，要求每日最少新学%d词", finalDcStudyPlan));
        }
        dialog.setYesOnclickListener("我知道了", null);
        dialog.show();
    }

    /**
     * Updates only the local row: it stores the new count, re-estimates the finish date and
     * redraws that single row.
     */
    private void onChecked(int position, int cnt, UserBookProgressInfo item,
                           MMStudyTypeEnum studyType) {
        item.setEveryDayPlan(cnt);
        Date dateByDayIndex = GDateUtil.getDateByDayIndex(
                (item.getWordCount() - item.getLearnCount()) / cnt);
        item.setInferFinishDate(GDateUtil.getShortDateStrWithZhUnit(dateByDayIndex));
        // The event position is an index into whichever list holds this type, so the adapter is
        // chosen by type.
        if (isVipStudyMode(studyType)) {
            //更新adapter
            plusAdapter.notifyItemChanged(position);
        } else {
            //更新adapter
            commonAdapter.notifyItemChanged(position);
        }
    }

    private void initData() {
        //列表初始化
        if (tvTitle != null) {
            // The work runs 100 ms later on the view's queue. It returns early if the list view is
            // null by then, and nothing runs if tvTitle was null at call time.
            tvTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rvCommonStudyMode == null) return;
                    TimerUtil.start();
                    //权限数据获取
                    isVip = VipAuthManager.getInstance().isVip();
                    //显示的数据集合
                    List<UserBookProgressInfo> commonModelList = new ArrayList<>();
                    // New lists on every run; the adapters below are rebuilt around them, so any
                    // old rows are dropped.
                    plusBookList = new ArrayList<>();

                    // Once SENTENCE is reached the flag stays false, so the first three types go
                    // to the common list and the last three go to the plus list. Reordering the
                    // array changes this split.
                    boolean common = true;
                    MMStudyTypeEnum[] showStudyTypeList = {
                            MMStudyTypeEnum.READ,
                            MMStudyTypeEnum.LISTEN,
                            MMStudyTypeEnum.CHOOSE_WORD,
                            MMStudyTypeEnum.SENTENCE,
                            MMStudyTypeEnum.FILL_OUT,
                            MMStudyTypeEnum.SPELL
                    };
                    for (MMStudyTypeEnum studyType : showStudyTypeList) {
                        UserBookProgressInfo info = new UserBookProgressInfo();
                        UserStudyTypeConfigInfo item = CommonUtil.getStudyConfigByType(studyType);

                        // Types with no config or no current book (id 0 or below) get a row that
                        // carries only the type.
                        if (item == null || item.getCurrentBookId() <= 0) {
                            info.setStudyType(studyType);
                        } else {
                            info.setStudyType(studyType);
                            // True for every basic type, and for VIP types only when the user is
                            // VIP. Locked VIP rows also carry only the type.
                            if (!isVipStudyMode(studyType) || (isVip && isVipStudyMode(studyType))) {
                                //权限判断
                                int currentBookId = item.getCurrentBookId();
                                BookInfo bookInfo =
                                        SUserBookManager.getInstance().getBookInfoByBookId(currentBookId);
                                info.setBookId(currentBookId);
                                if (bookInfo != null) {
                                    info.setBookName(bookInfo.getName());
                                    // For book id 9999 the word count comes from
                                    // FavouriteWordAndCrashUtil's favourite-word count instead of
                                    // the book record. If the book record is missing, neither the
                                    // name nor the count is set.
                                    if (currentBookId == 9999) {
                                        info.setWordCount(
                                                FavouriteWordAndCrashUtil.getInstance().getFavouriteWordCount());
                                    } else {
                                        info.setWordCount(bookInfo.getWordCount());
                                    }

                                }
                                List<Integer> unLearnSenseId =
                                        SUserWordDataManager.getInstance().getUnLearnSenseIdListByBookId(currentBookId,studyType);

                                // Stays 0 when the manager returns no list, so the estimate below
                                // falls on day index 0.
                                int unLearnCount = 0;

                                if (unLearnSenseId != null) {
                                    unLearnCount = unLearnSenseId.size();
                                }
                                info.setLearnCount(SUserWordDataManager.getInstance().getUserBookLearnSenseNum(studyType,currentBookId));
                                // Here the estimate uses the unlearned-sense count divided by the
                                // saved daily plan, while onChecked uses word count minus learned
                                // count.
                                Date dateByDayIndex = GDateUtil.getDateByDayIndex(
                                        unLearnCount / item.getEverydayPlan());

                                info.setInferFinishDate(GDateUtil.getShortDateStrWithZhUnit(dateByDayIndex));
                                info.setEveryDayPlan(item.getEverydayPlan());
                            }
                        }
                        if (studyType == MMStudyTypeEnum.SENTENCE) {
                            common = false;
                        }
                        if (common) {
                            commonModelList.add(info);
                        } else {
                            plusBookList.add(info);
                        }
                    }
                    TimerUtil.pass("--获取数据");
                    //adapter
                    commonAdapter = new StudyTypeWithBookInfoAdapter(commonModelList,
                            FragmentPractiseTask.this);
                    // Vertical scrolling is turned off in each list's layout manager, and the list
                    // is made non-focusable.
                    rvCommonStudyMode.setLayoutManager(new LinearLayoutManager(getContext()) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    rvCommonStudyMode.setFocusable(false);
                    rvCommonStudyMode.setAdapter(commonAdapter);

                    plusAdapter = new StudyTypeWithBookInfoAdapter(plusBookList,
                            FragmentPractiseTask.this);
                    rvPlusStudyMode.setLayoutManager(new LinearLayoutManager(getContext()) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    rvPlusStudyMode.setFocusable(false);
                    rvPlusStudyMode.setAdapter(plusAdapter);


                    // The push label reads enabled when the learning-reminder setting is on or a
                    // calendar event exists, otherwise disabled.
                    if (SUserCacheDataManager.getInstance().getUserConfigInfo().isLearningRemindModel()
                            // 或者 日历事项是否创建
                            || CalendarEventManager.getInstance().haveCalendar(getContext())) {

                        tvPush.setText("已开启");
                    } else {
                        tvPush.setText("未开启");
                    }
                }
            }, 100);
        }
    }

    /**
     * Builds and shows a one-column picker of daily counts, opened at initialSelection. On confirm
     * it passes the chosen index to callback.
     */
    private void initOptionPicker(final int initialSelection, CheckOptionCallback callback) {
        // One-slot array, so the anonymous listeners can share the tip view that customLayout
        // finds.
        final TextView[] tip = {null};
        // 条件选择器
        pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override

            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                if (callback != null) {
                    callback.onChecked(option1);
                }
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvCountinue = (TextView) v.findViewById(R.id.tv_countinue);
                tip[0] = (TextView) v.findViewById(R.id.tv_tip);
                //action
                ((RelativeLayout) v.findViewById(R.id.rl_mask)).setVisibility(View.VISIBLE);
                tvCountinue.setText("确定");
                // Tip for the first shown value: daily new words and five times that as the
                // maximum review. Example: index 3 gives 20 new and 100 review.
                int estimateWordCount = (initialSelection + 1) * 5;
                tip[0].setText(String.format("每日新学%d个单词，预估最多复习%d个单词", estimateWordCount,
                        estimateWordCount * 5));
                tvCountinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != pvOptions) {
                            // returnData reports the current wheel index to onOptionsSelect, which
                            // calls the callback; then the picker closes.
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        }
                    }
                });
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int option1, int option2, int option3) {
                // Same formula as the first tip, run again on every wheel move.
                int estimateWordCount = (option1 + 1) * 5;
                tip[0].setText(String.format("每日新学%d个单词，预估最多复习%d个单词", estimateWordCount,
                        estimateWordCount * 5));
            }
        }).setContentTextSize(21).setDividerColor(0xffeeeeee).setSelectOptions(initialSelection)
                .setTextColorCenter(getResources().getColor(R.color.c_333333))
                .isRestoreItem(true)
                .isCenterLabel(false).setOutSideColor(0x00000000).build();
        // Fills the wheel with the 198 counts from 5 to 990.
        pvOptions.setPicker(makePickerOptionsData());
        pvOptions.show();
    }

    private void setDeleteStudyPlanDialog(final MMStudyTypeEnum studyTypeEnum) {
        // Pausing needs at least two active tasks; with fewer, only a toast is shown.
        if (studyTypeNum >= 2) {
            CommonDialog dialog = new CommonDialog(getContext(), false);
            dialog.setTitle(String.format("要暂停“%s任务”吗？", studyTypeEnum.getDes()));
            dialog.setMessage("暂停此训练任务后，记录保留，\n你仍可以随时继续此训练。");
            dialog.setYesOnclickListener("暂停任务", new CommonDialog.RightOnclickListener() {
                @Override
                public void onRightClick() {
                    // The counter is lowered and the rows are reloaded right after the remove
                    // call, without waiting for its callback.
                    studyTypeNum--;
                    SUserStudyPlanManager.getInstance().removeStudyPlan(studyTypeEnum,new MyCallBack() {
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                    initData();
                }
            });
            dialog.setNoOnclickListener("取消", null);
            dialog.show();
        } else {
            showToast("这已经是你最后一组任务啦 无法暂停");
        }
    }

    /**
     * Confirms the restudy, then clears the book's learned data for this study type and switches
     * the type back to the same book.
     */
    private void setReStudyDialog(final UserBookProgressInfo info) {
        final MMStudyTypeEnum studyType = info.getStudyType();
        final int bookId = info.getBookId();
        CommonDialog dialog = new CommonDialog(getContext(), true);
        dialog.setMessage("重学本书将清除本书的训练记录，\n" +
                "同时累计拓词数也将减少。\n" +
                "确定要重新学习本书？");
        dialog.setYesOnclickListener("重学本书", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                SUserWordDataManager instance = SUserWordDataManager.getInstance();
                // The learned sense IDs are fetched first so that kickUserBookWords can remove
                // exactly those from the book.
                List<Integer> idList = instance.getLearnedSenseList(bookId, studyType);
                instance.kickUserBookWords(bookId, idList, studyType);
                SUserStudyPlanManager.getInstance().switchUserStudyBook(bookId, studyType, null);
            }
        });
        dialog.setNoOnclickListener("取消", null);
        dialog.show();
    }

    /**
     * Counts are multiples of 5: i from 0 to 197 gives 5, 10, and so on up to 990, which is 198
     * entries.
     */
    private List<String> makePickerOptionsData() {
        List<String> list = new ArrayList<>();


        for (int i = 0; i <= 197; i++) {

            list.add(String.valueOf((i + 1) * 5));

        }
        return list;
    }

    /**
     * Linear search for the exact count. Example: 20 gives index 3. A count not in the list, such
     * as 23 or 0, falls back to index 0 (5 words).
     */
    private int getInitialSelection(int taskCount) {
        List<String> data = makePickerOptionsData();
        for (int i = 0; i < data.size(); i++) {

            int cnt = Integer.parseInt(data.get(i));
            if (cnt == taskCount) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Every type except READ, LISTEN and CHOOSE_WORD counts as a VIP type.
     */
    private boolean isVipStudyMode(MMStudyTypeEnum studyType) {
        return studyType != MMStudyTypeEnum.READ &&
                studyType != MMStudyTypeEnum.LISTEN &&
                studyType != MMStudyTypeEnum.CHOOSE_WORD;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the page's view is destroyed, it tells other listeners that the plan changed.
        EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_AFTER_CHANGE_PLAN));
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Reloads the rows after any child page returns, whatever its request or result code.
        initData();
    }

    /**
     * Receives the index chosen in the picker's first column.
     */
    interface CheckOptionCallback {
        void onChecked(int checkedPosition);
    }
}
