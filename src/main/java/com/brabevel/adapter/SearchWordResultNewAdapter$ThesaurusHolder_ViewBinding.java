/*
 * Assigns the subtitle text view of a ThesaurusHolder row, which serves both thesaurus and
 * partnership rows, and clears it on unbind.
 */
package com.brabevel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SearchWordResultNewAdapter$ThesaurusHolder_ViewBinding implements Unbinder {
  private SearchWordResultNewAdapter.ThesaurusHolder target;

  @UiThread
  public SearchWordResultNewAdapter$ThesaurusHolder_ViewBinding(SearchWordResultNewAdapter.ThesaurusHolder target,
      View source) {
    this.target = target;

    // The field is spelled tvSubtitle here, matching ThesaurusHolder, while the other holders use
    // tvSubTitle for the same id.
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordResultNewAdapter.ThesaurusHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubtitle = null;
  }
}
