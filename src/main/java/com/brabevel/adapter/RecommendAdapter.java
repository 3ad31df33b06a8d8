/*
 * Binds recommended users into the follow-user row layout and drives its single action button,
 * which works in one of two modes fixed at construction: follow/unfollow, or invite to a group.
 * Each bind restores the button's label and style from the item's follow or invite state. A click
 * then changes that state on the button, on the item and on the server together. The click handler
 * picks its action by comparing the button's current text with the label shown for the
 * not-yet-done state, so the labels set in convert and in the handler must stay identical. Tapping
 * the row outside the button opens the user's homepage through the owning fragment.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.RecommendUserOrGroupInfo;
import com.brabevel.fragment.group.FragmentOthersHomepage;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.ScreenUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;

public class RecommendAdapter extends BaseQuickAdapter<RecommendUserOrGroupInfo, BaseViewHolder> {

    // 是否是添加关注
    private boolean follow;
    /**
     * Owning fragment, used to push the homepage screen when a row is tapped and as the source of
     * the context below.
     */
    private BaseFragment fragment;
    /**
     * Captured once from the fragment at construction and used for the followed icon and the
     * dp-to-pixel padding, while colours and the button background come from the base adapter's
     * mContext.
     */
    private Context context;

    public RecommendAdapter(BaseFragment fragment, List<RecommendUserOrGroupInfo> userInfoArrayList, boolean follow) {
        super(R.layout.item_follow_user, userInfoArrayList);
        this.follow = follow;
        this.fragment = fragment;
        context = fragment.getContext();
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendUserOrGroupInfo item) {
        // A null item leaves the recycled row exactly as the previous item left it.
        if (item != null){
            SimpleDraweeView portrail = helper.getView(R.id.iv_avatar);
           //头像
            CommonUtil.setUserAvatar(mContext,portrail,item.getPortrait());
            //名字
            helper.setText(R.id.tv_user_name, item.getUserName());
            //会员标识
            if (item.isVipStatus()) {
                helper.getView(R.id.iv_plus_mark).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_plus_mark).setVisibility(View.GONE);
            }
            //恶魔
            if (item.isDevilCampStatus()) {
                helper.getView(R.id.iv_devil).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_devil).setVisibility(View.GONE);
            }
            //推荐理由
            if(StringUtils.isNotBlank(item.getRecommendedReason())){
                // A blank or null reason hides the line instead of leaving an empty gap in the
                // row.
                helper.getView(R.id.tv_follow_desc).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_follow_desc,item.getRecommendedReason());
            }else {
                helper.getView(R.id.tv_follow_desc).setVisibility(View.GONE);
            }
            TextView tvFollowOrInvite = helper.getView(R.id.tv_follow);

            // 关注
            if (follow) {
                // Each branch sets the label and the style together, so a recycled row never keeps
                // the previous item's look.
                if (item.isFollowState()) {
                    helper.setText(R.id.tv_follow, "\u5df2\u5173\u6ce8");
                    setBtnView(tvFollowOrInvite, true);
                } else {
                    helper.setText(R.id.tv_follow, "\u5173\u6ce8");
                    setBtnView(tvFollowOrInvite, false);
                }
                // 邀请
            } else {
                if (item.isInviteState()) {
                    helper.setText(R.id.tv_follow, "\u5df2\u9080\u8bf7");
                    setBtnView(tvFollowOrInvite, true);
                } else {
                    helper.setText(R.id.tv_follow, "\u9080\u8bf7");
                    setBtnView(tvFollowOrInvite, false);
                }
            }

            // A new listener is set on every bind and replaces the one left on this recycled view,
            // so the captured item is always the one currently shown.
            tvFollowOrInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no signal the click only shows a toast, and nothing on screen or in the
                    // item changes.
                    if(NetworkUtil.isNoSignal()){
                        ToastUtils.show(R.string.no_signal);
                        return;
                    }
                    // 关注
                    if (follow){
                        // 如果没关注则去关注
                        if ("\u5173\u6ce8".equals(tvFollowOrInvite.getText().toString())) {
                            // The request is sent, and the label, style and item flag switch at
                            // once without waiting for the reply; updating the item keeps the new
                            // state when the row is rebound after scrolling.
                            addFollow(item.getUserId());
                            tvFollowOrInvite.setText("\u5df2\u5173\u6ce8");
                            setBtnView(tvFollowOrInvite, true);
                            item.setFollowState(true);
                        } else {
                            // 去取消关注
                            deleteFollow(item.getUserId());
                            // Any label other than the unfollowed one, that is the followed label,
                            // ends up here and unfollows.
                            tvFollowOrInvite.setText("\u5173\u6ce8");
                            setBtnView(tvFollowOrInvite, false);
                            item.setFollowState(false);
                        }
                        // 邀请
                    }else {
                        // Only the not-yet-invited label sends an invitation; once the label has
                        // switched, later clicks in invite mode do nothing.
                        if ("\u9080\u8bf7".equals(tvFollowOrInvite.getText().toString())) {
                            inviteGroup(item.getUserId());
                            tvFollowOrInvite.setText("\u5df2\u9080\u8bf7");
                            setBtnView(tvFollowOrInvite, true);
                            item.setInviteState(true);
                        }
                    }

                }
            });

            helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.start(FragmentOthersHomepage.newInstance(item.getUserId()));
                }
            });
        }
    }

    /**
     * hide=true gives the done style: grey text, no background, a leading followed icon and zero
     * padding. false gives the action style: red text, the button background, no icon and 15dp
     * horizontal padding. Every branch sets all four properties, so either style fully replaces
     * the other on a recycled view.
     */
    private void setBtnView(TextView tv, boolean hide) {
        if (hide) {
            // 显示灰色样式
            tv.setTextColor(mContext.getResources().getColor(R.color.col_b1b1b8));
            tv.setBackground(null);
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.group_followed),null, null, null);
            tv.setPadding(0,0,0,0);
        } else {
            // 显示红色样式
            tv.setTextColor(mContext.getResources().getColor(R.color.col_f85a44));
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_select_book));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv.setPadding(ScreenUtil.dp2px(context, 15),0,ScreenUtil.dp2px(context,15),0);
        }
    }


    /**
     * 添加关注
     *
     * @param userId 关注人
     */
    private void addFollow(String userId) {
        // Both callbacks are empty, so neither success nor error reaches the UI, which the caller
        // has already switched.
        ApiFactory.getInstance().addFollowRelation(userId, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * 取消关注
     *
     * @param userId 关注人
     */
    private void deleteFollow(String userId) {
        // Same shape as addFollow: the unfollow outcome is not reported back to the row.
        ApiFactory.getInstance().deleteFollowRelation(userId, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * 邀请用户加入小组
     */
    private void inviteGroup(String userId) {

        // Starts from the token-bearing parameter map and adds the invited user, the group
        // currently held in the user cache, and a fixed message source marking this as a
        // group-join invitation.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("user_id", userId);
        // The group is read from the cache at click time, not at bind time, so cached group info
        // must be present when the invite is sent.
        params.put("group_id", SUserCacheDataManager.getInstance().getGroupInfo().getId());
        params.put("message_source_from", "INVITE_JOIN_GROUP");
        ApiFactory
                .getInstance()
                .addMessageInfo(params, new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Only the error path gives feedback, a toast; the button stays in its
                        // invited state.
                        ToastUtils.show("\u9080\u8bf7\u5931\u8d25");
                    }
                });

    }

}
