/*
 * Shows the outcome of a PK challenge. onCreate reads a task and a ChallengeResult from the
 * arguments and caches the counts, cost time, rank and study type. After the activity is created,
 * a task posted to the rank-list view fills in the accuracy, the time and rank line, the wrong and
 * right word lists and the buttons. setViewAndListenerByCompletion grades a finished challenge
 * against the config cached by SUserCacheDataManager and reports a pass to SUserTaskManager. The
 * buttons either pop this fragment or start a new PK through pkAgain, and destroying the view
 * posts a refresh event for the study screen.
 */
package com.brabevel.fragment.study;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brabevel.R;
import com.brabevel.activity.PKActivity;
import com.brabevel.activity.SpellPkActivity;
import com.brabevel.adapter.PkResultAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.ChallengeResult;
import com.brabevel.bean.api.UserDcAndPartnerInfo;
import com.brabevel.bean.module.ChallengeSenseData;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.callback.AllSenseClickListener;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.module.SStudyProgressDataManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserTaskManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.module.pk.SUserPkManager;
import com.brabevel.realm.model.UserTaskInfo;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.DateTimeUtil;
import com.brabevel.util.SenseDataUtil;
import com.brabevel.view.dialog.NoTitleSingleBtnDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentPkResultDetial extends BaseFragment {
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String TASK_INFO = "TASK_INFO";
    private static final String CHALLENGE_RESULT = "CHALLENGE_RESULT";

    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_complete_chalenge)
    TextView tvCompleteChalenge;
    @BindView(R.id.tv_fail)
    TextView tvFail;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_cost_time)
    TextView tvCostTime;
    @BindView(R.id.tv_rank_list)
    TextView tvRankList;
    @BindView(R.id.ll_complete)
    LinearLayout llComplete;
    @BindView(R.id.tv_once_more)
    TextView tvOnceMore;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_upload_tip)
    TextView tvUploadTip;

    @BindView(R.id.ll_result_content)
    LinearLayout llResultContent;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_wrong_count)
    TextView tvWrongCount;
    @BindView(R.id.tv_collect_all)
    TextView tvCollectAll;
    @BindView(R.id.lv_wrong)
    RecyclerView rvWrong;
    @BindView(R.id.ll_wrong)
    LinearLayout llWrong;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.tv_right_count)
    TextView tvRightCount;
    @BindView(R.id.lv_right)
    RecyclerView rvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;


    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    private ChallengeResult challengeResult;
    /**
     * Both lists are replaced in onCreate by the result's own lists, which may be null; the
     * initial empty lists only matter until then.
     */
    private List<ChallengeSenseData> rightList = new ArrayList<>();
    private List<ChallengeSenseData> wrongList = new ArrayList<>();
    private PkResultAdapter wrongAdapter;
    /**
     * Stay 0 when the matching list is null, so every percentage and "x/y" label below treats a
     * null list as empty.
     */
    private int rightCount;
    private int wrongCount;
    private int costTime;
    private String rankNum;
    private boolean complete;
    private String studyType;
    private UserTaskInfo taskInfo;

    /**
     * Loaded in onSafeActivityCreated; when it is null, grading uses an empty study type and a 0%
     * target, and the study plan passed to the task manager is 0.
     */
    private UserDcAndPartnerInfo dcStatusInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_result_detail;
    }

    @Override
    public int getTitle() {
        return R.string.pk_result;
    }

    /**
     * Both objects travel as Serializable; challengeResult must be non-null, because onCreate
     * calls its getters without a check.
     */
    public static FragmentPkResultDetial newInstance(UserTaskInfo taskInfo, ChallengeResult challengeResult) {
        FragmentPkResultDetial fragment = new FragmentPkResultDetial();
        Bundle result = new Bundle();
        result.putSerializable(TASK_INFO, taskInfo);
        result.putSerializable(CHALLENGE_RESULT, challengeResult);
        fragment.setArguments(result);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        taskInfo = (UserTaskInfo) arguments.getSerializable(TASK_INFO);
        challengeResult = (ChallengeResult) arguments.getSerializable(CHALLENGE_RESULT);
        complete = challengeResult.isComplete();

        rightList = challengeResult.getRightList();
        wrongList = challengeResult.getWrongList();
        // A null list leaves its count at 0 instead of failing here.
        if (rightList != null) {
            rightCount = rightList.size();
        }
        if (wrongList != null) {
            wrongCount = wrongList.size();
        }
        costTime = challengeResult.getCostTime();
        rankNum = challengeResult.getRankNum();
        studyType = challengeResult.getStudyType();
    }

    @Override
    public void onSafeActivityCreated() {
        dcStatusInfo = SUserCacheDataManager.getInstance().getUserDevilAndPartnerInfo();

        // setFlags replaces the paint's existing flags with the underline flag alone.
        tvRankList.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Rendering is posted, so it runs on the UI thread after the current message. rlLoading is
        // null-checked because the runnable runs later than this call.
        tvRankList.post(() -> {
            if (rlLoading != null) {
                rlLoading.setVisibility(View.VISIBLE);
            }
            showPkResult();
            if (rlLoading != null) {
                rlLoading.setVisibility(View.GONE);
            }
        });


    }


    @OnClick(R.id.tv_upload_tip)
    public void onViewClicked() {
        // The tip's own text serves as the busy flag: while it shows the in-progress message,
        // further taps are ignored, so only one retry is queued at a time.
        if (!"数据上传中，请稍后。。。".equals(tvUploadTip.getText().toString())) {
            // The wait is min(pending/2 + 1, 3) seconds, using integer division: 0 pending gives
            // 1000 ms, 3 gives 2000 ms, and 10 gives 6, capped to 3000 ms.
            int delayMills = Math.min(SUserUploadDataManager.getInstance().existNeedUploadAPINum() / 2 + 1, 3) * 1000;
            SUserUploadDataManager.getInstance().reUploadFailRequestWithThreadPool("type_11");
            tvUploadTip.setText("数据上传中，请稍后。。。");
            tvUploadTip.setTextColor(getResources().getColor(R.color.col_b1b1b8));
            // After the wait, checkHasNeedUploadData either restores the failure text or hides the
            // tip.
            tvUploadTip.postDelayed(() -> checkHasNeedUploadData(), delayMills);
        }
    }

    @OnClick({R.id.tv_rank_list})
    public void onRankListViewClicked() {
        // Returns early when CommonUtil.fastClick(300) reports a repeated tap, so one tap pushes
        // only one rank-list fragment.
        if (CommonUtil.fastClick(300)) return;
        start(FragmentPkRankList.newInstance(studyType));
    }

    @OnClick({R.id.tv_collect_all})
    public void onCollectAllClicked() {
        // Collects the sense ids of the wrong answers, skipping null entries and entries without
        // sense data. It marks them all as favourites in one call. Only on success is the button
        // locked and the wrong-list adapter refreshed with the current favourite ids.
        if (wrongList.size() > 0) {
            List<Integer> senseIds = new ArrayList<>();
            for (ChallengeSenseData challengeSenseData : wrongList) {
                if (challengeSenseData != null) {
                    SenseFullData senseData = challengeSenseData.getSenseFullData();
                    if (senseData != null) {
                        senseIds.add(senseData.getSenseId());
                    }
                }
            }
            boolean ret = SUserWordDataManager.getInstance().changeMyFavouriteSense(SenseDataUtil.getSenseIdsFromSenseIdList(senseIds), true);
            if (ret) {
                tvCollectAll.setText("已收藏");
                tvCollectAll.setEnabled(false);
                tvCollectAll.setTextColor(getResources().getColor(R.color.white));
                tvCollectAll.setBackground(getResources().getDrawable(R.drawable.bg_collect_all_disable));
                if (wrongAdapter != null) {
                    wrongAdapter.setFavouriteIds(CommonUtil.getFavouriteSenseIds(), true);
                }
            }
        }

    }


    private void showPkResult() {

        if (rightCount + wrongCount > 0) {
            // Integer percent, truncated: 2 right and 1 wrong gives 200 / 3 = 66%. An empty result
            // shows 0% and never divides by zero.
            tvRate.setText((rightCount * 100 / (rightCount + wrongCount)) + "%");
        } else {
            tvRate.setText("0%");
        }

        // The time and rank appear only when SUserPkManager accepts the word total for this study
        // type. Otherwise the line shows the word threshold, which uses a separate constant for
        // spell challenges.
        if (SUserPkManager.getInstance().isNeedCountRank(studyType, rightCount + wrongCount)) {
            String time = DateTimeUtil.getTimeString(costTime);
            tvCostTime.setText(String.format("耗时：%s  排名：%s", time, rankNum));
        } else {
            if (studyType.equals(MMStudyTypeEnum.SPELL.getCode())) {
                tvCostTime.setText(String.format("学够%s词后，参与排名", SUserPkManager.CHALLENGE_WORD_NUM_SPELL));
            } else {
                tvCostTime.setText(String.format("学够%s词后，参与排名", SUserPkManager.CHALLENGE_WORD_NUM_NON_SPELL));
            }
        }
        setPkResultWordList();
        setViewAndListenerByCompletion();
    }

    private void setViewAndListenerByCompletion() {
        if (complete) {
            // These defaults apply when no config is cached. A target of 0 can never be beaten by
            // a non-negative percent, so the challenge then always counts as passed.
            String lowestConfigStudyType = "";
            int targetCorrectPercent = 0;
            if (dcStatusInfo != null) {
                lowestConfigStudyType = dcStatusInfo.getConfigInfo().getStudyType();
                // The cast truncates the scaled accuracy toward zero, and resultCorrectPercent
                // below is truncated the same way.
                targetCorrectPercent = (int) (dcStatusInfo.getConfigInfo().getChallengeAccuracy() * 100);
            }
            int resultCorrectPercent = (rightCount + wrongCount) > 0 ? rightCount * 100 / (rightCount + wrongCount) : 0;

            // The accuracy bar applies only when this study type equals the config's type,
            // ignoring case. Any other type passes on completion alone. Example: a target of 80
            // with 7 right and 3 wrong gives 70 < 80, which fails; "%%" prints a literal percent
            // sign.
            if (studyType.equalsIgnoreCase(lowestConfigStudyType) && resultCorrectPercent < targetCorrectPercent) {
                tvCompleteChalenge.setText(String.format("挑战失败，正确率不足%s%%", targetCorrectPercent));
                setBtnStatus(false);
            } else {
                tvCompleteChalenge.setText("挑战成功");
                // Also reports whether this type is the config's type, plus the configured study
                // plan (0 without config).
                SUserTaskManager.getInstance().finishChallengeTask(studyType, true, studyType.equalsIgnoreCase(lowestConfigStudyType),
                        dcStatusInfo != null ? dcStatusInfo.getConfigInfo().getStudyPlan() : 0);
                setBtnStatus(true);
            }
            // Upload state is checked only for finished challenges, whether they passed or failed.
            checkHasNeedUploadData();
        } else {
            tvCompleteChalenge.setText("挑战未完成");
            setBtnStatus(false);
        }
    }

    /**
     * Both buttons swap their labels and their listeners. On success the left button retries and
     * the right one pops. On failure the left button gives up by popping and the right one
     * retries.
     */
    private void setBtnStatus(boolean isSuccess) {
        if (isSuccess) {
            ivResult.setImageResource(R.drawable.challenge_succeed);
            tvFail.setVisibility(View.GONE);
            llComplete.setVisibility(View.VISIBLE);
            tvOnceMore.setText("再战一次");
            tvComplete.setText("完成");
            tvOnceMore.setOnClickListener(view -> pkAgain());
            tvComplete.setOnClickListener(view -> pop());
        } else {
            ivResult.setImageResource(R.drawable.challenge_unfinished);
            tvFail.setVisibility(View.VISIBLE);
            llComplete.setVisibility(View.GONE);
            tvOnceMore.setText("放弃挑战");
            tvComplete.setText("再战一次");

            tvOnceMore.setOnClickListener(view -> pop());
            tvComplete.setOnClickListener(view -> pkAgain());
        }
    }

    /**
     * Retries only when SStudyProgressDataManager can load the task with both flags false. Spell
     * tasks open SpellPkActivity; other types open PKActivity with the STUDYTYPE extra. A failed
     * load shows the new-day dialog, and any exception is shown as a toast with its message. This
     * fragment stays on the stack.
     */
    public void pkAgain() {
        try {
            boolean isLoaded = SStudyProgressDataManager.getInstance().loadUserTaskInfo(taskInfo, false, false);
            if (isLoaded) {
                if (MMStudyTypeEnum.SPELL.getCode().equals(taskInfo.getStudyType())) {
                    Intent intent = new Intent(getContext(), SpellPkActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), PKActivity.class);
                    intent.putExtra("STUDYTYPE", taskInfo.getStudyType());
                    startActivity(intent);
                }
            } else {
                showNewDayDialog();
            }
        } catch (Exception e) {
            showToast(e.getMessage());
        }
    }

    private void checkHasNeedUploadData() {
        // The delayed call from onViewClicked can arrive after the fragment is no longer visible;
        // the check skips it in that case.
        if (isVisible()) {
            if (SUserUploadDataManager.getInstance().existNeedUploadUserData()) {
                tvUploadTip.setVisibility(View.VISIBLE);
                tvUploadTip.setTextColor(getResources().getColor(R.color.col_ff6d6d));
                String tipTitle = "数据上传失败，戳此重新上传";
                // CommonUtil colours and underlines characters 9 to 13 of the tip, so those
                // indices must follow any change to the text.
                CommonUtil.setTextColorAndUnderLine(tipTitle, tvUploadTip, getResources().getColor(R.color.col_ff6d6d), 9, 13);
            } else {
                tvUploadTip.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Each section is hidden when its list is null or empty. Only the wrong-list adapter is kept
     * in a field, because collect-all refreshes its favourites later. Both lists have vertical
     * scrolling and focus turned off. A tap on a sense opens FragmentSearchWord, throttled to 200
     * ms.
     */
    private void setPkResultWordList() {
        if (wrongList != null && wrongList.size() > 0) {
            llWrong.setVisibility(View.VISIBLE);
            // With 3 wrong and 7 right answers, this reads "3/10".
            tvWrongCount.setText(String.format("答错 %d/%d", wrongCount, wrongCount + rightCount));
            wrongAdapter = new PkResultAdapter(getContext(), studyType, wrongList, true);
            wrongAdapter.setFavouriteIds(CommonUtil.getFavouriteSenseIds(), false);
            rvWrong.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvWrong.setFocusable(false);
            rvWrong.setAdapter(wrongAdapter);
            wrongAdapter.setAllSenseListener(new AllSenseClickListener() {
                @Override
                public void click(String senseId) {
                    if (CommonUtil.fastClick(200)) return;
                    start(FragmentSearchWord.newInstance(senseId));
                }
            });
        } else {
            llWrong.setVisibility(View.GONE);
        }

        if (rightList != null && rightList.size() > 0) {
            llRight.setVisibility(View.VISIBLE);
            tvRightCount.setText(String.format("答对 %d/%d", rightCount, wrongCount + rightCount));
            PkResultAdapter rightAdapter = new PkResultAdapter(getContext(), studyType, rightList, false);
            rightAdapter.setFavouriteIds(CommonUtil.getFavouriteSenseIds(), false);
            rvRight.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvRight.setFocusable(false);
            rvRight.setAdapter(rightAdapter);
            rightAdapter.setAllSenseListener(new AllSenseClickListener() {
                @Override
                public void click(String senseId) {
                    if (CommonUtil.fastClick(200)) return;
                    start(FragmentSearchWord.newInstance(senseId));
                }
            });
        } else {
            llRight.setVisibility(View.GONE);
        }
    }

    /**
     * Shown by pkAgain when the task can no longer be loaded. The button has no listener beyond
     * its default handling.
     */
    private void showNewDayDialog() {
        NoTitleSingleBtnDialog dialog = new NoTitleSingleBtnDialog(getContext());
        dialog.setTopMessage(getContext().getResources().getString(R.string.you_should_refresh_tasks_new_day));
        dialog.setOnBtnClickListener("好的", null);
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posted every time the view is destroyed, whatever the outcome, so the study screen
        // refreshes after any challenge.
        EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_AFTER_STUDY));
    }
}
