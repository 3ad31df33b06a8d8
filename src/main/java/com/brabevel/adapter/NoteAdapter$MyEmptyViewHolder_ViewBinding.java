/*
 * Binds the empty-list holder's two text views by id in the constructor and nulls them in unbind,
 * which throws if it is called a second time.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class NoteAdapter$MyEmptyViewHolder_ViewBinding implements Unbinder {
  private NoteAdapter.MyEmptyViewHolder target;

  public NoteAdapter$MyEmptyViewHolder_ViewBinding(NoteAdapter.MyEmptyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the empty layout must
    // contain both views.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvBottomLeft = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    NoteAdapter.MyEmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvBottomLeft = null;
  }
}
