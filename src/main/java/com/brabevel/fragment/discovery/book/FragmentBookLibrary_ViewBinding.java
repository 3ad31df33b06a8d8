/*
 * Binds FragmentBookLibrary to its layout. The constructor stores the tab bar, pager, loading view
 * and right mask in the fragment's fields, and sends clicks on tv_search_book to onViewClicked
 * through a debouncing listener. unbind nulls those four fields and removes that listener. After
 * that, initView and the catalog callback find vp and rlLoading null, which they check before use.
 */
package com.brabevel.fragment.discovery.book;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.R;

public class FragmentBookLibrary_ViewBinding implements Unbinder {
  private FragmentBookLibrary target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewSearchBook;

  public FragmentBookLibrary_ViewBinding(final FragmentBookLibrary target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    // viewRightMask is looked up as a plain View, with no cast.
    target.viewRightMask = Utils.findRequiredView(source, R.id.view_right_mask, "field 'viewRightMask'");
    view = Utils.findRequiredView(source, R.id.tv_search_book, "method 'onViewClicked'");
    viewSearchBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentBookLibrary target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.tab = null;
    target.vp = null;
    target.rlLoading = null;
    target.viewRightMask = null;

    viewSearchBook.setOnClickListener(null);
    viewSearchBook = null;
  }
}
