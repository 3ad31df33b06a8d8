/*
 * Shows a word book's study-plan screen and saves the daily new-word count the user picks.
 * initData reads the arguments set by newInstance and counts the learned senses. initView then
 * fills in the cover, title, progress, tag labels and starting plan, and setPlanConcernedText
 * derives the finish date and review estimate from everydayPlan. The picker rewrites everydayPlan
 * and refreshes those texts. savePlan either blocks the change against the cached camp minimum, or
 * stores it and posts FinishLibraryEvent, and everydayPlan is the shared state each of these steps
 * reads or writes.
 */
package com.brabevel.fragment.discovery.book;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.UserDcAndPartnerInfo;
import com.brabevel.bean.cache.UserStudyTypeConfigInfo;
import com.brabevel.enums.MMDevilTypeEnum;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.eventbus.FinishLibraryEvent;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserStudyPlanManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.GDateUtil;
import com.brabevel.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class FragmentSetStudyPlan extends BaseFragment {

    private MMStudyTypeEnum mMMStudyTypeEnum;
    private BookInfo mBookInfo;
    /**
     * Daily new-word count; starts at 5, is replaced by the stored config in initView and by each
     * picker selection, and is the value savePlan persists.
     */
    private int everydayPlan = 5;
    @BindView(R.id.iv_book_cover)
    SimpleDraweeView ivBookCover;
    @BindView(R.id.tv_book_title)
    TextView tvBookTitle;
    @BindView(R.id.tv_study_mode_info)
    TextView tvStudyModeInfo;
    @BindView(R.id.iv_label_new)
    ImageView ivLabelNew;
    @BindView(R.id.iv_label_recommend)
    ImageView ivLabelRecommend;
    @BindView(R.id.iv_label_plus)
    ImageView ivLabelPlus;
    @BindView(R.id.tv_expect_date)
    TextView tvExpectDate;
    @BindView(R.id.tv_bottom_button)
    TextView tvBottomButton;
    @BindView(R.id.tv_review_num)
    TextView tvReviewNum;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.tv_study_plan)
    TextView tvStudyPlan;
    /**
     * Kept as a field so the custom confirm button, wired before build returns, can reach the
     * picker when it is clicked later.
     */
    OptionsPickerView<String> optionsPickerView;

    /**
     * Number of learned senses for this book and study type, 0 when the list is null; shown in the
     * progress text and subtracted from the word count for the estimate.
     */
    private int learnedNum;

    /**
     * The keys used here must match those read back in initData, and BookInfo is stored as a
     * Serializable.
     */
    public static FragmentSetStudyPlan newInstance(BookInfo bookInfo, String studyType){
        FragmentSetStudyPlan fragmentSetStudyPlan = new FragmentSetStudyPlan();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bookInfo", bookInfo);
        bundle.putString("studyType", studyType);
        fragmentSetStudyPlan.setArguments(bundle);
        return fragmentSetStudyPlan;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_study_plan;
    }

    @Override
    protected String getTitleStr() {
        return "设置任务";
    }

    @Override
    public void onSafeActivityCreated() {
        // initData must run first, since initView reads mBookInfo, mMMStudyTypeEnum and
        // learnedNum.
        initData();
        initView();

    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBookInfo = (BookInfo) bundle.getSerializable("bookInfo");
            mMMStudyTypeEnum = MMStudyTypeEnum.getEnumByCode(bundle.getString("studyType"));
        }

        if( mBookInfo != null ){
            List<Integer> learnedSenseList = SUserWordDataManager.getInstance().getLearnedSenseList(mBookInfo.getId(), mMMStudyTypeEnum);
            learnedNum = learnedSenseList != null?learnedSenseList.size():0;

        }
    }

    private void initView() {
        if( mBookInfo != null ){
            String bookCoverUrl = "http://res.vocab.example/img/book/" + mBookInfo.getId() + ".png";
            if(StringUtils.isNotBlank(bookCoverUrl)){
                FrescoImageLoader.getImageLoader(getContext()).displayImageFromUrl(bookCoverUrl,ivBookCover);
            }

            tvBookTitle.setText(mBookInfo.getName());
            // For book id 9999 the total shown is the favourite word count rather than the book's
            // own word count.
            if(9999 == mBookInfo.getId()){
                int favouriteWordCount = FavouriteWordAndCrashUtil.getInstance().getFavouriteWordCount();
                tvStudyModeInfo.setText(mMMStudyTypeEnum.getDes()+"·已拓 "+learnedNum+"/" + favouriteWordCount );
            }else{
                tvStudyModeInfo.setText(mMMStudyTypeEnum.getDes()+"·已拓 "+learnedNum+"/" + mBookInfo.getWordCount());
            }


            String tag = mBookInfo.getTag();
            // Tags are matched by substring, so one tag string can turn on several labels, and a
            // missing word leaves its label as the layout set it.
            if(tag != null ){
                if(tag.contains("NEW")){
                    ivLabelNew.setVisibility(View.VISIBLE);
                }
                if(tag.contains("RECOMMEND")){
                    ivLabelRecommend.setVisibility(View.VISIBLE);
                }
                if(tag.contains("PLUS")){
                    ivLabelPlus.setVisibility(View.VISIBLE);
                }
            }
            UserStudyTypeConfigInfo studyConfigByType = CommonUtil.getStudyConfigByType(mMMStudyTypeEnum);
            // Without a stored config the default of 5 stays in place.
            if(studyConfigByType != null ){
                everydayPlan = studyConfigByType.getEverydayPlan();
            }

            setPlanConcernedText();

        }
    }

    private void setPlanConcernedText() {
        String planText = "每日新学 <font color='#ff6d6d'><small>"+everydayPlan+"</small></font> 词";
        tvStudyPlan.setText(Html.fromHtml(planText));

        // For book id 9999 the remainder is the full favourite count; otherwise it is words minus
        // learned, e.g. 1000 - 200 = 800.
        int remainWordNum = 9999 == mBookInfo.getId() ? FavouriteWordAndCrashUtil.getInstance().getFavouriteWordCount() : mBookInfo.getWordCount() - learnedNum;
        // Integer division drops the remainder: 800 / 20 gives 40 days, and 805 / 20 also gives
        // 40.
        int days = remainWordNum / everydayPlan;
        Date dateByDayIndex = GDateUtil.getDateByDayIndex(days);
        tvExpectDate.setText("预计完成：" + GDateUtil.getShortDateStrWithZhUnit(dateByDayIndex));
        // The review ceiling is five times the daily plan, e.g. 20 new words gives 100.
        int preCrammingNum = everydayPlan * 5;
        tvReviewNum.setText("预计复习不超过"+preCrammingNum+"词，复习任务具体数量取决于生词率。");
    }

    @OnClick(R.id.tv_modify)
    public void modifyStudyPlan(){
        showModifyStudyPlanPickView();
    }

    @OnClick(R.id.tv_bottom_button)
    public void savePlan(){
        boolean sameMode = false;
        int minTaskCount = 0;
        UserDcAndPartnerInfo userDcAndPartnerInfo = SUserCacheDataManager.getInstance().getUserDevilAndPartnerInfo();
        if(userDcAndPartnerInfo != null ){
            UserDcAndPartnerInfo.ConfigInfo configInfo = userDcAndPartnerInfo.getConfigInfo();
            if(configInfo != null ){
                // The minimum applies only when this screen's study type equals the one in the
                // cached config.
                sameMode = mMMStudyTypeEnum == MMStudyTypeEnum.getEnumByCode(configInfo.getStudyType());
                minTaskCount = configInfo.getStudyPlan();
            }
        }

        // Example: with a config minimum of 30 and the same type, choosing 20 shows the dialog and
        // saves nothing; a different type, or a plan of 30 or more, goes on to save.
        if(sameMode && everydayPlan < minTaskCount){
            cantChangeTaskCountTip(minTaskCount);
        }else{
            UserStudyTypeConfigInfo studyConfigByType = CommonUtil.getStudyConfigByType(mMMStudyTypeEnum);
            if(studyConfigByType != null ){
                int originPlan = studyConfigByType.getEverydayPlan();
                // Only a changed value is sent to the plan manager, while the event below is
                // posted whether or not anything was saved, including when no config is stored.
                if(everydayPlan != originPlan){
                    SUserStudyPlanManager.getInstance().changeUserEverydayPlan(everydayPlan, mMMStudyTypeEnum, null);
                }
            }
            EventBus.getDefault().post(new FinishLibraryEvent());
        }
    }


    private void cantChangeTaskCountTip(int minTaskCount) {
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setTitle("调整失败");
        UserDcAndPartnerInfo userDcAndPartnerInfo = SUserCacheDataManager.getInstance().getUserDevilAndPartnerInfo();
        // With cached info present the camp name comes from its type; otherwise only minimums of
        // 60, 30 and 5 get a fixed message, and any other value leaves the dialog without one.
        if(userDcAndPartnerInfo != null ){
            commonDialog.setMessage(String.format("魔鬼营·%s，要求每日最少新学%d词",MMDevilTypeEnum.getTypeDesByTypeName(userDcAndPartnerInfo.getConfigInfo().getDcType()),minTaskCount));
        }else if(minTaskCount == 60){
            commonDialog.setMessage(String.format("魔鬼营·全魔营，要求每日最少新学%d词",minTaskCount));
        }else if(minTaskCount == 30){
            commonDialog.setMessage(String.format("魔鬼营·半魔营，要求每日最少新学%d词",minTaskCount));
        }else if(minTaskCount == 5){
            commonDialog.setMessage(String.format("魔鬼营·迷你营，要求每日最少新学%d词",minTaskCount));
        }
        commonDialog.setYesOnclickListener("我知道了",null);
        commonDialog.show();
    }

    /**
     * 弹出修改学习计划 滑动选择界面
     */
    public void showModifyStudyPlanPickView() {
        optionsPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picker index 0 is 5 words, so index n maps to (n+1) * 5, e.g. index 3 gives 20.
                everydayPlan = (options1+1) * 5;
                setPlanConcernedText();
            }
        })
                .setLayoutRes(R.layout.pickview_modify_study_plan, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
                        tv_confirm.setOnClickListener(v1 -> {
                            if (optionsPickerView != null) {
                                // returnData fires the select listener above with the current
                                // index before the picker closes.
                                optionsPickerView.returnData();
                                optionsPickerView.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setSelectOptions(getInitPosition())
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .build();

        optionsPickerView.setPicker(getOptionPickDataSource());
        optionsPickerView.show();
    }

    private List<String> getOptionPickDataSource() {
        List<String> options = new ArrayList<>();
        // Builds 198 entries from 5 to 990 in steps of 5, matching the index formula in the select
        // listener.
        for (int i = 1; i <= 198; i++) {
            options.add((i * 5) + " 词");
        }
        return options;
    }

    private int getInitPosition() {
        // Inverse of the select mapping: 20 gives index 3, and values that are not multiples of 5
        // round down, e.g. 22 also gives 3.
        return everydayPlan/5-1;
    }
}
