/*
 * Connects FragmentChooseAvatar's grid, preview image and prompt text to their layout views and
 * sends taps on the next button to its next method. The constructor fills the fragment's fields;
 * unbind, which may run only once, clears them and removes the next button's listener.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentChooseAvatar_ViewBinding implements Unbinder {
  private FragmentChooseAvatar target;

  /**
   * Held only so unbind can remove the next button's listener; the fragment has no field for this
   * view.
   */
  private View tvNextView;

  public FragmentChooseAvatar_ViewBinding(final FragmentChooseAvatar target, View source) {
    this.target = target;

    View view;
    target.gvDefaultAvatar = Utils.findRequiredViewAsType(source, R.id.gv_default_avatar, "field 'gvDefaultAvatar'",GridView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNoSelect = Utils.findRequiredViewAsType(source, R.id.tv_no_select, "field 'tvNoSelect'", TextView.class);
    view =    Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {target.next();  }});
  }
  @Override
  public void unbind() {
    FragmentChooseAvatar target = this.target;
    // Fails on a second call instead of touching the already-nulled tvNextView.
    if (target == null)throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvDefaultAvatar = null;
    target.ivAvatar = null;
    target.tvNoSelect = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
