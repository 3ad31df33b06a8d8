/*
 * Connects FragmentWriteNotice to its layout. The constructor looks up each required view in
 * source and assigns the fragment's fields. It routes clicks on tv_right_title, rl_back and
 * ll_edit_area to push, back and showKeyboard through DebouncingOnClickListener. unbind undoes all
 * of this and may be called only once.
 */
package com.brabevel.fragment.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentWriteNotice_ViewBinding implements Unbinder {
  private FragmentWriteNotice target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners.
   */
  private View viewTvRightTitle;

  private View viewRlBack;

  private View viewLlEditArea;

  @UiThread
  public FragmentWriteNotice_ViewBinding(final FragmentWriteNotice target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'push'");
    // tv_right_title is both a field and a click target, so it is looked up once and cast.
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    viewTvRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.push();
      }
    });
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.et_group_notice = Utils.findRequiredViewAsType(source, R.id.et_group_notice, "field 'et_group_notice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_area, "method 'showKeyboard'");
    viewLlEditArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showKeyboard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWriteNotice target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the fragment keeps no views after unbinding.
    target.tv_right_title = null;
    target.iv_avatar = null;
    target.et_group_notice = null;

    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlEditArea.setOnClickListener(null);
    viewLlEditArea = null;
  }
}
