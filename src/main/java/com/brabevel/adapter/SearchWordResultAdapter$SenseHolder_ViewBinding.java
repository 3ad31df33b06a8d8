/*
 * Binds the five views of a SenseHolder row by id: the sequence text, the posp text, the favourite
 * icon, the DefinitionView and a bottom divider. unbind sets all five back to null and, because it
 * clears its target first, throws when called again.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.DefinitionView;

public class SearchWordResultAdapter$SenseHolder_ViewBinding implements Unbinder {
  private SearchWordResultAdapter.SenseHolder target;

  public SearchWordResultAdapter$SenseHolder_ViewBinding(SearchWordResultAdapter.SenseHolder target,
      View source) {
    this.target = target;

    target.tvSequence = Utils.findRequiredViewAsType(source, R.id.tv_sequence_num, "field 'tvSequence'", TextView.class);
    target.tvPosp = Utils.findRequiredViewAsType(source, R.id.tv_posp, "field 'tvPosp'", TextView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    target.definitionView = Utils.findRequiredViewAsType(source, R.id.definition_view, "field 'definitionView'", DefinitionView.class);
    // The divider is looked up as a plain View with no type cast, so a view of any type under this
    // id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.view_bottom_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    SearchWordResultAdapter.SenseHolder target = this.target;
    // A second unbind fails here because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSequence = null;
    target.tvPosp = null;
    target.ivFavorite = null;
    target.definitionView = null;
    target.divider = null;
  }
}
