/*
 * Runs a timed spelling challenge. A three-second intro countdown comes first. Each
 * ChallengeSenseData is then shown in turn, its word is played, and the typed spelling is graded.
 * Grading happens when the user taps the middle button (dontKnow) or when the per-question
 * countdown runs out (countdownRunnable). Both paths share the questionGraded flag, update
 * rightCount/wrongCount and the right/wrong lists, and post nextQuestionRunnable, which either
 * advances nowIndex or calls finishPK. finishPK uploads the results, shows the result panel with
 * rank and word lists, and caches a ChallengeResult. quitPk shows the same panel for an unfinished
 * run when the user leaves early.
 */
package com.brabevel.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.brabevel.R;
import com.brabevel.adapter.PkResultAdapter;
import com.brabevel.base.BaseActivity;
import com.brabevel.bean.ChallengeResult;
import com.brabevel.bean.api.PKChart;
import com.brabevel.bean.api.UserDcAndPartnerInfo;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.bean.module.ChallengeSenseData;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.callback.AllSenseClickListener;
import com.brabevel.callback.PlayWorldCallback;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.eventbus.FavouriteWordCollectFailEvent;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.study.FragmentPkRankList;
import com.brabevel.fragment.study.FragmentSearchWord;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserTaskManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.module.pk.SUserPkManager;
import com.brabevel.realm.model.UserSpellTypeWordData;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.DateTimeUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SenseDataUtil;
import com.brabevel.util.SkinUtil;
import com.brabevel.view.dialog.TowordsDialog;
import com.brabevel.view.keyboard.ABCKeyboard;
import com.brabevel.view.keyboard.KeyboardManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

