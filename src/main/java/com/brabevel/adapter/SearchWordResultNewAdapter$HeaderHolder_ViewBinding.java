/*
 * Fills a header holder's word text, three audio views and star view from ids in its row when the
 * holder binds itself; unbind nulls them and throws IllegalStateException if called twice.
 */
package com.brabevel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.AudioView;
import com.brabevel.view.WordStarView;

public class SearchWordResultNewAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private SearchWordResultNewAdapter.HeaderHolder target;

  @UiThread
  public SearchWordResultNewAdapter$HeaderHolder_ViewBinding(SearchWordResultNewAdapter.HeaderHolder target, View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    // Three separate ids back av1 to av3; the adapter loads av1 with the US pronunciation and both
    // av2 and av3 with the UK one, then shows only one of the latter two.
    target.av1 = Utils.findRequiredViewAsType(source, R.id.av_en, "field 'av1'", AudioView.class);
    target.av2 = Utils.findRequiredViewAsType(source, R.id.av_am, "field 'av2'", AudioView.class);
    target.av3 = Utils.findRequiredViewAsType(source, R.id.av_am_1, "field 'av3'", AudioView.class);
    // The view at word_start_view must be a WordStarView.
    target.wordStarView = Utils.findRequiredViewAsType(source, R.id.word_start_view, "field 'wordStarView'", WordStarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordResultNewAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.av1 = null;
    target.av2 = null;
    target.av3 = null;
    target.wordStarView = null;
  }
}
