/*
 * Binds the identity fragment's rv_identity list from the given root into rvIdentity and clears it
 * on unbind. No click handlers are attached here.
 */
package com.brabevel.fragment.register;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentChooseIdentity_ViewBinding implements Unbinder {
  private FragmentChooseIdentity target;

  public FragmentChooseIdentity_ViewBinding(FragmentChooseIdentity target, View source) {
    this.target = target;

    target.rvIdentity = Utils.findRequiredViewAsType(source, R.id.rv_identity, "field 'rvIdentity'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentChooseIdentity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIdentity = null;
  }
}
