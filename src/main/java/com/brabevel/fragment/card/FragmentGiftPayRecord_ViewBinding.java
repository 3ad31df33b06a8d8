/*
 * Finds the purchase record fragment's recycler view and empty panel by id and assigns them to its
 * fields. Unbind nulls both and throws if it is called a second time.
 */
package com.brabevel.fragment.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentGiftPayRecord_ViewBinding implements Unbinder {
  private FragmentGiftPayRecord target;

  public FragmentGiftPayRecord_ViewBinding(FragmentGiftPayRecord target, View source) {
    this.target = target;

    // Either lookup throws if the layout lacks the id or the view has a different type.
    target.rvPayRecord = Utils.findRequiredViewAsType(source, R.id.rv_pay_record, "field 'rvPayRecord'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentGiftPayRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPayRecord = null;
    target.llEmpty = null;
  }
}
