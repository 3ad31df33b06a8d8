/*
 * Shows a list of MessageInfo notices in a RecyclerView, choosing one of seven row layouts from
 * each message's source type string and filling it with avatar, name, time, badges and
 * type-specific text. getItemViewType turns the source type into a number, onCreateViewHolder
 * inflates the matching layout into a holder class, and onBindViewHolder fills that holder and
 * wires its clicks. Clicks either open another fragment through the owning FragmentMsgList or call
 * the server through ApiFactory to follow, unfollow, join a group or answer an application. Those
 * callbacks then update the message, the row or the local caches. Removing a row is left to an
 * outside onSwipeListener registered with setOnDelListener.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.brabevel.R;
import com.brabevel.bean.api.MessageInfo;
import com.brabevel.bean.group.GroupInfo;
import com.brabevel.eventbus.RefreshExEvent;
import com.brabevel.fragment.deskmate.FragmentMyDeskmate;
import com.brabevel.fragment.deskmate.FragmentMyNote;
import com.brabevel.fragment.discovery.FragmentExperienceDetail;
import com.brabevel.fragment.group.FragmentBrowseGroup;
import com.brabevel.fragment.group.FragmentFollowRelation;
import com.brabevel.fragment.group.FragmentMsgList;
import com.brabevel.fragment.group.FragmentOthersHomepage;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserGroupInfoManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.view.dialog.CommonDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

/**
 * Its shared state is the message list, the owning fragment and an optional delete listener, and
 * the click handlers of every row read these three.
 */
