/*
 * Connects FragmentAbout to its inflated layout. The constructor fills the two text view fields
 * and attaches click listeners to four rows, which call weibo, weixin, toServiceItem and
 * toPrivacyItem. Each clicked view is kept in a field so unbind can detach its listener later.
 * unbind clears every reference and may run only once.
 */
package com.brabevel.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentAbout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FragmentAbout target;

  private View viewWeibo;

  private View viewWeixin;

  private View viewLinkService;

  private View viewLinkPrivacy;

  public FragmentAbout_ViewBinding(final FragmentAbout target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field name in its message if the layout lacks this id
    // or the view is not a TextView.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_weixin_name = Utils.findRequiredViewAsType(source, R.id.tv_weixin_name, "field 'tv_weixin_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weibo, "method 'weibo'");
    viewWeibo = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a quick double tap runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin, "method 'weixin'");
    viewWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link_service, "method 'toServiceItem'");
    viewLinkService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toServiceItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link_privacy, "method 'toPrivacyItem'");
    viewLinkPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPrivacyItem();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentAbout target = this.target;
    // A second call throws here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.tv_weixin_name = null;

    // Removing the listeners drops the anonymous classes, each of which captured target.
    viewWeibo.setOnClickListener(null);
    viewWeibo = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewLinkService.setOnClickListener(null);
    viewLinkService = null;
    viewLinkPrivacy.setOnClickListener(null);
    viewLinkPrivacy = null;
  }
}
