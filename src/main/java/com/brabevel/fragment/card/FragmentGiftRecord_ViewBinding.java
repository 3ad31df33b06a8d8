/*
 * Assigns the record fragment's tab strip and pager from the inflated layout by id, and nulls them
 * on unbind. A second unbind throws because target is cleared first.
 */
package com.brabevel.fragment.card;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.R;

public class FragmentGiftRecord_ViewBinding implements Unbinder {
  private FragmentGiftRecord target;

  public FragmentGiftRecord_ViewBinding(FragmentGiftRecord target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.vpGiftRecord = Utils.findRequiredViewAsType(source, R.id.vp_gift_record, "field 'vpGiftRecord'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentGiftRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vpGiftRecord = null;
  }
}
