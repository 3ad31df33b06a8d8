/*
 * Connects FragmentMedalDetail to its layout. The constructor looks up eleven required views and
 * assigns them to the fragment's fields. It routes clicks on tv_share to onTvShareClicked through
 * DebouncingOnClickListener. unbind clears all of it and may be called only once. The binder sits
 * in the fragment's package, so it can set the package-private view fields directly.
 */
package com.brabevel.fragment.medal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tmall.ultraviewpager.UltraViewPager;
import com.brabevel.R;

public class FragmentMedalDetail_ViewBinding implements Unbinder {
  private FragmentMedalDetail target;

  /**
   * Only tv_share has a click handler, so it is the only view kept for unbinding.
   */
  private View viewTvShare;

  @UiThread
  public FragmentMedalDetail_ViewBinding(final FragmentMedalDetail target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pages, "field 'viewPager'", UltraViewPager.class);
    target.ivMedalSingle = Utils.findRequiredViewAsType(source, R.id.medal_iv_single, "field 'ivMedalSingle'", SimpleDraweeView.class);
    target.tvMedalName = Utils.findRequiredViewAsType(source, R.id.tv_medal_name, "field 'tvMedalName'", TextView.class);
    target.tvMedalGainTime = Utils.findRequiredViewAsType(source, R.id.tv_medal_gain_time, "field 'tvMedalGainTime'", TextView.class);
    // tv_share is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onTvShareClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    // Clicks pass through ButterKnife's debouncing listener before they reach onTvShareClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvShareClicked();
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.bgMedalResult = Utils.findRequiredViewAsType(source, R.id.bg_medal_result, "field 'bgMedalResult'", LinearLayout.class);
    target.rlPages = Utils.findRequiredViewAsType(source, R.id.rl_pages, "field 'rlPages'", RelativeLayout.class);
    target.guideIndicator = Utils.findRequiredViewAsType(source, R.id.guide_viewgroup, "field 'guideIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMedalDetail target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled so the fragment keeps no views after unbinding.
    target.avatar = null;
    target.tvUserName = null;
    target.viewPager = null;
    target.ivMedalSingle = null;
    target.tvMedalName = null;
    target.tvMedalGainTime = null;
    target.tvShare = null;
    target.tvDesc = null;
    target.bgMedalResult = null;
    target.rlPages = null;
    target.guideIndicator = null;

    // The listener is detached before the stored view is dropped.
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
