/*
 * Binds the tv_comment TextView of a CommentAdapter.CommentContentHolder through ButterKnife and
 * releases it again in unbind; the constructor's Utils.findRequiredViewAsType throws if that view
 * is absent.
 */
package com.brabevel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class CommentAdapter$CommentContentHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentContentHolder target;

  @UiThread
  public CommentAdapter$CommentContentHolder_ViewBinding(CommentAdapter.CommentContentHolder target,
      View source) {
    this.target = target;

    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.CommentContentHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComment = null;
  }
}
