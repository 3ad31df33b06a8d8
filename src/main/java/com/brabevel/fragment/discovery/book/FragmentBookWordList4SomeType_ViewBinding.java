/*
 * Binds the views of a FragmentBookWordList4SomeType layout into that fragment's fields, and later
 * clears them. The constructor looks up each view by id in the source view and casts it to its
 * field's type. A missing id or a wrong type makes Utils throw, with the field named in the
 * message. unbind is single-use: it nulls the stored target first, so a second call throws, then
 * drops every view reference so the fragment no longer holds the layout.
 */
package com.brabevel.fragment.discovery.book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.IndexBar;

public class FragmentBookWordList4SomeType_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private FragmentBookWordList4SomeType target;

  public FragmentBookWordList4SomeType_ViewBinding(FragmentBookWordList4SomeType target,
      View source) {
    this.target = target;

    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
    target.lvWordList = Utils.findRequiredViewAsType(source, R.id.lv_word_list, "field 'lvWordList'", ListView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.rlSortBar = Utils.findRequiredViewAsType(source, R.id.rl_sort_bar, "field 'rlSortBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentBookWordList4SomeType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWordCount = null;
    target.tvSortType = null;
    target.lvWordList = null;
    target.indexBar = null;
    target.llEmptyView = null;
    target.rlLoading = null;
    target.rlSortBar = null;
  }
}