public class MsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The owning screen: each navigation click calls its start method with a new fragment, and its
     * context is read once in the constructor.
     */
    private FragmentMsgList fragment;
    /**
     * Taken from the fragment when the adapter is built and used for inflating layouts, reading
     * resources and building dialogs.
     */
    private Context context;
    /**
     * Rows in display order, so RecyclerView position i is data.get(i). The list is held by
     * reference, so the caller's list and this one are the same object.
     */
    private List<MessageInfo> data;
    /**
     * Source type strings compared with MessageInfo.getSourceFrom in getItemViewType,
     * onBindViewHolder and setRootListener. Changing a value here changes which rows match in all
     * three places.
     */
    public static final String SOURCE_FOLLOW = "FOLLOW";  // 关注
    public static final String SOURCE_GROUP_CHART_PRAISE = "GROUP_CHART_PRAISE";  // 排行榜点赞
    public static final String SOURCE_FOLLOW_CHART_PRAISE = "FOLLOW_CHART_PRAISE";  // 排行榜点赞
    public static final String SOURCE_EXPERIENCE_PRAISE = "EXPERIENCE_PRAISE";  // 文章点赞
    public static final String SOURCE_COMMENT = "COMMENT";  // 评论
    public static final String SOURCE_COMMENT_REPLY = "COMMENT_REPLY";  // 评论回复
    public static final String AT_REMIND = "AT_REMIND";  // @回复
    public static final String SOURCE_PARTNER_MESSAGE = "PARTNER_MESSAGE";  // 私信
    public static final String SOURCE_PARTNER_APPLY = "PARTNER_APPLY";  // 拓友申请
    /**
     * Source type with no label of its own. It is shown with the item_msg_partner_recharge_vip
     * layout, and a click on it opens FragmentMyDeskmate.
     */
    public static final String SOURCE_PARTNER_COMMON = "PARTNER_COMMON";
    public static final String SOURCE_INVITE_JOIN_GROUP = "INVITE_JOIN_GROUP";  // 邀请加入他的拓团
    /**
     * REFUSE and SUCCESS are sent as the apply_result parameter by acceptPartnerOrNot. Only
     * SUCCESS, once the server returns the success code, goes on to open FragmentMyDeskmate.
     */
    public static final String REFUSE = "REFUSE";  // 拒绝
    public static final String SUCCESS = "SUCCESS";  // 同意

    /**
     * Keeps the list without copying it and reads the context from the fragment once, so the
     * fragment should already have a context when the adapter is built.
     */
    public MsgListAdapter(FragmentMsgList fragment, List<MessageInfo> data) {
        this.fragment = fragment;
        this.data = data;
        context = fragment.getContext();
    }

    @Override
    public int getItemCount() {
        // Counts the list as it is now, so data must be non-null from the constructor and from
        // every setData call onward.
        return data.size();
    }

    /**
     * Replaces the list reference and redraws every row with notifyDataSetChanged instead of
     * sending per-item change notices.
     */
    public void setData(List<MessageInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 根据数据源的position返回需要显示的的布局
     */
    @Override
    public int getItemViewType(int position) {
        // Several types share a number. For example, COMMENT_REPLY gets 3, the same as COMMENT and
        // AT_REMIND, so all three use CommentMsgHolder and are told apart again inside
        // onBindViewHolder.
        String sourceFrom = data.get(position).getSourceFrom();
        switch (sourceFrom) {
            case SOURCE_FOLLOW://关注
                return 1;
            case SOURCE_GROUP_CHART_PRAISE://排行榜点赞
            case SOURCE_FOLLOW_CHART_PRAISE:
            case SOURCE_EXPERIENCE_PRAISE://文章点赞
                return 2;
            case AT_REMIND://@回复
            case SOURCE_COMMENT://评论
            case SOURCE_COMMENT_REPLY://评论回复
                return 3;
            case SOURCE_INVITE_JOIN_GROUP:// 邀请加入拓团
                return 4;
            case SOURCE_PARTNER_APPLY:// 拓友申请
                return 5;
            case SOURCE_PARTNER_COMMON:
                return 6;
            case SOURCE_PARTNER_MESSAGE:// 私信
                return 7;

        }
        // Unmatched source types get view type 0, for which onCreateViewHolder makes an empty row.
        // The numbers 1–7 returned here must stay in step with the branches there.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each number from getItemViewType inflates its own layout with no parent passed in, so
        // the root's layout attributes are not turned into layout params at inflation.
        if (viewType == 1) {
            View view = null;
            view = LayoutInflater.from(context).inflate(R.layout.item_msg_follow, null, false);
            return new FollowMsgHolder(view);
        } else if (viewType == 2) {
            View view = null;
            view = LayoutInflater.from(context).inflate(R.layout.item_msg_praise, null, false);
            return new PraiseMsgHolder(view);
        } else if (viewType == 3) {
            View view = null;
            view = LayoutInflater.from(context).inflate(R.layout.item_msg_comment, null, false);
            return new CommentMsgHolder(view);
        }else if (viewType == 4) {
            View view = null;
            view = LayoutInflater.from(context).inflate(R.layout.item_msg_invite_group, null, false);
            return new InviteMsgHolder(view);
        }else if (viewType == 5) {
            View view = null;
            view = LayoutInflater.from(context).inflate(R.layout.item_msg_partner_apply, null, false);
            return new PartnerApplyHolder(view);
        }else if (viewType == 6) {
            View view = null;
            view = LayoutInflater.from(context).inflate(R.layout.item_msg_partner_recharge_vip, null, false);
            return new PartnerCommonHolder(view);
        }else if (viewType == 7) {
            View view = null;
            view = LayoutInflater.from(context).inflate(R.layout.item_msg_partner_note, null, false);
            return new PartnerNoteHolder(view);
        }
        // Type 0 gets a bare Space view in an anonymous holder. None of the instanceof branches in
        // onBindViewHolder match it, so such rows bind nothing.
        return new RecyclerView.ViewHolder(new Space(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class, not by view type. Each branch follows the same
        // order: avatar and name, badges, time, then click handlers.
        MessageInfo msg = data.get(position);
        // A null entry binds nothing and attaches no listeners.
        if (msg == null) return;
        if (holder instanceof FollowMsgHolder) {
            CommonUtil.setUserAvatar(context, ((FollowMsgHolder) holder).mIv_msg_portrait, msg.getSourcePortrait());
            ((FollowMsgHolder) holder).mTv_source_user_name.setText(msg.getSourceUserName());
            // mergeNum is the count of further followers folded into this message. A value of 0 or
            // less hides the line; 3 shows it as 还有3人关注 >.
            int mergeNum = msg.getMergeNum();
            if (mergeNum <= 0) {
                ((FollowMsgHolder) holder).mTv_more_follow_num.setVisibility(View.GONE);
            } else {
                ((FollowMsgHolder) holder).mTv_more_follow_num.setVisibility(View.VISIBLE);
                ((FollowMsgHolder) holder).mTv_more_follow_num.setText(
                        String.format("还有%s人关注 >", mergeNum));
            }

            // Visibility is set in both branches because holders are recycled. Setting only
            // VISIBLE would leave badges showing on rows that should not have them.
            if (msg.isVipStatus()) {
                ((FollowMsgHolder) holder).mIvPlus.setVisibility(View.VISIBLE);
            } else {
                ((FollowMsgHolder) holder).mIvPlus.setVisibility(View.GONE);
            }

            if (msg.isDevilCampStatus()) {
                ((FollowMsgHolder) holder).mIvDevil.setVisibility(View.VISIBLE);
            } else {
                ((FollowMsgHolder) holder).mIvDevil.setVisibility(View.GONE);
            }

            setMsgTime(msg, ((FollowMsgHolder) holder).mTv_msg_time);
            // A one-element array lets the anonymous click listener both read and change the flag,
            // which it could not do with a plain captured local.
            boolean[] followStatus = {msg.isFollowState()};
            setFollowTvStyle(((FollowMsgHolder) holder).mTv_follow, followStatus[0]);
            ((FollowMsgHolder) holder).mTv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no signal, the click only shows a toast and leaves the button, the flag
                    // and the message unchanged.
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show(R.string.no_signal);
                        return;
                    }
                    // The button style, the local flag and the message's state flip right away,
                    // before the follow or unfollow call returns. A refused or failed call sets
                    // the message's state back and rebinds the rows.
                    if (followStatus[0]) {
                        deleteFollow(msg);
                        setFollowTvStyle(((FollowMsgHolder) holder).mTv_follow, false);
                        followStatus[0] = false;
                        msg.setFollowState(false);
                    } else {
                        addFollow(msg);
                        setFollowTvStyle(((FollowMsgHolder) holder).mTv_follow, true);
                        followStatus[0] = true;
                        msg.setFollowState(true);
                    }
                }
            });
            // Avatar and name both open the sender's homepage, the content area opens the page for
            // the message's source type, and the swipe button reports this row's position for
            // deletion.
            setPortraitAndUserNameListener(((FollowMsgHolder) holder).mIv_msg_portrait, msg.getSourceUserId());
            setPortraitAndUserNameListener(((FollowMsgHolder) holder).mTv_source_user_name, msg.getSourceUserId());
            setRootListener(((FollowMsgHolder) holder).mRl_content, msg);
            setDelListener(((FollowMsgHolder) holder).mRoot_view, ((FollowMsgHolder) holder).btnDelete, position);
        } else if (holder instanceof PraiseMsgHolder) {
            CommonUtil.setUserAvatar(context, ((PraiseMsgHolder) holder).mIv_msg_portrait, msg.getSourcePortrait());
            ((PraiseMsgHolder) holder).mTv_source_user_name.setText(msg.getSourceUserName());
            // Only the three praise types reach this branch. EXPERIENCE_PRAISE shows the article
            // excerpt, and the two chart types show fixed text instead.
            String sourceFrom = msg.getSourceFrom();
            if(SOURCE_EXPERIENCE_PRAISE.equals(sourceFrom)){
                ((PraiseMsgHolder) holder).mTv_content.setText(msg.getBreviaryContent());
            }else if(SOURCE_FOLLOW_CHART_PRAISE.equals(sourceFrom)){
                ((PraiseMsgHolder) holder).mTv_content.setText("来自拓友排行榜的点赞");
            }else if(SOURCE_GROUP_CHART_PRAISE.equals(sourceFrom)){
                ((PraiseMsgHolder) holder).mTv_content.setText("来自拓团排行榜的点赞");
            }
            int mergeNum = msg.getMergeNum();
            if (mergeNum <= 0) {
                ((PraiseMsgHolder) holder).mTv_more_praise_num.setVisibility(View.GONE);
            } else {
                ((PraiseMsgHolder) holder).mTv_more_praise_num.setVisibility(View.VISIBLE);
                ((PraiseMsgHolder) holder).mTv_more_praise_num.setText(
                        String.format("还有%s人点赞 >", mergeNum));
            }

            // The praise holder has a plus badge but no devil badge view, so only one badge is set
            // here.
            if (msg.isVipStatus()) {
                ((PraiseMsgHolder) holder).mIvPlus.setVisibility(View.VISIBLE);
            } else {
                ((PraiseMsgHolder) holder).mIvPlus.setVisibility(View.GONE);
            }

            setMsgTime(msg, ((PraiseMsgHolder) holder).mTv_msg_time);
            setPortraitAndUserNameListener(((PraiseMsgHolder) holder).mIv_msg_portrait, msg.getSourceUserId());
            setPortraitAndUserNameListener(((PraiseMsgHolder) holder).mTv_source_user_name, msg.getSourceUserId());
            setRootListener(((PraiseMsgHolder) holder).mRl_content, msg);
            setDelListener(((PraiseMsgHolder) holder).mRoot_view, ((PraiseMsgHolder) holder).btnDelete, position);
        } else if (holder instanceof CommentMsgHolder) {
            // Every comment-type row shows the article excerpt in mTv_content_experience. Only the
            // line below it changes with the source type.
            CommonUtil.setUserAvatar(context, ((CommentMsgHolder) holder).mIv_msg_portrait, msg.getSourcePortrait());
            ((CommentMsgHolder) holder).mTv_source_user_name.setText(msg.getSourceUserName());
            ((CommentMsgHolder) holder).mTv_content_experience.setText(msg.getBreviaryContent());
            String sourceFrom = msg.getSourceFrom();
            if(SOURCE_COMMENT.equals(sourceFrom)){
                ((CommentMsgHolder) holder).mTv_comment_content.setText(msg.getContent());
            }else if(SOURCE_COMMENT_REPLY.equals(sourceFrom)){
                // The prefix holds the replied-to user's name, and its length gives the range
                // passed to CommonUtil.setTextColor with col_5f5f64. For a name xy, the prefix 回复
                // xy: has 7 characters, so 0 and 7 are passed.
                String replyName = "回复 "+msg.getReplyUserName() + ": ";
                int length = replyName.length();
                String text = replyName + msg.getContent();
                CommonUtil.setTextColor(text,
                        ((CommentMsgHolder) holder).mTv_comment_content, R.color.col_5f5f64, 0, length);
            }else if(AT_REMIND.equals(sourceFrom)){
                ((CommentMsgHolder) holder).mTv_comment_content.setText("在心得中@了你");
            }

            if (msg.isVipStatus()) {
                ((CommentMsgHolder) holder).mIvPlus.setVisibility(View.VISIBLE);
            } else {
                ((CommentMsgHolder) holder).mIvPlus.setVisibility(View.GONE);
            }

            if (msg.isDevilCampStatus()) {
                ((CommentMsgHolder) holder).mIvDevil.setVisibility(View.VISIBLE);
            } else {
                ((CommentMsgHolder) holder).mIvDevil.setVisibility(View.GONE);
            }

            setMsgTime(msg, ((CommentMsgHolder) holder).mTv_msg_time);
            setPortraitAndUserNameListener(((CommentMsgHolder) holder).mIv_msg_portrait, msg.getSourceUserId());
            setPortraitAndUserNameListener(((CommentMsgHolder) holder).mTv_source_user_name, msg.getSourceUserId());
            setRootListener(((CommentMsgHolder) holder).mRl_content, msg);
            setDelListener(((CommentMsgHolder) holder).mRoot_view, ((CommentMsgHolder) holder).btnDelete, position);
        }else if(holder instanceof InviteMsgHolder){
            CommonUtil.setUserAvatar(context, ((InviteMsgHolder) holder).mIv_msg_portrait, msg.getSourcePortrait());
            ((InviteMsgHolder) holder).mTv_source_user_name.setText(msg.getSourceUserName());
            ((InviteMsgHolder) holder).mTv_group_name.setText(String.format("邀请你加入TA的拓团：%s", msg.getGroupName()));

            // The join button depends on the current user's cached group: an id above 0 hides it,
            // and any other id shows it. When there is no cached group, the visibility is not
            // touched.
            GroupInfo groupInfo = SUserCacheDataManager.getInstance().getGroupInfo();
            if(groupInfo != null){
                if(groupInfo.getId() > 0){
                    ((InviteMsgHolder) holder).mTv_join.setVisibility(View.GONE);
                }else{
                    ((InviteMsgHolder) holder).mTv_join.setVisibility(View.VISIBLE);
                }
            }
            if (msg.isVipStatus()) {
                ((InviteMsgHolder) holder).mIvPlus.setVisibility(View.VISIBLE);
            } else {
                ((InviteMsgHolder) holder).mIvPlus.setVisibility(View.GONE);
            }
            setMsgTime(msg, ((InviteMsgHolder) holder).mTv_msg_time);
            setPortraitAndUserNameListener(((InviteMsgHolder) holder).mIv_msg_portrait, msg.getSourceUserId());
            setPortraitAndUserNameListener(((InviteMsgHolder) holder).mTv_source_user_name, msg.getSourceUserId());
            setRootListener(((InviteMsgHolder) holder).mRl_content, msg);
            setDelListener(((InviteMsgHolder) holder).mRoot_view, ((InviteMsgHolder) holder).btnDelete, position);

            ((InviteMsgHolder) holder).mTv_join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is set again on every bind, so a click joins the group of the
                    // message this holder shows now and passes the button so it can be hidden on
                    // success.
                    joinGroup(((InviteMsgHolder) holder).mTv_join, msg);
                }
            });
        }else if(holder instanceof PartnerApplyHolder){
            CommonUtil.setUserAvatar(context, ((PartnerApplyHolder) holder).mIv_msg_portrait, msg.getSourcePortrait());
            ((PartnerApplyHolder) holder).mTv_source_user_name.setText(msg.getSourceUserName());

            if (msg.isVipStatus()) {
                ((PartnerApplyHolder) holder).mIv_plus_mark.setVisibility(View.VISIBLE);
            } else {
                ((PartnerApplyHolder) holder).mIv_plus_mark.setVisibility(View.GONE);
            }

            if (msg.isDevilCampStatus()) {
                ((PartnerApplyHolder) holder).mIv_devil.setVisibility(View.VISIBLE);
            } else {
                ((PartnerApplyHolder) holder).mIv_devil.setVisibility(View.GONE);
            }

            setMsgTime(msg, ((PartnerApplyHolder) holder).mTv_msg_time);
            setPortraitAndUserNameListener(((PartnerApplyHolder) holder).mIv_msg_portrait, msg.getSourceUserId());
            setPortraitAndUserNameListener(((PartnerApplyHolder) holder).mTv_source_user_name, msg.getSourceUserId());

            // An answer hides the buttons on this view; shown again here, as a recycled view may
            // come from an answered application.
            ((PartnerApplyHolder) holder).mLl_btn.setVisibility(View.VISIBLE);
            ((PartnerApplyHolder) holder).mTv_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both answers send the applicant's id and pass the button row so the callback
                    // can hide it.
                    acceptPartnerOrNot(msg.getSourceUserId(), SUCCESS, ((PartnerApplyHolder) holder).mLl_btn);
                }
            });

            ((PartnerApplyHolder) holder).mTv_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    acceptPartnerOrNot(msg.getSourceUserId(), REFUSE, ((PartnerApplyHolder) holder).mLl_btn);
                }
            });

            // The content area is wired here too, but setRootListener has no case for
            // PARTNER_APPLY, so clicking it opens nothing.
            setRootListener(((PartnerApplyHolder) holder).mRl_content, msg);
            setDelListener(((PartnerApplyHolder) holder).mRoot_view, ((PartnerApplyHolder) holder).mBtnDelete, position);
        }else if(holder instanceof PartnerCommonHolder){
            // Shows the message text in mTv_comment_content. This layout has no follow, join or
            // answer controls, so only the shared listeners are wired.
            CommonUtil.setUserAvatar(context, ((PartnerCommonHolder) holder).mIv_msg_portrait, msg.getSourcePortrait());
            ((PartnerCommonHolder) holder).mTv_source_user_name.setText(msg.getSourceUserName());
            ((PartnerCommonHolder) holder).mTv_comment_content.setText(msg.getContent());
            if (msg.isVipStatus()) {
                ((PartnerCommonHolder) holder).mIv_plus_mark.setVisibility(View.VISIBLE);
            } else {
                ((PartnerCommonHolder) holder).mIv_plus_mark.setVisibility(View.GONE);
            }

            if (msg.isDevilCampStatus()) {
                ((PartnerCommonHolder) holder).mIv_devil.setVisibility(View.VISIBLE);
            } else {
                ((PartnerCommonHolder) holder).mIv_devil.setVisibility(View.GONE);
            }

            setMsgTime(msg, ((PartnerCommonHolder) holder).mTv_msg_time);
            setPortraitAndUserNameListener(((PartnerCommonHolder) holder).mIv_msg_portrait, msg.getSourceUserId());
            setPortraitAndUserNameListener(((PartnerCommonHolder) holder).mTv_source_user_name, msg.getSourceUserId());
            setRootListener(((PartnerCommonHolder) holder).mRl_content, msg);
            setDelListener(((PartnerCommonHolder) holder).mRoot_view, ((PartnerCommonHolder) holder).mBtnDelete, position);

        }else if(holder instanceof PartnerNoteHolder){
            // Private-message rows show the message text in mTv_note_content. A click on the
            // content opens FragmentMyNote through setRootListener.
            CommonUtil.setUserAvatar(context, ((PartnerNoteHolder) holder).mIv_msg_portrait, msg.getSourcePortrait());
            ((PartnerNoteHolder) holder).mTv_source_user_name.setText(msg.getSourceUserName());
            ((PartnerNoteHolder) holder).mTv_note_content.setText(msg.getContent());

            if (msg.isVipStatus()) {
                ((PartnerNoteHolder) holder).mIv_plus_mark.setVisibility(View.VISIBLE);
            } else {
                ((PartnerNoteHolder) holder).mIv_plus_mark.setVisibility(View.GONE);
            }

            if (msg.isDevilCampStatus()) {
                ((PartnerNoteHolder) holder).mIv_devil.setVisibility(View.VISIBLE);
            } else {
                ((PartnerNoteHolder) holder).mIv_devil.setVisibility(View.GONE);
            }

            setMsgTime(msg, ((PartnerNoteHolder) holder).mTv_msg_time);
            setPortraitAndUserNameListener(((PartnerNoteHolder) holder).mIv_msg_portrait, msg.getSourceUserId());
            setPortraitAndUserNameListener(((PartnerNoteHolder) holder).mTv_source_user_name, msg.getSourceUserId());
            setRootListener(((PartnerNoteHolder) holder).mRl_content, msg);
            setDelListener(((PartnerNoteHolder) holder).mRoot_view, ((PartnerNoteHolder) holder).mBtnDelete, position);

        }

    }


    /**
     * Switches the follow button between its two looks, both before the server answers and on
     * every bind from the message's stored state.
     */
    private void setFollowTvStyle(TextView view, boolean followState) {
        if (followState) {//已关注
            view.setText("已关注");
            view.setTextColor(context.getResources().getColor(R.color.col_94949b));
            view.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                    .getDrawable(R.drawable.group_followed), null, null, null);
            // Background and padding are set in both branches because a recycled button may arrive
            // in either state. The followed look has no padding; the unfollowed look adds 15dp on
            // each side, converted through ScreenUtil.dp2px.
            view.setBackground(null);
            view.setPadding(0, 0, 0, 0);
        } else {//关注
            view.setText("关注");
            view.setTextColor(context.getResources().getColor(R.color.col_f85a44));
            view.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_select_book));
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            view.setPadding(ScreenUtil.dp2px(context, 15), 0, ScreenUtil.dp2px(context, 15), 0);
        }
    }

    /**
     * Looks up the follow row's views once per inflated layout so binding does not search the view
     * tree again. As an inner class, each instance holds a reference to the adapter.
     */
    class FollowMsgHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mIv_msg_portrait;
        private SwipeMenuLayout mRoot_view;
        private RelativeLayout mRl_content;
        private TextView mTv_source_user_name;
        private TextView mTv_msg_time;
        private TextView mTv_more_follow_num;
        private TextView mTv_follow;
        private Button btnDelete;
        private ImageView mIvPlus;
        private ImageView mIvDevil;

        public FollowMsgHolder(View itemView) {
            super(itemView);
            mIv_msg_portrait = itemView.findViewById(R.id.iv_msg_portrait);

            // root_view must be a SwipeMenuLayout, because setDelListener casts it again to close
            // the menu.
            mRoot_view = (SwipeMenuLayout) itemView.findViewById(R.id.root_view);
            mRl_content = itemView.findViewById(R.id.rl_content);
            mTv_source_user_name = itemView.findViewById(R.id.tv_source_user_name);
            mTv_msg_time = itemView.findViewById(R.id.tv_msg_time);
            mTv_more_follow_num = itemView.findViewById(R.id.tv_more_follow_num);
            mTv_follow = itemView.findViewById(R.id.tv_follow);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            mIvPlus = itemView.findViewById(R.id.iv_plus_mark);
            mIvDevil = itemView.findViewById(R.id.iv_devil);
        }
    }

    /**
     * Views of a praise row. It has a content line and a merged count but no follow button or
     * devil badge.
     */
    class PraiseMsgHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mIv_msg_portrait;
        private SwipeMenuLayout mRoot_view;
        private RelativeLayout mRl_content;
        private TextView mTv_source_user_name;
        private TextView mTv_msg_time;
        private TextView mTv_more_praise_num;
        private TextView mTv_content;
        private Button btnDelete;
        private ImageView mIvPlus;

        public PraiseMsgHolder(View itemView) {
            super(itemView);
            mIv_msg_portrait = itemView.findViewById(R.id.iv_msg_portrait);

            mRoot_view = (SwipeMenuLayout) itemView.findViewById(R.id.root_view);
            mRl_content = itemView.findViewById(R.id.rl_content);
            mTv_source_user_name = itemView.findViewById(R.id.tv_source_user_name);
            mTv_msg_time = itemView.findViewById(R.id.tv_msg_time);
            mTv_more_praise_num = itemView.findViewById(R.id.tv_more_praise_num);
            // The content text is found under the id tv_content_praise.
            mTv_content = itemView.findViewById(R.id.tv_content_praise);

            btnDelete = itemView.findViewById(R.id.btnDelete);
            mIvPlus = itemView.findViewById(R.id.iv_plus_mark);
        }
    }

    /**
     * Views of a comment, reply or mention row: the comment line and the article excerpt are
     * separate text views.
     */
    class CommentMsgHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mIv_msg_portrait;
        private SwipeMenuLayout mRoot_view;
        private RelativeLayout mRl_content;
        private TextView mTv_source_user_name;
        private TextView mTv_comment_content;
        private TextView mTv_msg_time;
        private TextView mTv_content_experience;
        private Button btnDelete;
        private ImageView mIvPlus;
        private ImageView mIvDevil;

        public CommentMsgHolder(View itemView) {
            super(itemView);
            mIv_msg_portrait = itemView.findViewById(R.id.iv_msg_portrait);

            mRoot_view = (SwipeMenuLayout) itemView.findViewById(R.id.root_view);
            mRl_content = itemView.findViewById(R.id.rl_content);
            mTv_source_user_name = itemView.findViewById(R.id.tv_source_user_name);
            mTv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            mTv_msg_time = itemView.findViewById(R.id.tv_msg_time);
            mTv_content_experience = itemView.findViewById(R.id.tv_content_experience);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            mIvPlus = itemView.findViewById(R.id.iv_plus_mark);
            mIvDevil = itemView.findViewById(R.id.iv_devil);
        }
    }

    /**
     * Views of an invitation row, including the join button and the line that names the group.
     */
    class InviteMsgHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mIv_msg_portrait;
        private SwipeMenuLayout mRoot_view;
        private RelativeLayout mRl_content;
        private TextView mTv_source_user_name;
        private TextView mTv_msg_time;
        private TextView mTv_join;
        private TextView mTv_group_name;
        private Button btnDelete;
        private ImageView mIvPlus;

        public InviteMsgHolder(View itemView) {
            super(itemView);
            mIv_msg_portrait = itemView.findViewById(R.id.iv_msg_portrait);

            mRoot_view = (SwipeMenuLayout) itemView.findViewById(R.id.root_view);
            mRl_content = itemView.findViewById(R.id.rl_content);
            mTv_source_user_name = itemView.findViewById(R.id.tv_source_user_name);
            mTv_msg_time = itemView.findViewById(R.id.tv_msg_time);
            mTv_join = itemView.findViewById(R.id.tv_join);
            mTv_group_name = itemView.findViewById(R.id.tv_group_name);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            mIvPlus = itemView.findViewById(R.id.iv_plus_mark);
        }
    }

    /**
     * Views of an application row. mLl_btn wraps the accept and refuse buttons and is hidden as a
     * whole after an answer.
     */
    class PartnerApplyHolder extends RecyclerView.ViewHolder {
        private SwipeMenuLayout mRoot_view;
        private RelativeLayout mRl_content;
        private SimpleDraweeView mIv_msg_portrait;
        private LinearLayout mLl;
        private TextView mTv_source_user_name;
        private ImageView mIv_plus_mark;
        private ImageView mIv_devil;
        private TextView mTv_comment_content;
        private TextView mTv_msg_time;
        private LinearLayout mLl_btn;
        private TextView mTv_refuse;
        private TextView mTv_accept;
        private Button mBtnDelete;

        public PartnerApplyHolder(View view) {
            super(view);
            mRoot_view = (SwipeMenuLayout) view.findViewById(R.id.root_view);
            mRl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
            mIv_msg_portrait = (SimpleDraweeView) view.findViewById(R.id.iv_msg_portrait);
            mLl = (LinearLayout) view.findViewById(R.id.ll);
            mTv_source_user_name = (TextView) view.findViewById(R.id.tv_source_user_name);
            mIv_plus_mark = (ImageView) view.findViewById(R.id.iv_plus_mark);
            mIv_devil = (ImageView) view.findViewById(R.id.iv_devil);
            mTv_comment_content = (TextView) view.findViewById(R.id.tv_comment_content);
            mTv_msg_time = (TextView) view.findViewById(R.id.tv_msg_time);
            mLl_btn = (LinearLayout) view.findViewById(R.id.ll_btn);
            mTv_refuse = (TextView) view.findViewById(R.id.tv_refuse);
            mTv_accept = (TextView) view.findViewById(R.id.tv_accept);
            mBtnDelete = (Button) view.findViewById(R.id.btnDelete);
        }
    }

    /**
     * Views of a PARTNER_COMMON row, bound with the message text and the shared listeners only.
     */
    class PartnerCommonHolder extends RecyclerView.ViewHolder {
        private SwipeMenuLayout mRoot_view;
        private RelativeLayout mRl_content;
        private SimpleDraweeView mIv_msg_portrait;
        private LinearLayout mLl;
        private TextView mTv_source_user_name;
        private ImageView mIv_plus_mark;
        private ImageView mIv_devil;
        private TextView mTv_comment_content;
        private TextView mTv_msg_time;

        private Button mBtnDelete;

        public PartnerCommonHolder(View view) {
            super(view);
            mRoot_view = (SwipeMenuLayout) view.findViewById(R.id.root_view);
            mRl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
            mIv_msg_portrait = (SimpleDraweeView) view.findViewById(R.id.iv_msg_portrait);
            mLl = (LinearLayout) view.findViewById(R.id.ll);
            mTv_source_user_name = (TextView) view.findViewById(R.id.tv_source_user_name);
            mIv_plus_mark = (ImageView) view.findViewById(R.id.iv_plus_mark);
            mIv_devil = (ImageView) view.findViewById(R.id.iv_devil);
            mTv_comment_content = (TextView) view.findViewById(R.id.tv_comment_content);
            mTv_msg_time = (TextView) view.findViewById(R.id.tv_msg_time);

            mBtnDelete = (Button) view.findViewById(R.id.btnDelete);
        }
    }

    /**
     * Views of a private-message row, with the note text in its own view.
     */
    class PartnerNoteHolder extends RecyclerView.ViewHolder {
        private SwipeMenuLayout mRoot_view;
        private RelativeLayout mRl_content;
        private SimpleDraweeView mIv_msg_portrait;
        private LinearLayout mLl;
        private TextView mTv_source_user_name;
        private ImageView mIv_plus_mark;
        private ImageView mIv_devil;
        private TextView mTv_comment_content;
        private TextView mTv_note_content;
        private TextView mTv_msg_time;

        private Button mBtnDelete;

        public PartnerNoteHolder(View view) {
            super(view);
            mRoot_view = (SwipeMenuLayout) view.findViewById(R.id.root_view);
            mRl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
            mIv_msg_portrait = (SimpleDraweeView) view.findViewById(R.id.iv_msg_portrait);
            mLl = (LinearLayout) view.findViewById(R.id.ll);
            mTv_source_user_name = (TextView) view.findViewById(R.id.tv_source_user_name);
            mIv_plus_mark = (ImageView) view.findViewById(R.id.iv_plus_mark);
            mIv_devil = (ImageView) view.findViewById(R.id.iv_devil);
            mTv_comment_content = (TextView) view.findViewById(R.id.tv_comment_content);
            mTv_note_content = (TextView) view.findViewById(R.id.tv_note_content);
            mTv_msg_time = (TextView) view.findViewById(R.id.tv_msg_time);

            mBtnDelete = (Button) view.findViewById(R.id.btnDelete);
        }
    }

    /**
     * Writes the server's time label into the view and returns early on a blank label, so the view
     * keeps whatever text it already had.
     */
    private void setMsgTime(MessageInfo msg, TextView view) {
        String timeFormat = msg.getTimeFormat();
        if(StringUtils.isBlank(timeFormat)){
            return;
        }
        // Any label containing a hyphen is treated as a full date and shown unchanged.
        if(timeFormat.contains("-")){
            view.setText(timeFormat);
        }else{
            // For 昨天, the clock time is rebuilt from getCreateTimeStr: the second space-separated
            // token is split on colons and hours and minutes are kept, so d 08:30:15 shows 昨天
            // 08:30. A null create time leaves the view untouched.
            if(timeFormat.equals("昨天")){
                if(msg.getCreateTimeStr() != null){
                    String[] arr = msg.getCreateTimeStr().split(" ");
                    String[] time = arr[1].split("[:]");
                    view.setText("昨天" + " " + time[0] + ":" +time[1]);
                }
            }else{
                // Any other label without a hyphen is shown exactly as given.
                view.setText(timeFormat);
            }
        }
    }

    /**
     * 头像和名称点击事件
     */
    private void setPortraitAndUserNameListener(View view, String userId) {
        // The user id is captured at bind time. The click is dropped when
        // CommonUtil.fastClick(300) returns true; otherwise the sender's homepage is pushed onto
        // the owning fragment.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.fastClick(300)) return;
                fragment.start(FragmentOthersHomepage.newInstance(userId));
            }
        });
    }

    /**
     * 跳转到所属页面
     */
    private void setRootListener(View view, MessageInfo msg) {
        // Chooses where to go when the click happens, from the source type of the message captured
        // at bind time, after the same fastClick(300) check.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.fastClick(300)) return;
                String sourceFrom = msg.getSourceFrom();
                // Sources not listed here do nothing on click: the two chart praise types and
                // PARTNER_APPLY.
                switch (sourceFrom) {
                    case MsgListAdapter.SOURCE_FOLLOW:// 跳转到关注的拓友
                        // Opens the follow list of msg.getUserId with FOLLOW_TYPE_FOLLOWED, not
                        // the follow list of the sender.
                        fragment.start(FragmentFollowRelation.newInstance(msg.getUserId(), ConstUtil.FOLLOW_TYPE_FOLLOWED));
                        break;
                    case MsgListAdapter.SOURCE_EXPERIENCE_PRAISE:// 跳转到文章详情
                    case MsgListAdapter.SOURCE_COMMENT:
                    case MsgListAdapter.SOURCE_COMMENT_REPLY:
                    case MsgListAdapter.AT_REMIND:
                        fragment.start(FragmentExperienceDetail.newInstance(msg.getExperienceId()));
                        break;
                    case MsgListAdapter.SOURCE_PARTNER_COMMON:// 跳转到我的拓友
                        fragment.start(new FragmentMyDeskmate());
                        break;
                    case MsgListAdapter.SOURCE_PARTNER_MESSAGE:// 跳转到我的私信列表
                        fragment.start(new FragmentMyNote());
                        break;
                    case MsgListAdapter.SOURCE_INVITE_JOIN_GROUP:// 跳转到所属拓团
                        // Uses the user's own cached group when its id is above 0, and otherwise
                        // the group named in the invitation.
                        GroupInfo groupInfo = SUserCacheDataManager.getInstance().getGroupInfo();
                        if(groupInfo != null && groupInfo.getId() > 0){
                            fragment.start(FragmentBrowseGroup.newInstance(groupInfo.getId()));
                        }else{
                            fragment.start(FragmentBrowseGroup.newInstance(msg.getGroupId()));
                        }

                        break;
                }
            }
        });
    }

    /**
     * 滑动删除
     */
    private void setDelListener(View itemView, View btn, int position) {
        // The position passed in is the one captured when this row was bound. itemView must be the
        // row's SwipeMenuLayout.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, the click does nothing and the swipe menu stays open. With a
                // listener, the listener runs first and then the menu closes at once.
                if (null != mOnSwipeListener) {
                    mOnSwipeListener.onDel(position);
                    ((SwipeMenuLayout) itemView).quickClose();
                }
            }
        });
    }

    /**
     * Adds the current user to the invitation's group after a signal check. It reports the result
     * through a toast or dialog and hides the join button only on success.
     */
    private void joinGroup(TextView view, MessageInfo msg) {
        if (NetworkUtil.isNoSignal()) {
            ToastUtils.show(R.string.no_signal);
            return;
        }
        // Parameters start from ParamsUtil.makeOneByToken, then add the invitation's group id and
        // the logged-in user's id.
        HashMap<String, Object> map = ParamsUtil.makeOneByToken();
        map.put("group_id", msg.getGroupId());
        map.put("user_id", SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId());
        ApiFactory.getInstance().addNewGroupMember(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                // On the success code, three steps follow in order: a dialog names the joined
                // group, the group info is fetched again into the local caches, and the join
                // button hides. Any other code, and any error, shows the same failure toast.
                if (code == ConstUtil.HTTP_CODE_SUCCESS) {
                    joinGroupSuccess(msg);
                    getGroupInfo();
                    view.setVisibility(View.GONE);
                } else {
                    ToastUtils.show("加入失败");
                }
            }

            @Override
            public void onError(Throwable error) {
                ToastUtils.show("加入失败");
            }
        });

    }

    /**
     * Fetches the user's group after a join and stores it both in the user cache and, as member
     * info, in the database.
     */
    private void getGroupInfo() {
        HashMap<String, Object> map = ParamsUtil.makeOneByToken();
        ApiFactory.getInstance().getUserGroupInfo(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                // Parsing must come first, because getCurrentGroupInfo reads what it stores. The
                // saved group is what onBindViewHolder and setRootListener later read to decide
                // the join button and where an invitation opens.
                SUserGroupInfoManager.getInstance().parseResult4GetUserGroupInfo(value);
                GroupInfo groupInfo = SUserGroupInfoManager.getInstance().getCurrentGroupInfo();
                // 加入拓团后把所属拓团信息存到本地
                SUserCacheDataManager.getInstance().saveGroupInfo(groupInfo);
                // 加入拓团后把群员信息存到本地
                SUserGroupInfoManager.getInstance().saveMyMemberInfoList2Db();
            }

            // Errors are ignored, so the caches stay as they were before the join.
            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Shows a one-button dialog naming the joined group, with 完成 as its label and a null listener
     * for that button.
     */
    private void joinGroupSuccess(MessageInfo bean) {
        CommonDialog commonDialog = new CommonDialog(context, true);
        commonDialog.setMessage("恭喜您\n已成功加入\"" + bean.getGroupName() + "\"");
        commonDialog.setYesOnclickListener("完成", null);
        commonDialog.show();
    }


    /**
     * 关注
     */
    private void addFollow(MessageInfo msg) {
        // Asks the server to follow the sender. The button has already been switched, so this
        // method only confirms the change or reverts it.
        ApiFactory.getInstance().addFollowRelation(msg.getSourceUserId(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                // The refresh event is posted only after the server accepts the follow. A failed
                // call posts nothing and shows the message as not followed again.
                if (JSON.parseObject(value).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_ADD_FOLLOW, msg.getSourceUserId()));
                } else {
                    onError(null);
                }
            }

            // Both a network error and a non-success code, which arrives as onError(null), revert
            // the message and rebind every row. Rebinding builds a fresh flag from the message, so
            // the button and its listener agree again.
            @Override
            public void onError(Throwable error) {
                msg.setFollowState(false);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 取消关注
     */
    private void deleteFollow(MessageInfo msg) {
        // Mirror of addFollow for unfollowing: success posts CODE_DELETE_FOLLOW with the sender's
        // id, and any failure restores the followed state.
        ApiFactory.getInstance().deleteFollowRelation(msg.getSourceUserId(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                if (JSON.parseObject(value).getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    EventBus.getDefault().post(new RefreshExEvent(RefreshExEvent.CODE_DELETE_FOLLOW, msg.getSourceUserId()));
                } else {
                    onError(null);
                }
            }

            // A failure sets the message back to followed and rebinds every row, so the button
            // shows 已关注 again.
            @Override
            public void onError(Throwable error) {
                msg.setFollowState(true);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 同意或拒绝拓友申请
     */
    private void acceptPartnerOrNot(String userId, String result, View view) {
        // Sends the applicant's id and SUCCESS or REFUSE. view is the button row, hidden once any
        // reply is parsed.
        Map<String, Object> map = ParamsUtil.makeOneByToken();
        map.put("user_id", userId);
        map.put("apply_result", result);
        ApiFactory.getInstance().acceptForPartner(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                // Only an accepted SUCCESS answer navigates to FragmentMyDeskmate. An accepted
                // refusal stays on this list.
                if (code == ConstUtil.HTTP_CODE_SUCCESS) {
                    if(SUCCESS.equals(result)){
                        fragment.start(new FragmentMyDeskmate());
                    }
                } else {
                    // A missing message field throws inside the try, and the exception is only
                    // printed, so no toast appears.
                    try {
                        String message = jsonObject.getString(ConstUtil.REQ_RESULT_FIELD_MESSAGE);
                        // The toast shows the third colon-separated part, so "a:b:c" shows "c",
                        // or the whole message when it has fewer parts. With no colon, nothing is shown.
                        if(message.contains(":")){
                            String[] split = message.split(":");
                            ToastUtils.show(split.length > 2 ? split[2] : message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The button row hides after any parsed reply, whatever its code. A network error
                // leaves the row visible and only shows 操作失败.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable error) {
                ToastUtils.show("操作失败");
            }
        });
    }

    /**
     * Optional, set through setOnDelListener and read on each delete click.
     */
    private onSwipeListener mOnSwipeListener;

    /**
     * Callback for the delete button. It receives the row position and does the removal itself,
     * since this adapter changes neither the list nor its rows on delete.
     */
    public interface onSwipeListener {
        /**
         * 滑动删除
         *
         * @param pos 点击条目位置
         */
        void onDel(int pos);
    }

    /**
     * Replaces any earlier listener. Passing null makes delete clicks do nothing.
     */
    public void setOnDelListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }
}
