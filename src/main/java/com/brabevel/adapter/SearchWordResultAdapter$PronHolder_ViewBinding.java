/*
 * Looks up the content text of a PronHolder by id when the holder is built and nulls it in unbind;
 * because the target is cleared before the field, a second unbind throws.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SearchWordResultAdapter$PronHolder_ViewBinding implements Unbinder {
  private SearchWordResultAdapter.PronHolder target;

  public SearchWordResultAdapter$PronHolder_ViewBinding(SearchWordResultAdapter.PronHolder target,
      View source) {
    this.target = target;

    // Throws if the row lacks tv_content or the view there is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchWordResultAdapter.PronHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
