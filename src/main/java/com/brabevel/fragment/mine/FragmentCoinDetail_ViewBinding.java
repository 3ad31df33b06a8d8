/*
 * Binds the lv_coin_detail view to lvCoinDetail and clears that field in unbind, which throws if
 * it is called a second time.
 */
package com.brabevel.fragment.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentCoinDetail_ViewBinding implements Unbinder {
  private FragmentCoinDetail target;

  public FragmentCoinDetail_ViewBinding(FragmentCoinDetail target, View source) {
    this.target = target;

    // Throws with the field name in the message when the layout has no ListView under this id.
    target.lvCoinDetail = Utils.findRequiredViewAsType(source, R.id.lv_coin_detail, "field 'lvCoinDetail'", ListView.class);
  }

  @Override
  public void unbind() {
    FragmentCoinDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCoinDetail = null;
  }
}
