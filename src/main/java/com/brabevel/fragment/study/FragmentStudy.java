/*
 * Drives the home study screen. When a user is logged in, it builds today's task lists from
 * SUserTaskManager's per-study-type lists, counts the compulsory and dc tasks, and sets the
 * header, progress bar, main button and check-in uploads; it also sets up an auto-scrolling guide
 * pager when no one is logged in or no study type has a book. refreshView is the central entry
 * point: login changes, EventBus refresh events, dialogs and the end of an upload wait all lead
 * into it or into setTaskListContent. Camp and deskmate status come from the async request in
 * getDcStatusInfo, which fills dcAndPartnerInfo, dcStudyType, dcStudyPlan and challengeAccuracy.
 * setTaskListContent reads those fields, so a list built before the response holds no dc tasks,
 * and a successful full response rebuilds it. Task actions arrive as DoSomethingWhenClickTask
 * events and are dispatched by code, while per-day state such as check-in and share-view flags
 * lives in the cached UserTodayTempData.
 */
package com.brabevel.fragment.study;

import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cunoraz.gifview.library.GifView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tmall.ultraviewpager.UltraViewPager;
import com.brabevel.R;
import com.brabevel.activity.GrammarVideoPlayActivity;
import com.brabevel.activity.PKActivity;
import com.brabevel.activity.SpellPkActivity;
import com.brabevel.adapter.CompletedTaskAdapter;
import com.brabevel.adapter.UnCompleteTaskAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.ChallengeResult;
import com.brabevel.bean.api.UserDcAndPartnerInfo;
import com.brabevel.bean.cache.GuideVisitRecord;
import com.brabevel.bean.cache.PunchCardRecord;
import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.MMDevilTypeEnum;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.MMTaskTypeEnum;
import com.brabevel.eventbus.ChangeTabEvent;
import com.brabevel.eventbus.DoSomethingWhenClickTask;
import com.brabevel.eventbus.LoginStatusChangeEvent;
import com.brabevel.eventbus.RefreshAfterSetTarget;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.eventbus.ShowMessageInStudy;
import com.brabevel.eventbus.devil.DevilPlanSetEvent;
import com.brabevel.eventbus.product.RefreshAfterBuyPlus;
import com.brabevel.fragment.deskmate.FragmentMyDeskmate;
import com.brabevel.fragment.devil.FragmentDevilPunch;
import com.brabevel.fragment.discovery.book.FragmentBookLibrary;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.fragment.global.FragmentDevil;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.fragment.mine.FragmentCountDown;
import com.brabevel.fragment.mine.FragmentDownloadManager;
import com.brabevel.listener.SoftClickListener;
import com.brabevel.local.IconicData;
import com.brabevel.local.SPConstants;
import com.brabevel.module.DevilTaskManager;
import com.brabevel.module.DialogManager;
import com.brabevel.module.SStudyProgressDataManager;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserCrashWordManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.module.SUserStudyPlanManager;
import com.brabevel.module.SUserTaskManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.net.NetConstants;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.realm.model.UserPractiseRecord;
import com.brabevel.realm.model.UserTaskInfo;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.DateTimeUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.SenseDataUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.CommonDialog;
import com.brabevel.view.dialog.DialogBuilder;
import com.brabevel.view.dialog.NoTitleSingleBtnDialog;
import com.brabevel.view.dialog.StudySetBottomDialog;
import com.brabevel.view.dialog.TowordsDialog;
import com.brabevel.view.dialog.VipADDialog;
import com.umeng.socialize.utils.ContextUtil;

import io.realm.Realm;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import rx.SingleSubscriber;

/**
 * 学习界面
 */
