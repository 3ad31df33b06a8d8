/*
 * Binds a sense row's sequence number, part-of-speech text, favourite icon, definition view and
 * divider into the holder, then releases all five in unbind, which throws if already run.
 */
package com.brabevel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.DefinitionView;

public class SearchWordResultNewAdapter$SenseHolder_ViewBinding implements Unbinder {
  private SearchWordResultNewAdapter.SenseHolder target;

  @UiThread
  public SearchWordResultNewAdapter$SenseHolder_ViewBinding(SearchWordResultNewAdapter.SenseHolder target, View source) {
    this.target = target;

    // The view with id tv_sequence_num lands in the field named tvSequence.
    target.tvSequence = Utils.findRequiredViewAsType(source, R.id.tv_sequence_num, "field 'tvSequence'", TextView.class);
    target.tvPosp = Utils.findRequiredViewAsType(source, R.id.tv_posp, "field 'tvPosp'", TextView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    target.definitionView = Utils.findRequiredViewAsType(source, R.id.definition_view, "field 'definitionView'", DefinitionView.class);
    // The divider is fetched untyped with findRequiredView, so any View class satisfies it; the
    // adapter only changes its visibility.
    target.divider = Utils.findRequiredView(source, R.id.view_bottom_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordResultNewAdapter.SenseHolder target = this.target;
    // A null target means unbind already ran; this check stops the fields from being cleared a
    // second time without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSequence = null;
    target.tvPosp = null;
    target.ivFavorite = null;
    target.definitionView = null;
    target.divider = null;
  }
}
