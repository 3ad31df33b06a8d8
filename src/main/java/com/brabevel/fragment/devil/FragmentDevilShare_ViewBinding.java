/*
 * Binds FragmentDevilShare's five layout views to its fields and routes the back and
 * write-experience clicks to its handlers. Only those two clickable views are also kept here, so
 * that unbind can remove their listeners.
 */
package com.brabevel.fragment.devil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentDevilShare_ViewBinding implements Unbinder {
  private FragmentDevilShare target;

  private View rlResultBackView;

  private View tvWriteExperienceView;

  /**
   * Each lookup throws if its id is missing from source, so the layout must contain all five
   * views.
   */
  public FragmentDevilShare_ViewBinding(final FragmentDevilShare target, View source) {
    this.target = target;

    View view;
    // Found as a plain View and then cast, because the same object is stored in the fragment's
    // field, kept here, and given a debouncing listener.
    view = Utils.findRequiredView(source, R.id.rl_result_back, "field 'rlResultBack' and method 'onBackViewClicked'");
    target.rlResultBack = Utils.castView(view, R.id.rl_result_back, "field 'rlResultBack'", RelativeLayout.class);
    rlResultBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_experience, "field 'tvWriteExperience' and method 'onWriteViewClicked'");
    target.tvWriteExperience = Utils.castView(view, R.id.tv_write_experience, "field 'tvWriteExperience'", TextView.class);
    tvWriteExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWriteViewClicked();
      }
    });
    // These three views have no click handling and are only assigned.
    target.rlResultTitle = Utils.findRequiredViewAsType(source, R.id.rl_result_title, "field 'rlResultTitle'", RelativeLayout.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rvShare'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentDevilShare target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlResultBack = null;
    target.tvWriteExperience = null;
    target.rlResultTitle = null;
    target.rlInfo = null;
    target.rvShare = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    rlResultBackView.setOnClickListener(null);
    rlResultBackView = null;
    tvWriteExperienceView.setOnClickListener(null);
    tvWriteExperienceView = null;
  }
}
