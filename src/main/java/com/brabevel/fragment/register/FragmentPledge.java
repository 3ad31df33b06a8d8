/*
 * Shows the pledge screen: it hides rlBackBase, fills in the user's nickname when cached details
 * exist, the current date and a fixed pledge text, and supplies the page title. Its confirm button
 * records a tracking event and moves on to FragmentOpenStudyRemind. onBackPressedSupport returns
 * true, so back presses are treated as handled here.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.UserTrackActionManager;
import com.brabevel.util.GDateUtil;

public class FragmentPledge extends BaseFragment {

    TextView tvContent;
    TextView tvName;
    TextView tvTime;
    RelativeLayout rlBackBase;

    String content = "在接下来的日子\n我立志坚持背单词\n达成提升英语的目标\n决不放弃，死磕到底";
    @Override
    public void onSafeActivityCreated() {
        rlBackBase.setVisibility(View.GONE);
        UserDetailData userDetailData = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId());
        if (userDetailData != null) {
            // Without cached details, the name view keeps whatever text the layout gives it.
            tvName.setText(String.format("宣誓人：%s", userDetailData.getNickName()));
        }
        tvTime.setText(GDateUtil.getDateFormatSimple());
        tvContent.setText(content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pledge;
    }
    /**
     * Wired to btn_sure by the binding class.
     */
    public void onViewClicked() {
        UserTrackActionManager.getInstance().track("Vow", null);
        start(new FragmentOpenStudyRemind());
    }
    @Override
    public boolean onBackPressedSupport() {
        return true;
    }

    @Override
    protected String getTitleStr() {
        return "我宣誓";
    }
}
