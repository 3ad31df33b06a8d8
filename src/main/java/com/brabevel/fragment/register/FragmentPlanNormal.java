/*
 * Shows the basic study plan page. When cached details exist for the current user, it fills in the
 * avatar, a greeting with the nickname in blue, and the exam target. It then lays 24 small tap
 * targets over the content area in every case. Tapping a target asks the parent fragment to open
 * FragmentDevilBenifitIntro at a position looked up in the positions table. The open-free area,
 * wired by the binding class, records a tracking event and opens the study plan setup screen
 * through the FragmentPracticePlan parent.
 */
package com.brabevel.fragment.register;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.log.TopLog;

import me.yokeyword.fragmentation.SupportFragment;

public class FragmentPlanNormal extends BaseFragment {

    SimpleDraweeView ivAvatar;
    TextView tvTitleName;
    TextView tvTarget;
    ImageView ivFree;
    RelativeLayout rlContent;
    RelativeLayout rlOpenFree;
    /**
     * Maps a tap-target index to the position passed on: indexes 0 to 7 give 16 to 23, and indexes
     * 8 to 23 give 0 to 15, so the ninth target from the top (index 8) opens position 0.
     */
    int[] positions = {16, 17, 18, 19, 20, 21, 22, 23, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    @Override
    public void onSafeActivityCreated() {
        initView();
    }

    private void initView() {
        // userInfo comes from BaseFragment; if no cache entry is found, the header is skipped but
        // the tap targets below are still built.
        UserDetailData userDetailData = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId());
        if (userDetailData != null) {
            int avatarDrawableId = CommonUtil.getDrawableResIdByName(getContext(), userDetailData.getAvatar());
            FrescoImageLoader.getImageLoader(getContext()).displayDrawable(avatarDrawableId, ivAvatar);
            String nickName = userDetailData.getNickName();
            SpannableString spannableString = new SpannableString("亲爱的" + nickName);
            TopLog.i("nickName的长度:" + nickName.length());
            // The span starts at 3 because the prefix is three characters, so for a five-character
            // nickname it covers indices 3 to 8, exactly the name.
            setLightBlueSpan(spannableString, 3, 3 + nickName.length());
            tvTitleName.setText(spannableString);

            tvTarget.setText(String.format("目标：%s", userDetailData.getIdentityName() + userDetailData.getExamTargetName()));
        }
        createViews();
    }

    /**
     * 设置天蓝色字体
     *
     * @param spannableString 原本的String
     * @param start           开始位置
     * @param end             结束位置
     */
    private void setLightBlueSpan(SpannableString spannableString, int start, int end) {
        // INCLUSIVE_EXCLUSIVE means text later inserted at the start of the range takes the color,
        // while text added at its end does not.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#416a9e")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plan_normal;
    }

    /**
     * Called from the binding class when rlOpenFree is clicked; the cast requires this fragment to
     * be hosted as a child of FragmentPracticePlan.
     */
    public void onViewClicked() {
        UserTrackActionManager.getInstance().track("NormalPlan", null);
        ((FragmentPracticePlan) FragmentPlanNormal.this.getParentFragment()).start(new FragmentSetStudyPlanRegister());
    }

    private void createViews() {
        for (int index = 0; index < 24; index++) {
            View point = new View(getContext());
            //为24个时间点各添加一个可点击区域
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.dp2px(getContext(), 14.0F), ScreenUtil.dp2px(getContext(), 14.0F));
            // Each target is 14dp square, 153dp from the left, stacked 40dp apart from 187dp down,
            // so index 0 sits at 187dp and index 23 at 187 + 23 × 40 = 1107dp.
            layoutParams.setMargins(ScreenUtil.dp2px(getContext(), 153.0F), ScreenUtil.dp2px(getContext(), 187 + index * 40), 0, 0);
            rlContent.addView(point, layoutParams);
            // Copied into a final local so each anonymous listener captures its own iteration's
            // index.
            final int pointIndex = index;
            point.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SupportFragment) FragmentPlanNormal.this.getParentFragment()).start(FragmentDevilBenifitIntro.newInstance(positions[pointIndex], true));
                }
            });
        }


    }
}
