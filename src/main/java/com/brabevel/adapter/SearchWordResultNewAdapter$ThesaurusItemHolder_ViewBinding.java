/*
 * Resolves the thesaurus item row's part-of-speech text and selectable content text into the
 * holder, then nulls both on unbind, which may be called only once.
 */
package com.brabevel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brioal.selectabletextview.SelectableTextView;
import com.brabevel.R;

public class SearchWordResultNewAdapter$ThesaurusItemHolder_ViewBinding implements Unbinder {
  private SearchWordResultNewAdapter.ThesaurusItemHolder target;

  @UiThread
  public SearchWordResultNewAdapter$ThesaurusItemHolder_ViewBinding(SearchWordResultNewAdapter.ThesaurusItemHolder target,
      View source) {
    this.target = target;

    target.tvPosp = Utils.findRequiredViewAsType(source, R.id.tv_posp, "field 'tvPosp'", TextView.class);
    // tv_content must be a SelectableTextView here because the adapter sets selection colours and
    // a word-click listener on it; a plain TextView would fail this lookup.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", SelectableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordResultNewAdapter.ThesaurusItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosp = null;
    target.tvContent = null;
  }
}
