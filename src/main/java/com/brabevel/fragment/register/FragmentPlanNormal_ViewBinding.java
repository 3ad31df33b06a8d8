/*
 * Binds FragmentPlanNormal's views by id from the inflated layout into its package-private fields,
 * and routes debounced clicks on the open-free area to its onViewClicked. The constructor must run
 * before the fragment touches those fields. unbind nulls them again and removes the click
 * listener, and it may run only once per binding.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentPlanNormal_ViewBinding implements Unbinder {
  private FragmentPlanNormal target;

  /**
   * Kept only so unbind can detach the listener from the same view it was set on.
   */
  private View viewRlOpenFree;

  public FragmentPlanNormal_ViewBinding(final FragmentPlanNormal target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same view serves both as a field and as the
    // click source; the description string appears in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_open_free, "field 'rlOpenFree' and method 'onViewClicked'");
    target.rlOpenFree = Utils.castView(view, R.id.rl_open_free, "field 'rlOpenFree'", RelativeLayout.class);
    viewRlOpenFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
    target.ivFree = Utils.findRequiredViewAsType(source, R.id.iv_free, "field 'ivFree'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentPlanNormal target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlOpenFree = null;
    target.ivAvatar = null;
    target.tvTitleName = null;
    target.tvTarget = null;
    target.ivFree = null;
    target.rlContent = null;

    // Clearing the listener drops the anonymous class's reference to the fragment.
    viewRlOpenFree.setOnClickListener(null);
    viewRlOpenFree = null;
  }
}
