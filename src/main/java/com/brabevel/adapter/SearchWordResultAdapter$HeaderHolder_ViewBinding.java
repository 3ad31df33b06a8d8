/*
 * Fills a HeaderHolder's fields from its header row: the word text, three AudioView instances
 * found under three different ids, and the star view. unbind sets all five back to null, and
 * because it clears its target first, it rejects a second call.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.AudioView;
import com.brabevel.view.WordStarView;

public class SearchWordResultAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private SearchWordResultAdapter.HeaderHolder target;

  public SearchWordResultAdapter$HeaderHolder_ViewBinding(SearchWordResultAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    // av1 is bound to av_en, av2 to av_am and av3 to av_am_1; the adapter reaches these views only
    // through the field names, never through the ids.
    target.av1 = Utils.findRequiredViewAsType(source, R.id.av_en, "field 'av1'", AudioView.class);
    target.av2 = Utils.findRequiredViewAsType(source, R.id.av_am, "field 'av2'", AudioView.class);
    target.av3 = Utils.findRequiredViewAsType(source, R.id.av_am_1, "field 'av3'", AudioView.class);
    target.wordStarView = Utils.findRequiredViewAsType(source, R.id.word_start_view, "field 'wordStarView'", WordStarView.class);
  }

  @Override
  public void unbind() {
    SearchWordResultAdapter.HeaderHolder target = this.target;
    // Throws when the binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.av1 = null;
    target.av2 = null;
    target.av3 = null;
    target.wordStarView = null;
  }
}
