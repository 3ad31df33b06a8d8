/*
 * Wires FrameRegisterByPhone's three input fields, its countdown label and four click handlers to
 * views in the inflated layout. Each required view is looked up by id, and a missing one throws.
 * The clickable views are kept in fields so that unbind can remove their listeners. unbind also
 * nulls the target's fields and clears the target, and it throws if called twice.
 */
package com.brabevel.upschool.modules.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FrameRegisterByPhone_ViewBinding<T extends FrameRegisterByPhone> implements Unbinder {
  protected T target;

  private View view2131558723;

  private View view2131558712;

  private View view2131558714;

  private View view2131558724;

  @UiThread
  public FrameRegisterByPhone_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEditorAuthCode = Utils.findRequiredViewAsType(source, R.id.fragment_register_authcode, "field 'mEditorAuthCode'", EditText.class);
    target.mEditorNickName = Utils.findRequiredViewAsType(source, R.id.fragment_register_nickname, "field 'mEditorNickName'", EditText.class);
    target.mEditorPassword = Utils.findRequiredViewAsType(source, R.id.fragment_register_password, "field 'mEditorPassword'", EditText.class);
    // The countdown label is both a bound field and a click target, so one lookup serves both:
    // castView checks that it is a TextView, and the same view gets the clickRegetTime listener.
    view = Utils.findRequiredView(source, R.id.fragment_register_regettime, "field 'mTextReGetTime' and method 'clickRegetTime'");
    target.mTextReGetTime = Utils.castView(view, R.id.fragment_register_regettime, "field 'mTextReGetTime'", TextView.class);
    view2131558723 = view;
    // Clicks arrive only while countDown has left the label enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegetTime(p0);
      }
    });
    // Back goes to the activity's onBackPressed, which pops the fragment stack before closing
    // anything.
    view = Utils.findRequiredView(source, R.id.register_actionbar_back, "method 'clickBack'");
    view2131558712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    // The register button forwards to clickRegister, which checks the inputs before any request.
    view = Utils.findRequiredView(source, R.id.register_actionbar_register, "method 'clickRegister'");
    view2131558714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister(p0);
      }
    });
    // The service-terms link forwards to clickServiceMsg, which pushes PrivaceFragment.
    view = Utils.findRequiredView(source, R.id.fragment_register_service_msg, "method 'clickServiceMsg'");
    view2131558724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickServiceMsg(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditorAuthCode = null;
    target.mEditorNickName = null;
    target.mEditorPassword = null;
    target.mTextReGetTime = null;

    // Each saved view has its listener removed, so no click reaches the target after unbinding.
    view2131558723.setOnClickListener(null);
    view2131558723 = null;
    view2131558712.setOnClickListener(null);
    view2131558712 = null;
    view2131558714.setOnClickListener(null);
    view2131558714 = null;
    view2131558724.setOnClickListener(null);
    view2131558724 = null;

    this.target = null;
  }
}
