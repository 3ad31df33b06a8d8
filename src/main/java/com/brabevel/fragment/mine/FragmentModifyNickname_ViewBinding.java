/*
 * Connects a FragmentModifyNickname to its layout. The constructor resolves the nickname field,
 * its container and the error text by id into the fragment's public fields, and makes taps on the
 * right-title view call changeNickname. Each lookup is required, so a layout missing any of these
 * ids fails during construction. unbind nulls the fields and detaches the listener, and it throws
 * if called twice.
 */
package com.brabevel.fragment.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentModifyNickname_ViewBinding implements Unbinder {
  private FragmentModifyNickname target;

  private View tvRightTitleView;

  public FragmentModifyNickname_ViewBinding(final FragmentModifyNickname target, View source) {
    this.target = target;

    View view;
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    target.ll_nickname = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'll_nickname'", LinearLayout.class);
    target.tv_register_error_info = Utils.findRequiredViewAsType(source, R.id.tv_register_error_info, "field 'tv_register_error_info'", TextView.class);
    // The view is kept in tvRightTitleView so unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'changeNickname'");
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeNickname();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentModifyNickname target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_nickname = null;
    target.ll_nickname = null;
    target.tv_register_error_info = null;

    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
  }
}
