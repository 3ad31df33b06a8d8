/*
 * Binds the title, progress bar, web view, mask, right-title icon and title layout of a
 * FragmentForWebViewForTest from a root view. Taps on share, mask, back and close are routed to
 * the fragment through debouncing listeners. unbind may run once, after construction. It nulls the
 * fragment's fields and detaches the four listeners kept in the private view fields.
 */
package com.brabevel.fragment.global;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.AdaptWebview;
import com.brabevel.view.MarqueTextview;

public class FragmentForWebViewForTest_ViewBinding implements Unbinder {
  private FragmentForWebViewForTest target;

  /**
   * Views whose listeners this binding installed, kept so unbind can remove them.
   */
  private View shareView;
  private View clickMaskView;
  private View backView;
  private View closeView;

  public FragmentForWebViewForTest_ViewBinding(final FragmentForWebViewForTest target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MarqueTextview.class);
    // rl_right_title is both the rlRightTitle field and the share trigger, so a tap anywhere on
    // that area, not only on ivRightTitle, calls share.
    view = Utils.findRequiredView(source, R.id.rl_right_title, "field 'rlRightTitle' and method 'share'");
    target.rlRightTitle = Utils.castView(view, R.id.rl_right_title, "field 'rlRightTitle'", RelativeLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_share, "field 'webView'", AdaptWebview.class);
    // rl_mask is stored as a field and also forwards taps to clickMask.
    view = Utils.findRequiredView(source, R.id.rl_mask, "field 'rl_mask' and method 'clickMask'");
    target.rl_mask = Utils.castView(view, R.id.rl_mask, "field 'rl_mask'", RelativeLayout.class);
    clickMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMask();
      }
    });
    target.ivRightTitle = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // The back and close views get no field on the fragment, so only this binding holds them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentForWebViewForTest target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlRightTitle = null;
    target.progressBar = null;
    target.webView = null;
    target.rl_mask = null;
    target.ivRightTitle = null;
    target.titleLayout = null;

    // Detaching the listeners drops each view's reference to the captured fragment.
    shareView.setOnClickListener(null);
    shareView = null;
    clickMaskView.setOnClickListener(null);
    clickMaskView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
