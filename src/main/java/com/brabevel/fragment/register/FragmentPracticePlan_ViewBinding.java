/*
 * Looks up the tab strip and the pager by id and stores them in FragmentPracticePlan's fields,
 * failing if either is missing from the layout; no click handling is bound here. unbind nulls both
 * fields and throws if called a second time.
 */
package com.brabevel.fragment.register;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.R;

public class FragmentPracticePlan_ViewBinding implements Unbinder {
  private FragmentPracticePlan target;

  public FragmentPracticePlan_ViewBinding(FragmentPracticePlan target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentPracticePlan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
  }
}
