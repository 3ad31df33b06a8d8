/*
 * Attaches and detaches the word and translation TextViews of a search-hint row. The constructor
 * looks both views up by id in the row and stores them on the holder. unbind() clears them again.
 */
package com.brabevel.fragment.study;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentSearchWord$SearchHintHolder_ViewBinding implements Unbinder {
  private FragmentSearchWord.SearchHintHolder target;

  public FragmentSearchWord$SearchHintHolder_ViewBinding(FragmentSearchWord.SearchHintHolder target,
      View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvTran = Utils.findRequiredViewAsType(source, R.id.tv_tran, "field 'tvTran'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentSearchWord.SearchHintHolder target = this.target;
    // A second unbind call throws here, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.tvTran = null;
  }
}
