/*
 * Binds a list of group members into ranking rows. A member whose group id is -1 gets a row
 * showing only its rank; every other member gets a full row with avatar, name, practice minutes,
 * praise count and status badges. Taps on the name area, the badges and praise either open other
 * pages through a host fragment found by walking up the parent chain, or send a praise request;
 * badge and praise taps first pass canClick. In manage mode each row except the chief's shows a
 * checkbox that flips the member's edit flag and posts a GroupMemberManageEvent.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.base.RootFragment;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.bean.group.GroupMemberInfo;
import com.brabevel.enums.PraiseSourceEnum;
import com.brabevel.eventbus.GroupMemberManageEvent;
import com.brabevel.fragment.deskmate.FragmentMyDeskmate;
import com.brabevel.fragment.devil.FragmentDevilPunch;
import com.brabevel.fragment.global.FragmentDevil;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.group.FragmentOthersDeskmate;
import com.brabevel.fragment.group.FragmentOthersHomepage;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;

import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

/**
 * Holds the member list and the fragment it navigates from; bind draws a row's content and
 * setEvent attaches the badge and praise listeners.
 */
public class GroupMemberRankAdapter extends RecyclerView.Adapter<GroupMemberRankAdapter.ViewHolder> {

    /**
     * Taken from the fragment once, in the constructor; used for inflation, avatar loading and the
     * login check in canClick.
     */
    private Context mContext;

    private SupportFragment mFragment;

    private List<GroupMemberInfo> mGroupMemberInfoList;

    /**
     * Rank number, not user id, of the member who gets the chief icon; that row's checkbox is left
     * without a click listener.
     */
    private int chiefNum;

    /**
     * Read on every bind, so a change only appears in rows that are bound again.
     */
    private boolean showManage = false;

    /**
     * Read once at construction and compared with each row's user id to choose between the own and
     * the other-member deskmate pages.
     */
    private final String myUserId;

    /**
     * The fragment must already be attached, because getContext is read here; the list is kept by
     * reference, so the caller's later changes to it show up here.
     */
    public GroupMemberRankAdapter(List<GroupMemberInfo> mGroupMemberInfoList,SupportFragment mFragment,int chiefNum) {
        this.mGroupMemberInfoList = mGroupMemberInfoList;
        this.mFragment = mFragment;
        this.mContext = mFragment.getContext();
        this.chiefNum = chiefNum;
        myUserId=SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId();
    }

    /**
     * Only replaces the fields; the caller must notify the adapter before visible rows change.
     */
    public void setData(List<GroupMemberInfo> mGroupMemberInfoList,int chiefNum){
        this.mGroupMemberInfoList = mGroupMemberInfoList;
        this.chiefNum = chiefNum;
    }

