/*
 * Connects FragmentRegisterPlusBenifitIntro to its layout with ButterKnife. The constructor fills
 * the two RecyclerView fields and routes debounced taps on the open-plus view to onViewClicked.
 * unbind clears the fields and the listener.
 */
package com.brabevel.fragment.register;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentRegisterPlusBenifitIntro_ViewBinding implements Unbinder {
  private FragmentRegisterPlusBenifitIntro target;

  private View viewTvOpenPlus;

  public FragmentRegisterPlusBenifitIntro_ViewBinding(FragmentRegisterPlusBenifitIntro target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so layout changes must keep these ids.
    target.rvTopPlusIntro = Utils.findRequiredViewAsType(source, R.id.rv_top_plus_intro, "field 'rvTopPlusIntro'", RecyclerView.class);
    target.rvBottomPlusIntro = Utils.findRequiredViewAsType(source, R.id.rv_bottom_plus_intro, "field 'rvBottomPlusIntro'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_plus, "method 'onViewClicked'");
    viewTvOpenPlus = view;
    // The debouncing listener drops taps that arrive too quickly after one another, so a double
    // tap tracks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentRegisterPlusBenifitIntro target = this.target;
    // A second unbind call throws here, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopPlusIntro = null;
    target.rvBottomPlusIntro = null;

    viewTvOpenPlus.setOnClickListener(null);
    viewTvOpenPlus = null;
  }
}
