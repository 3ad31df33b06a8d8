/*
 * Connects a TopicAdapter.ViewHolder's tvTitle field to the row's tv_title view and releases it
 * again on unbind.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class TopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicAdapter.ViewHolder target;

  public TopicAdapter$ViewHolder_ViewBinding(TopicAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicAdapter.ViewHolder target = this.target;
    // Nulling target makes unbind one-shot: a second call finds null and throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
