/*
 * Connects FrameLogin's annotated fields and click handlers to views in its inflated layout. The
 * constructor looks up two EditTexts and two clickable views, failing when a required view is
 * missing. It keeps the clickable views so that unbind can detach their listeners, null the fields
 * and drop the target.
 */
package com.brabevel.upschool.modules.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FrameLogin_ViewBinding<T extends FrameLogin> implements Unbinder {
  protected T target;

  private View view2131558701;

  private View view2131558704;

  @UiThread
  public FrameLogin_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEditorUserName = Utils.findRequiredViewAsType(source, R.id.fragment_login_username, "field 'mEditorUserName'", EditText.class);
    target.mEditorPassword = Utils.findRequiredViewAsType(source, R.id.fragment_login_password, "field 'mEditorPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_actionbar_login, "method 'loginClick'");
    view2131558701 = view;
    // Forwards taps to loginClick through the library's debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_register_guide, "method 'registerClick'");
    view2131558704 = view;
    // The register link forwards to registerClick in the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditorUserName = null;
    target.mEditorPassword = null;

    // Removing each saved view's listener stops clicks from reaching the target after unbinding.
    view2131558701.setOnClickListener(null);
    view2131558701 = null;
    view2131558704.setOnClickListener(null);
    view2131558704 = null;

    this.target = null;
  }
}
