/*
 * Lists recommended groups to join by reusing the follow-user row layout and hiding the badge,
 * devil and follow-button views that only apply to users. Each row shows the group avatar, name,
 * member count and weekly study figure. Tapping a row runs a network check and then opens the
 * group browse screen.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.RecommendGroupInfo;
import com.brabevel.fragment.group.FragmentBrowseGroup;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.NetworkUtil;

import java.util.List;

public class RecommendGroupToJoinAdapter extends BaseQuickAdapter<RecommendGroupInfo, BaseViewHolder> {

    private BaseFragment fragment;

    public RecommendGroupToJoinAdapter( BaseFragment fragment, List<RecommendGroupInfo> userInfoArrayList) {
        super(R.layout.item_follow_user, userInfoArrayList);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendGroupInfo item) {
        if (item != null){
            // Every optional view of the shared layout is set or hidden on each bind. The weekly
            // figure in the description is the weekly total divided by 60 with integer division,
            // so 150 gives 2 and 59 gives 0.
            CommonUtil.setGroupAvatar(mContext, (ImageView) helper.getView(R.id.iv_avatar),item.getPortrait(),false);
            //名字
            helper.setText(R.id.tv_user_name, item.getGroupName());
            //会员标识不显示
            helper.getView(R.id.iv_plus_mark).setVisibility(View.GONE);
            //描述信息
            helper.setText(R.id.tv_follow_desc, String.format("%d\u4eba | \u5468\u5b66\u4e60\u65f6\u95f4%d\u5c0f\u65f6", item.getMemberNum(), item.getWeekTotalPractiseTime() / 60));
            // 关注按钮不显示
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
            // 恶魔营不显示
            helper.getView(R.id.iv_devil).setVisibility(View.GONE);

            helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without signal only a toast appears and no screen opens.
                    if(NetworkUtil.isNoSignal()){
                        ToastUtils.show(R.string.no_signal);
                        return;
                    }
                    // The group id captured for this bind is passed to the browse screen.
                    fragment.start(FragmentBrowseGroup.newInstance(item.getId()));
                }
            });
        }
    }
}
