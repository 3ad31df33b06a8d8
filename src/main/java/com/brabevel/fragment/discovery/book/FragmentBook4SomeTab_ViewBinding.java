/*
 * Binds FragmentBook4SomeTab to its layout. The constructor looks up four views by id, stores them
 * in the fragment's fields, and routes clicks on ll_go_build_book to goBuildBook through a
 * debouncing listener. unbind reverses this by nulling those fields and removing the listener; it
 * may run once, and a second call throws.
 */
package com.brabevel.fragment.discovery.book;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FragmentBook4SomeTab_ViewBinding implements Unbinder {
  private FragmentBook4SomeTab target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewGoBuildBook;

  public FragmentBook4SomeTab_ViewBinding(final FragmentBook4SomeTab target, View source) {
    this.target = target;

    View view;
    // The required lookup fails when an id is absent from source or the view has another class, so
    // the layout must contain all four views.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.flowlayoutBookLabel = Utils.findRequiredViewAsType(source, R.id.flowlayout_book_label, "field 'flowlayoutBookLabel'", TagFlowLayout.class);
    target.ry = Utils.findRequiredViewAsType(source, R.id.ry, "field 'ry'", RecyclerView.class);
    target.flowlayoutBookLabel2 = Utils.findRequiredViewAsType(source, R.id.flowlayout_book_label_2, "field 'flowlayoutBookLabel2'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_go_build_book, "method 'goBuildBook'");
    viewGoBuildBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBuildBook();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentBook4SomeTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.nsv = null;
    target.flowlayoutBookLabel = null;
    target.ry = null;
    target.flowlayoutBookLabel2 = null;

    viewGoBuildBook.setOnClickListener(null);
    viewGoBuildBook = null;
  }
}
