/*
 * Looks up a ThesaurusItemHolder's posp text and content text by id and stores them in the holder;
 * unbind sets both fields to null and throws if it runs a second time.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brioal.selectabletextview.SelectableTextView;
import com.brabevel.R;

public class SearchWordResultAdapter$ThesaurusItemHolder_ViewBinding implements Unbinder {
  private SearchWordResultAdapter.ThesaurusItemHolder target;

  public SearchWordResultAdapter$ThesaurusItemHolder_ViewBinding(
      SearchWordResultAdapter.ThesaurusItemHolder target, View source) {
    this.target = target;

    target.tvPosp = Utils.findRequiredViewAsType(source, R.id.tv_posp, "field 'tvPosp'", TextView.class);
    // The content view must be a SelectableTextView because the holder attaches a word-click
    // listener to it; a plain TextView under this id makes the lookup throw.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", SelectableTextView.class);
  }

  @Override
  public void unbind() {
    SearchWordResultAdapter.ThesaurusItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosp = null;
    target.tvContent = null;
  }
}
