/*
 * Binds the refresh button of the empty ranking row by id and releases it in unbind. A second
 * unbind throws instead of clearing twice.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class PKRankListAdapter$EmptyHolder_ViewBinding implements Unbinder {
  private PKRankListAdapter.EmptyHolder target;

  public PKRankListAdapter$EmptyHolder_ViewBinding(PKRankListAdapter.EmptyHolder target,
      View source) {
    this.target = target;

    // The view is typed as TextView, so bt_refresh in the layout must be a TextView or a subclass,
    // or the lookup throws.
    target.btRefresh = Utils.findRequiredViewAsType(source, R.id.bt_refresh, "field 'btRefresh'", TextView.class);
  }

  @Override
  public void unbind() {
    PKRankListAdapter.EmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btRefresh = null;
  }
}