    /**
     * Like setData, this needs a notify call afterwards to redraw the checkboxes.
     */
    public void setShowManage(boolean showManage){
        this.showManage=showManage;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, or this throws.
        return mGroupMemberInfoList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new ViewHolder(inflater,parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupMemberInfo groupMemberInfo = mGroupMemberInfoList.get(position);
        bind(holder, groupMemberInfo);
        // A new listener is set on each bind because holders are recycled, so the click always
        // opens the member currently shown in this row.
        holder.llAvatarAndName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When CommonUtil.fastClick(500) reports a repeated tap, this tap is dropped.
                if (CommonUtil.fastClick(500)){
                    return;
                }

                // Starts the homepage from the outermost fragment within three levels: this one if
                // it has no parent, else the parent if that has no parent, and so on up to the
                // great-grandparent. For example, inside A inside B, where B has no parent, B
                // starts it. Each ancestor is cast to SupportFragment.
                if(mFragment.getParentFragment()==null){
                    mFragment.start(FragmentOthersHomepage.newInstance(groupMemberInfo.getUserId()));
                }else if(mFragment.getParentFragment().getParentFragment()==null){
                    ((SupportFragment)mFragment.getParentFragment()).start(FragmentOthersHomepage.newInstance(groupMemberInfo.getUserId()));
                }else if(mFragment.getParentFragment().getParentFragment().getParentFragment()==null){
                    ((SupportFragment)mFragment.getParentFragment().getParentFragment()).start(FragmentOthersHomepage.newInstance(groupMemberInfo.getUserId()));
                }else {
                    ((SupportFragment)mFragment.getParentFragment().getParentFragment().getParentFragment()).start(FragmentOthersHomepage.newInstance(groupMemberInfo.getUserId()));
                }

            }
        });
        // Attached after bind so the badge and praise listeners also capture this row's member.
        setEvent(holder,groupMemberInfo);

    }

    /**
     * Both branches set the visibility of every view they use, so a recycled holder does not keep
     * the previous member's badges, icons or checkbox.
     */
    private void bind(final ViewHolder holder, final GroupMemberInfo groupMemberInfo) {
        // A group id of -1 selects the rank-only layout and hides the full one.
        if(groupMemberInfo.getGroupId() ==-1 ){
            holder.rlNoRealMember.setVisibility(View.VISIBLE);
            holder.rlRealMember.setVisibility(View.GONE);
            holder.tvRankNumNotReal.setText(groupMemberInfo.getRankNum() + ".");
        }else {
            holder.rlRealMember.setVisibility(View.VISIBLE);
            holder.rlNoRealMember.setVisibility(View.GONE);
            holder.tvRankNum.setText(groupMemberInfo.getRankNum() + ".");
            // The practice time is divided by 60 and shown with a minutes suffix.
            holder.tvRankTime.setText(groupMemberInfo.getPractiseTime() / 60 + "分钟");
            holder.tvUserName.setText(groupMemberInfo.getUserName());
            CommonUtil.setUserAvatar(mContext, holder.ivAvatar, groupMemberInfo.getPortrait());
            if (groupMemberInfo.isDevilCampStatus()) {
                holder.ivDevilStatus.setVisibility(View.VISIBLE);
            } else {
                holder.ivDevilStatus.setVisibility(View.GONE);
            }
            // The VIP flag controls whether both the plus badge and the deskmate badge appear; the
            // partner flag below only picks the deskmate icon.
            if (groupMemberInfo.isVipStatus()) {
                holder.ivPlusStatus.setVisibility(View.VISIBLE);
                holder.ivDeskMateStatus.setVisibility(View.VISIBLE);
            } else {
                holder.ivPlusStatus.setVisibility(View.GONE);
                holder.ivDeskMateStatus.setVisibility(View.GONE);
            }
            // A red heart marks a member the user has already praised; the praise click handler
            // depends on the same flag.
            if (groupMemberInfo.isHasPraise()) {
                holder.ivPraiseButton.setImageResource(R.drawable.like_red);
            } else {
                holder.ivPraiseButton.setImageResource(R.drawable.like_gray);
            }

            if (groupMemberInfo.isPartnerStatus()) {
                holder.ivDeskMateStatus.setImageResource(R.drawable.icon_deskmate_active);
            } else {
                holder.ivDeskMateStatus.setImageResource(R.drawable.icon_deskmate_disabled);
            }
            holder.tvPraiseNum.setText(groupMemberInfo.getPraiseCount() + "");

            // Equality with the rank number picks the chief; with chiefNum 3, only the row ranked
            // 3 shows the icon.
            if (chiefNum == groupMemberInfo.getRankNum()) {
                holder.ivIsChief.setVisibility(View.VISIBLE);
            } else {
                holder.ivIsChief.setVisibility(View.GONE);
            }
            // The checkbox image is read from the member's edit flag, so a row that scrolls back
            // into view keeps its selection.
            if(showManage){
                holder.ivSelectStatus.setVisibility(View.VISIBLE);
                holder.ivSelectStatus.setImageResource(groupMemberInfo.isEdit() ? R.drawable.checkbox_selected_normal : R.drawable.checkbox_unselected_normal);
            }else {
                holder.ivSelectStatus.setVisibility(View.GONE);
            }

            // The chief's row cannot be selected. For the others, a click flips the edit flag,
            // changes the image in place without a rebind, and posts the new selection state with
            // the user id.
            if(chiefNum!=groupMemberInfo.getRankNum()) {
                holder.ivSelectStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The old state decides both the new image and the boolean sent in the
                        // event; true means the member has just been selected.
                        boolean beforeEditStatus = groupMemberInfo.isEdit();
                        if (beforeEditStatus) {
                            holder.ivSelectStatus.setImageResource(R.drawable.checkbox_unselected_normal);
                            groupMemberInfo.setEdit(!beforeEditStatus);
                            //发event
                            EventBus.getDefault().post(new GroupMemberManageEvent(groupMemberInfo.getUserId(), false));
                        } else {
                            holder.ivSelectStatus.setImageResource(R.drawable.checkbox_selected_normal);
                            groupMemberInfo.setEdit(!beforeEditStatus);
                            //发event
                            EventBus.getDefault().post(new GroupMemberManageEvent(groupMemberInfo.getUserId(), true));
                        }
                    }
                });
            } else {
                // Clears any listener left over from another member who used this recycled holder.
                holder.ivSelectStatus.setOnClickListener(null);
            }
        }
    }

    /**
     * Badge and praise taps go through canClick. When the fragment has any parent, they navigate
     * through its grandparent cast to RootFragment rather than searching up the chain as the
     * name-area click does.
     */
    private void setEvent(ViewHolder holder,GroupMemberInfo bean){
        holder.ivPlusStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick()) {
                    if(mFragment.getParentFragment()==null){
                        mFragment.start(new FragmentPlus());
                    }else {
                        ((RootFragment) mFragment.getParentFragment().getParentFragment()).start(new FragmentPlus());
                    }
                }
            }
        });

        holder.ivDevilStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses a longer 1000 ms repeat-tap window, checked before the login and network
                // checks.
                if (CommonUtil.fastClick(1000)) {
                    return;
                }

                // The logged-in user's own flag, not the row member's, decides between
                // FragmentDevilPunch and FragmentDevil; it is read at tap time, so it reflects the
                // current cache.
                LoginUserInfo loginUserInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();

                if(canClick()){
                    if(mFragment.getParentFragment()==null){
                        if(loginUserInfo.isGeneralDevilStatus()){
                            mFragment.start(new FragmentDevilPunch());
                        }else {
                            mFragment.start(new FragmentDevil());
                        }
                    }else {
                        if(loginUserInfo.isGeneralDevilStatus()){
                            ((RootFragment) mFragment.getParentFragment().getParentFragment()).start(new FragmentDevilPunch());
                        }else {
                            ((RootFragment) mFragment.getParentFragment().getParentFragment()).start(new FragmentDevil());
                        }
                    }
                }
            }
        });

        holder.ivDeskMateStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick()) {
                    // The row's user id must not be null, because equals is called on it.
                    boolean isMyCellSelf=bean.getUserId().equals(myUserId);
                    if(mFragment.getParentFragment()==null){
                        if(isMyCellSelf){
                            // Request code 1 is used for every deskmate page opened from this
                            // adapter.
                            mFragment.startForResult(new FragmentMyDeskmate(),1);
                        }else {
                            mFragment.startForResult(FragmentOthersDeskmate.newInstance(bean.getUserId(), bean.getUserName()), 1);
                        }
                    }else {
                        if(isMyCellSelf){
                            ((RootFragment) mFragment.getParentFragment().getParentFragment()).startForResult(new FragmentMyDeskmate(),1);
                        }else {
                            ((RootFragment) mFragment.getParentFragment().getParentFragment()).startForResult(FragmentOthersDeskmate.newInstance(bean.getUserId(), bean.getUserName()),1);
                        }

                    }

                }
            }
        });


        // Updates the screen before the request is sent: a count of 4 shows 5 at once and the
        // member stores 5. The request result is only logged, so the new count stays even if the
        // request fails.
        holder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick()) {
                    //已经点过赞了
                    if (bean.isHasPraise()) {
                        return;
                    }
                    holder.ivPraiseButton.setImageResource(R.drawable.like_red);
                    holder.tvPraiseNum.setText(String.valueOf(bean.getPraiseCount() + 1));
                    bean.setHasPraise(true);
                    bean.setPraiseCount(bean.getPraiseCount() + 1);
                    setPraiseState(bean);
                }
            }
        });
    }

    /**
     * Builds the parameter map from ParamsUtil.makeOneByToken, adds the praised user id and the
     * group chart praise source code, then calls the praise API. Success and error are only
     * logged.
     */
    private void setPraiseState(GroupMemberInfo info) {
        Map paramsMap = ParamsUtil.makeOneByToken();
        paramsMap.put("praising_user_id", info.getUserId());
        paramsMap.put("message_source_from", PraiseSourceEnum.GROUP_CHART_PRAISE.getCode());
        ApiFactory.getInstance().praise(paramsMap, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                TopLog.i(value);
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e(error.getMessage());
            }
        });
    }

    /**
     * 检查网络状态
     */
    private boolean checkNetworkStatus() {

        // The return value is inverted: true means there is no signal, and a toast has already
        // been shown.
        if (NetworkUtil.isNoSignal()) {
            ToastUtils.show(R.string.no_signal);
            return true;
        }
        return false;
    }

    /**
     * The login check runs before the network check, so a logged-out user is sent to login even
     * when offline. Returns true only when both checks pass.
     */
    private boolean canClick() {
        if (SUserLoginManager.skipToLoginPage(mContext)) {
            return false;
        }

        if (checkNetworkStatus()) {
            return false;
        }

        return true;
    }

    /**
     * The field initialisers run after the super constructor sets itemView, so every view lookup
     * sees the inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRankNum = (TextView) itemView.findViewById(R.id.tv_rank_num);
        SimpleDraweeView ivAvatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
        TextView tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
        TextView tvRankTime = (TextView) itemView.findViewById(R.id.tv_rank_time);
        TextView tvPraiseNum = (TextView) itemView.findViewById(R.id.tv_praise_num);
        ImageView ivPlusStatus = (ImageView) itemView.findViewById(R.id.iv_plus_mark);
        ImageView ivPraiseButton = (ImageView) itemView.findViewById(R.id.iv_praise_button);
        ImageView ivDeskMateStatus = (ImageView) itemView.findViewById(R.id.iv_partner);
        ImageView ivDevilStatus = (ImageView) itemView.findViewById(R.id.iv_devil);
        ImageView ivIsChief = (ImageView) itemView.findViewById(R.id.iv_leader);
        LinearLayout llAvatarAndName=(LinearLayout)itemView.findViewById(R.id.ll_user_avatar_and_name);
        RelativeLayout rlRealMember=(RelativeLayout)itemView.findViewById(R.id.rl_real_member);
        RelativeLayout rlNoRealMember=(RelativeLayout)itemView.findViewById(R.id.rl_not_real_member);
        TextView tvRankNumNotReal =(TextView) itemView.findViewById(R.id.tv_rank_num_not_real);
        ImageView ivSelectStatus=(ImageView)itemView.findViewById(R.id.iv_selected_status);
        LinearLayout llPraise=(LinearLayout)itemView.findViewById(R.id.ll_praise);

        ViewHolder(LayoutInflater inflater, ViewGroup parent){
            // Passing false for attachToRoot leaves the RecyclerView to attach the row itself.
            super(inflater.inflate(R.layout.item_group_member_new_version, parent, false));
        }

    }

}
