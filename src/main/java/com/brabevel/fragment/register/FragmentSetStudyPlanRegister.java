/*
 * Lets a new user choose how many new words to learn each day, in steps of 5, and shows an
 * estimate of the daily review load. everydayPlan starts at 5. The picker maps its selected index
 * to everydayPlan and back, and setPlanConcernedText redraws both texts after each change. next()
 * stores the chosen value in the cached user details, which FragmentShowCustomisedTask reads, and
 * then opens that screen.
 */
package com.brabevel.fragment.register;

import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentSetStudyPlanRegister extends BaseFragment {


    RelativeLayout rlBackBase;
    TextView tvStudyPlan;
    TextView tvModify;
    TextView tvReviewNum;
    OptionsPickerView<String> optionsPickerView;
    private BookInfo mBookInfo;
    /**
     * Must remain a multiple of 5 from 5 to 990 so getInitPosition maps it to a valid picker row.
     */
    private int everydayPlan = 5;

    @Override
    public void onSafeActivityCreated() {
        rlBackBase.setVisibility(View.GONE);
        initView();
    }

    /**
     * Returning true reports the back press as handled, so it does not leave this step.
     */
    @Override
    public boolean onBackPressedSupport() {
        return true;
    }

    public void modifyStudyPlan() {
        showModifyStudyPlanPickView();
    }

    public void next() {
        // Stops before saving or moving on when there is no connection, because the next screen
        // fetches its data from the network.
        if (NetworkUtil.isNoSignal()) {
            showToast("当前无网络连接，请检查网络后重试");
            return;
        }
        // If no cached details exist for this user, the choice is not stored, but navigation still
        // happens.
        UserDetailData userDetailInfo = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId());
        if (userDetailInfo != null) {
            userDetailInfo.setEveryDayPlan(everydayPlan);
            SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailInfo);
        }

        UserTrackActionManager.getInstance().track("LearnNum", null);
        start(new FragmentShowCustomisedTask());

    }


    private void initView(){
        setPlanConcernedText();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_user_set_plan;
    }

    @Override
    protected String getTitleStr() {
        return "请设置新学词数";
    }

    /**
     * 新学词数选择器
     */
    public void showModifyStudyPlanPickView() {
        optionsPickerView = (OptionsPickerView<String>) new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Row index to words per day: row 0 gives 5, row 3 gives 20, row 197 gives 990.
                everydayPlan = (options1 + 1) * 5;
                setPlanConcernedText();
            }
        })
                .setLayoutRes(R.layout.pickview_modify_study_plan, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        //确定
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The listener reads the field because the picker does not exist
                                // yet when this layout callback is handed to the builder.
                                // returnData passes the current selection to onOptionsSelect above
                                // before the picker is dismissed.
                                if (null != optionsPickerView) {
                                    optionsPickerView.returnData();
                                    optionsPickerView.dismiss();
                                }
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setSelectOptions(getInitPosition())
                .setDividerColor(0xffeeeeee)
                .build();
        optionsPickerView.setPicker(getOptionPickDataSource());
        optionsPickerView.show();
    }

    private List<String> getOptionPickDataSource() {
        List<String> pickDataSource = new ArrayList<>();
        // Builds 198 rows labelled 5, 10, … 990 words; row i-1 holds 5*i.
        for (int i = 1; i <= 198; i++) {
            pickDataSource.add(5 * i + " 词");
        }
        return pickDataSource;
    }

    private int getInitPosition() {
        // Inverse of the mapping in onOptionsSelect: 5 gives row 0 and 20 gives row 3.
        return everydayPlan / 5 - 1;
    }

    /**
     * 设置学习计划相关
     */
    private void setPlanConcernedText() {
        String html = "每日新学 <font color='#ff6d6d'><small>" + everydayPlan + "</small></font> 词";
        tvStudyPlan.setText(String.format("每日新学 %d 词", everydayPlan));
        tvStudyPlan.setText(Html.fromHtml(html));
        // The review estimate is five times the daily new words, so 20 new words shows at most 100
        // to review.
        int review = everydayPlan * 5;
        tvReviewNum.setText("预计复习不超过" + review + "词，复习任务具体数量取决于生词率。");
    }

}
