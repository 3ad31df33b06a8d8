/*
 * Binds FrameRegisterGuide's views at construction and releases them in unbind: the constructor
 * looks up each id in the source view, stores the next button and phone field on the fragment and
 * hangs click listeners on the next and back buttons. Each bound view is kept here so unbind can
 * detach its listener. unbind may run only once after construction.
 */
package com.brabevel.upschool.modules.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

/**
 * Wires FrameRegisterGuide's fields and clicks: the next button (sends the phone number on) and the back button.
 * Each findRequired call throws if the id is missing from the layout or has the wrong type.
 */
public class FrameRegisterGuide_ViewBinding implements Unbinder {
  private FrameRegisterGuide target;

  private View nextBtnClickView;

  private View backClickView;

  public FrameRegisterGuide_ViewBinding(final FrameRegisterGuide target, View source) {
    this.target = target;

    View view;
    // The text names the field and method and only appears in the exception thrown when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.register_actionbar_next, "field 'nextBtn' and method 'clickNextBtn'");
    target.nextBtn = Utils.castView(view, R.id.register_actionbar_next, "field 'nextBtn'", ImageView.class);
    nextBtnClickView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // calls clickNextBtn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNextBtn(p0);
      }
    });
    target.mEditorPhoneNum = Utils.findRequiredViewAsType(source, R.id.fragment_register_phonenum, "field 'mEditorPhoneNum'", EditText.class);
    // The back button goes into no field of the fragment; backClickView is its only reference,
    // kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.register_actionbar_back, "method 'clickBackBtn'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrameRegisterGuide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second unbind hit the check above and throw.
    this.target = null;

    target.nextBtn = null;
    target.mEditorPhoneNum = null;

    // Each anonymous listener holds the fragment, so removing it stops the view from keeping the
    // fragment alive.
    nextBtnClickView.setOnClickListener(null);
    nextBtnClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
