/*
 * Attaches the word, translation and delete-icon views of a search-history row to its holder, and
 * clears them on unbind. The constructor must run first. Utils.findRequiredViewAsType looks each
 * view up by id in the row and throws if it is missing or of another type.
 */
package com.brabevel.fragment.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentSearchWord$SearchHistoryHolder_ViewBinding implements Unbinder {
  private FragmentSearchWord.SearchHistoryHolder target;

  public FragmentSearchWord$SearchHistoryHolder_ViewBinding(
      FragmentSearchWord.SearchHistoryHolder target, View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvTran = Utils.findRequiredViewAsType(source, R.id.tv_tran, "field 'tvTran'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentSearchWord.SearchHistoryHolder target = this.target;
    // Unbinding twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.tvTran = null;
    target.imgDelete = null;
  }
}
