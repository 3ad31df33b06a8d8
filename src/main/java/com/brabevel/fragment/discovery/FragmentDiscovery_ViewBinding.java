/*
 * Connects a FragmentDiscovery instance to its inflated layout. The constructor looks up each
 * required view by id in the source view, casts it, and stores it in the target's fields. It also
 * attaches click listeners that forward taps to the target's handler methods. Six clickable views
 * are kept in this object's own fields so that unbind can detach their listeners later. The
 * constructor runs once, after the layout exists. unbind may run only once after that, because a
 * second call finds target cleared and throws.
 */
package com.brabevel.fragment.discovery;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brabevel.R;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Holds the bound fragment until unbind runs; a null target marks the binding as already cleared.
 */
public class FragmentDiscovery_ViewBinding implements Unbinder {
  private FragmentDiscovery target;

  /**
   * Clickable views are kept here only so that unbind can remove their listeners. rlSearchView,
   * rlTopView and rlWriteExperienceView get a listener but no matching field on the target.
   */
  private View rlSearchWordView;

  private View rlMsgTipView;

  private View ivScanCodeView;

  private View rlSearchView;

  private View rlTopView;

  private View rlWriteExperienceView;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type. The quoted description
   * names the field or method in the error message, so a layout that lacks any of these ids fails
   * at bind time rather than on first use.
   */
  public FragmentDiscovery_ViewBinding(final FragmentDiscovery target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs a click handler, whether or not it also
    // fills a target field.
    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.rl_mask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.root_discovery, "field 'rlRoot'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.vpModule = Utils.findRequiredViewAsType(source, R.id.vp_module, "field 'vpModule'", ViewPager.class);
    target.tabExp = Utils.findRequiredViewAsType(source, R.id.tab_exp, "field 'tabExp'", XTabLayout.class);
    target.vpExp = Utils.findRequiredViewAsType(source, R.id.vp_exp, "field 'vpExp'", ViewPager.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up untyped first, so the same View can be cast into the field, remembered for unbind,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_search_word, "field 'rlSearchWord' and method 'onSearchViewClicked'");
    target.rlSearchWord = Utils.castView(view, R.id.rl_search_word, "field 'rlSearchWord'", RelativeLayout.class);
    rlSearchWordView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another one, so a quick
    // double tap triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refreshHeader'", MaterialHeader.class);
    view = Utils.findRequiredView(source, R.id.rl_msg_tip, "field 'rl_msg_tip' and method 'lookMsgList'");
    target.rl_msg_tip = Utils.castView(view, R.id.rl_msg_tip, "field 'rl_msg_tip'", RelativeLayout.class);
    rlMsgTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookMsgList();
      }
    });
    target.msg_portrait = Utils.findRequiredViewAsType(source, R.id.msg_portrait, "field 'msg_portrait'", SimpleDraweeView.class);
    target.tv_msg_num = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tv_msg_num'", TextView.class);
    target.vpIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_code, "field 'ivScanCode' and method 'goScanActivity'");
    target.ivScanCode = Utils.castView(view, R.id.iv_scan_code, "field 'ivScanCode'", ImageView.class);
    ivScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goScanActivity();
      }
    });
    // The outer search container calls the same onSearchViewClicked handler as rl_search_word, so
    // tapping either one opens search. It is bound only for its listener and has no target field.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onSearchViewClicked'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onRlTopViewClicked'");
    rlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTopViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_write_experience, "method 'toWriteFragmnet'");
    rlWriteExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWriteFragmnet();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target and then clears it first, so a repeated call reaches the null check and throws
    // instead of running the cleanup twice.
    FragmentDiscovery target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields lets the views be freed while the fragment object itself
    // lives on.
    target.view = null;
    target.mAppBarLayout = null;
    target.rl_mask = null;
    target.rlRoot = null;
    target.banner = null;
    target.vpModule = null;
    target.tabExp = null;
    target.vpExp = null;
    target.ivSearch = null;
    target.rlHeader = null;
    target.tvTitle = null;
    target.rlSearchWord = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.rl_msg_tip = null;
    target.msg_portrait = null;
    target.tv_msg_num = null;
    target.vpIndicator = null;
    target.ivScanCode = null;

    // Each anonymous listener captures target, so the listeners are detached here; while attached,
    // they would keep the fragment reachable from its old views.
    rlSearchWordView.setOnClickListener(null);
    rlSearchWordView = null;
    rlMsgTipView.setOnClickListener(null);
    rlMsgTipView = null;
    ivScanCodeView.setOnClickListener(null);
    ivScanCodeView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    rlTopView.setOnClickListener(null);
    rlTopView = null;
    rlWriteExperienceView.setOnClickListener(null);
    rlWriteExperienceView = null;
  }
}
