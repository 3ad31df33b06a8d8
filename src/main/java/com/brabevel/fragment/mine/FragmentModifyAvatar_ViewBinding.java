/*
 * Connects a FragmentModifyAvatar to its inflated layout. The constructor looks up the
 * default-avatar grid and the current-avatar image by id and stores them in the fragment's fields.
 * It also wires the right-title view to call changeAvatar through a debouncing listener. unbind
 * reverses this once: it nulls those fields and detaches the listener.
 */
package com.brabevel.fragment.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentModifyAvatar_ViewBinding implements Unbinder {
  private FragmentModifyAvatar target;

  private View tvRightTitleView;

  public FragmentModifyAvatar_ViewBinding(final FragmentModifyAvatar target, View source) {
    this.target = target;

    View view;
    target.gv_default_avatar = Utils.findRequiredViewAsType(source, R.id.gv_default_avatar, "field 'gv_default_avatar'", GridView.class);
    target.iv_now_avatar = Utils.findRequiredViewAsType(source, R.id.iv_now_avatar, "field 'iv_now_avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'changeAvatar'");
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentModifyAvatar target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_default_avatar = null;
    target.iv_now_avatar = null;

    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
  }
}
