/*
 * Binds the two text views of a search-hint row into a SearchHintHolder by view id, and unbind
 * clears those fields again. The holder's constructor reaches this class through ButterKnife.bind.
 */
package com.brabevel.fragment.study;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentSearchWordNew$SearchHintHolder_ViewBinding implements Unbinder {
  private FragmentSearchWordNew.SearchHintHolder target;

  public FragmentSearchWordNew$SearchHintHolder_ViewBinding(FragmentSearchWordNew.SearchHintHolder target,
      View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvTran = Utils.findRequiredViewAsType(source, R.id.tv_tran, "field 'tvTran'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentSearchWordNew.SearchHintHolder target = this.target;
    // A second call throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.tvTran = null;
  }
}
