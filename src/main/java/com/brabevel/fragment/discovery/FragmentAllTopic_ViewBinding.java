/*
 * Binds FragmentAllTopic's rvHotTopic to the rv_hot_topic view of the inflated layout, and nulls
 * it again on unbind.
 */
package com.brabevel.fragment.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentAllTopic_ViewBinding implements Unbinder {
  private FragmentAllTopic target;

  @UiThread
  public FragmentAllTopic_ViewBinding(FragmentAllTopic target, View source) {
    this.target = target;

    target.rvHotTopic = Utils.findRequiredViewAsType(source, R.id.rv_hot_topic, "field 'rvHotTopic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAllTopic target = this.target;
    // unbind may run once per binding; a second call throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHotTopic = null;
  }
}