public class SpellPkActivity extends BaseActivity {
    public RelativeLayout sv,ll_pk,rl_ready_anim,rl_title,rlResultBack;
    public LinearLayout ll_result, ll_result_content, ll_soundmark,ll_word,llRight,llWrong;
    LinearLayout llComplete;
    public EditText et_input_answer;
    public TextView tv_timer, tv_record, tv_soundmark, tv_complete, tv_once_more,tv_recite_grasp_degree,tvScore,tvCountdown,
            tv_question, tv_rank_num, tv_middle_tips,tvRightCount,tvWrongCount,tvCollectAll,
            tv_complete_chalenge,tv_count_down;
    TextView tvCostTime,tvUploadTip,tvFail,tvRate,tvRankList;
    ImageView ivResult;
    public ImageView iv_pronunciation;
    public RecyclerView rvRight,rvWrong;
    TextView tv_upload_success;
    private PkResultAdapter wrongAdapter;
    // 当前序号
    private int nowIndex, rightCount, wrongCount,costTime,countTime;
    /**
     * canPlay gates audio and is false from onStop until onResume. isFinish makes finishPK run
     * only once. questionGraded stops a question from being counted twice; showQuestion resets it.
     */
    private boolean soundUs,canPlay = true,isFinish,questionGraded;
    private SUserWordDataManager wordDataManager;
    // 每题倒计时秒数
    private int countdown = 20;
    private List<ChallengeSenseData> challengeSenseList;
    /**
     * Each list holds the ChallengeSenseData objects themselves. wrongList is deduplicated with
     * contains, but rightList is not; both feed the result adapters and the saved ChallengeResult.
     */
    public List<ChallengeSenseData> rightList,wrongList;
    // 是否展示题目释义
    private boolean showDefInQuestionPage = true;
    /**
     * word is the current answer with hyphens and spaces removed. spellText mirrors the input
     * field through the TextWatcher. rankNum is set to "0" when the run is too short to be ranked.
     */
    private String rankNum,word,finish_time,spellText="";
    private KeyboardManager keyboardManagerAbc;
    private ABCKeyboard abcKeyboard;
    private UserConfigInfo configInfo;
    private SenseFullData currentSenseFullData;
    private ChallengeSenseData nowSense;
    private UserDcAndPartnerInfo dcStatusInfo;
    private MediaPlayer mediaPlayer;
    /**
     * Drives only the intro countdown. quitPk clears all of its pending callbacks.
     */
    private final Handler introHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_spell_pk;
    }

    @Override
    public void initData() {
        challengeSenseList=new ArrayList<>();
        rightList=new ArrayList<>();
        wrongList=new ArrayList<>();
        rightList.clear();
        wrongList.clear();
        soundUs = SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US);
        configInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        if (configInfo!=null){
            showDefInQuestionPage = configInfo.isShowSpellTypeDef();
            // Applies the skin type stored in the user config, with no callback.
            SkinUtil.switchSkin(configInfo.getSkinType(),null);
        }
        challengeSenseList = SUserPkManager.getInstance().getChallengeSenseDataList(MMStudyTypeEnum.SPELL.getCode());
        if (challengeSenseList==null||challengeSenseList.size()==0){
            finish();
            return;
        }
        wordDataManager = SUserWordDataManager.getInstance();
        dcStatusInfo = SUserCacheDataManager.getInstance().getUserDevilAndPartnerInfo();
        SUserPkManager.getInstance().getRankData(MMStudyTypeEnum.SPELL.getCode(),null);

    }

    @Override
    public void initView() {

        // Starts in the intro state: the ready animation is visible while the question area and
        // title stay hidden until soundRunnable finishes.
        rl_ready_anim.setVisibility(View.VISIBLE);
        ll_pk.setVisibility(View.GONE);
        rl_title.setVisibility(View.GONE);
        tvRankList.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // enterPk only posts the first intro tick, so the keyboard binding below is done before
        // any question appears.
        enterPk();
        keyboardManagerAbc = new KeyboardManager(this);
        abcKeyboard = new ABCKeyboard(this, R.xml.keyboard_abc);
        // Attaches the custom ABC keyboard to the answer field instead of relying on the system
        // input method.
        keyboardManagerAbc.bindToEditor(et_input_answer, abcKeyboard);
        initEvent();

    }

    private void initEvent() {
        et_input_answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The middle tip label doubles as state. dontKnow compares it with "确定" to decide
            // whether to grade the typed text or count the question as skipped, so changing these
            // strings changes grading.
            @Override
            public void afterTextChanged(Editable s) {
                spellText = et_input_answer.getText().toString();
                if (spellText.length() > 0) {
                    tv_middle_tips.setText("确定");
                } else {
                    tv_middle_tips.setText("想不起来，挑战下一单词");
                }

            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // Back presses are ignored while the intro countdown is showing.
        if (rl_ready_anim!=null&&rl_ready_anim.getVisibility()==View.VISIBLE){
            return;
        }
        quitPk();
    }

    @Override
    protected void onStop() {
        // Leaving the screen mutes audio and ends the run through quitPk. If the result panel is
        // still hidden, this records the run as unfinished.
        super.onStop();
        canPlay = false;
        quitPk();
    }

    @Override
    protected void onResume() {
        super.onResume();
        canPlay = true;
    }

    private void showQuestion(ChallengeSenseData senseData) {
        // countdownRunnable keeps running across questions. Resetting the count and the graded
        // flag here restarts the 20-second window for the new question.
        countdown = 20;
        questionGraded = false;
        tvCountdown.setText(String.valueOf(countdown));
        initQuestion(senseData);
    }

    private void initQuestion(ChallengeSenseData senseData) {
        tv_recite_grasp_degree.setText("当前正确 " + rightCount + " 个，错误 " +
                wrongCount + "个");
        // 设置数据
        if (senseData != null) {
            nowSense = senseData;
            currentSenseFullData = nowSense.getSenseFullData();
            // With no full sense data, the method returns before the input is cleared, so the
            // previous text stays in the field.
            if (currentSenseFullData == null) return;
            // Example: "ice-cream" and "ice cream" both become "icecream". Answers are compared
            // case-insensitively after spaces are removed from the input, so "Ice Cream" matches
            // but a typed "ice-cream" does not.
            word = currentSenseFullData.getWord().replaceAll("-", "").replaceAll(" ", "");
            if (showDefInQuestionPage) {
                tv_question.setText(currentSenseFullData.getShortPosp() + currentSenseFullData.getTran());
            } else {
                tv_question.setText(R.string.text_chinese_def_hide_spell);
            }
            tv_question.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_top_tv_task_degree));
            // Plays automatically with isOnClick false. playSound does nothing while canPlay is
            // false.
            playSound(false);
            UserSpellTypeWordData userSpellTypeWordData = wordDataManager.getSpellTypeDataBySenseId(currentSenseFullData.getSenseId());
            if (userSpellTypeWordData != null) {
                // Scores above 10 are shown as 10. For example, a stored score of 12 with 3 errors
                // shows 10/10 and 3 errors.
                tvScore.setText(String.format("掌握程度%d/10分 答错%d次", userSpellTypeWordData.getScore()<10?userSpellTypeWordData.getScore():10, userSpellTypeWordData.getErrorNum()));
            } else {
                tvScore.setText("");
            }

        }
        // Clearing the field fires the TextWatcher, which resets spellText and switches the label
        // back to the skip text.
        et_input_answer.getText().clear();
    }

    /**
     * 展示下一题
     */
    private void showNextQuestion() {
        // 展示下一个
        nowIndex++;
        if (challengeSenseList != null) {
            showQuestion(challengeSenseList.get(nowIndex));
            // Shows graded/total. For example, after 3 of 20 questions are graded it reads "3/20".
            tv_record.setText((wrongCount + rightCount) + "/" + challengeSenseList.size());
        }
    }



    /**
     * Handles the middle button. The 200 ms fastClick check and questionGraded stop a double tap,
     * or a tap racing the countdown timeout, from counting one question twice.
     */
    public void dontKnow(){
        if (CommonUtil.fastClick(200)) {
            return;
        }
        if (questionGraded) {
            return;
        }
        questionGraded = true;
        // A confirm with text grades the spelling. Any other label means the user skipped, which
        // always counts as wrong.
        if (tv_middle_tips.getText().toString().equals("确定")) {
            if (word.equalsIgnoreCase(spellText.replaceAll(" ", ""))) {
                tv_question.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_right_text));
                playSelectSound(true);
                rightCount++;
                rightList.add(nowSense);
            } else {
                tv_question.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text));
                playSelectSound(false);
                // Keeps the typed answer, with spaces removed, for the wrong-answer list. A skip
                // stores an empty string instead.
                nowSense.setMySpell(spellText.replaceAll(" ", ""));
                wrongCount++;
                // Checking contains keeps wrongList free of repeats of the same object.
                if (!wrongList.contains(nowSense)) {
                    wrongList.add(nowSense);
                }
            }
        } else {
            tv_question.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_wrong_text));
            nowSense.setMySpell("");
            playSelectSound(false);
            wrongCount++;
            if (!wrongList.contains(nowSense)) {
                wrongList.add(nowSense);
            }

        }
       // Advances after 100 ms, and the question keeps its right or wrong colour until then.
       tv_question.postDelayed(nextQuestionRunnable, 100);


    }
    // 播放发音
    public void playSound(boolean isOnClick) {
        // Swaps in the animated drawable and starts it. Both the success and failed callbacks stop
        // it and restore the static icon; isOnClick is passed through to playWord.
        if (!canPlay)return;
        if (currentSenseFullData!=null) {
            String word = currentSenseFullData.getWord();
            iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.anim_play_sound));
            // 获取动画对象
            final AnimationDrawable drawable = (AnimationDrawable) iv_pronunciation.getBackground();
            if (drawable != null) {
                drawable.start();
            }
            SAudioFileManager.getInstance().playWord(word, isOnClick, new PlayWorldCallback() {
                @Override
                public void loading() {
                }

                @Override
                public void play() {
                }

                @Override
                public void success() {
                    if (drawable != null) {
                        drawable.stop();
                    }
                    iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.pronunciation));
                }

                @Override
                public void failed() {
                    if (drawable != null) {
                        drawable.stop();
                    }
                    iv_pronunciation.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.pronunciation));
                }
            });
        }
    }
    /**
     * Replays the current word as a user-initiated play.
     */
    public void playQuestionSound(){
        playSound(true);
    }

    /**
     * 点击题目详情
     */
    public void onQuestionClicked() {
        // Toggles whether the definition is shown, persists the choice in the user config so later
        // questions follow it, and then replays the word.
        if (showDefInQuestionPage) {
            showToast(R.string.tip_spell_def_close);
            tv_question.setText(R.string.text_chinese_def_hide_spell);
        } else {
            showToast(R.string.tip_spell_def_open);
            tv_question.setText(currentSenseFullData.getShortPosp() + currentSenseFullData.getTran());
        }
        showDefInQuestionPage = !showDefInQuestionPage;
        configInfo.setShowSpellTypeDef(showDefInQuestionPage);
        SUserCacheDataManager.getInstance().saveUserConfigInfo(configInfo);
        playQuestionSound();
    }
    /**
     * Same path as the system back button, but without the intro-visible check.
     */
    public void back(){
        quitPk();

    }
    /**
     * Leaves the result panel by finishing directly, with no fragment popping.
     */
    public void onClickResultBack(){
        finish();
    }


    /**
     * Has three outcomes. While the result panel is hidden (intro or mid-run), it switches to that
     * panel, marks the run unfinished and saves it. Once the panel is showing, it pops an overlay
     * fragment such as the rank list or word search if one is stacked, and otherwise finishes.
     */
    private void quitPk() {
        keyboardManagerAbc.hideSoftKeyboard();
        if (tv_record!=null){
            tv_record.setVisibility(View.GONE);
        }
        if (tv_timer!=null){
            tv_timer.setVisibility(View.GONE);
        }
        removeAllTimers();
        introHandler.removeCallbacksAndMessages(null);
        if (sv!=null&&sv.getVisibility()==View.GONE){
            rl_ready_anim.setVisibility(View.GONE);
            ll_pk.setVisibility(View.GONE);
            sv.setVisibility(View.VISIBLE);
            rlResultBack.setVisibility(View.VISIBLE);
            rl_title.setVisibility(View.GONE);
            // The word-list fill is posted to the view queue rather than run inline.
            tvCostTime.post(() -> {
                setPkResultWordList();
            });
            setViewAndListenerByCompletion(false);
            saveChallengeResult();
        }else if (getSupportFragmentManager().getBackStackEntryCount()>=1) {
            pop();
        }  else {
            finish();
        }
    }

    private void playSelectSound(boolean isTrue) {
        // Only plays in tip-sound mode. Any previous player is released first, and nothing new is
        // created while canPlay is false.
        if (SUserCacheDataManager.getInstance().isTipSoundModel()) {
            releaseMediaPlayer();
            if (!canPlay) return;
            if (isTrue) {

                mediaPlayer = MediaPlayer.create(getContext(), R.raw.correct);
            } else {

                mediaPlayer = MediaPlayer.create(getContext(), R.raw.incorrect);
            }
            mediaPlayer.start();
            // Completion or an error hands the player to pronounceComplete, which resets and
            // releases it.
            mediaPlayer.setOnCompletionListener(mp -> pronounceComplete());
            mediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                pronounceComplete();
                return false;
            });
        }
    }

    /**
     * Guarded by isFinish so it runs once. finish_time is set first because the upload parameters,
     * getRankNum and getPKChart all read it. Timers stop before the result panel is shown.
     */
    private void finishPK() {
        if (isFinish){
            return;
        }
        isFinish = true;
        finish_time = GDateUtil.getDateTimeStrByTimeStamp(System.currentTimeMillis());
        uploadMyChallengeInfo();
        removeAllTimers();
        setViewAndListenerByCompletion(true);
        tv_record.setVisibility(View.GONE);
        tv_timer.setVisibility(View.GONE);
        // Caps the wrong count so graded questions never exceed the list size. For example, with
        // 20 questions, 12 right and 9 wrong, the exception is reported and wrong becomes 8.
        if (wrongCount+rightCount>challengeSenseList.size()){
            CrashReport.postCatchedException(new Throwable("PK计算错误题数有问题---正确错误数"));
            wrongCount = challengeSenseList.size()-rightCount;
        }
        showPkResult();
        // The chart built from the final counts, time and finish time is passed on to update the
        // stored rank for the spell type.
        PKChart pkChart = SUserPkManager.getInstance().getPKChart(rightCount, wrongCount, costTime, this.finish_time);
        SUserPkManager.getInstance().updateMyRankNum(MMStudyTypeEnum.SPELL.getCode(), pkChart);
        keyboardManagerAbc.hideSoftKeyboard();
        saveChallengeResult();
    }

    private void uploadMyChallengeInfo() {

        // Uses integer percent. For example, 15 right of 20 gives 1500/20 = 75. With nothing
        // graded it stays 0 because rightCount is 0.
        int total = wrongCount + rightCount;
        int rightTimePercent = rightCount * 100;
        if (total != 0) {
            rightTimePercent = rightTimePercent / total;
        }

        // Study time is credited only above 25 percent. For example, 5 of 20 is exactly 25, so 0
        // is sent.
        SUserPkManager.getInstance().uploadMyExtStudyData(rightTimePercent>25 ? costTime : 0);
        // Only a run whose graded count equals CHALLENGE_WORD_NUM_SPELL uploads a full PK result.
        // Shorter runs call uploadPkRecord4Error only when userInfo reports general devil status
        // and accuracy is at least 80.
        if (total== SUserPkManager.CHALLENGE_WORD_NUM_SPELL){
            HashMap<String, Object> params = ParamsUtil.makeOneByToken();
            params.put("study_type",MMStudyTypeEnum.SPELL.getCode());
            params.put("cost_time",costTime);
            params.put("error_num",wrongCount);
            params.put("right_num",rightCount);
            params.put("finish_time",finish_time);
            SUserUploadDataManager.getInstance().uploadPkResult(params,null,null);
        }else {
            if (userInfo.isGeneralDevilStatus()){
                if (rightTimePercent>=80){
                    SUserPkManager.getInstance().uploadPkRecord4Error(MMStudyTypeEnum.SPELL.getCode());
                }
            }
        }
        tvUploadTip.setText("数据上传中，请稍后。。。");
        tv_upload_success.setVisibility(View.GONE);
        tvUploadTip.setTextColor(getResources().getColor(R.color.col_b1b1b8));
        // Shows the in-progress tip, then checks for pending uploads one second later.
        tvUploadTip.postDelayed(() -> checkHasNeedUploadData(), 1000);
    }

    /**
     * 保存挑战结果
     */
    private void saveChallengeResult() {
        // Starts from today's cached temp data, or a fresh object if none is cached. The result is
        // complete only when every question in the list was graded.
        int total = wrongCount + rightCount;
        int rightTimePercent = rightCount * 100;
        if (total != 0) {
            rightTimePercent = rightTimePercent / total;
        }
        UserTodayTempData userTodayTempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
        if (userTodayTempData == null) {
            userTodayTempData = new UserTodayTempData();
        }
        ChallengeResult challengeResult = new ChallengeResult();
        challengeResult.setRightList(rightList);
        challengeResult.setWrongList(wrongList);
        challengeResult.setRankNum(rankNum);
        challengeResult.setCostTime(costTime);
        challengeResult.setStudyType(MMStudyTypeEnum.SPELL.getCode());
        challengeResult.setComplete(challengeSenseList.size()==rightCount+wrongCount);
        userTodayTempData.setSpellTypeResult(challengeResult);
        SUserCacheDataManager.getInstance().saveUserTodayTempData(userTodayTempData);
    }

    // 显示本轮答题结果
    private void showPkResult() {
        rl_title.setVisibility(View.GONE);
        sv.setVisibility(View.VISIBLE);
        ll_pk.setVisibility(View.GONE);
        rlResultBack.setVisibility(View.VISIBLE);
        // The denominator is the list size, not the graded count. For example, 14 right out of a
        // 20-question list shows 70%, however many were skipped.
        tvRate.setText(String.valueOf((rightCount * 100/ challengeSenseList.size()))+"%");
        String spend_time = DateTimeUtil.getTimeString(costTime);


        // Ranking needs the graded count to equal CHALLENGE_WORD_NUM_SPELL. Otherwise the tip asks
        // for that many words and rankNum becomes "0".
        if (wrongCount + rightCount  == SUserPkManager.CHALLENGE_WORD_NUM_SPELL) {
            tvCostTime.setText(String.format("耗时：%s", spend_time));
            rankNum = SUserPkManager.getInstance().getRankNum(MMStudyTypeEnum.SPELL.getCode(),rightCount, wrongCount, costTime, this.finish_time);
            tv_rank_num.setText(String.format("排名：%s", rankNum));
        } else {
            tvCostTime.setText(String.format("学够%s词后，参与排名", SUserPkManager.CHALLENGE_WORD_NUM_SPELL));
            tv_rank_num.setText("");
            rankNum = "0";
        }
        tvCostTime.post(() -> {
            setPkResultWordList();
        });

    }
    private void setViewAndListenerByCompletion(boolean isComplete){
        // Failure happens only when the configured challenge type is spell and accuracy is below
        // the threshold. For example, an accuracy of 0.8 gives 80, so 15 of 20 (75) fails. With no
        // dcStatusInfo the type is empty, so a completed run counts as success.
        if (isComplete){
            String challangeType ="";
            int percent = 0;
            if (dcStatusInfo!=null){
                challangeType = dcStatusInfo.getConfigInfo().getStudyType();
                percent = (int) (dcStatusInfo.getConfigInfo().getChallengeAccuracy()*100);
            }
            int curRightPercent = rightCount*100/challengeSenseList.size();
            if (MMStudyTypeEnum.SPELL.getCode().equalsIgnoreCase(challangeType)&&curRightPercent<percent){
                // The doubled percent sign prints a literal percent after the number.
                tv_complete_chalenge.setText(String.format("挑战失败，正确率不足%s%%",percent));
                setBtnStatus(false);
            }else {
                tv_complete_chalenge.setText("挑战成功");
                // Success marks the challenge task finished, passing whether the configured type
                // is spell and the study plan (or 0 when dcStatusInfo is null).
                SUserTaskManager.getInstance().finishChallengeTask(MMStudyTypeEnum.SPELL.getCode(),true,
                        MMStudyTypeEnum.SPELL.getCode().equalsIgnoreCase(challangeType),dcStatusInfo==null?0:dcStatusInfo.getConfigInfo().getStudyPlan());
                setBtnStatus(true);
            }
        }else {
            tv_complete_chalenge.setText("挑战未完成");
            setBtnStatus(false);
        }
    }

    private void setBtnStatus(boolean isVisible){
        // Swaps the roles of the two buttons. On success the left one retries and the right one
        // finishes. On failure the left one gives up and the right one retries. Each call replaces
        // both click listeners.
        if (isVisible){
            ivResult.setImageResource(R.drawable.challenge_succeed);
            tvFail.setVisibility(View.GONE);
            llComplete.setVisibility(View.VISIBLE);
            tv_once_more.setText("再战一次");
            tv_complete.setText("完成");
            tv_once_more.setOnClickListener((v -> {
                pkAgain();
            }));
            tv_complete.setOnClickListener((v)->{
                finish();
            });
        }else {
            ivResult.setImageResource(R.drawable.challenge_unfinished);
            tvFail.setVisibility(View.VISIBLE);
            llComplete.setVisibility(View.GONE);
            tv_once_more.setText("放弃挑战");
            tv_complete.setText("再战一次");
            tv_once_more.setOnClickListener((v)->{
                finish();
            });
            tv_complete.setOnClickListener((v)->{
                pkAgain();
            });
        }
    }
    private void checkHasNeedUploadData() {
        if (tvUploadTip != null) {
            tv_upload_success.setVisibility(View.GONE);
            // If uploads are still pending, shows the failure tip with characters 9 to 13
            // underlined as the retry link; otherwise shows the success view.
            if (SUserUploadDataManager.getInstance().existNeedUploadUserData()) {
                tvUploadTip.setVisibility(View.VISIBLE);
                tvUploadTip.setTextColor(getResources().getColor(R.color.col_ff6d6d));
                CommonUtil.setTextColorAndUnderLine("数据上传失败，戳此重新上传", tvUploadTip, getResources().getColor(R.color.col_ff6d6d), 9, 13);
            } else {
                tvUploadTip.setVisibility(View.GONE);
                tv_upload_success.setVisibility(View.VISIBLE);
            }
        }
    }

    // "再战一次"
    public void pkAgain() {
        // Restarts by finishing and launching a fresh instance, so initData reloads the challenge
        // list and every counter starts from zero.
        finish();
        startActivity(new Intent(this, SpellPkActivity.class));
    }
    // 点击重新上传数据
    public void onViewClicked() {
        // Taps are ignored while the label shows the in-progress text. The wait is pending/2+1
        // seconds, capped at 3: 0 pending gives 1 s, 3 gives 2 s, and 10 gives 6, capped to 3 s.
        if (!"数据上传中，请稍后。。。".equals(tvUploadTip.getText().toString())) {
            int delayTime = SUserUploadDataManager.getInstance().existNeedUploadAPINum() / 2 + 1;
            delayTime = Math.min(delayTime, 3) * 1000;
            SUserUploadDataManager.getInstance().reUploadFailRequestWithThreadPool("type_11");
            tvUploadTip.setText("数据上传中，请稍后。。。");
            tv_upload_success.setVisibility(View.GONE);
            tvUploadTip.setTextColor(getResources().getColor(R.color.col_b1b1b8));
            tvUploadTip.postDelayed(() -> checkHasNeedUploadData(), delayTime);
        }
    }
    public void onRankListViewClicked(){
        // Skips the tap when fastClick(300) returns true, and otherwise shows the rank list in the
        // PK container.
        if (CommonUtil.fastClick(300)) {
            return;
        }
        loadRootFragment(R.id.fl_pk_container,FragmentPkRankList.newInstance(MMStudyTypeEnum.SPELL.getCode()));
    }
    /**
     * 收藏失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavouriteWordCollectFailEvent event) {
        TowordsDialog.ConfirmOnClickListener confirmOnClickListener=null;
        // Non-VIP users get a confirm action that opens FragmentPlus. VIP users get a null
        // listener passed to the dialog helper.
        if (!VipAuthManager.getInstance().isVip()){
            confirmOnClickListener=new TowordsDialog.ConfirmOnClickListener() {
                @Override
                public void onConfirmClick() {
                    loadRootFragment(R.id.fl_pk_container,new FragmentPlus());
                }
            };
        }
        FavouriteWordAndCrashUtil.getInstance().showCollectFailTipDialog(getContext(),confirmOnClickListener);
    }
    public void onCollectAllClicked(){
        // Collects the sense ids of wrong answers, skipping null entries. Only when
        // changeMyFavouriteSense returns true is the button disabled and the wrong adapter's
        // favourite marks refreshed.
        if (wrongList.size()>0){
            List<Integer> senseIdList=new ArrayList<>();
            for (ChallengeSenseData senseData:wrongList){
                if (senseData!=null){
                    SenseFullData senseFullData=senseData.getSenseFullData();
                    if (senseFullData!=null){
                        senseIdList.add(senseFullData.getSenseId());
                    }
                }
            }
            if (SUserWordDataManager.getInstance().changeMyFavouriteSense(SenseDataUtil.getSenseIdsFromSenseIdList(senseIdList),true)){
                tvCollectAll.setText("已收藏");
                tvCollectAll.setEnabled(false);
                tvCollectAll.setTextColor(getResources().getColor(R.color.white));
                tvCollectAll.setBackground(getResources().getDrawable(R.drawable.bg_collect_all_disable));
                if (wrongAdapter!=null){
                    wrongAdapter.setFavouriteIds(CommonUtil.getFavouriteSenseIds(),true);
                }
            }
        }

    }
    private void setPkResultWordList() {
        // Builds one adapter per non-empty list; an empty list hides its section. The wrong
        // adapter is kept in a field for onCollectAllClicked, while the right one is local.
        if (wrongList.size() > 0) {
            llWrong.setVisibility(View.VISIBLE);
            tvWrongCount.setText(String.format("答错 %d/%d",wrongCount, wrongCount + rightCount));
            wrongAdapter = new PkResultAdapter(this, MMStudyTypeEnum.SPELL.getCode(), wrongList, true);
            wrongAdapter.setFavouriteIds(CommonUtil.getFavouriteSenseIds(),false);
            // Vertical scrolling is turned off in the layout manager, so the list does not scroll
            // by itself.
            rvWrong.setLayoutManager(new LinearLayoutManager(getContext()){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvWrong.setFocusable(false);
            rvWrong.setAdapter(wrongAdapter);
            wrongAdapter.setAllSenseListener(new AllSenseClickListener() {
                @Override
                public void click(String str) {
                    if (CommonUtil.fastClick(200)) {
                        return;
                    }
                    // Tapping a sense opens a word search for the given string, skipping repeated
                    // taps within 200 ms.
                    loadRootFragment(R.id.fl_pk_container, FragmentSearchWord.newInstance(str));

                }
            });
        } else {
            llWrong.setVisibility(View.GONE);
        }
        if(rightList.size()>0){
            llRight.setVisibility(View.VISIBLE);
            tvRightCount.setText(String.format("答对 %d/%d",rightCount, wrongCount + rightCount));
            // The last argument is false here and true for the wrong-answer adapter.
            PkResultAdapter rightAdapter=new PkResultAdapter(this,MMStudyTypeEnum.SPELL.getCode(),rightList,false);
            rightAdapter.setFavouriteIds(CommonUtil.getFavouriteSenseIds(),false);
            rvRight.setLayoutManager(new LinearLayoutManager(getContext()){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvRight.setFocusable(false);
            rvRight.setAdapter(rightAdapter);
            rightAdapter.setAllSenseListener(new AllSenseClickListener() {
                @Override
                public void click(String str) {
                    if (CommonUtil.fastClick(200)) {
                        return;
                    }
                    loadRootFragment(R.id.fl_pk_container, FragmentSearchWord.newInstance(str));

                }
            });
        }else {
            llRight.setVisibility(View.GONE);
        }

    }
    private final Runnable nextQuestionRunnable = new Runnable() {
        @Override
        public void run() {
            // Finishes after the last index is graded; otherwise moves to the next question.
            if (nowIndex == challengeSenseList.size() - 1) {
                finishPK();
            } else {
                showNextQuestion();
            }
        }
    };
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Ticks once a second and reschedules itself until removeAllTimers removes it.
            costTime++;
            tv_timer.postDelayed(timeRunnable, 1000);
            tv_timer.setText(CommonUtil.convertToTimer(costTime));
        }
    };
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            tvCountdown.setText(String.valueOf(countdown));
            countdown--;
            tvCountdown.postDelayed(countdownRunnable, 1000);
            // The value passes -1 once per question because showQuestion resets it to 20. The
            // timeout grades whatever was typed, without checking the button label, so a correct
            // but unconfirmed spelling still counts as right.
            if (countdown == -1 && !questionGraded) {
                questionGraded = true;
                // A blank word is treated as wrong rather than compared.
                if (StringUtils.isNotBlank(word) && word.equalsIgnoreCase(spellText.replaceAll(" ", ""))) {
                    playSelectSound(true);
                    rightCount++;
                    rightList.add(nowSense);
                } else {
                    nowSense.setMySpell(spellText.replaceAll(" ", ""));
                    playSelectSound(false);
                    wrongCount++;
                    if (!wrongList.contains(nowSense)) {
                        wrongList.add(nowSense);
                    }

                }
                tv_question.postDelayed(nextQuestionRunnable, 100);

            }
        }
    };
    @Override
    protected void onDestroy() {
        // Removes the timers and any pending advance so no runnable touches views after destroy.
        // Then releases audio and posts a refresh event for the study screen.
        super.onDestroy();
        removeAllTimers();
        if (tv_question != null) {
            tv_question.removeCallbacks(nextQuestionRunnable);
        }
        releaseMediaPlayer();
        EventBus.getDefault().post(new RefreshFragmentStudy(RefreshFragmentStudy.CODE_AFTER_STUDY));
    }

    private void removeAllTimers() {
        if (tvCountdown != null) {
            tvCountdown.removeCallbacks(timeRunnable);
            tvCountdown.removeCallbacks(countdownRunnable);
        }
    }
    /**
     * isPlaying and release are wrapped in try blocks because MediaPlayer throws
     * IllegalStateException when called on a player that is already released.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            boolean isPlaying = false;
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (Exception e) {
            }
            if (isPlaying) {
                mediaPlayer.stop();
            }
            try {
                mediaPlayer.release();
            } catch (Exception e) {
            }
            mediaPlayer = null;
        }
    }
    /**
     * Releases the player but leaves the field set; the try blocks in releaseMediaPlayer cover
     * later calls on it.
     */
    private void pronounceComplete() {
        mediaPlayer.reset();
        mediaPlayer.release();
    }
    private void enterPk() {
        // Starts the intro at 3 ticks.
        countTime = 3;
        introHandler.post(soundRunnable);
    }
    /**
     * Shows 3, 2 and 1 one second apart. After 1 is shown, countTime reaches 0 and the start is
     * scheduled 600 ms later, about 2.6 s after the first tick.
     */
    private Runnable soundRunnable = new Runnable() {
        @Override
        public void run() {
            tv_count_down.setText(String.valueOf(countTime));
            countTime -= 1;
            if (countTime > 0) {
                introHandler.postDelayed(soundRunnable, 1000);

            } else {
                //倒数结束后开启pk方法
                introHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_ready_anim.setVisibility(View.GONE);
                        ll_pk.setVisibility(View.VISIBLE);
                        rl_title.setVisibility(View.VISIBLE);
                        new Handler().removeCallbacks(soundRunnable);
                        if (challengeSenseList == null || challengeSenseList.size() <= 0) {
                            finish();
                            return;
                        }
                        et_input_answer.requestFocus();
                        // Shows the first question at nowIndex 0, then starts the elapsed-time
                        // ticker and the per-question countdown.
                        showQuestion(challengeSenseList.get(nowIndex));
                        tv_record.setText("0/" + challengeSenseList.size());
                        tv_timer.post(timeRunnable);
                        tvCountdown.post(countdownRunnable);
                    }
                }, 600);
            }
            // In tip-sound mode each tick stops and releases any earlier player before creating a
            // new counting sound, so only one player is held at a time.
            if (SUserCacheDataManager.getInstance().isTipSoundModel()) {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                try {
                    mediaPlayer= MediaPlayer.create(getContext(),R.raw.counting_down);
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

}
