/*
 * Binds the two RecyclerView fields of FragmentNormalBenifitIntro and routes taps on rl_open_free
 * through a debouncing listener to onViewClicked. unbind clears the target first, so a second call
 * throws; it then nulls both list fields and detaches the click listener from the stored view.
 */
package com.brabevel.fragment.register;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentNormalBenifitIntro_ViewBinding implements Unbinder {
  private FragmentNormalBenifitIntro target;

  private View openFreeClick;

  public FragmentNormalBenifitIntro_ViewBinding(final FragmentNormalBenifitIntro target,
      View source) {
    this.target = target;

    View view;
    target.rvTopPlusIntro = Utils.findRequiredViewAsType(source, R.id.rv_top_plus_intro, "field 'rvTopPlusIntro'", RecyclerView.class);
    target.rvBottomPlusIntro = Utils.findRequiredViewAsType(source, R.id.rv_bottom_plus_intro, "field 'rvBottomPlusIntro'", RecyclerView.class);
    // The button has no fragment field, so openFreeClick alone keeps it, which lets unbind remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.rl_open_free, "method 'onViewClicked'");
    openFreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    final FragmentNormalBenifitIntro target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopPlusIntro = null;
    target.rvBottomPlusIntro = null;

    openFreeClick.setOnClickListener(null);
    openFreeClick = null;
  }
}
