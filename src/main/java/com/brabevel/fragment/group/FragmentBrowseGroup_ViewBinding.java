/*
 * Connects FragmentBrowseGroup to its layout. The constructor assigns each view field by id and
 * gives five clickable views a debouncing listener that calls the fragment's matching method.
 * Those five views are also kept in this binding's own fields, because unbind nulls the fragment's
 * fields first and still has to remove the listeners afterwards.
 */
package com.brabevel.fragment.group;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.tmall.ultraviewpager.UltraViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

/**
 * Wires FragmentBrowseGroup's fields and clicks: the join button, the two full-rank links, and the head and notice
 * rows (group detail, notices) as on the own group's page. Each findRequired call throws if the id is missing from
 * the layout or has the wrong type.
 */
public class FragmentBrowseGroup_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field, and finding it null is how a second unbind is detected.
   */
  private FragmentBrowseGroup target;

  /**
   * The five click views are held here rather than read back from the fragment, because unbind
   * nulls the fragment's fields before it detaches the listeners.
   */
  private View btJoinGroupClickView;

  private View llGoAllMemberRankClickView;

  private View llGoAllGroupRankClickView;

  private View rlGroupDetailClickView;

  private View rlNoticeClickView;

  public FragmentBrowseGroup_ViewBinding(final FragmentBrowseGroup target, View source) {
    this.target = target;

    // This variable is reused for each clickable view. Each one is looked up as a plain View so
    // the listener can be set on it, then cast separately to the field's type.
    View view;
    // The lookups are independent and need no set order. If one throws, the fields assigned before
    // it stay set, and no binding object is returned to unbind them.
    target.rlJoinGroup = Utils.findRequiredViewAsType(source, R.id.rl_join_group, "field 'rlJoinGroup'", RelativeLayout.class);
    target.svHaveGroup = Utils.findRequiredViewAsType(source, R.id.sv_have_group, "field 'svHaveGroup'", ScrollView.class);
    target.vpMemberRank = Utils.findRequiredViewAsType(source, R.id.vp_member_rank, "field 'vpMemberRank'", UltraViewPager.class);
    target.llMemberRankIndicator = Utils.findRequiredViewAsType(source, R.id.ll_member_rank_indicator, "field 'llMemberRankIndicator'", LinearLayout.class);
    target.ivGroupAvatar = Utils.findRequiredViewAsType(source, R.id.iv_group_avatar, "field 'ivGroupAvatar'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvStudyInformation = Utils.findRequiredViewAsType(source, R.id.tv_study_information, "field 'tvStudyInformation'", TextView.class);
    target.rvExperienceList = Utils.findRequiredViewAsType(source, R.id.rv_experience_list, "field 'rvExperienceList'", RecyclerView.class);
    // The description names both the field and the method, so the exception for a missing id
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.rl_group_detail, "field 'rlGroupDetail' and method 'goGroupDetail'");
    target.rlGroupDetail = Utils.castView(view, R.id.rl_group_detail, "field 'rlGroupDetail'", RelativeLayout.class);
    rlGroupDetailClickView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // a runnable it posts enables them again. A fast double tap therefore reaches goGroupDetail
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls the constructor's final target parameter, not this.target, so nulling
        // that field would not stop it. That is why unbind also removes the listener.
        target.goGroupDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_join_group, "field 'btJoinGroup' and method 'joinGroupOnclick'");
    target.btJoinGroup = Utils.castView(view, R.id.bt_join_group, "field 'btJoinGroup'", Button.class);
    btJoinGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinGroupOnclick();
      }
    });
    target.llGroupRankIndicator = Utils.findRequiredViewAsType(source, R.id.ll_group_rank_indicator, "field 'llGroupRankIndicator'", LinearLayout.class);
    target.tvMemberRank = Utils.findRequiredViewAsType(source, R.id.tv_member_rank, "field 'tvMemberRank'", TextView.class);
    target.tvGroupRank = Utils.findRequiredViewAsType(source, R.id.tv_group_rank, "field 'tvGroupRank'", TextView.class);
    target.vpGroupRank = Utils.findRequiredViewAsType(source, R.id.vp_group_rank, "field 'vpGroupRank'", UltraViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_go_all_group_rank, "field 'llGoAllGroupRank' and method 'goAllGroupRank'");
    target.llGoAllGroupRank = Utils.castView(view, R.id.ll_go_all_group_rank, "field 'llGoAllGroupRank'", LinearLayout.class);
    llGoAllGroupRankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAllGroupRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_all_member_rank, "field 'llGoAllMemberRank' and method 'goAllMemberRank'");
    target.llGoAllMemberRank = Utils.castView(view, R.id.ll_go_all_member_rank, "field 'llGoAllMemberRank'", LinearLayout.class);
    llGoAllMemberRankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAllMemberRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'goNoticePage'");
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    rlNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNoticePage();
      }
    });
    target.tvNoticeContentIntro = Utils.findRequiredViewAsType(source, R.id.tv_notice_content_intro, "field 'tvNoticeContentIntro'", TextView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.rl_mask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentBrowseGroup target = this.target;
    // A second unbind throws IllegalStateException, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field set in the constructor is nulled, so the fragment no longer refers to these
    // views.
    target.rlJoinGroup = null;
    target.svHaveGroup = null;
    target.vpMemberRank = null;
    target.llMemberRankIndicator = null;
    target.ivGroupAvatar = null;
    target.tvGroupName = null;
    target.tvStudyInformation = null;
    target.rvExperienceList = null;
    target.rlGroupDetail = null;
    target.btJoinGroup = null;
    target.llGroupRankIndicator = null;
    target.tvMemberRank = null;
    target.tvGroupRank = null;
    target.vpGroupRank = null;
    target.llGoAllGroupRank = null;
    target.llGoAllMemberRank = null;
    target.rlNotice = null;
    target.tvNoticeContentIntro = null;
    target.rlLoading = null;
    target.rl_mask = null;

    // Removing each listener breaks the link from the view back to the fragment through the target
    // that the listener captured.
    btJoinGroupClickView.setOnClickListener(null);
    btJoinGroupClickView = null;
    llGoAllMemberRankClickView.setOnClickListener(null);
    llGoAllMemberRankClickView = null;
    llGoAllGroupRankClickView.setOnClickListener(null);
    llGoAllGroupRankClickView = null;
    rlGroupDetailClickView.setOnClickListener(null);
    rlGroupDetailClickView = null;
    rlNoticeClickView.setOnClickListener(null);
    rlNoticeClickView = null;
  }
}
