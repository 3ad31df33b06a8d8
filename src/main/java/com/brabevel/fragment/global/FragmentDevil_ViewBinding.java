/*
 * Looks up the views of a FragmentDevil by resource id inside a given root view, casts each one to
 * its field's type and stores it on the target. For clickable views it installs Butter Knife
 * debouncing listeners that forward taps to the target's handler methods. Each view that got a
 * listener is also kept in a private field. unbind reverses this wiring: it clears every target
 * field and detaches every listener it installed. It may run only once, after the constructor.
 */
package com.brabevel.fragment.global;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

/**
 * Holds the fragment only between construction and unbind, so a null target means the bindings are
 * already cleared.
 */
public class FragmentDevil_ViewBinding implements Unbinder {
  private FragmentDevil target;

  /**
   * Each of these keeps a view whose listener was set in the constructor, so unbind can detach it.
   * They are named after the handler they call, not after the view.
   */
  private View shareView;
  private View goPunchView;
  private View goPartnerView;
  private View goDevilBuyView;
  private View llDevilInfoView;
  private View llDevilCommentView;
  private View llDevilQuestionView;
  private View goAgreementView;
  private View goDevilAfterBuyView;

  /**
   * If a required id is missing from source, or its view is not of the requested class, the Butter
   * Knife lookup throws, so the layout must contain every id below. The quoted descriptions only
   * feed that error message. target is final so the anonymous listeners can capture it.
   */
  public FragmentDevil_ViewBinding(final FragmentDevil target, View source) {
    this.target = target;

    // Reused scratch reference for each view that is a click source, whether or not it is also a
    // field.
    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.rlBackBase = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rlBackBase'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    // Fetched untyped first so the same instance can be cast into ivRightTitle and also kept in
    // shareView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_right_title, "field 'ivRightTitle' and method 'share'");
    target.ivRightTitle = Utils.castView(view, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
    shareView = view;
    // A debouncing listener drops a repeat click that arrives before Butter Knife re-enables
    // clicks on the main thread, so a quick double tap calls share once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.rlRightTitle = Utils.findRequiredViewAsType(source, R.id.rl_right_title, "field 'rlRightTitle'", RelativeLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.ivDevilComment = Utils.findRequiredViewAsType(source, R.id.iv_devil_comment, "field 'ivDevilComment'", ImageView.class);
    target.ivDevilQuestion = Utils.findRequiredViewAsType(source, R.id.iv_devil_question, "field 'ivDevilQuestion'", ImageView.class);
    target.nsvDevilBuy = Utils.findRequiredViewAsType(source, R.id.nsv_devil_buy, "field 'nsvDevilBuy'", NestedScrollView.class);
    target.ivDevilInfo = Utils.findRequiredViewAsType(source, R.id.iv_devil_info, "field 'ivDevilInfo'", ImageView.class);
    target.tvDevilCountDown = Utils.findRequiredViewAsType(source, R.id.tv_devil_count_down, "field 'tvDevilCountDown'", TextView.class);
    target.tvDevilNum = Utils.findRequiredViewAsType(source, R.id.tv_devil_num, "field 'tvDevilNum'", TextView.class);
    target.tvDevilApplyEnd = Utils.findRequiredViewAsType(source, R.id.tv_devil_apply_end, "field 'tvDevilApplyEnd'", TextView.class);
    target.tvDevilBegin = Utils.findRequiredViewAsType(source, R.id.tv_devil_begin, "field 'tvDevilBegin'", TextView.class);
    // Same pattern as the share button: ivDevilPunch is both a field and the goPunch trigger.
    view = Utils.findRequiredView(source, R.id.iv_devil_punch, "field 'ivDevilPunch' and method 'goPunch'");
    target.ivDevilPunch = Utils.castView(view, R.id.iv_devil_punch, "field 'ivDevilPunch'", ImageView.class);
    goPunchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPunch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_devil_partner, "field 'ivDevilPartner' and method 'goPartner'");
    target.ivDevilPartner = Utils.castView(view, R.id.iv_devil_partner, "field 'ivDevilPartner'", ImageView.class);
    goPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPartner();
      }
    });
    target.ivDevilAsk = Utils.findRequiredViewAsType(source, R.id.iv_devil_ask, "field 'ivDevilAsk'", SimpleDraweeView.class);
    target.tvPopBuyUser = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_user, "field 'tvPopBuyUser'", TextView.class);
    target.rlPopDevilBuy = Utils.findRequiredViewAsType(source, R.id.rl_pop_devil_buy, "field 'rlPopDevilBuy'", RelativeLayout.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    // tvOpenDevil both shows text and starts goDevilBuy when tapped.
    view = Utils.findRequiredView(source, R.id.tv_open_devil, "field 'tvOpenDevil' and method 'goDevilBuy'");
    target.tvOpenDevil = Utils.castView(view, R.id.tv_open_devil, "field 'tvOpenDevil'", TextView.class);
    goDevilBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDevilBuy();
      }
    });
    target.rlDependGoal = Utils.findRequiredViewAsType(source, R.id.rl_depend_goal, "field 'rlDependGoal'", RelativeLayout.class);
    target.tvDependGoal = Utils.findRequiredViewAsType(source, R.id.tv_depend_goal, "field 'tvDependGoal'", TextView.class);
    target.tvGoal = Utils.findRequiredViewAsType(source, R.id.tv_goal, "field 'tvGoal'", TextView.class);
    target.rl_mask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_devil_study_type, "field 'mViewPager'", ViewPager.class);
    target.llTopIndicator = Utils.findRequiredViewAsType(source, R.id.ll_top_indicator, "field 'llTopIndicator'", LinearLayout.class);
    target.llBottomIndicator = Utils.findRequiredViewAsType(source, R.id.ll_bottom_indicator, "field 'llBottomIndicator'", LinearLayout.class);
    target.tvDevilQuestion = Utils.findRequiredViewAsType(source, R.id.tv_devil_question, "field 'tvDevilQuestion'", TextView.class);
    target.tvDevilComment = Utils.findRequiredViewAsType(source, R.id.tv_devil_comment, "field 'tvDevilComment'", TextView.class);
    target.tvDevilIntro = Utils.findRequiredViewAsType(source, R.id.tv_devil_intro, "field 'tvDevilIntro'", TextView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    // These three indicators are stored as plain View, so no cast is applied and any view class is
    // accepted.
    target.viewIndicator1 = Utils.findRequiredView(source, R.id.view_devil_intro_indicator, "field 'viewIndicator1'");
    target.viewIndicator2 = Utils.findRequiredView(source, R.id.view_devil_comment_indicator, "field 'viewIndicator2'");
    target.viewIndicator3 = Utils.findRequiredView(source, R.id.view_devil_question_indicator, "field 'viewIndicator3'");
    target.llBeforeDevilBuy = Utils.findRequiredViewAsType(source, R.id.ll_before_devil_buy, "field 'llBeforeDevilBuy'", LinearLayout.class);
    target.rlAfterDevilBuy = Utils.findRequiredViewAsType(source, R.id.rl_after_devil_buy, "field 'rlAfterDevilBuy'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.tvDevilDiscount = Utils.findRequiredViewAsType(source, R.id.tv_devil_discount, "field 'tvDevilDiscount'", TextView.class);
    target.tvDevilPrice = Utils.findRequiredViewAsType(source, R.id.tv_devil_price, "field 'tvDevilPrice'", TextView.class);
    // Click-only bindings start here: no field on the target is set, and the view is kept only so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_devil_info, "method 'onViewClicked'");
    llDevilInfoView = view;
    // The info, comment and question rows all call the same onViewClicked with the tapped view, so
    // that method has to tell the three rows apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_devil_comment, "method 'onViewClicked'");
    llDevilCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_devil_question, "method 'onViewClicked'");
    llDevilQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike onViewClicked, goAgreement and goDevilAfterBuy take no argument.
    view = Utils.findRequiredView(source, R.id.tv_devil_agreement, "method 'goAgreement'");
    goAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_devil_buy, "method 'goDevilAfterBuy'");
    goDevilAfterBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDevilAfterBuy();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDevil target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the fragment's references to views of a layout that is
    // going away. Fragment code that reads these fields after unbind sees null.
    target.imgBack = null;
    target.tvLeft = null;
    target.rlBackBase = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.ivRightTitle = null;
    target.rlRightTitle = null;
    target.rlHead = null;
    target.ivDevilComment = null;
    target.ivDevilQuestion = null;
    target.nsvDevilBuy = null;
    target.ivDevilInfo = null;
    target.tvDevilCountDown = null;
    target.tvDevilNum = null;
    target.tvDevilApplyEnd = null;
    target.tvDevilBegin = null;
    target.ivDevilPunch = null;
    target.ivDevilPartner = null;
    target.ivDevilAsk = null;
    target.tvPopBuyUser = null;
    target.rlPopDevilBuy = null;
    target.tvTimer = null;
    target.tvOpenDevil = null;
    target.rlDependGoal = null;
    target.tvDependGoal = null;
    target.tvGoal = null;
    target.rl_mask = null;
    target.mViewPager = null;
    target.llTopIndicator = null;
    target.llBottomIndicator = null;
    target.tvDevilQuestion = null;
    target.tvDevilComment = null;
    target.tvDevilIntro = null;
    target.llTab = null;
    target.viewIndicator1 = null;
    target.viewIndicator2 = null;
    target.viewIndicator3 = null;
    target.llBeforeDevilBuy = null;
    target.rlAfterDevilBuy = null;
    target.rlLoading = null;
    target.tvDevilDiscount = null;
    target.tvDevilPrice = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target, so the views stop keeping the fragment reachable. Each view reference is
    // cleared only after its listener is detached, because the view is needed to do that.
    shareView.setOnClickListener(null);
    shareView = null;
    goPunchView.setOnClickListener(null);
    goPunchView = null;
    goPartnerView.setOnClickListener(null);
    goPartnerView = null;
    goDevilBuyView.setOnClickListener(null);
    goDevilBuyView = null;
    llDevilInfoView.setOnClickListener(null);
    llDevilInfoView = null;
    llDevilCommentView.setOnClickListener(null);
    llDevilCommentView = null;
    llDevilQuestionView.setOnClickListener(null);
    llDevilQuestionView = null;
    goAgreementView.setOnClickListener(null);
    goAgreementView = null;
    goDevilAfterBuyView.setOnClickListener(null);
    goDevilAfterBuyView = null;
  }
}
