/*
 * Connects FragmentFoundFriends to its inflated layout. The constructor looks up each annotated
 * view in source by id, assigns it to the fragment's field, and wires click listeners that call
 * the matching handler methods. Every lookup is required, so a missing id or a view of the wrong
 * type fails at bind time rather than later. The clickable views are kept in fields so that unbind
 * can detach their listeners. unbind clears the fragment's view fields and listeners and may run
 * only once; a second call throws IllegalStateException.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentFoundFriends_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FragmentFoundFriends target;

  /**
   * Views that received click listeners, kept so unbind can remove each listener. Four of them
   * (back, right title, search user and following-all) have no matching field on the fragment.
   */
  private View tvFollowedAllClick;
  private View tvRecommendFollowAllClick;
  private View tvInviteStudyClick;
  private View tvRecommendInviteAllClick;
  private View tvInviteGroupClick;
  private View rlBackClick;
  private View rlRightTitleClick;
  private View rlSearchUserClick;
  private View tvFollowingAllClick;

  /**
   * Each string argument names the field or method the id serves. It appears in the exception
   * message raised when a view is missing or has the wrong type.
   */
  public FragmentFoundFriends_ViewBinding(final FragmentFoundFriends target, View source) {
    this.target = target;

    View view;
    target.rlSearchBar = Utils.findRequiredViewAsType(source, R.id.rl_search_bar, "field 'rlSearchBar'", LinearLayout.class);
    target.rvFollowing = Utils.findRequiredViewAsType(source, R.id.rv_following, "field 'rvFollowing'", RecyclerView.class);
    target.tvFollowed = Utils.findRequiredViewAsType(source, R.id.tv_followed, "field 'tvFollowed'", TextView.class);
    // A view that is both a field and a click target is fetched once with findRequiredView. It is
    // then cast with castView for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_followed_all, "field 'tvFollowedAll' and method 'allMyFollowed'");
    target.tvFollowedAll = Utils.castView(view, R.id.tv_followed_all, "field 'tvFollowedAll'", TextView.class);
    tvFollowedAllClick = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap calls
    // the handler once rather than pushing the same fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allMyFollowed();
      }
    });
    target.rvFollowed = Utils.findRequiredViewAsType(source, R.id.rv_followed, "field 'rvFollowed'", RecyclerView.class);
    target.tvRecommendFollowUser = Utils.findRequiredViewAsType(source, R.id.tv_recommend_follow_user, "field 'tvRecommendFollowUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recommend_follow_all, "field 'tvRecommendFollowAll' and method 'allRecommendFollow'");
    target.tvRecommendFollowAll = Utils.castView(view, R.id.tv_recommend_follow_all, "field 'tvRecommendFollowAll'", TextView.class);
    tvRecommendFollowAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allRecommendFollow();
      }
    });
    target.rvRecommendFollow = Utils.findRequiredViewAsType(source, R.id.rv_recommend_follow, "field 'rvRecommendFollow'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_study, "field 'tvInviteStudy' and method 'shareTowords'");
    target.tvInviteStudy = Utils.castView(view, R.id.tv_invite_study, "field 'tvInviteStudy'", TextView.class);
    tvInviteStudyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareTowords();
      }
    });
    target.tvRecommendInvite = Utils.findRequiredViewAsType(source, R.id.tv_recommend_invite, "field 'tvRecommendInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recommend_invite_all, "field 'tvRecommendInviteAll' and method 'allRecommendInvite'");
    target.tvRecommendInviteAll = Utils.castView(view, R.id.tv_recommend_invite_all, "field 'tvRecommendInviteAll'", TextView.class);
    tvRecommendInviteAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allRecommendInvite();
      }
    });
    target.rvRecommendInvite = Utils.findRequiredViewAsType(source, R.id.rv_recommend_invite, "field 'rvRecommendInvite'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_group, "field 'tvInviteGroup' and method 'shareMyGroup'");
    target.tvInviteGroup = Utils.castView(view, R.id.tv_invite_group, "field 'tvInviteGroup'", TextView.class);
    tvInviteGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareMyGroup();
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.rl_mask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
    // Back, right title, search user and following-all are bound for clicks only, with no field
    // assignment on the fragment.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    rlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right_title, "method 'onClickedRightTitle'");
    rlRightTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedRightTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_user, "method 'searchUser'");
    rlSearchUserClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_following_all, "method 'allMyFollowing'");
    tvFollowingAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allMyFollowing();
      }
    });
  }

  /**
   * Clears target first, so any later call hits the null check. It then nulls the fragment's view
   * fields, so the fragment no longer holds the old view tree.
   */
  @Override
  public void unbind() {
    FragmentFoundFriends target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchBar = null;
    target.rvFollowing = null;
    target.tvFollowed = null;
    target.tvFollowedAll = null;
    target.rvFollowed = null;
    target.tvRecommendFollowUser = null;
    target.tvRecommendFollowAll = null;
    target.rvRecommendFollow = null;
    target.tvInviteStudy = null;
    target.tvRecommendInvite = null;
    target.tvRecommendInviteAll = null;
    target.rvRecommendInvite = null;
    target.tvInviteGroup = null;
    target.rlHead = null;
    target.rl_mask = null;

    // Removing each listener also drops the path from the view back to target through the
    // anonymous listener classes. The stored view is then released.
    tvFollowedAllClick.setOnClickListener(null);
    tvFollowedAllClick = null;
    tvRecommendFollowAllClick.setOnClickListener(null);
    tvRecommendFollowAllClick = null;
    tvInviteStudyClick.setOnClickListener(null);
    tvInviteStudyClick = null;
    tvRecommendInviteAllClick.setOnClickListener(null);
    tvRecommendInviteAllClick = null;
    tvInviteGroupClick.setOnClickListener(null);
    tvInviteGroupClick = null;
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
    rlRightTitleClick.setOnClickListener(null);
    rlRightTitleClick = null;
    rlSearchUserClick.setOnClickListener(null);
    rlSearchUserClick = null;
    tvFollowingAllClick.setOnClickListener(null);
    tvFollowingAllClick = null;
  }
}
