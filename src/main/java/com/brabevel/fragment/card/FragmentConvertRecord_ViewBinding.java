/*
 * Attaches the record fragment's list and empty layout to their views and clears them again in
 * unbind. Each lookup throws if its id is absent from the source view.
 */
package com.brabevel.fragment.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentConvertRecord_ViewBinding implements Unbinder {
  private FragmentConvertRecord target;

  public FragmentConvertRecord_ViewBinding(FragmentConvertRecord target, View source) {
    this.target = target;

    target.rvConvertRecord = Utils.findRequiredViewAsType(source, R.id.rv_convert_record, "field 'rvConvertRecord'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentConvertRecord target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConvertRecord = null;
    target.llEmpty = null;
  }
}
