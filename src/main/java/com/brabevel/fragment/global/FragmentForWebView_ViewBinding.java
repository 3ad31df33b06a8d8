/*
 * Binds the title, progress bar, web view, mask and right-title icon of a FragmentForWebView from
 * a root view. It sends share, mask, back and close taps to the fragment through debouncing
 * listeners. unbind may run once, after the constructor. It nulls the fragment's fields and
 * removes every listener the constructor set.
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

public class FragmentForWebView_ViewBinding implements Unbinder {
  private FragmentForWebView target;

  /**
   * Each listener-bearing view is kept here so unbind can detach it.
   */
  private View shareView;
  private View clickMaskView;
  private View backView;
  private View closeView;

  public FragmentForWebView_ViewBinding(final FragmentForWebView target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MarqueTextview.class);
    // The whole rl_right_title area is both the rlRightTitle field and the share trigger, so
    // tapping anywhere on it calls share.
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
    // rl_mask is both a field and the clickMask trigger.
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
    // rl_back and rl_close are click-only, and their references live only in this binding for
    // unbind.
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
    FragmentForWebView target = this.target;
    // Nulling this.target before clearing the fields makes a repeated unbind throw rather than run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlRightTitle = null;
    target.progressBar = null;
    target.webView = null;
    target.rl_mask = null;
    target.ivRightTitle = null;

    // Removing the listeners ends each view's hold on the fragment captured by its anonymous
    // listener.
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
