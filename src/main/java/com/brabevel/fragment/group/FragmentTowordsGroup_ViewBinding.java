/*
 * Wires a fragment to its inflated layout and tears that wiring down again. The constructor looks
 * up each view by id under the given root, stores it in a field of the target fragment, and gives
 * thirteen views a click listener that forwards to a target method. unbind() reverses this: it
 * clears every target field, detaches each listener and drops the binding's own references. A
 * binding is meant to be created once per view hierarchy and unbound exactly once, since a second
 * unbind() throws.
 */
package com.brabevel.fragment.group;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.brabevel.R;

public class FragmentTowordsGroup_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared as the first step of unbind(), where null marks the binding
   * as already released.
   */
  private FragmentTowordsGroup target;

  /**
   * Holds the rl_search_bar view (the target's rlSearchBar) so that unbind() can remove its click
   * listener; each of the thirteen View fields below keeps a clicked view for the same reason.
   */
  private View viewToVoidGoubView;

  private View tvCreateGroupView;

  private View tvGoAllListView;

  private View tvWeekRankView;

  private View tvMonthRankView;

  private View tvRefreshView;

  private View rlWriteExperienceView;

  private View btnLoginView;

  private View rlGoAllListRankView;

  private View rlGroupDetailView;

  private View rlNoticeView;

  private View llGoAllMemberRankView;

  private View llGoAllGroupRankView;

  /**
   * The source must be a root that contains every id used below. A missing id or a view of the
   * wrong class makes the ButterKnife lookup throw right here, so a mismatched layout fails at
   * binding time rather than as a later null dereference. Each quoted description names the field
   * or method and is used only in that error message.
   */
  public FragmentTowordsGroup_ViewBinding(final FragmentTowordsGroup target, View source) {
    this.target = target;

    View view;
    // findRequiredView is paired with castView when a view needs both a field and a click handler:
    // the untyped View is kept for the listener, and the cast copy goes into the field typed as
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_search_bar, "field 'rlSearchBar' and method 'jumpToSearchGroup'");
    target.rlSearchBar = Utils.castView(view, R.id.rl_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
    viewToVoidGoubView = view;
    // DebouncingOnClickListener delivers a click to doClick only when no other debounced click is
    // already being handled, so a quick double tap runs jumpToSearchGroup once. The anonymous
    // class captures target, which is why unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSearchGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_group, "field 'tvCreateGroup' and method 'jumpToCreateGroup'");
    target.tvCreateGroup = Utils.castView(view, R.id.tv_create_group, "field 'tvCreateGroup'", TextView.class);
    tvCreateGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCreateGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_all_list, "field 'tvGoAllRecommandList' and method 'goAllRecommendList'");
    target.tvGoAllRecommandList = Utils.castView(view, R.id.tv_go_all_list, "field 'tvGoAllRecommandList'", TextView.class);
    tvGoAllListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAllRecommendList();
      }
    });
    // findRequiredViewAsType does the lookup and cast in one call. It is used for views that only
    // need a field and no handler, so no extra View reference is kept for them.
    target.lvRecommandGroupList = Utils.findRequiredViewAsType(source, R.id.lv_recommand_group_list, "field 'lvRecommandGroupList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_week_rank, "field 'tvWeekRank' and method 'chooseWeekRank'");
    target.tvWeekRank = Utils.castView(view, R.id.tv_week_rank, "field 'tvWeekRank'", TextView.class);
    tvWeekRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseWeekRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_rank, "field 'tvMonthRank' and method 'chooseMonthRank'");
    target.tvMonthRank = Utils.castView(view, R.id.tv_month_rank, "field 'tvMonthRank'", TextView.class);
    tvMonthRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseMonthRank();
      }
    });
    target.lvRank = Utils.findRequiredViewAsType(source, R.id.lv_rank, "field 'lvRank'", RecyclerView.class);
    // Both indicators are stored as plain View with no cast, so any view class is accepted under
    // these ids.
    target.weekIndicator = Utils.findRequiredView(source, R.id.view_week_indicator, "field 'weekIndicator'");
    target.monthIndicator = Utils.findRequiredView(source, R.id.view_month_indicator, "field 'monthIndicator'");
    target.nsvNoGroupView = Utils.findRequiredViewAsType(source, R.id.nsv_noGroupView, "field 'nsvNoGroupView'", NestedScrollView.class);
    target.svHaveGroup = Utils.findRequiredViewAsType(source, R.id.sv_have_group, "field 'svHaveGroup'", ScrollView.class);
    target.ivGroupAvatar = Utils.findRequiredViewAsType(source, R.id.iv_group_avatar, "field 'ivGroupAvatar'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvStudyInformation = Utils.findRequiredViewAsType(source, R.id.tv_study_information, "field 'tvStudyInformation'", TextView.class);
    target.tvNoticeContentIntro = Utils.findRequiredViewAsType(source, R.id.tv_notice_content_intro, "field 'tvNoticeContentIntro'", TextView.class);
    target.vpMemberRank = Utils.findRequiredViewAsType(source, R.id.vp_member_rank, "field 'vpMemberRank'", UltraViewPager.class);
    target.vpGroupRank = Utils.findRequiredViewAsType(source, R.id.vp_group_rank, "field 'vpGroupRank'", UltraViewPager.class);
    target.llMemberRankIndicator = Utils.findRequiredViewAsType(source, R.id.ll_guide_member_rank, "field 'llMemberRankIndicator'", LinearLayout.class);
    // Fields are paired with ids by the explicit R.id argument, not by name: llGroupRankIndicator
    // is bound to guide_group_rank, whose name lacks the ll_ prefix used elsewhere.
    target.llGroupRankIndicator = Utils.findRequiredViewAsType(source, R.id.guide_group_rank, "field 'llGroupRankIndicator'", LinearLayout.class);
    target.tvMemberRank = Utils.findRequiredViewAsType(source, R.id.tv_member_rank, "field 'tvMemberRank'", TextView.class);
    target.tvGroupRank = Utils.findRequiredViewAsType(source, R.id.tv_group_rank, "field 'tvGroupRank'", TextView.class);
    target.rvExperienceList = Utils.findRequiredViewAsType(source, R.id.ry_experience_list, "field 'rvExperienceList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_group, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flNoNet = Utils.findRequiredViewAsType(source, R.id.fl_no_net, "field 'flNoNet'", FrameLayout.class);
    // tvRefresh is bound like the other clickable text views: its field is typed TextView, and a
    // click calls refresh().
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'refresh'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.rlImmediateLogin = Utils.findRequiredViewAsType(source, R.id.rl_immediate_login, "field 'rlImmediateLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_write_experience, "field 'rlWriteExperience' and method 'goWriteExperience'");
    target.rlWriteExperience = Utils.castView(view, R.id.rl_write_experience, "field 'rlWriteExperience'", RelativeLayout.class);
    rlWriteExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goWriteExperience();
      }
    });
    target.rlNoExperienceList = Utils.findRequiredViewAsType(source, R.id.rl_no_experience, "field 'rlNoExperienceList'", RelativeLayout.class);
    target.rl_mask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
    // From here on, the views get only a click handler and no target field. The binding's own View
    // field is therefore the sole reference that unbind() can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'skipToLogin'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_go_all_list_rank, "method 'goAllRankList'");
    rlGoAllListRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAllRankList();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_detail, "method 'goGroupDetail'");
    rlGroupDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGroupDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'goNoticePage'");
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNoticePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_all_member_rank, "method 'goAllMemberRankPage'");
    llGoAllMemberRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAllMemberRankPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_all_group_rank, "method 'goAllGroupRankPage'");
    llGoAllGroupRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAllGroupRankPage();
      }
    });
  }

  /**
   * Copies target to a local variable and nulls the field before doing anything else, so a second
   * call fails fast with IllegalStateException instead of nulling fields again.
   */
  @Override
  public void unbind() {
    FragmentTowordsGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field that the constructor assigned on the fragment, 30 in all, so the
    // fragment no longer references views of a released layout.
    target.rlSearchBar = null;
    target.tvCreateGroup = null;
    target.tvGoAllRecommandList = null;
    target.lvRecommandGroupList = null;
    target.tvWeekRank = null;
    target.tvMonthRank = null;
    target.lvRank = null;
    target.weekIndicator = null;
    target.monthIndicator = null;
    target.nsvNoGroupView = null;
    target.svHaveGroup = null;
    target.ivGroupAvatar = null;
    target.tvGroupName = null;
    target.tvStudyInformation = null;
    target.tvNoticeContentIntro = null;
    target.vpMemberRank = null;
    target.vpGroupRank = null;
    target.llMemberRankIndicator = null;
    target.llGroupRankIndicator = null;
    target.tvMemberRank = null;
    target.tvGroupRank = null;
    target.rvExperienceList = null;
    target.refreshLayout = null;
    target.flNoNet = null;
    target.tvRefresh = null;
    target.rlLoading = null;
    target.rlImmediateLogin = null;
    target.rlWriteExperience = null;
    target.rlNoExperienceList = null;
    target.rl_mask = null;

    // Listeners are removed before the references are dropped. Each listener holds target, so a
    // view that outlives the binding would otherwise keep the fragment reachable. These fields are
    // non-null here because the constructor either set all thirteen or threw before the binding
    // existed.
    viewToVoidGoubView.setOnClickListener(null);
    viewToVoidGoubView = null;
    tvCreateGroupView.setOnClickListener(null);
    tvCreateGroupView = null;
    tvGoAllListView.setOnClickListener(null);
    tvGoAllListView = null;
    tvWeekRankView.setOnClickListener(null);
    tvWeekRankView = null;
    tvMonthRankView.setOnClickListener(null);
    tvMonthRankView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    rlWriteExperienceView.setOnClickListener(null);
    rlWriteExperienceView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    rlGoAllListRankView.setOnClickListener(null);
    rlGoAllListRankView = null;
    rlGroupDetailView.setOnClickListener(null);
    rlGroupDetailView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    llGoAllMemberRankView.setOnClickListener(null);
    llGoAllMemberRankView = null;
    // Last of the thirteen detach-and-drop pairs. Once it runs, the binding holds no views and no
    // target, and only the exception path above stays reachable.
    llGoAllGroupRankView.setOnClickListener(null);
    llGoAllGroupRankView = null;
  }
}
