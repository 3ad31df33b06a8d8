/*
 * Finds the two required RecyclerViews of FragmentPlusBenifitIntro in its inflated layout and
 * stores them in the fragment's fields, throwing if either id is missing or is of another type. No
 * listeners are attached, so unbind only clears the two fields, and a second unbind throws.
 */
package com.brabevel.fragment.global;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentPlusBenifitIntro_ViewBinding implements Unbinder {
  private FragmentPlusBenifitIntro target;

  @UiThread
  public FragmentPlusBenifitIntro_ViewBinding(FragmentPlusBenifitIntro target, View source) {
    this.target = target;

    target.rvTopPlusIntro = Utils.findRequiredViewAsType(source, R.id.rv_top_plus_intro, "field 'rvTopPlusIntro'", RecyclerView.class);
    target.rvBottomPlusIntro = Utils.findRequiredViewAsType(source, R.id.rv_bottom_plus_intro, "field 'rvBottomPlusIntro'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPlusBenifitIntro target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopPlusIntro = null;
    target.rvBottomPlusIntro = null;
  }
}