public class FragmentStudy extends BaseFragment {
    /**
     * Countdown text built by setTarget. setTaskListContent shows it only while the to-do list is
     * non-empty and shows tvAlreadyCompleteTarget otherwise; both views receive the same string.
     */
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.iv_title)
    public ImageView ivTitle;
    /**
     * Container behind nowto_study. setBtnAndTip swaps its background between the upload drawable
     * and the red rounded one.
     */
    @BindView(R.id.rl_main_btn)//点击学习
    public RelativeLayout rlMainBtn;
    @BindView(R.id.rl_right_title)
    RelativeLayout rlRightTitle;
    /**
     * Scrolled back to the top on every onSafeResume. refreshView hides it and shows
     * rl_create_plan instead when no user is logged in.
     */
    @BindView(R.id.sv_homepage)
    public NestedScrollView sv_homepage;
    /**
     * Guide pager that setGuideView fills from imageIDs and auto-scrolls every 3000 ms; it is set
     * up on the paths that show rl_create_plan.
     */
    @BindView(R.id.uvp_study_first_use_introduction)
    public UltraViewPager viewPager;
    /**
     * Filled by setHeaderContent from today's practise time in seconds, converted by
     * DateTimeUtil.getTimeFromSecond.
     */
    @BindView(R.id.tv_today_study_time)//今日学习时长
            public TextView tv_today_study_time;
    /**
     * Filled by setHeaderContent with todayStudyNum, the sum of today's learn and review sense
     * counts over six study types.
     */
    @BindView(R.id.tv_today_grasp_words)//掌握单词
            public TextView tv_today_grasp_words;
    @BindView(R.id.rl_create_plan)
    public RelativeLayout rl_create_plan;
    /**
     * Shown by setHeaderContent only when at least one study type has a non-zero current book.
     */
    @BindView(R.id.rl_study_record)
    public RelativeLayout rl_study_record;
    /**
     * Header for the unfinished state. setTopButtonDetail shows exactly one of this view and
     * rl_complete_head.
     */
    @BindView(R.id.cl_head_pro_nocomplete)
    public ConstraintLayout cl_head_pro_nocomplete;
    /**
     * studyOrDoCard reads its visibility to decide whether the button label means a check-in share
     * or a task to start.
     */
    @BindView(R.id.rl_complete_head)
    public RelativeLayout rl_complete_head;
    /**
     * setTaskListContent shows these two sections according to which of the to-do and finished
     * lists are non-empty. When both lists are empty, their visibility is left as it was.
     */
    @BindView(R.id.rl_today_task)
    public RelativeLayout rl_today_task;
    @BindView(R.id.rl_completed_task)
    public RelativeLayout rl_completed_task;
    /**
     * Gets a fresh adapter on every setTaskListContent. Its layout manager refuses vertical
     * scrolling, so the NestedScrollView does all the scrolling.
     */
    @BindView(R.id.lv_unCompleted_task)
    public RecyclerView lv_unCompleted_task;
    @BindView(R.id.lv_completed_task)
    public RecyclerView lv_completed_task;
    /**
     * Shows the hours and minutes left until midnight, rewritten every 30 seconds by timeRunnable.
     * setProgress also positions it as the text at the right of the progress bar.
     */
    @BindView(R.id.tv_left_time)
    public TextView tv_left_time;
    /**
     * setProgress reads this bar's width to place img_progress. Its value is the finished
     * percentage of compulsory tasks.
     */
    @BindView(R.id.progress_task)
    public ProgressBar progress_task;
    /**
     * Marker that setProgress slides along the bar by changing its left margin.
     */
    @BindView(R.id.img_progress)
    public ImageView img_progress;
    /**
     * Remaining-task text written by setProgress, where N is the number of compulsory tasks left
     * before check-in.
     */
    @BindView(R.id.has_must_num)
    public TextView has_must_num;
    /**
     * Main button whose label doubles as state. studyOrDoCard compares the text with the same
     * strings that setBtnAndTip and setPunchCardDays write, so any label change must be matched
     * there.
     */
    @BindView(R.id.nowto_study)
    public TextView nowto_study;
    @BindView(R.id.tv_complete_state)
    public TextView tv_complete_state;
    /**
     * Tip under the button. setBtnAndTip makes it INVISIBLE rather than GONE when there is no tip,
     * and hides the upload success tip again after 5 seconds.
     */
    @BindView(R.id.tv_upload_tip)
    public TextView tv_upload_tip;
    /**
     * Banner that downloadFinished shows when the voice-pack-finished message arrives. It is
     * closed by iv_cancle or by tapping rl_operator_tip.
     */
    @BindView(R.id.popup_tip)
    public RelativeLayout popup_tip;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    @BindView(R.id.rl_operator_tip)
    public RelativeLayout rl_operator_tip;
    @BindView(R.id.tv_operator_tip)
    public TextView tv_operator_tip;
    @BindView(R.id.tv_alreadyCompleteTarget)
    TextView tvAlreadyCompleteTarget;//已经抵达目标
    @BindView(R.id.tv_completeTask)
    TextView tvCompleteTask;
    @BindView(R.id.tv_uncompleteTask)
    TextView tvUnCompleteTask;
    /**
     * Camp icon. setDevilcampIcon shows the animated resource when there is no camp start date,
     * and a static drawable for each status otherwise.
     */
    @BindView(R.id.iv_devil)
    public SimpleDraweeView ivDevil;
    /**
     * Upload animation, visible only from the start of uploadDataAndResetBtnView until its delay
     * ends.
     */
    @BindView(R.id.gf_uploading)
    public GifView gfUploading;
    @BindView(R.id.tv_devil_status)
    TextView tvDevilStatus;
    @BindView(R.id.iv_deskmate)
    ImageView ivDeskmate;
    @BindView(R.id.tv_deskmate_status)
    TextView tvDeskmateStatus;
    /**
     * Unread message badge whose visibility follows the partner's message flag. skipToPartner
     * hides it as soon as the deskmate page opens.
     */
    @BindView(R.id.tv_deskmate_message)
    TextView tvDeskmateMessage;
    /**
     * setDcTaskProgress writes the number of dc tasks left or the enrolment state here, and sets
     * its click target to one of the camp pages.
     */
    public TextView dcTaskInfo;//魔鬼营任务状态

    /**
     * One indicator dot per guide page, rebuilt by setGuideView. onPageSelected lights the dot at
     * the selected position.
     */
    private ImageView[] imageViews;
    private ImageView imageView;

    /**
     * Guide images in page order. setGuideView makes one page and one dot per entry, so the pager
     * has eight pages.
     */
    private int[] imageIDs = new int[]{
            R.drawable.study_introduction_img01,
            R.drawable.study_introduction_img02,
            R.drawable.study_introduction_img03,
            R.drawable.study_introduction_img04,
            R.drawable.study_introduction_img05,
            R.drawable.study_introduction_img06,
            R.drawable.study_introduction_img07,
            R.drawable.study_introduction_img08,
    };
    /**
     * Loaded once in initView. studyGuide marks the study page as done in this record and saves it
     * back.
     */
    private GuideVisitRecord guideRecord;
    /**
     * Chooses between the visited and default title icons. studyGuide saves the record only while
     * this is false.
     */
    private boolean studyVisit;
    /**
     * Kept as a field because the re-study picker callback reads it after the event handler has
     * returned. Its entries, in iteration order, become the picker rows built by makeOptionItems.
     */
    private LinkedHashMap<Integer, List<Integer>> senseErrorNumMap;//key=错误次数 value=senseId
    /**
     * Row that setGuideView empties and refills with the dots in imageViews.
     */
    public LinearLayout guideIndicator;
    /**
     * Inflated guide pages shared with GuidePageAdapter, which adds and removes these same view
     * objects.
     */
    private ArrayList<View> pageViews;
    /**
     * Makes initView run only once, even if onSafeActivityCreated is called again.
     */
    private boolean loaded;
    /**
     * Unfinished compulsory tasks in list order, rebuilt by setTaskListContent. The main button
     * opens its first entry, and canPk scans it.
     */
    private List<UserTaskInfo> unCompletedCompulsoryTasks;
    /**
     * The picker built most recently. Each custom confirm button calls returnData and dismiss
     * through this field, so building a newer picker changes what an older picker's button acts
     * on.
     */
    private OptionsPickerView pvOptions;
    /**
     * Set by the CODE_CHANGE_BOOK refresh event to drop the cloned choose-book entries for one
     * rebuild. setTaskListContent resets it to false at the end.
     */
    private boolean deleteChooseBookTask;

    /**
     * Challenge accuracy from the camp config, passed to UnCompleteTaskAdapter. It is reset to 0
     * when the user changes.
     */
    private double challengeAccuracy;

    /**
     * Both values are passed to the share page. dcDay is the camp check-in count when today's camp
     * check-in is done, and -1 otherwise.
     */
    private int todayStudyNum, dcDay;
    /**
     * Set by setHeaderContent only when today's record exists; otherwise it keeps its previous
     * value, which starts as null.
     */
    private String todayStudyTime;

    /**
     * These labels are also matched against the button text in studyOrDoCard, so they act as state
     * markers as well as display text.
     */
    private final String DATA_UPLOAD_FAIL = "数据未上传";
    private final String DATA_UPLOADING = "数据上传中";
    private final String DATA_UPLOAD_FAIL_TIP = "因为网络原因，数据上传失败，请点击重新尝试";
    private final String DATA_UPLOADING_TIP = "正在努力上传中，请耐心等待";
    private final String DATA_UPLOAD_SUCCESS_TIP = "数据上传成功";
    /**
     * Substring searched for in the exception message from loadUserTaskInfo; a match triggers
     * refreshView.
     */
    private final String CANT_PK_NOT_ENOUGH_SENSE_TIP = "累计学习";
    /**
     * Every task that setTaskListContent arranges from the six study types, plus synthesized
     * choose-book entries; official tasks are left out. showAboutDcTaskDialog checks its size.
     */
    private List<UserTaskInfo> allTaskInfos;
    /**
     * Starts as today's short date, so shareStudyResult has a value before any list is built.
     */
    private String curTaskDate = GDateUtil.getCurStandardShortDate();

    /**
     * Updates the time-left text and reposts itself every 30 * 1000 ms on tv_left_time, for as
     * long as that view is not null. initView starts it.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            getTodayLeftTime();
            if (null != tv_left_time) {
                tv_left_time.postDelayed(this, 30 * 1000);
            }
        }
    };
    /**
     * The last successfully parsed camp and partner response. It is null until the first success
     * and again after a user change; while it is null, setDcTaskProgress does nothing.
     */
    private UserDcAndPartnerInfo dcAndPartnerInfo;
    /**
     * Compulsory tasks whose study type equals dcStudyType. setTaskListContent rebuilds it, and
     * hasFinishDCTask and setDcTaskProgress read it.
     */
    private List<UserTaskInfo> dcTasks;
    private String dcStudyType;
    /**
     * Daily new-word count from the camp config. It is passed to the adapter, and changePlan uses
     * it as the lower bound for the camp's study type.
     */
    private int dcStudyPlan;
    /**
     * Number of camp task types done today, counted by setDcTaskProgress.
     */
    private int completeDcTaskNum;
    /**
     * Size of dcTasks, rebuilt along with it. A value of 0 makes the camp text read as not set.
     */
    private int totalDcTaskNum;
    /**
     * Set after the upload wait in uploadDataAndResetBtnView, and cleared by the 5-second tip
     * timeout or a ChangeTabEvent. While it is true, the button tip shows the upload success
     * message.
     */
    private boolean showUploadSuccessTip;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    /**
     * Initialises the views only on the first call.
     */
    @Override
    public void onSafeActivityCreated() {
        if (loaded) {
            return;
        }
        loaded = true;
        initView();
    }

    /**
     * Scrolls back to the top on every resume. setHasFixedSize(false) tells the RecyclerView that
     * its size can change with its contents, which differ on every rebuild.
     */
    @Override
    public void onSafeResume() {
        sv_homepage.scrollTo(0, 0);
        if (null != lv_unCompleted_task) {
            lv_unCompleted_task.setHasFixedSize(false);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStatusChangeEvent event) {
        dcDay = -1;//先重置，再重新获取
        // userInfo is reloaded before the refresh because getDcStatusInfo sends its token, and
        // several methods read its camp status flags.
        userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        // Clears the previous user's camp fields, so the list built next does not match tasks
        // against the old dcStudyType.
        resetViewAndField();
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DevilPlanSetEvent event) {
        // Full fetch, not icon-only, so the camp config fields are reloaded and the list is
        // rebuilt; camp tasks are generated first when the response asks for it.
        getDcStatusInfo(false);
    }

    /**
     * 切换用户时重置部分界面数据
     */
    private void resetViewAndField() {
        // Only these three fields are cleared here; dcTasks and the dc counts are rebuilt by the
        // next setTaskListContent, and dcStudyPlan keeps its value until a new response arrives.
        dcAndPartnerInfo = null;
        dcStudyType = "";
        challengeAccuracy = 0;
    }

    private void initView() {
        // The banner stays hidden until a download message arrives.
        popup_tip.setVisibility(View.GONE);
        // Header line for the finished state: today's date, the weekday, and a note that today's
        // tasks are done.
        tv_complete_state.setText(GDateUtil.getDateFormatSimple() + "  " + DateTimeUtil.getWeek(0, "星期") + "  今日任务已完成～");
        guideRecord = SUserCacheDataManager.getInstance().getGuideVisitRecord();
        // Without a cached record, studyVisit stays false and the title icon is left as the layout
        // sets it.
        if (null != guideRecord) {
            studyVisit = guideRecord.isStudyPageDone();
            if (studyVisit) {
                ivTitle.setImageResource(R.drawable.study_icon_t_visited);
            } else {
                ivTitle.setImageResource(R.drawable.study_icon_t_default);
            }
        }
        // Builds the lists before the timer starts; for a logged-in user this also starts the camp
        // status request.
        refreshView();
        // post runs the first update on the next UI pass; after that the runnable keeps reposting
        // itself.
        tv_left_time.post(timeRunnable);
        //加载GIF图
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + ContextUtil.getPackageName() + "/2131231906"))
                .build();
        ivDevil.setController(controller);
        tvDevilStatus.setText("");
    }

    /**
     * With onlyRefreshIcon true, only the cache and the two icons are updated. With false, the
     * camp config fields are also copied and the task list is rebuilt, with camp tasks generated
     * first when the response asks for it. Nothing is requested when logged out, and a network
     * error leaves everything unchanged.
     */
    private void getDcStatusInfo(boolean onlyRefreshIcon) {
        TopLog.i("getDcStatusInfo");
        if (SUserLoginManager.isLoginStatus()) {
            addSubscription(ApiFactory.getInstance().getUserDcAndPartnerInfo(userInfo.getToken(), new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String s) {
                    boolean initSuccess = false;
                    JSONObject jsonObject = JSON.parseObject(s);
                    // A code other than success, a missing result or an unparseable result falls
                    // through to the defaults set below.
                    int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                    if (code == ConstUtil.HTTP_CODE_SUCCESS) {
                        JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (null != result) {
                            dcAndPartnerInfo = (UserDcAndPartnerInfo) JsonUtil.fromJson(result.toString(), UserDcAndPartnerInfo.class);
                            if (null != dcAndPartnerInfo) {
                                // cantChangeTaskCountTip reads this cached copy later.
                                SUserCacheDataManager.getInstance().saveUserDevilAndPartnerInfo(dcAndPartnerInfo);
                                if (!onlyRefreshIcon) {
                                    // These fields must be set before setTaskListContent runs
                                    // below, because it matches tasks against them and passes them
                                    // to the adapters.
                                    dcStudyPlan = dcAndPartnerInfo.getConfigInfo().getStudyPlan();
                                    dcStudyType = dcAndPartnerInfo.getConfigInfo().getStudyType();
                                    challengeAccuracy = dcAndPartnerInfo.getConfigInfo().getChallengeAccuracy();
                                    // When the server asks for task setup, the list is rebuilt
                                    // only after makeDevilTask succeeds; if it fails, the list
                                    // keeps its previous contents.
                                    if (dcAndPartnerInfo.isSetupTaskStatus()) {
                                        DevilTaskManager.getInstance().makeDevilTask(dcAndPartnerInfo, new MyCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                //生成魔鬼营任务成功后，上传魔鬼营任务状态
                                                SUserUploadDataManager.getInstance().uploadDcTaskStatusInfo(userInfo.getToken(), null);
                                                // The UI work is posted through runOnUiThread so it
                                                // runs on the main thread whichever thread calls
                                                // back. It is skipped when getMyActivity() returns
                                                // null.
                                                if (null != getMyActivity()) {
                                                    getMyActivity().runOnUiThread(() -> {
                                                        setTaskListContent();
                                                        //弹窗提示任务生成成功
                                                        showAboutDcTaskDialog();
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onError() {
                                            }
                                        });
                                    } else {
                                        setTaskListContent();
                                    }
                                }
                                // The icons are updated in both modes.
                                setDevilcampIcon(dcAndPartnerInfo.getDcStatusInfo());
                                setDeskmateIcon(dcAndPartnerInfo.getPartnerStatusInfo());
                                initSuccess = true;
                            }
                        }
                    }
                    // Resets both icons to their no-data defaults.
                    if (!initSuccess) {
                        setDevilcampIcon(null);
                        setDeskmateIcon(null);
                    }
                }

                @Override
                public void onError(Throwable error) {
                }
            }));
        }
    }

    /**
     * Shown after camp tasks are generated. On confirm, if allTaskInfos has more than 3 entries, a
     * second dialog offers to pause every other study type. For example, with dcStudyType READ and
     * configs for READ, LISTEN and SPELL, "pause all" removes the LISTEN and SPELL plans and keeps
     * READ.
     */
    private void showAboutDcTaskDialog() {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle("任务设定成功");
        // The message names the description of the dcStudyType enum.
        dialog.setMessage(String.format("你报名的魔鬼营「%s」任务已成功设定，开始学习吧",
                MMStudyTypeEnum.getEnumByCode(dcStudyType).getDes()));
        dialog.setYesOnclickListener("我知道了", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                // All entries are counted, including choose-book ones, so a list of three or fewer
                // skips the pause question.
                if (allTaskInfos.size() > 3) {
                    CommonDialog dialog = new CommonDialog(getContext());
                    dialog.setTitle("是否暂停非魔鬼营训练？");
                    dialog.setMessage("任务暂停后，学习记录不会删除，可以随时重新启用。");
                    dialog.setYesOnclickListener("全部暂停", new CommonDialog.RightOnclickListener() {
                        @Override
                        public void onRightClick() {
                            List<UserStudyTypeConfigInfo> userStudyTypeConfig = SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo();
                            if (null != userStudyTypeConfig) {
                                for (UserStudyTypeConfigInfo configInfo : userStudyTypeConfig) {
                                    if (null != configInfo) {
                                        String studyType = configInfo.getStudyType().getCode();
                                        // When dcStudyType is blank no plan is removed, but the
                                        // list is still rebuilt.
                                        if (StringUtils.isNotBlank(dcStudyType) && !dcStudyType.equalsIgnoreCase(studyType)) {
                                            SUserStudyPlanManager.getInstance().removeStudyPlan(configInfo.getStudyType(), null);
                                        }
                                    }
                                }
                                setTaskListContent();
                            }
                        }
                    });
                    dialog.setNoOnclickListener("全部保留",null);
                    dialog.show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Counts the camp task types done today from the server's status, then writes the remaining
     * count into dcTaskInfo. For example, with dcTasks holding a review, a new-word and a
     * challenge task (totalDcTaskNum 3) and the server reporting new-word and review done,
     * completeDcTaskNum is 2 and the text says one task is still needed. Nothing changes when the
     * info or its today status is null.
     */
    private void setDcTaskProgress(UserDcAndPartnerInfo dcAndPartnerInfo) {
        // Reset on each call, so repeated refreshes do not accumulate.
        completeDcTaskNum = 0;
        if (null != dcAndPartnerInfo) {
            if (userInfo.isGeneralDevilStatus()) {
                UserDcAndPartnerInfo.DcTodayStatusInfo dcTodayStatusInfo = dcAndPartnerInfo.getDcTodayStatusInfo();
                if (null != dcTodayStatusInfo) {
                    //需要判断具体类型是否有该任务，防止魔鬼营设置过后，任务生成慢的问题
                    //如果任务中没有该类型任务，应该是未完成状态
                    boolean hasDcNewWordTask = false;
                    boolean hasDcReviewWordTask = false;
                    boolean hasDcChallengeTask = false;
                    // dcTasks comes from the latest setTaskListContent, which therefore has to run
                    // before this.
                    for (UserTaskInfo dcTask : dcTasks) {
                        String taskType = dcTask.getTaskType();
                        if (MMTaskTypeEnum.NEW_WORD_TASK.getCode().equalsIgnoreCase(taskType)) {
                            hasDcNewWordTask = true;
                        } else if (MMTaskTypeEnum.REVIEW_WORD_TASK.getCode().equalsIgnoreCase(taskType)) {
                            hasDcReviewWordTask = true;
                        } else if (MMTaskTypeEnum.CHALLENGE_TASK.getCode().equalsIgnoreCase(taskType)) {
                            hasDcChallengeTask = true;
                        }
                    }

                    if (dcTodayStatusInfo.isNewWordTaskStatus() && hasDcNewWordTask) {
                        completeDcTaskNum += 1;
                    }
                    if (dcTodayStatusInfo.isReviewWordTaskStatus() && hasDcReviewWordTask) {
                        completeDcTaskNum += 1;
                    }
                    if (dcTodayStatusInfo.isChallengeTaskStatus() && hasDcChallengeTask) {
                        completeDcTaskNum += 1;
                    }
                    int needCompleteDcTaskNum = totalDcTaskNum - completeDcTaskNum;
                    // No dc tasks means the camp's study type has no compulsory task in today's
                    // list, which is shown as not set.
                    if (totalDcTaskNum == 0) {
                        dcTaskInfo.setText("魔鬼营任务未设置 >");
                    } else {
                        if (needCompleteDcTaskNum == 0) {
                            dcTaskInfo.setText("魔鬼营任务已完成");
                        } else {
                            String des = String.format("魔鬼营还差%d个任务", needCompleteDcTaskNum);
                            dcTaskInfo.setText(des);
                        }
                    }
                    dcTaskInfo.setOnClickListener(SoftClickListener.wrap(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startChildFragment(new FragmentDevilPunch());
                        }
                    }));
                }
            } else {
                // Not in the general camp state: the text says not registered, and tapping opens
                // the camp page instead of the check-in record.
                dcTaskInfo.setText("魔鬼营未报名");
                dcTaskInfo.setOnClickListener(SoftClickListener.wrap(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startChildFragment(new FragmentDevil());
                    }
                }));
            }
        }
    }

    @OnClick(R.id.iv_study_guide)
    public void studyGuide() {
        // Opens the guide page on every tap; the visit record is saved only while studyVisit is
        // false.
        startChildFragment(FragmentForWebView.newInstance(NetConstants.GUIDE_STUDY));
        if (!studyVisit) {
            guideRecord.setStudyPageDone(true);
            SUserCacheDataManager.getInstance().saveGuideVisitRecord(guideRecord);
            ivTitle.setImageResource(R.drawable.study_icon_t_visited);
        }
    }

    @OnClick(R.id.iv_devil)
    public void goDevil() {
        // 500 ms debounce, then a network check. The general camp state goes to the check-in
        // record page, and any other state goes to the camp page.
        if (CommonUtil.fastClick(500)) {
            return;
        }
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        if (userInfo.isGeneralDevilStatus()) { // 如果是一般魔鬼营的状态直接进入打卡记录界面
            startChildFragment(new FragmentDevilPunch());
        } else {
            startChildFragment(new FragmentDevil());
        }
    }

    @OnClick(R.id.rl_right_title)
    public void skipToPlus() {//跳转到plus页面
        // Stops when skipToLoginPage returns true.
        if (CommonUtil.fastClick(400)) {
            return;
        }
        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }
        startChildFragment(new FragmentPlus());
    }

    @OnClick({R.id.iv_my_affix})
    public void skipToAffix() {//跳转到随身听页面
        if (CommonUtil.fastClick(400)) {
            return;
        }
        // The tap is tracked before the network and login checks, so blocked taps are still
        // counted.
        UserTrackActionManager.getInstance().zhuGeTrack("MyEquipmentWalkman");
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }
        // The word-link status selects the purchased-item web page; otherwise the introduction
        // fragment opens.
        if (userInfo.isWordLinkStatus()) {
            startChildFragment(FragmentForWebView.newInstance(NetConstants.URL_AFFIX_BOUGHT));
        } else {
            startChildFragment(new FragmentAffix());
        }
    }

    @OnClick({R.id.rl_study_grammar})
    public void goGrammar() {
        if (CommonUtil.fastClick(400)) {
            return;
        }
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }
        // The grammar URL is passed in the "path" extra.
        Intent intent = new Intent(getMyActivity(), GrammarVideoPlayActivity.class);
        intent.putExtra("path", NetConstants.URL_GRAMMAR);
        startActivity(intent);
    }

    @OnClick(R.id.rl_listen_radio)
    public void skipToRadio() {//电台设置
        if (CommonUtil.fastClick(400)) {
            return;
        }
        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }
        // A non-VIP user whose remaining trial radio time today is 0 or less gets the plus ad
        // dialog and stops here. A VIP user, or a missing temp-data record, goes straight to the
        // radio settings.
        if (!VipAuthManager.getInstance().isVip()) {
            //如果不是vip，检查是否免费使用过，如果没有，弹窗提示plus特权
            UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
            if (null != userTodayTempData
                    && userTodayTempData.getHaveTrialRadioTime() <= 0) {
                VipADDialog dialog = new VipADDialog(getContext(), "RADIO");
                dialog.setClickListener(new VipADDialog.VIPADClickListener() {
                    @Override
                    public void onYESClick() {
                        // Opens the radio benefit page and closes the dialog.
                        startChildFragment(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.RADIO));
                        dialog.dismiss();
                    }

                    @Override
                    public void onNOClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return;
            }
        }
        startChildFragment(new FragmentRadioSetting());
    }

    @OnClick({R.id.ll_study_devil_status, R.id.rl_int_dc, R.id.tv_mission_right, R.id.tv_devil_status})
    public void skipToDevil() {//跳转到魔鬼营页面
        // Shared by four views, with a longer 1000 ms debounce than goDevil; the routing is the
        // same.
        if (CommonUtil.fastClick(1000)) {
            return;
        }
        if (NetworkUtil.isNoSignal()) {
            showToast(R.string.no_signal);
            return;
        }
        if (userInfo.isGeneralDevilStatus()) { // 如果是一般魔鬼营的状态直接进入打卡记录界面
            startChildFragment(new FragmentDevilPunch());
        } else {
            startChildFragment(new FragmentDevil());
        }
    }

    @OnClick({R.id.ll_study_deskmate})
    public void skipToPartner() {
        // Request code 1 and argument 1. The unread badge is hidden at once, without waiting for a
        // result.
        startChildFragmentForResult(FragmentMyDeskmate.newInstance(1), 1);
        tvDeskmateMessage.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_title})
    public void clickTitle() {
        if (CommonUtil.fastClick(200)) {
            return;
        }
        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }
        //跳转到我的习练
        startChildFragment(new FragmentPractiseTask());
    }

    @OnClick({R.id.nowto_study})
    public void studyOrDoCard() {
        // The label is the state: rl_complete_head being visible means today's compulsory tasks
        // are all done.
        String btnContentStr = nowto_study.getText().toString();
        if (rl_complete_head.getVisibility() == View.VISIBLE) {
            // 完成了所有的任务
            if (btnContentStr.contains("已打卡")) {
                if (CommonUtil.fastClick(500)) {
                    return;
                }
                // 按钮点击后跳转到打卡分享结果页面
                showShareStudyResult();
            } else if (btnContentStr.equals(DATA_UPLOAD_FAIL)) {
                // Finished state with pending uploads: only the upload runs.
                uploadDataAndResetBtnView();
            }
        } else {
            // Unfinished state: it acts only on the continue, start-now or upload-failed labels,
            // so taps during the uploading wait do nothing.
            if (getString(R.string.practise_continue).equals(btnContentStr) ||
                    getString(R.string.practise_now).equals(btnContentStr) || DATA_UPLOAD_FAIL.equals(btnContentStr)) {
                if (CommonUtil.fastClick(500)) {
                    return;
                }
                //跳去准备背单词页面
                if (unCompletedCompulsoryTasks.size() > 0) {
                    // Opens the first unfinished compulsory task; an empty list does nothing.
                    UserTaskInfo unCompletedTask = unCompletedCompulsoryTasks.get(0);
                    if (null != unCompletedTask) {
                        String studyType = unCompletedTask.getStudyType();
                        String taskType = unCompletedTask.getTaskType();
                        try {
                            // Preloads the task; a false result is treated as a stale day, and the
                            // user is asked to refresh.
                            if (SStudyProgressDataManager.getInstance().loadUserTaskInfo(unCompletedTask, false, false)) {
                                // With pending uploads, the upload starts and the task still
                                // opens.
                                if (DATA_UPLOAD_FAIL.equals(btnContentStr)) {
                                    uploadDataAndResetBtnView();
                                    showToast("数据努力上传中，继续你的训练任务吧");
                                }
                                // Challenge tasks go to the PK activities, with spell using its
                                // own; every other task type goes through the ready page.
                                if (MMTaskTypeEnum.CHALLENGE_TASK.getCode().equals(taskType)) {
                                    if (MMStudyTypeEnum.SPELL.getCode().equals(unCompletedTask.getStudyType())) {
                                        startActivity(new Intent(getContext(), SpellPkActivity.class));
                                    } else {
                                        Intent intent = new Intent(getContext(), PKActivity.class);
                                        intent.putExtra("STUDYTYPE", unCompletedTask.getStudyType());
                                        startActivity(intent);
                                    }

                                } else {
                                    UserTrackActionManager.getInstance().track("GetStart", null);
                                    startChildFragment(FragmentReadyTowords.newInstance(studyType, taskType));
                                }
                            } else {//如果预加载失败
                                showNewDayDialog();
                            }
                        } catch (Exception e) {
                            // The exception text is shown as a toast. A message containing the
                            // accumulated-study text means the challenge is not yet allowed, so
                            // the page is refreshed.
                            String errorMsg = e.getMessage();
                            showToast(errorMsg);
                            if (errorMsg.contains(CANT_PK_NOT_ENOUGH_SENSE_TIP)) {
                                //不满足条件要刷新页面
                                refreshView();
                            }
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.tv_has_must_num)
    public void clickTaskNum() {
        if (CommonUtil.fastClick(200)) {
            return;
        }
        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }
        startChildFragment(FragmentForWebView.newInstance(NetConstants.GUIDE_PUNCH));
    }

    /**
     * Waits an estimate of min(pending/2 + 1, 5) seconds. For example, 3 pending requests give 3/2
     * + 1 = 2, so 2000 ms, and 20 pending give 11, capped at 5000 ms. After the wait, refreshView
     * runs with showUploadSuccessTip set, and shows the failure label again if hasNeedUploadData
     * still reports data.
     */
    private void uploadDataAndResetBtnView() {
        // The count is read before the re-upload starts, so it reflects the queued work.
        int uploadApiNum = SUserUploadDataManager.getInstance().existNeedUploadAPINum() / 2 + 1;
        SUserUploadDataManager.getInstance().reUploadFailRequestWithThreadPool("type_11");
        setBtnAndTip(DATA_UPLOADING, R.drawable.bg_study_data_upload, DATA_UPLOADING_TIP, R.color.col_94949b);
        //开启动画
        gfUploading.setVisibility(View.VISIBLE);
        gfUploading.play();
        //按待上传数量留出上传时间，最多5秒
        int delayTime = Math.min(uploadApiNum, 5) * 1000;
        // Runs after the delay whatever the upload outcome; the null check covers a view that was
        // unbound in the meantime.
        nowto_study.postDelayed(() -> {
            if (null != gfUploading) {
                gfUploading.pause();
                gfUploading.setVisibility(View.GONE);
            }
            showUploadSuccessTip = true;
            refreshView();
        },delayTime);
    }

    @OnClick(R.id.tv_course_expand)
    public void openCanlender() {
        if (CommonUtil.fastClick(500)) {
            return;
        }
        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }
        // Here login is checked before the network.
        if (NetworkUtil.isNoSignal()) {
            showToast("需要联网才能捡蜗牛壳哦");
            return;
        }
        startChildFragment(FragmentForWebView.newInstance(NetConstants.URL_SNAIL_SHELL));
    }

    @OnClick(R.id.tv_create_plan)
    public void createPlan() {
        if (CommonUtil.fastClick(500)) {
            return;
        }
        if (SUserLoginManager.skipToLoginPage(getContext())) {
            return;
        }
        //跳转到书库
        SPUtil.getInstance().putString(SPConstants.THE_POSITION_TO_BOOKDETAIL, "");
        // With the saved position cleared just above, the library opens without jumping to a study
        // type; the change-book paths store a type instead.
        startChildFragment(new FragmentBookLibrary());
    }

    @OnClick(R.id.ll_study_record)
    public void jumpToTodayRecord() {
        if (CommonUtil.fastClick(500)) {
            return;
        }
        //跳转到学习记录
        startChildFragment(new FragmentStudyRecord());
    }

    @OnClick(R.id.iv_cancle)
    public void closeTip() {
        popup_tip.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_target, R.id.tv_alreadyCompleteTarget})
    public void clickTarget() {
        if (CommonUtil.fastClick(200)) {
            return;
        }
        startChildFragment(new FragmentCountDown());
    }

    /**
     * Returns a detached copy of today's record, or null. copyFromRealm is needed because the
     * Realm is closed in finally before the caller reads any fields.
     */
    private UserPractiseRecord getTodayStudyRecord() {
        Realm realm = Realm.getDefaultInstance();
        try {
            UserPractiseRecord record = realm.where(UserPractiseRecord.class)
                    .equalTo(RealmModelConst.RECORD_DATE, GDateUtil.getCurStandardShortDate())
                    .findFirst();
            UserPractiseRecord resultRecord = null;
            if (null != record) {
                resultRecord = realm.copyFromRealm(record);
            }
            return resultRecord;
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshFragmentStudy event) {
        // A skin change needs only new adapters, so the rest of the handler is skipped.
        if (event.getEventCode() == RefreshFragmentStudy.CODE_AFTER_CHANGE_SKIN) {
            setTaskListContent();
            return;
        }
        // Code 4 refreshes only the camp icons and cache, not the task list.
        if (event.getEventCode() == 4) {// 魔鬼营的事件
            // 刷新魔鬼营状态
            getDcStatusInfo(true);
            return;
        }
        if (event.getEventCode() == RefreshFragmentStudy.CODE_CHANGE_BOOK) {
            // Makes the next rebuild drop the cloned choose-book entries.
            deleteChooseBookTask = true;
        }
        if (event.getEventCode() == RefreshFragmentStudy.CODE_AFTER_STUDY) {
            // onResume consumes this flag to fetch medal messages.
            DialogManager.onlyCheckMedal = true;
        }
        // Every other code, including plan changes, triggers a full refresh.
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyPlus event) {
        // A purchase reruns the full refresh.
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterSetTarget event) {
        // Only the countdown text changes.
        setTarget();
    }

    /**
     * Sticky, so a message posted before registration is still delivered; onDestroyView removes
     * it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowMessageInStudy event) {
        setTipInStudy(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeTabEvent event) {
        // Leaving the tab drops the pending success tip.
        showUploadSuccessTip = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DoSomethingWhenClickTask event) {
        // Dispatches on the event's code; each case reads only the event fields it needs.
        if (null != event) {
            switch (event.getEventCode()) {
                case 0:// 跳转词单
                    if (event.getBookId() == 9999) {// 收藏单词本书籍id是9999
                        startChildFragment(new FragmentFavouriteWord());
                    } else {
                        startChildFragment(FragmentVocabulary.newInstance(event.getBookId(), event.getStudyType()));
                    }
                    break;
                case 1:// 做练习
                    UserTaskInfo taskInfo = event.getTaskInfo();
                    if (null != taskInfo) {
                        try {
                            boolean isExtra = event.isExtra();
                            // isExtra is passed through to the preload, and a new-word task is
                            // tracked before the ready page opens.
                            if (SStudyProgressDataManager.getInstance().loadUserTaskInfo(taskInfo,
                                    false, isExtra)) {
                                String studyType = taskInfo.getStudyType();
                                String taskType = taskInfo.getTaskType();
                                if (MMTaskTypeEnum.NEW_WORD_TASK.getCode().equals(taskType)) {
                                    UserTrackActionManager.getInstance().track("StartLearn", null);
                                }
                                startChildFragment(FragmentReadyTowords.newInstance(studyType, taskType));
                            } else {//如果预加载失败,需要刷新页面
                                showNewDayDialog();
                            }
                        } catch (Exception e) {
                            TopLog.e(e.getMessage());
                        }
                    }
                    break;
                case 2:// 进行对战
                    UserTaskInfo taskInfo1 = event.getTaskInfo();
                    // The challenge unlocks only when the same study type has no unfinished
                    // new-word or review task in the compulsory list.
                    if (canPk(taskInfo1.getStudyType())) {//如果完成了复习和新学任务
                        if (null != taskInfo1) {
                            if (SStudyProgressDataManager.getInstance().loadUserTaskInfo(event.getTaskInfo(), false, false)) {
                                //如果是拼读题型，跳去拼读PK页面
                                if (MMStudyTypeEnum.SPELL.getCode().equals(taskInfo1.getStudyType())) {
                                    startActivity(new Intent(getContext(), SpellPkActivity.class));
                                } else {
                                    Intent intent = new Intent(getContext(), PKActivity.class);
                                    intent.putExtra("STUDYTYPE", taskInfo1.getStudyType());
                                    startActivity(intent);
                                }
                            } else {//如果预加载失败
                                showNewDayDialog();
                            }
                        }
                    } else {
                        showToast("完成复习和新学任务，即可解锁天天挑战，继续加油");
                    }
                    break;
                case 3://换书
                    UserTaskInfo taskInfo2 = event.getTaskInfo();
                    if (null != taskInfo2) {
                        // Stores the study type so the library opens at it.
                        String type = taskInfo2.getStudyType();
                        SPUtil.getInstance().putString(SPConstants.THE_POSITION_TO_BOOKDETAIL, type);
                    }
                    startChildFragment(new FragmentBookLibrary());
                    break;
                case 4://做课程
                    UserTaskInfo taskInfo3 = event.getTaskInfo();
                    // The task's sense-id field is passed as the web page argument, and both
                    // completion calls are fired without waiting for their results.
                    if (null != taskInfo3) {
                        //进去简单网页
                        startChildFragment(FragmentForWebView.newInstance(taskInfo3.getTaskSenseIds()));
                        //请求接口通知后台已完成
                        SUserTaskManager.getInstance().finishOfficialTypeTask(taskInfo3.getId());
                        completeH5Task(taskInfo3);
                    }
                    break;
                case 5://重学易错词
                    UserTaskInfo taskInfo4 = event.getTaskInfo();
                    if (null != taskInfo4) {
                        try {
                            if (SStudyProgressDataManager.getInstance().loadUserTaskInfo(taskInfo4, false, false)) {
                                // Builds the crash-word list from the task's finished sense ids
                                // for that task's date, then opens the ready page in its
                                // crash-word mode.
                                List<Integer> senseIdList = SenseDataUtil.getSenseIdListBySenseIdsVal(taskInfo4.getFinishTaskSenseIds());
                                String studyType = taskInfo4.getStudyType();
                                //创建内存中使用的易错词本
                                SUserCrashWordManager.getInstance().initData(senseIdList, studyType, taskInfo4.getDate());
                                //直接进入题型页面
                                startChildFragment(FragmentReadyTowords.newInstance(studyType, true));
                            } else {//如果预加载失败
                                showNewDayDialog();
                            }
                        } catch (Exception e) {
                            TopLog.e(e.getMessage());
                        }
                    }
                    break;
                case 6:// 查看排行榜
                    UserTaskInfo taskInfo5 = event.getTaskInfo();
                    if (null != taskInfo5) {
                        //进去对战排行榜
                        startChildFragment(FragmentPkRankList.newInstance(taskInfo5.getStudyType()));
                    }
                    break;
                case 7://重学本书
                    UserTaskInfo taskInfo6 = event.getTaskInfo();
                    if (null != taskInfo6) {
                        // The map is kept in the field because the picker callback reads it later.
                        senseErrorNumMap = SUserWordDataManager.getInstance().getSenseDataGroupByErrorNum(taskInfo6.getBookId(), MMStudyTypeEnum.getEnumByCode(taskInfo6.getStudyType()));
                        List<String> items = makeOptionItems(senseErrorNumMap);
                        initOptionPicker(taskInfo6, items);
                    }
                    break;
                case 8://查看上次对战结果
                    UserTaskInfo taskInfo7 = event.getTaskInfo();
                    if (null != taskInfo7) {
                        jumpToLastPkResult(taskInfo7);
                    }
                    break;
                case 9:// 查看学习记录
                    startChildFragment(new FragmentStudyRecord());
                    break;
                case DoSomethingWhenClickTask.TASK_SETTING:// 设置指定题型的训练
                    // Opens the settings sheet for that study type.
                    showStudySetDialog(event);
                    break;
                case DoSomethingWhenClickTask.GO_SENTENCE_PLUS_INFO:
                case DoSomethingWhenClickTask.GO_FILL_OUT_PLUS_INFO:
                case DoSomethingWhenClickTask.GO_SPELL_PLUS_INFO:
                    // The event code itself selects which benefit page opens.
                    startChildFragment(FragmentPlusBenifitIntro.newInstance(event.getEventCode()));
                    break;
                case DoSomethingWhenClickTask.GO_DEVIL:// 魔鬼营
                    startChildFragment(new FragmentDevil());
                    break;
            }
        }
    }

    //检测当日魔鬼营任务是否都完成了
    private boolean hasFinishDCTask() {
        // Returns true only in the general camp state, with a non-empty dcTasks in which every
        // task is finished and every NEW_WORD_TASK has finished at least the camp's daily plan.
        // For example, a plan of 20 with 15 finished senses returns false even though the task is
        // marked finished.
        if (userInfo.isGeneralDevilStatus()) {
            if (null != dcTasks && dcTasks.size() > 0) {
                for (UserTaskInfo taskInfo : dcTasks) {
                    if (!taskInfo.isFinishStatus()) {
                        return false;
                    } else {
                        if (taskInfo.getTaskType().equals("NEW_WORD_TASK")) {
                            // Reads the daily plan from the camp config in dcAndPartnerInfo.
                            int newWordPlan = dcAndPartnerInfo.getConfigInfo().getStudyPlan();
                            if (taskInfo.getFinishTaskSenseNum() < newWordPlan) {
                                return false;
                            }
                        }
                    }
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    //检测当日复习任务和新学任务是否都完成了
    private boolean canPk(String studyType) {
        // Any unfinished new-word or review task of the same study type blocks the challenge; an
        // empty list allows it.
        for (UserTaskInfo taskInfo : unCompletedCompulsoryTasks) {
            if (taskInfo.getStudyType().equals(studyType)) {
                String taskType = taskInfo.getTaskType();
                if (taskType.equals(MMTaskTypeEnum.NEW_WORD_TASK.getCode()) || taskType.equals(MMTaskTypeEnum.REVIEW_WORD_TASK.getCode())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 整理某题型的任务，没有新学任务时补充选书任务
     */
    private void arrangeTask(List<UserTaskInfo> targetList, List<UserTaskInfo> typeTaskList, MMStudyTypeEnum studyType) {
        // A null list means the study type adds nothing. An empty list adds only a choose-book
        // entry. A list without a new-word task gets a choose-book entry placed before its sorted
        // tasks; for example [CHALLENGE, REVIEW] becomes choose-book, REVIEW, CHALLENGE.
        if (null != typeTaskList) {
            if (typeTaskList.size() > 0) {
                if (!hasNewWordTask(typeTaskList)) {
                    UserTaskInfo chooseBookTask = addChooseBookTask(studyType);
                    if (null != chooseBookTask) {
                        targetList.add(chooseBookTask);
                    }
                }
                reOrderTaskByTaskType(typeTaskList);
                targetList.addAll(typeTaskList);
            } else {
                UserTaskInfo chooseBookTask = addChooseBookTask(studyType);
                if (null != chooseBookTask) {
                    targetList.add(chooseBookTask);
                }
            }
        }
    }

    private boolean hasNewWordTask(List<UserTaskInfo> taskList) {
        for (UserTaskInfo taskInfo : taskList) {
            if (MMTaskTypeEnum.NEW_WORD_TASK.getCode().equals(taskInfo.getTaskType())) {
                return true;
            }
        }
        return false;
    }

    //按复习 --> 新学 --> 挑战的顺序排列任务
    private void reOrderTaskByTaskType(List<UserTaskInfo> taskList) {
        // Task types missing from this list get index -1 and sort before review. Collections.sort
        // is stable, so tasks of the same type keep their order.
        List<String> regulationOrder = Arrays.asList("REVIEW_WORD_TASK", "NEW_WORD_TASK", "CHALLENGE_TASK");
        Collections.sort(taskList, new Comparator<UserTaskInfo>() {
            @Override
            public int compare(UserTaskInfo first, UserTaskInfo second) {
                return regulationOrder.indexOf(first.getTaskType()) - regulationOrder.indexOf(second.getTaskType());
            }
        });
    }

    private UserTaskInfo addChooseBookTask(MMStudyTypeEnum studyType) {
        // Only a type whose config has a non-zero current book gets an entry; otherwise null is
        // returned and nothing is added.
        UserStudyTypeConfigInfo configInfo = CommonUtil.getStudyConfigByType(studyType);
        if (null != configInfo) {
            int currentBookId = configInfo.getCurrentBookId();
            if (currentBookId != 0) {
                BookInfo bookInfo = SUserBookManager.getInstance().getBookInfoByBookId(currentBookId);
                UserTaskInfo chooseBookTask = new UserTaskInfo();
                chooseBookTask.setStudyType(configInfo.getStudyType().getCode());
                // setTaskListContent compares against this name to keep the entry out of
                // compulsory counting. No task type or date is set on the entry.
                chooseBookTask.setTaskName(MMTaskTypeEnum.CHOOSE_NEW_BOOK.getDes());
                chooseBookTask.setBookId(currentBookId);
                if (null != bookInfo) {
                    // The book name is set only when the book is found.
                    chooseBookTask.setBookName(bookInfo.getName());
                }
                return chooseBookTask;
            }
        }
        return null;
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        // Logged in: starts the async camp request, then rebuilds the list, header and target with
        // the current fields; a successful camp response rebuilds the list again. Logged out: only
        // the create-plan area and the guide pager are shown.
        TopLog.i("刷新界面");
        if (SUserLoginManager.isLoginStatus()) {
            getDcStatusInfo(false);
            setTaskListContent();
            setHeaderContent();
            setTarget();
            sv_homepage.setVisibility(View.VISIBLE);
            rl_create_plan.setVisibility(View.GONE);
        } else {
            sv_homepage.setVisibility(View.GONE);
            rl_create_plan.setVisibility(View.VISIBLE);
            setGuideView();
        }
    }

    private void setDeskmateIcon(UserDcAndPartnerInfo.PartnerStatusInfo partnerStatusInfo) {
        // No partner info: the default alone image and the find-a-deskmate text are shown, and the
        // badge is hidden.
        if (null == partnerStatusInfo) {
            ivDeskmate.setImageResource(R.drawable.study_deskmate_alone);
            tvDeskmateStatus.setText("找个同桌");
            tvDeskmateMessage.setVisibility(View.GONE);
        } else {
            // Unknown statuses fall into the default case and look the same as NONE.
            switch (partnerStatusInfo.getPartnerStatus()) {
                case "TOMORROW":
                    ivDeskmate.setImageResource(R.drawable.study_deskmate_day0);
                    tvDeskmateStatus.setText("明天开始");
                    break;
                case "OWN_CHECK_IN":
                    ivDeskmate.setImageResource(R.drawable.study_deskmate_alone);
                    tvDeskmateStatus.setText("他没打卡");
                    break;
                case "OTHER_CHECK_IN":
                    ivDeskmate.setImageResource(R.drawable.study_deskmate_inopunch);
                    tvDeskmateStatus.setText("我没打卡");
                    break;
                case "BOTH_NO_CHECK_IN":
                    ivDeskmate.setImageResource(R.drawable.study_deskmate_bothnopunch);
                    tvDeskmateStatus.setText("都没打卡");
                    break;
                case "BOTH_CHECK_IN":
                    ivDeskmate.setImageResource(R.drawable.study_deskmate_bothpunched);
                    // BOTH_CHECK_IN shows the partners' shared check-in day count.
                    tvDeskmateStatus.setText(String.format("打卡%s天", partnerStatusInfo.getPartnerCheckInNum()));
                    break;
                case "SUCCESS":
                    ivDeskmate.setImageResource(R.drawable.study_deskmate_succeed);
                    tvDeskmateStatus.setText("成功");
                    break;
                case "BREAK_UP":
                    ivDeskmate.setImageResource(R.drawable.study_deskmate_breakup);
                    tvDeskmateStatus.setText("分手");
                    break;
                case "NONE":
                default:
                    ivDeskmate.setImageResource(R.drawable.study_deskmate_alone);
                    tvDeskmateStatus.setText("找个同桌");
                    break;
            }
            tvDeskmateMessage.setVisibility(CommonUtil.getDisplay(partnerStatusInfo.isPartnerMassageStatus()));
            int partnerMassageNum = partnerStatusInfo.getPartnerMassageNum();
            // Counts above 99 get a plus sign; for example 150 shows "150+".
            tvDeskmateMessage.setText(String.valueOf(partnerMassageNum) + (partnerMassageNum > 99 ? "+" : ""));
        }
    }

    private void setDevilcampIcon(UserDcAndPartnerInfo.DcStatusInfo dcStatusInfo) {
        // The status images need a camp start date; without one, the animated default is shown and
        // dcDay keeps its previous value.
        boolean hasDcStartDate = dcStatusInfo != null && StringUtils.isNotBlank(dcStatusInfo.getDcStartDate());
        if (hasDcStartDate) {
            // Only a completed camp check-in today gives dcDay a day count; otherwise it becomes
            // -1.
            if (dcStatusInfo.isDcCheckInStatus()) {
                dcDay = dcStatusInfo.getDcCheckInNum();
            } else {
                dcDay = -1;
            }
            if (dcStatusInfo.isDcStartStatus()) {//已加入魔鬼营
                if (dcStatusInfo.isDcCheckInStatus()) {//已打卡
                    FrescoImageLoader.getImageLoader(getActivity()).displayDrawable(R.drawable.study_devil_punched, ivDevil);
                    // The day label is the interval from getIntervalDaysCount plus one, so an
                    // interval of 0 reads as day 1. The EXPERIENCE type uses the trial-camp
                    // prefix.
                    int dayNum = GDateUtil.getIntervalDaysCount(GDateUtil.getShortDateStr(new Date()), dcStatusInfo.getDcStartDate(), "-");
                    if ("EXPERIENCE".equals(dcStatusInfo.getType())) {
                        tvDevilStatus.setText(String.format("体验营%d天", dayNum + 1));
                    } else {
                        tvDevilStatus.setText(String.format("魔鬼营%d天", dayNum + 1));
                    }

                } else {//未打卡
                    FrescoImageLoader.getImageLoader(getActivity()).displayDrawable(R.drawable.study_devil_nopunch, ivDevil);
                    tvDevilStatus.setText("未完成");
                }
            } else {//未加入魔鬼营
                FrescoImageLoader.getImageLoader(getActivity()).displayDrawable(R.drawable.study_devil_notstarted, ivDevil);
                // Not started yet: trial camps say they start tomorrow, and other camps show the
                // start month and day.
                if ("EXPERIENCE".equals(dcStatusInfo.getType())) {
                    tvDevilStatus.setText("明天开始");
                } else {
                    //魔鬼营3/5/10开营
                    tvDevilStatus.setText(String.format("%s开营", GDateUtil.getMonthWithDayByDateStr(dcStatusInfo.getDcStartDate())));
                }
            }
            // Opens the share page once for the day if today's check-in is already recorded.
            firstOpenShareStudyResult();
        } else {
            //加载GIF图
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse("res://" + ContextUtil.getPackageName() + "/2131231906"))
                    .build();
            ivDevil.setController(controller);
            tvDevilStatus.setText("");
        }
    }

    private void setHeaderContent() {
        //1.设置题型详情
        List<UserStudyTypeConfigInfo> planConfigs = SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo();
        // A type counts as learning when its current book id is non-zero. With no such type, the
        // create-plan area and the guide are shown.
        if (null != planConfigs && planConfigs.size() > 0) {
            int existLearningCount = 0;
            for (UserStudyTypeConfigInfo config : planConfigs) {
                if (null != config && config.getCurrentBookId() != 0) {
                    existLearningCount++;
                }
            }
            if (existLearningCount > 0) {
                sv_homepage.setVisibility(View.VISIBLE);
                rl_study_record.setVisibility(View.VISIBLE);
                rl_create_plan.setVisibility(View.GONE);
            } else {
                sv_homepage.setVisibility(View.GONE);
                rl_create_plan.setVisibility(View.VISIBLE);
                rl_study_record.setVisibility(View.GONE);
                setGuideView();
            }
        } else {
            sv_homepage.setVisibility(View.GONE);
            rl_create_plan.setVisibility(View.VISIBLE);
            rl_study_record.setVisibility(View.GONE);
            setGuideView();
        }
        //2.设置今日成绩
        UserPractiseRecord userPractiseRecord = getTodayStudyRecord();
        // Sums the learn and review sense counts over the six study types; for example, read 10 +
        // 5 and listen 3 + 2 with all others 0 gives 20. Without a record, both views show zero,
        // and todayStudyNum and todayStudyTime keep their previous values.
        if (null != userPractiseRecord) {
            todayStudyNum =
                    userPractiseRecord.getReadTypeLearnSenseNum() + userPractiseRecord.getReadTypeReviewSenseNum() +
                            userPractiseRecord.getListenTypeLearnSenseNum() + userPractiseRecord.getListenTypeReviewSenseNum() +
                            userPractiseRecord.getChooseWordTypeLearnSenseNum() + userPractiseRecord.getChooseWordTypeReviewSenseNum() +
                            userPractiseRecord.getSentenceTypeLearnSenseNum() + userPractiseRecord.getSentenceTypeReviewSenseNum() +
                            userPractiseRecord.getSpellTypeLearnSenseNum() + userPractiseRecord.getSpellTypeReviewSenseNum() +
                            userPractiseRecord.getFillOutTypeLearnSenseNum() + userPractiseRecord.getFillOutTypeReviewSenseNum();
            tv_today_grasp_words.setText(String.valueOf(todayStudyNum));
            todayStudyTime = DateTimeUtil.getTimeFromSecond(userPractiseRecord.getPractiseTime());
            tv_today_study_time.setText(todayStudyTime);
        } else {
            tv_today_study_time.setText(DateTimeUtil.getTimeFromSecond(0));
            tv_today_grasp_words.setText(String.valueOf(0));
        }
    }

    private void setTarget() {
        // The text stays empty if parsing the deadline throws.
        String goalStr = "";
        String target = SPUtil.getInstance().getString("U_TARGET", "");
        String deadline = SPUtil.getInstance().getString("U_TARGET_DEADLINE", "");
        // The target and deadline come from shared preferences. When StrUtil.isEmpty reports them
        // empty, the text prompts the user to set a countdown.
        if (StrUtil.isEmpty(target, deadline)) {
            goalStr = "设置倒计时";
        } else {
            try {
                // res is the day difference to the deadline from getDayResult4SubTime. 0 shows
                // "today", a positive value counts down and a negative one counts up, both capped
                // at "365+". For example, res 400 gives "距离X365+天" and res -3 gives "X已经3天".
                int res = GDateUtil.getDayResult4SubTime(GDateUtil.getDateFromShortDateStr(deadline));
                if (res == 0) {
                    goalStr = String.format("今天%s", target);
                } else if (res > 0) {
                    if (res > 365) {
                        goalStr = String.format("距离%s365+天", target);
                    } else {
                        goalStr = String.format("距离%s%s天", target, res);
                    }
                } else {
                    int diff = res * -1;
                    if (diff > 365) {
                        goalStr = String.format("%s已经365+天", target);
                    } else {
                        goalStr = String.format("%s已经%s天", target, diff);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        tvTarget.setText(goalStr);
        tvAlreadyCompleteTarget.setText(goalStr);
    }

    private void setTaskListContent() {
        TopLog.i("setTaskListConten被调用");
        // Rebuilt from scratch on each call. The official list stays out of it and is added only
        // to the display lists at the end.
        allTaskInfos = new ArrayList<>();
        // The per-type task lists come from SUserTaskManager's map keyed by study type; a missing
        // type gives null, which arrangeTask skips.
        ConcurrentHashMap<MMStudyTypeEnum, List<UserTaskInfo>> allUserTaskInfoList = SUserTaskManager.getInstance().getUserTaskInfoList();
        List<UserTaskInfo> officialUserTaskInfoList = allUserTaskInfoList.get(MMStudyTypeEnum.OFFICIAL_TYPE);
        List<UserTaskInfo> readUserTaskInfoList = allUserTaskInfoList.get(MMStudyTypeEnum.READ);
        List<UserTaskInfo> listenUserTaskInfoList = allUserTaskInfoList.get(MMStudyTypeEnum.LISTEN);
        List<UserTaskInfo> chooseWordUserTaskInfoList = allUserTaskInfoList.get(MMStudyTypeEnum.CHOOSE_WORD);
        List<UserTaskInfo> sentenceUserTaskInfoList = allUserTaskInfoList.get(MMStudyTypeEnum.SENTENCE);
        List<UserTaskInfo> fillOutUserTaskInfoList = allUserTaskInfoList.get(MMStudyTypeEnum.FILL_OUT);
        List<UserTaskInfo> spellUserTaskInfoList = allUserTaskInfoList.get(MMStudyTypeEnum.SPELL);
        //重新按照正常任务：READ --> LISTEN --> CHOOSE_WORD --> SENTENCE --> FILL_OUT --> SPELL和额外任务OFFICIAL_TYPE 形成任务列表数据
        arrangeTask(allTaskInfos, readUserTaskInfoList, MMStudyTypeEnum.READ);
        arrangeTask(allTaskInfos, listenUserTaskInfoList, MMStudyTypeEnum.LISTEN);
        arrangeTask(allTaskInfos, chooseWordUserTaskInfoList, MMStudyTypeEnum.CHOOSE_WORD);
        arrangeTask(allTaskInfos, sentenceUserTaskInfoList, MMStudyTypeEnum.SENTENCE);
        arrangeTask(allTaskInfos, fillOutUserTaskInfoList, MMStudyTypeEnum.FILL_OUT);
        arrangeTask(allTaskInfos, spellUserTaskInfoList, MMStudyTypeEnum.SPELL);

        List<UserTaskInfo> uncompleteTasks = new ArrayList<>();
        // dcTasks and totalDcTaskNum are recomputed together here, and setDcTaskProgress reads
        // them at the end.
        unCompletedCompulsoryTasks = new ArrayList<>();
        List<UserTaskInfo> completeTasks = new ArrayList<>();
        dcTasks = new ArrayList<>();
        totalDcTaskNum = 0;
        int totalCompulsoryTaskNum = 0;
        int completeCompulsoryTaskNum = 0;
        for (UserTaskInfo info : allTaskInfos) {
            String taskName = info.getTaskName();
            String studyType = info.getStudyType();
            // Ends up holding the date of the last dated task in allTaskInfos. shareStudyResult sends it
            // as record_date. It keeps its previous value when there are no dated tasks.
            if (StringUtils.isNotBlank(info.getDate())) {
                curTaskDate = info.getDate();
            }
            // Choose-book entries and official tasks never count toward the check-in totals.
            boolean compulsoryTask = true;
            //排除选择新书任务和官方任务
            if (taskName.equals(MMTaskTypeEnum.CHOOSE_NEW_BOOK.getDes())
                    || studyType.equals(MMStudyTypeEnum.OFFICIAL_TYPE.getCode())) {
                compulsoryTask = false;
            }

            // Compulsory tasks of the camp's study type also feed dcTasks and totalDcTaskNum. Before
            // getDcStatusInfo has set dcStudyType, nothing matches here.
            if (compulsoryTask && studyType.equalsIgnoreCase(dcStudyType)) {
                dcTasks.add(info);
                totalDcTaskNum++;
            }

            // The compulsory counts drive the header, the button and the progress bar.
            if (compulsoryTask) {
                totalCompulsoryTaskNum++;
                if (!info.isFinishStatus()) {//--> 未完成必需任务统计
                    unCompletedCompulsoryTasks.add(info);
                }
            }

            // Each task goes into exactly one of the two display lists here.
            if (info.isFinishStatus()) {
                //已完成
                completeTasks.add(info);
                if (compulsoryTask) {
                    completeCompulsoryTaskNum++;
                }
            } else {
                //未完成
                uncompleteTasks.add(info);
            }
            //如果当前书籍学习完毕 -- > 需要添加选书任务
            if (MMTaskTypeEnum.NEW_WORD_TASK.getCode().equals(info.getTaskType())
                    && info.isCurStudyBookFinishStatus() && !deleteChooseBookTask) {
                // When the current book is finished, a clone of the new-word task, renamed to
                // choose-book, is added to the to-do list only and is not counted. After a book
                // change, deleteChooseBookTask drops it for one rebuild.
                UserTaskInfo chooseBookTask = info.clone();
                chooseBookTask.setTaskName(MMTaskTypeEnum.CHOOSE_NEW_BOOK.getDes());
                uncompleteTasks.add(chooseBookTask);
            }
        }
        // Official tasks are displayed but never counted. Each unfinished one is inserted at index
        // 0, so they appear first in reverse order; for example A then B shows as B, A.
        if (null != officialUserTaskInfoList && officialUserTaskInfoList.size() > 0) {
            for (UserTaskInfo info : officialUserTaskInfoList) {
                if (info.isFinishStatus()) {//已完成
                    completeTasks.add(info);
                } else {
                    uncompleteTasks.add(0, info);
                }
            }
        }

        // When both lists are empty, neither section's visibility changes.
        if (null != rl_today_task && null != rl_completed_task) {
            if (uncompleteTasks.size() > 0 && completeTasks.size() > 0) {
                rl_today_task.setVisibility(View.VISIBLE);
                rl_completed_task.setVisibility(View.VISIBLE);
            } else if (uncompleteTasks.size() > 0 && completeTasks.size() == 0) {
                rl_today_task.setVisibility(View.VISIBLE);
                rl_completed_task.setVisibility(View.GONE);
            } else if (uncompleteTasks.size() == 0 && completeTasks.size() > 0) {
                rl_today_task.setVisibility(View.GONE);
                rl_completed_task.setVisibility(View.VISIBLE);
            }
        }


        //设置目标tv
        CommonUtil.setViewDisplay(tvTarget, uncompleteTasks.size() > 0);
        // Exactly one target view is shown; the already-completed one appears when nothing is left
        // to do.
        CommonUtil.setViewDisplay(tvAlreadyCompleteTarget, uncompleteTasks.size() == 0);

        // The new adapters take the current dc fields, so the camp highlighting follows the latest
        // response.
        UnCompleteTaskAdapter mUnCompletedAdapter = new UnCompleteTaskAdapter(getContext(), uncompleteTasks, dcStudyType, dcStudyPlan, challengeAccuracy, false);
        // Non-scrolling layout managers let both lists lay out in full inside the
        // NestedScrollView.
        lv_unCompleted_task.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        lv_unCompleted_task.setFocusable(false);
        lv_unCompleted_task.setAdapter(mUnCompletedAdapter);

        CompletedTaskAdapter mCompletedAdapter = new CompletedTaskAdapter(getContext(), completeTasks, dcStudyType);
        lv_completed_task.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        lv_completed_task.setFocusable(false);
        lv_completed_task.setAdapter(mCompletedAdapter);

        // Decides the check-in uploads, the header and the button from the compulsory counts.
        setTopButtonDetail(totalCompulsoryTaskNum, completeCompulsoryTaskNum);
        //更新进度和进度文字,任务
        tvCompleteTask.setText(String.format("已完成任务%d个", completeCompulsoryTaskNum));
        tvUnCompleteTask.setText(String.format("待完成任务%d个", totalCompulsoryTaskNum - completeCompulsoryTaskNum));
        int completeNum = completeCompulsoryTaskNum;
        int totalNum = totalCompulsoryTaskNum;
        // setProgress reads view widths, which are 0 before layout, so it runs 500 ms later using
        // the captured copies of the counts.
        img_progress.postDelayed(() -> setProgress(completeNum, totalNum, img_progress, tv_left_time), 500);
        //设置默认情况，没有删除单本书籍任务
        deleteChooseBookTask = false;
        // Needs dcTasks and totalDcTaskNum from this pass.
        setDcTaskProgress(dcAndPartnerInfo);
    }

    /**
     * 设置top的按钮
     */
    private void setTopButtonDetail(int totalNum, int completeNum) {
        //1.检测是否达成魔鬼营的所有条件，如果是，上传魔鬼营打卡记录
        if (userInfo.isGeneralDevilStatus()) {
            //完成魔鬼营今天的任务
            if (hasFinishDCTask()) {
                // The camp check-in is uploaded when hasFinishDCTask is true and the temp data
                // shows no DC share record yet. askCheckIn is true when the local camp punch
                // status is false.
                UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
                if (null == userTodayTempData) {
                    TopLog.i("tempData为空");
                } else {
                    TopLog.i(userTodayTempData);
                }
                if (null != userTodayTempData && !userTodayTempData.isUploadDcShareRecord()) {
                    shareStudyResult("DC", !userTodayTempData.isTodayLocalDCPunchStatus());
                }
            }
        }
        //2.检测是否完成了全部训练任务
        if (completeNum >= totalNum && totalNum != 0) {
            //显示已完成任务内容，隐藏任务列表内容
            cl_head_pro_nocomplete.setVisibility(View.GONE);
            // All compulsory tasks are done. A totalNum of 0 counts as not done, so a day with no
            // compulsory tasks stays in the unfinished header.
            rl_complete_head.setVisibility(View.VISIBLE);
            // Not yet checked in: the daily check-in is uploaded, and its success sets the
            // punch-day label. Already checked in: the label is set now and the share page opens
            // once. With no temp data, the button text is left unchanged.
            UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
            if (null != userTodayTempData) {
                if (!userTodayTempData.isTodayPunchStatus()) {
                    //未打卡则上传日常打卡记录
                    shareStudyResult("DAILY", !userTodayTempData.isTodayLocalPunchStatus());
                } else {
                    //已打卡状态
                    firstOpenShareStudyResult();
                    setPunchCardDays();
                }
            }
            //如果有未上传成功的数据，显示提示“数据未上传”，点击去上传
            boolean needUpload = hasNeedUploadData();
            // Pending uploads replace the label with the failure text, which studyOrDoCard turns
            // into a retry.
            if (needUpload) {
                setBtnAndTip(DATA_UPLOAD_FAIL, R.drawable.bg_study_data_upload, DATA_UPLOAD_FAIL_TIP, R.color.col_FF8878);
            }
        } else {
            //显示未完成任务内容，隐藏已完成任务内容
            cl_head_pro_nocomplete.setVisibility(View.VISIBLE);
            rl_complete_head.setVisibility(View.GONE);
            //如果有未上传成功的数据，显示提示“数据未上传”，点击去上传
            boolean needUpload = hasNeedUploadData();
            if (needUpload) {
                setBtnAndTip(DATA_UPLOAD_FAIL, R.drawable.bg_study_data_upload, DATA_UPLOAD_FAIL_TIP, R.color.col_FF8878);
            } else {
                String nowText;
                // Some progress gives the continue label and none gives the start label; for
                // example, 2 of 5 done shows continue.
                if (completeNum > 0 && totalNum != 0) {
                    nowText = getString(R.string.practise_continue);
                } else {
                    nowText = getString(R.string.practise_now);
                }
                // Shows the success tip after an upload wait; otherwise, while today's check-in is
                // not done, it shows the cumulative punch-day tip.
                if (showUploadSuccessTip) {
                    setBtnAndTip(nowText, R.drawable.bg_red_round_corner, DATA_UPLOAD_SUCCESS_TIP, R.color.col_94949b);
                } else {
                    UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
                    // With no temp data, the button keeps its previous label.
                    if (null != userTodayTempData) {
                        if (!userTodayTempData.isTodayPunchStatus()) {
                            PunchCardRecord punchCardRecord = SUserCacheDataManager.getInstance().getPunchCardRecord();
                            if (null != punchCardRecord && null != punchCardRecord.getRecordDateList()) {
                                setBtnAndTip(nowText, R.drawable.bg_red_round_corner, String.format("累计打卡%d天", punchCardRecord.getRecordDateList().size()), R.color.col_94949b);
                            } else {
                                setBtnAndTip(nowText, R.drawable.bg_red_round_corner, null, 0);
                            }
                        } else {
                            setBtnAndTip(nowText, R.drawable.bg_red_round_corner, null, 0);
                        }
                    }
                }
            }
        }
    }

    private void setPunchCardDays() {
        // The label starts with 已打卡, which studyOrDoCard looks for to open the share page. The day
        // count is the number of recorded dates.
        PunchCardRecord punchCardRecord = SUserCacheDataManager.getInstance().getPunchCardRecord();
        if (null != punchCardRecord) {
            List<String> recordDateList = punchCardRecord.getRecordDateList();
            if (null != recordDateList) {
                int punchDays = recordDateList.size();
                if (showUploadSuccessTip) {
                    setBtnAndTip(String.format("已打卡 %d 天", punchDays), R.drawable.bg_red_round_corner, DATA_UPLOAD_SUCCESS_TIP, R.color.col_94949b);
                } else {
                    setBtnAndTip(String.format("已打卡 %d 天", punchDays), R.drawable.bg_red_round_corner, null, 0);
                }
            }
        }
    }

    /**
     * 设置进度
     */
    private void setProgress(int has_must_finish_num, int must_finish_num, ImageView img_progress, TextView tv_progress) {
        // Places the marker at the finished fraction of the bar width, and sets the bar percentage
        // and the remaining-task text. For example, with a 600 px bar, 30 dp as 90 px and a 40 px
        // marker, leftMargin is 70, and 2 of 5 done moves the marker to 70 + 600*2/5 = 310 and the
        // bar to 40. A total of 0 returns before any change.
        if (null == img_progress) {
            return;
        }
        ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) img_progress.getLayoutParams();
        ConstraintLayout.LayoutParams rightParams = (ConstraintLayout.LayoutParams) tv_progress.getLayoutParams();
        int maxWidth = progress_task.getWidth();
        if (must_finish_num == 0) {
            return;
        }
        int padding = ScreenUtil.dp2px(getContext(), 30);
        int imgWidth = img_progress.getWidth();
        int textWidth = tv_progress.getWidth();
        //计算左侧, 图标的偏移量
        int leftMargin = padding - imgWidth / 2;
        // With nothing done, the marker sits at the start and the text keeps the right padding.
        if (has_must_finish_num == 0) {//完成进度为0
            leftParams.setMargins(leftMargin, 0, 0, 0);
            rightParams.setMargins(0, 0, padding, 0);
        } else {
            // Past the halfway point, the text is moved toward the left end so the marker does not
            // cover it. At half or less, the text keeps whatever margin it had.
            if (has_must_finish_num * 2 > must_finish_num) {//图标和文字会重叠
                rightParams.setMargins(0, 0, padding + progress_task.getWidth() - textWidth, 0);
            }
            leftParams.setMargins(leftMargin + maxWidth * has_must_finish_num / must_finish_num, 0, 0, 0);
        }
        img_progress.setLayoutParams(leftParams);
        tv_progress.setLayoutParams(rightParams);
        // Floating-point division keeps the fraction; for example 1 of 3 gives 33.
        progress_task.setProgress((int) ((has_must_finish_num * 1.0 / (must_finish_num * 1.0)) * 100));
        String tip = String.format("打卡还差%d个任务", must_finish_num - has_must_finish_num);
        has_must_num.setText(tip);
    }

    //初始化重学选项选择器
    private void initOptionPicker(UserTaskInfo taskInfo, List<String> items) {
        // The rows are the map's entries in order, then a final re-study-the-book row. The last
        // row clears the whole book. Any other index options1 becomes the key itemSize - options1
        // - 1, so with three rows index 0 looks up key 2 and index 1 looks up key 1. An empty id
        // list aborts; otherwise switchUserStudyBook switches the study type to the same book.
        int bookId = taskInfo.getBookId();
        MMStudyTypeEnum studyTypeEnum = MMStudyTypeEnum.getEnumByCode(taskInfo.getStudyType());
        pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                int itemSize = items.size();
                if (options1 == itemSize - 1) {//重学本书

                    //遍历全书
                    List<Integer> senseIdList = SUserBookManager.getInstance().getSenseIdListWithAsyncReqProxy(bookId);
                    //失效存储记录
                    SUserWordDataManager.getInstance().kickUserBookWords(bookId, senseIdList, studyTypeEnum);
                } else {
                    List<Integer> senseIdList = senseErrorNumMap.get(itemSize - options1 - 1);
                    if (senseIdList.size() <= 0) {
                        return;
                    }
                    //失效存储记录
                    SUserWordDataManager.getInstance().kickUserBookWords(bookId, senseIdList, studyTypeEnum);
                }
                SUserStudyPlanManager.getInstance().switchUserStudyBook(bookId, studyTypeEnum, null);
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom confirm button calls returnData, which runs onOptionsSelect, and then
                // closes the picker.
                final TextView tvCountinue = v.findViewById(R.id.tv_countinue);
                RelativeLayout rlMask = v.findViewById(R.id.rl_mask);
                rlMask.setVisibility(View.VISIBLE);
                tvCountinue.setText("确定");
                tvCountinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != pvOptions) {
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        }
                    }
                });
            }
        }).setContentTextSize(21)
                .setDividerColor(0xFFEEEEEE)
                .setSelectOptions(0, 1)
                .setTextColorCenter(getResources().getColor(R.color.c_333333))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOutSideColor(0x00000000)
                .build();

        pvOptions.setPicker(items);
        pvOptions.show();
    }

    private List<String> makeOptionItems(LinkedHashMap<Integer, List<Integer>> senseErrorNumMap) {
        // For example, key 3 with 12 ids gives "重学答错3次以上词 共12个". The whole-book row is always
        // appended last, which the picker callback relies on.
        List<String> list = new ArrayList<>();
        for (Map.Entry<Integer, List<Integer>> entry : senseErrorNumMap.entrySet()) {
            int errorNum = entry.getKey();
            int size = entry.getValue().size();
            String item = String.format("重学答错%d次以上词 共%d个", errorNum, size);
            if (StringUtils.isNotBlank(item)) {
                list.add(item);
            }
        }
        list.add("重学本书");
        return list;
    }

    private boolean hasNeedUploadData() {
        return SUserUploadDataManager.getInstance().existNeedUploadUserData();
    }

    /**
     * 设置按钮和提示的显示
     */
    private void setBtnAndTip(String btnMessage, int drawableRes, String tipMessage, int tipColor) {
        // A blank tipMessage hides the tip and never resolves tipColor, which is why callers pass
        // 0 together with a null tip.
        try {
            nowto_study.setText(btnMessage);
            rlMainBtn.setBackground(getResources().getDrawable(drawableRes));
            if (StringUtils.isNotBlank(tipMessage)) {
                tv_upload_tip.setVisibility(View.VISIBLE);
                tv_upload_tip.setText(tipMessage);
                tv_upload_tip.setTextColor(getResources().getColor(tipColor));
                // After 5000 ms the flag clears, and the tip is hidden only if it still shows the
                // success text, so a newer tip stays visible.
                if (DATA_UPLOAD_SUCCESS_TIP.equals(tipMessage)) {//5s后不展示
                    tv_upload_tip.postDelayed(() -> {
                        showUploadSuccessTip = false;
                        String tipContentStr = tv_upload_tip != null ? tv_upload_tip.getText().toString() : "";
                        if (null != tv_upload_tip && DATA_UPLOAD_SUCCESS_TIP.equals(tipContentStr)) {
                            tv_upload_tip.setVisibility(View.INVISIBLE);
                        }
                    }, 5000);
                }
            } else {
                tv_upload_tip.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // Exceptions, such as resource lookups after the fragment is detached, are only
            // logged.
            TopLog.e(e);
        }
    }

    /**
     * Shown when a task preload fails; the OK button reruns refreshView.
     */
    private void showNewDayDialog() {
        NoTitleSingleBtnDialog dialog = new NoTitleSingleBtnDialog(getContext());
        dialog.setTopMessage(getContext().getResources().getString(R.string.you_should_refresh_tasks_new_day));
        dialog.setOnBtnClickListener("好的", new NoTitleSingleBtnDialog.OnBtnClickListener() {
            @Override
            public void onClickBtn() {
                refreshView();
            }
        });
        dialog.show();
    }

    private void setTipInStudy(ShowMessageInStudy message) {
        String msg = message.getMessage();
        // Only the exact download-finished message does anything; other messages are ignored.
        switch (msg) {
            case "语音包下载已完成":
                downloadFinished();
                break;
        }
    }

    private void downloadFinished() {
        popup_tip.setVisibility(View.VISIBLE);
        tv_tip.setText("语音包下载已完成");
        tv_operator_tip.setText("点击查看");
        setOperatorListenAboutDownload();
    }

    private void setOperatorListenAboutDownload() {
        // Tapping opens the download manager and closes the banner.
        rl_operator_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChildFragment(new FragmentDownloadManager());
                popup_tip.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        // Each visible pass while logged in runs the plus and expiry checks. The dialog check runs
        // only once FRAGMENTSTUDY_VISIBLE_COUNT is above 0, and the count is increased afterwards.
        super.onSupportVisible();
        TopLog.i("fragmentStudy可见" + DialogManager.FRAGMENTSTUDY_VISIBLE_COUNT);
        if (SUserLoginManager.isLoginStatus()) {
            checkOpenVipTask();
            checkExpireMakeNormalTask();
            if (DialogManager.FRAGMENTSTUDY_VISIBLE_COUNT > 0) {
                TopLog.i("fragmentStudy调用checkDialog");
                DialogManager.getInstance().checkDialog();
            }
            DialogManager.FRAGMENTSTUDY_VISIBLE_COUNT++;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TopLog.i("resume ");
        // Consumes the flag set by a CODE_AFTER_STUDY refresh and requests "MEDAL" messages once.
        if (DialogManager.onlyCheckMedal) {
            TopLog.i("获取勋章 fragment study");
            DialogManager.onlyCheckMedal = false;
            DialogManager.getInstance().getNeedPushMessage("MEDAL");
        }
    }

    /**
     * 判断是否应该开启plus包正常任务
     */
    private void checkOpenVipTask() {
        // Runs once after a purchase, because the flag is cleared first. If any advanced type has
        // a book, nothing is added and no dialog appears. Otherwise each normal type with a book
        // gets its VIP counterpart with the same book; for example, READ with book 12 and LISTEN
        // with none adds only READ's counterpart with book 12. The dialog appears even when no
        // normal type has a book.
        if (!IconicData.getInstance().isJustBuyVip()) {
            return;
        }
        //修改标记，不再判定条件
        IconicData.getInstance().setJustBuyVip(false);
        //1.获取当前的任务配置
        List<UserStudyTypeConfigInfo> allConfigList = SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo();
        //2.根据当前任务配置，区分已开启的普通任务和进阶任务
        List<UserStudyTypeConfigInfo> curAdvancedTypeConfigInfo = new ArrayList<>();
        List<UserStudyTypeConfigInfo> curNormalTypeConfigInfo = new ArrayList<>();
        for (UserStudyTypeConfigInfo config : allConfigList) {
            MMStudyTypeEnum enumByCode = config.getStudyType();
            if (enumByCode == MMStudyTypeEnum.READ || enumByCode == MMStudyTypeEnum.LISTEN || enumByCode == MMStudyTypeEnum.CHOOSE_WORD) {
                if (config.getCurrentBookId() > 0) {
                    curNormalTypeConfigInfo.add(config);
                }
            } else if (enumByCode == MMStudyTypeEnum.SENTENCE || enumByCode == MMStudyTypeEnum.FILL_OUT
                    || enumByCode == MMStudyTypeEnum.SPELL) {
                if (config.getCurrentBookId() > 0) {
                    curAdvancedTypeConfigInfo.add(config);
                }
            }
        }
        if (curAdvancedTypeConfigInfo.size() > 0) {
            return;
        } else {
            //为已开启的普通任务开启对应的plus任务
            if (curNormalTypeConfigInfo.size() > 0) {
                for (UserStudyTypeConfigInfo isTaskNowConfigs : curNormalTypeConfigInfo) {
                    MMStudyTypeEnum normalStudyType = CommonUtil.getVipType4NormalType(isTaskNowConfigs.getStudyType());
                    SUserStudyPlanManager.getInstance().addStudyPlan(normalStudyType, isTaskNowConfigs.getCurrentBookId(), null);
                }
            }
        }
        String openPlusTaskTip = "Plus专属训练语境训练、推断训练、拼读训练已全部开启，可以通过右上角「调整任务」进行修改。";
        showOpenVipTaskDialog(openPlusTaskTip, curNormalTypeConfigInfo);
    }

    private void showOpenVipTaskDialog(String openPlusTaskTip, List<UserStudyTypeConfigInfo> curNormalTypeConfigInfo) {
        DialogBuilder builder = new DialogBuilder();
        // Confirming chains into the pause question, passing the same normal configs.
        builder.setTheme(R.style.DeskmateDialog)
                .setMiddleText("plus训练任务开启")
                .setMiddleSpannableString(openPlusTaskTip)
                .setSingleButtonText("我知道了")
                .setConfirmOnClickListener(new TowordsDialog.ConfirmOnClickListener() {
                    @Override
                    public void onConfirmClick() {
                        //弹窗询问用户是否暂停非plus任务
                        showPauseTaskDialog(curNormalTypeConfigInfo);
                    }
                })
                .setMiddleTextPadding(0, 20, 0, 0)
                .setMiddleNormalTextPadding(10, 15, 10, 10)
                .setMiddleNormalTextSize(14)
                .setMiddleNormalTextLineSpacing(1.2f)
                .setMiddleNormalTextColor(getResources().getColor(R.color.col_7a7a7f))
                .build(getContext()).show();
    }

    private void showPauseTaskDialog(List<UserStudyTypeConfigInfo> curNormalTypeConfigInfo) {
        String hintMsg = "任务暂停后，学习记录不会删除，可以随时重新启用。";
        DialogBuilder builder = new DialogBuilder();
        builder.setTheme(R.style.DeskmateDialog)
                .setMiddleText("是否暂停非plus训练")
                .setMiddleSpannableString(hintMsg)
                .setRightStr("全部暂停")
                .setLeftStr("全部保留")
                .setMiddleTextPadding(0, 28, 0, 0)
                .setMiddleNormalTextPadding(10, 15, 10, 0)
                .setMiddleNormalTextSize(14)
                .setMiddleNormalTextLineSpacing(1.2f)
                .setMiddleNormalTextColor(getResources().getColor(R.color.col_7a7a7f))
                .setConfirmOnClickListener(new TowordsDialog.ConfirmOnClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Removes each listed normal plan with a non-zero book, and rebuilds the
                        // list only if at least one plan was removed. "Keep all" has no listener.
                        boolean hasDispatch = false;
                        for (UserStudyTypeConfigInfo retainConfigInfo : curNormalTypeConfigInfo) {
                            if (retainConfigInfo.getCurrentBookId() != 0) {
                                //调用废弃训练任务接口
                                SUserStudyPlanManager.getInstance().removeStudyPlan(retainConfigInfo.getStudyType(), null);
                                hasDispatch = true;
                            }
                        }
                        if (hasDispatch) {
                            //更新页面
                            setTaskListContent();
                        }
                    }
                })
                .build(getContext()).show();
    }

    /**
     * 非vip只剩进阶任务时，开启对应的普通任务
     */
    private void checkExpireMakeNormalTask() {
        //1.获取当前的任务配置
        List<UserStudyTypeConfigInfo> allConfigList = SUserCacheDataManager.getInstance().getUserStudyTypeConfigInfo();
        //2.统计已开启的普通任务和进阶任务
        int curNormalTypeConfigInfoNum = 0;
        // For a non-VIP user whose normal types have no book but whose advanced types have one,
        // adds each advanced type's normal counterpart with the same book and names them in a
        // dialog. For example, SENTENCE and SPELL with books add both counterparts, listed as
        // "A、B".
        List<UserStudyTypeConfigInfo> curAdvancedTypeConfigInfo = new ArrayList<>();
        for (UserStudyTypeConfigInfo config : allConfigList) {
            if (config.getStudyType() == MMStudyTypeEnum.READ || config.getStudyType() == MMStudyTypeEnum.LISTEN || config.getStudyType() == MMStudyTypeEnum.CHOOSE_WORD) {
                if (config.getCurrentBookId() > 0) {
                    curNormalTypeConfigInfoNum++;
                }
            }
            if (config.getStudyType() == MMStudyTypeEnum.SENTENCE || config.getStudyType() == MMStudyTypeEnum.FILL_OUT || config.getStudyType() == MMStudyTypeEnum.SPELL) {
                if (config.getCurrentBookId() > 0) {
                    curAdvancedTypeConfigInfo.add(config);
                }
            }
        }
        //3.如果普通任务存活量为0，并且进阶任务存活量大于0，且不是vip，则强制生成对应的普通任务
        if (curNormalTypeConfigInfoNum == 0 && !VipAuthManager.getInstance().isVip() && curAdvancedTypeConfigInfo.size() > 0) {
            StringBuilder removeTask = new StringBuilder();
            for (UserStudyTypeConfigInfo advanceConfig : curAdvancedTypeConfigInfo) {
                MMStudyTypeEnum advancedStudyType = advanceConfig.getStudyType();
                MMStudyTypeEnum normalStudyType = CommonUtil.getNormalType4VipType(advancedStudyType);
                removeTask.append(normalStudyType.getDes() + "、");
                SUserStudyPlanManager.getInstance().addStudyPlan(normalStudyType, advanceConfig.getCurrentBookId(), null);
            }
            String removeTaskStr = removeTask.toString();
            // Each appended name ends with "、", so the trailing one is cut off.
            if (removeTaskStr.lastIndexOf("、") == removeTaskStr.length() - 1) {
                removeTaskStr = removeTaskStr.substring(0, removeTaskStr.length() - 1);
            }
            //弹窗显示
            showTaskMakeDialog(removeTaskStr);

        }
    }


    private void showTaskMakeDialog(String removeTask) {
        // The confirm listener is empty.
        String hintMsg = "免费训练" + removeTask + "已开启，可以通过右上角「调整任务」进行修改。";
        DialogBuilder builder = new DialogBuilder();
        builder.setMiddleText("免费训练任务开启成功")
                .setTheme(R.style.DeskmateDialog)
                .setMiddleSpannableString(hintMsg)
                .setSingleButtonText("我知道了")
                .setMiddleTextPadding(0, 20, 0, 0)
                .setMiddleNormalTextPadding(10, 15, 10, 10)
                .setMiddleNormalTextSize(14)
                .setMiddleNormalTextLineSpacing(1.2f)
                .setMiddleNormalTextColor(getResources().getColor(R.color.col_7a7a7f))
                .setConfirmOnClickListener(new TowordsDialog.ConfirmOnClickListener() {
                    @Override
                    public void onConfirmClick() {
                    }
                })
                .build(getContext()).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The sticky message is removed so it is not delivered again to a later view of this
        // fragment.
        EventBus eventBus = EventBus.getDefault();
        if (null != eventBus) {
            ShowMessageInStudy stickyEvent = eventBus.getStickyEvent(ShowMessageInStudy.class);
            if (null != stickyEvent) {
                eventBus.removeStickyEvent(stickyEvent);
            }
        }
        if (null != ivTitle) {
            // Cancels pending timeRunnable posts through ivTitle.
            ivTitle.removeCallbacks(timeRunnable);
        }
        TopLog.i("onDestroyView调用");
    }

    /**
     * Bottom sheet for one study type with four actions: the daily plan picker, change book,
     * pause, and re-study.
     */
    private void showStudySetDialog(DoSomethingWhenClickTask event) {
        StudySetBottomDialog dialog = new StudySetBottomDialog(getContext());
        dialog.setFirstClickListener(new StudySetBottomDialog.FirstBtnClickListener() {
            @Override
            public void onClick() {
                UserStudyTypeConfigInfo configInfo = CommonUtil.getStudyConfigByType(MMStudyTypeEnum.getEnumByCode(event.getStudyType()));
                // The current daily plan preselects the matching picker row.
                int everydayPlan = configInfo.getEverydayPlan();
                initOptionPicker(getInitialSelection(everydayPlan), event.getStudyType(), everydayPlan);
            }
        });
        dialog.setSecondClickListener(new StudySetBottomDialog.SecondBtnClickListener() {
            @Override
            public void onRightClick() {
                //更新该类型需要跳转到的位置
                SPUtil.getInstance().putString(SPConstants.THE_POSITION_TO_BOOKDETAIL, event.getStudyType());
                // The study type is stored just above so the library opens at it.
                startChildFragment(new FragmentBookLibrary());
            }
        });
        dialog.setThirdClickListener(new StudySetBottomDialog.ThirdBtnClickListener() {
            @Override
            public void onLeftClick() {
                setDeleteStudyPlanDialog(MMStudyTypeEnum.getEnumByCode(event.getStudyType()));
            }
        });
        dialog.setOnFourthClickListener(new StudySetBottomDialog.FourthBtnClickListener() {
            @Override
            public void onClick() {
                setReStudyDialog(event.getBookId(), MMStudyTypeEnum.getEnumByCode(event.getStudyType()));
            }
        });
        dialog.show();
    }

    /**
     * 重学本书弹窗
     *
     * @param bookId    本id
     * @param studyType 题型
     */
    private void setReStudyDialog(int bookId, MMStudyTypeEnum studyType) {
        // Confirming removes the learned senses of the book for this study type, then switches to
        // the same book to restart it.
        CommonDialog dlg = new CommonDialog(getContext(), true);
        String contStr = "重学本书将清除本书的训练记录，\n同时累计拓词数也将减少。\n确定要重新学习本书？";
        dlg.setMessage(contStr);
        dlg.setYesOnclickListener("重学本书", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                SUserWordDataManager dataManager = SUserWordDataManager.getInstance();
                List<Integer> hadLearnSenseList = dataManager.getLearnedSenseList(bookId, studyType);
                //失效存储记录
                dataManager.kickUserBookWords(bookId, hadLearnSenseList, studyType);
                SUserStudyPlanManager.getInstance().switchUserStudyBook(bookId, studyType, null);
            }
        });
        dlg.setNoOnclickListener("取消", null);
        dlg.show();
    }

    private void setDeleteStudyPlanDialog(MMStudyTypeEnum studyType) {
        // At least two active study types are required, so the last one cannot be paused.
        if (SUserStudyPlanManager.getInstance().getUserStudyTypeNum() >= 2) {
            CommonDialog dlg = new CommonDialog(getContext(), false);
            String title = String.format("要暂停“%s任务”吗？", studyType.getDes());
            dlg.setTitle(title);
            String contStr = "暂停此训练任务后，记录保留，\n你仍可以随时继续此训练。";
            dlg.setMessage(contStr);
            dlg.setYesOnclickListener("暂停任务", new CommonDialog.RightOnclickListener() {
                @Override
                public void onRightClick() {
                    //调用废弃训练任务接口
                    SUserStudyPlanManager.getInstance().removeStudyPlan(studyType, new MyCallBack() {
                        // Success posts CODE_AFTER_CHANGE_PLAN, which this fragment handles with a
                        // full refresh.
                        @Override
                        public void onSuccess() {
                            //通知刷新首页界面
                            EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_AFTER_CHANGE_PLAN));
                        }

                        @Override
                        public void onError() {
                            //不做处理
                        }
                    });
                }
            });
            dlg.setNoOnclickListener("取消", null);
            dlg.show();
        } else {
            showToast("这已经是你最后一组任务啦 无法暂停");
        }
    }

    /**
     * Row i means 5 * (i + 1) new words a day, and the tip estimates up to five times that number
     * of reviews; for example, select 3 shows 20 and 100. Confirming calls changePlan only when
     * the chosen value differs from everydayPlan.
     */
    private void initOptionPicker(int select, String studyType, int everydayPlan) {
        final TextView[] tv_tip = {null};//数组引用供回调中设置提示文字
        pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                int numberOfTasks = 5 * (options1 + 1);
                if (numberOfTasks != everydayPlan) {
                    changePlan(numberOfTasks, studyType);
                }
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvCountinue = v.findViewById(R.id.tv_countinue);
                // customLayout fills tv_tip[0] when the picker is built, before the change
                // listener can run.
                tv_tip[0] = v.findViewById(R.id.tv_tip);
                RelativeLayout rlMask = v.findViewById(R.id.rl_mask);
                rlMask.setVisibility(View.VISIBLE);
                tvCountinue.setText("确定");
                int numberOfTasks = 5 * (select + 1);
                tv_tip[0].setText(String.format("每日新学%d个单词，预估最多复习%d个单词", numberOfTasks, 5 * numberOfTasks));
                tvCountinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != pvOptions) {
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        }
                    }
                });
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                int numberOfTasks = 5 * (options1 + 1);
                tv_tip[0].setText(String.format("每日新学%d个单词，预估最多复习%d个单词", numberOfTasks, 5 * numberOfTasks));
            }
        })
                .setContentTextSize(21)
                .setDividerColor(0xFFEEEEEE)
                .setSelectOptions(select)
                .setTextColorCenter(getResources().getColor(R.color.c_333333))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOutSideColor(0x00000000)
                .build();

        pvOptions.setPicker(makePickerOptionsData());
        pvOptions.show();
    }

    private List<String> makePickerOptionsData() {
        List<String> list = new ArrayList<>();
        // 198 rows, from 5 to 990 in steps of 5.
        for (int i = 0; i < 198; ++i) {
            list.add(String.valueOf((i + 1) * 5));
        }
        return list;
    }

    private int getInitialSelection(int everydayPlan) {
        List<String> list = makePickerOptionsData();
        // A plan not in the list, such as one that is not a multiple of 5 or is over 990, falls
        // back to row 0, which means 5; a plan of 25 gives row 4.
        int select = 0;
        for (int i = 0; i < list.size(); i++) {
            if(Integer.parseInt(list.get(i)) == everydayPlan){
                select = i;
                break;
            }
        }
        return select;
    }

    private void changePlan(int newPlan, String studyTypeCode) {
        //如果当前在魔鬼营中，要求调整的任务计划数量不能少于魔鬼营的任务内容
        if (userInfo.isCurrentDevilStatus()) {
            // While the user is in the current camp, a plan lower than dcStudyPlan for the camp's
            // study type is refused with a tip. For example, with 30 required, choosing 20 is
            // blocked and choosing 35 is allowed.
            if (studyTypeCode.equals(dcStudyType)) {
                if (newPlan < dcStudyPlan) {
                    cantChangeTaskCountTip(dcStudyPlan);
                    return;
                }
            }
        }
        MyCallBack myCallBack = new MyCallBack() {
            @Override
            public void onSuccess() {
                //通知刷新FragmentStudy界面
                EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_AFTER_CHANGE_PLAN));
            }

            @Override
            public void onError() {
                //不做数据处理
            }
        };
        // Success posts CODE_AFTER_CHANGE_PLAN for a full refresh.
        SUserStudyPlanManager.getInstance().changeUserEverydayPlan(newPlan, MMStudyTypeEnum.getEnumByCode(studyTypeCode), myCallBack);
    }

    private void cantChangeTaskCountTip(final int dcNum) {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle("调整失败");
        // Prefers the cached camp type's description. Without a cache, the count is matched
        // against the plans of the three camp types, and a count that matches none leaves the
        // message unset.
        UserDcAndPartnerInfo devilAndPartnerInfo = SUserCacheDataManager.getInstance().getUserDevilAndPartnerInfo();
        if (null != devilAndPartnerInfo) {
            dialog.setMessage(String.format("魔鬼营·%s，要求每日最少新学%d词", MMDevilTypeEnum.getTypeDesByTypeName(devilAndPartnerInfo.getConfigInfo().getDcType()), dcNum));
        } else {
            if (dcNum == MMDevilTypeEnum.WHOLE_CAMP.getStudyPlan()) {
                dialog.setMessage(String.format("魔鬼营·全魔营，要求每日最少新学%d词", dcNum));
            } else if (dcNum == MMDevilTypeEnum.HALF_CAMP.getStudyPlan()) {
                dialog.setMessage(String.format("魔鬼营·半魔营，要求每日最少新学%d词", dcNum));
            } else if (dcNum == MMDevilTypeEnum.MINI_CAMP.getStudyPlan()) {
                dialog.setMessage(String.format("魔鬼营·迷你营，要求每日最少新学%d词", dcNum));
            }
        }
        dialog.setYesOnclickListener("我知道了",null);
        dialog.show();
    }

    /**
     * 跳转到上次挑战结果
     */
    private void jumpToLastPkResult(UserTaskInfo taskInfo) {
        // Maps the study type to the matching challenge result cached in today's temp data. A
        // blank type or missing temp data does nothing, and a missing result shows a toast.
        String studyType = taskInfo.getStudyType();
        if (StringUtils.isNotBlank(studyType)) {
            UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
            if (null != userTodayTempData) {
                ChallengeResult result = null;
                if (MMStudyTypeEnum.READ.getCode().equalsIgnoreCase(studyType)) {
                    result = userTodayTempData.getReadTypeResult();
                } else if (MMStudyTypeEnum.LISTEN.getCode().equalsIgnoreCase(studyType)) {
                    result = userTodayTempData.getListenTypeResult();
                } else if (MMStudyTypeEnum.SENTENCE.getCode().equalsIgnoreCase(studyType)) {
                    result = userTodayTempData.getSentenceTypeResult();
                } else if (MMStudyTypeEnum.FILL_OUT.getCode().equalsIgnoreCase(studyType)) {
                    result = userTodayTempData.getFillOutTypeResult();
                } else if (MMStudyTypeEnum.CHOOSE_WORD.getCode().equalsIgnoreCase(studyType)) {
                    result = userTodayTempData.getChooseWordTypeResult();
                } else if (MMStudyTypeEnum.SPELL.getCode().equalsIgnoreCase(studyType)) {
                    result = userTodayTempData.getSpellTypeResult();
                }
                if (null != result) {
                    startChildFragment(FragmentPkResultDetial.newInstance(taskInfo,result));
                } else {
                    showToast("暂无挑战结果");
                }
            }
        }
    }

    private void showShareStudyResult() {
        // Skips opening when a share page is already present, so repeated triggers open only one.
        if (null == findFragment(FragmentShareStudyResult.class)) {
            // Passes today's count, time and dcDay, plus the fixed argument 3.
            startChildFragment(FragmentShareStudyResult.newInstance(todayStudyNum, todayStudyTime, dcDay, 3));
        }
    }

    private void shareStudyResult(String checkInType, boolean askCheckIn) {
        TopLog.e(checkInType + "打卡");
        // Sends nothing when curTaskDate is blank. The request carries the token params plus
        // record_date and check_in_type, and utc_date_time when isUMT8 is false; askCheckIn maps
        // to "-1", otherwise null. On success, a DC check-in refetches the camp status, which
        // redraws the icon, while a daily check-in sets the punch-day label and may open the share
        // page.
        if (StringUtils.isNotBlank(curTaskDate)) {
            Map genOneParams = ParamsUtil.makeOneByToken();
            genOneParams.put("record_date", curTaskDate);
            genOneParams.put("check_in_type", checkInType);
            if (!CommonUtil.isUMT8()) {
                genOneParams.put("utc_date_time", GDateUtil.getUTCTime());
            }
            String noCheckInStatus = askCheckIn ? "-1" : null;
            SUserUploadDataManager.getInstance().shareStudyResult(genOneParams, noCheckInStatus, new MyCallBack() {
                @Override
                public void onSuccess() {
                    if ("DC".equals(checkInType)) {
                        TopLog.e("魔鬼营打卡");
                        //重新请求一次魔鬼营状态信息
                        getDcStatusInfo(false);
                    } else {
                        TopLog.e("日常打卡");
                        setPunchCardDays();
                        firstOpenShareStudyResult();
                    }
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    private void firstOpenShareStudyResult() {
        // Opens the share page at most once per day's temp data: the flag is set before showing
        // the page and saved afterwards.
        UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
        if (null != userTodayTempData && userTodayTempData.isTodayPunchStatus() && !userTodayTempData.isShowShareView()) {
            //第一次显示分享，设置不再显示分享
            userTodayTempData.setShowShareView(true);
            showShareStudyResult();
            SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
        }
    }

    private void completeH5Task(UserTaskInfo info) {
        // Both the result and any error are ignored.
        addSubscription(ApiFactory.getInstance().completeH5Task(info.getId(), new SingleSubscriber<String>() {
            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onSuccess(String value) {
            }
        }));
    }


    private void setGuideView() {
        // Rebuilds the pages and dots on every call. Clearing guideIndicator first keeps repeated
        // calls from stacking up dots, and the first dot starts lit.
        LayoutInflater lf = LayoutInflater.from(getContext());
        pageViews = new ArrayList<>();
        for (int i = 0; i < imageIDs.length; i++) {
            View pageView = lf.inflate(R.layout.guide_spot, null);
            ImageView iv = pageView.findViewById(R.id.guide_spot_imageview);
            iv.setImageResource(imageIDs[i]);
            pageViews.add(pageView);
        }
        imageViews = new ImageView[pageViews.size()];
        guideIndicator.removeAllViews();
        for (int i = 0; i < pageViews.size(); i++) {
            imageView = new ImageView(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setPadding(ScreenUtil.dp2px(getContext(), 3), 0, ScreenUtil.dp2px(getContext(), 3), 0);
            imageViews[i] = imageView;
            if (i == 0) {
                imageViews[i].setImageResource(R.drawable.point_on);
            } else {
                imageViews[i].setImageResource(R.drawable.point_off);
            }
            guideIndicator.addView(imageViews[i]);
        }
        // A new adapter is attached on each call, over the freshly built pageViews.
        viewPager.setAdapter(new GuidePageAdapter());
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        viewPager.setAutoScroll(3000);
    }

    private void getTodayLeftTime() {
        // Counts down to 23:59 from the first two ':' fields, so 14:35 gives 9小时24分 and 23:59
        // gives 0小时0分.
        String curTimeStr = GDateUtil.getOnlyTimeStr(new Date());
        if (StringUtils.isNotBlank(curTimeStr)) {
            String[] split = curTimeStr.split(":");
            int leftHour = 23 - Integer.parseInt(split[0]);
            int leftMinute = 59 - Integer.parseInt(split[1]);
            String leftTimeTip = String.format("%d小时%d分", leftHour, leftMinute);
            if (null != tv_left_time) {
                tv_left_time.setText(leftTimeTip);
            }
        }
    }

    /**
     * Each page object is its own view from pageViews, so isViewFromObject compares by identity.
     */
    class GuidePageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Lights the dot at the selected position and dims every other dot.
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[position].setImageResource(R.drawable.point_on);
                if (position != i) {
                    imageViews[i].setImageResource(R.drawable.point_off);
                }
            }
        }
    }

}
