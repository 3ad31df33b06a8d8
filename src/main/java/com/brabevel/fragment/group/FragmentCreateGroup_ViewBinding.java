/*
 * Binds the create-group fragment's fields to views found under a root view, and routes clicks on
 * the commit button and the edit area to the fragment's handlers. The constructor keeps both
 * clicked views so unbind can remove their listeners later. Unbind clears every bound field and
 * may run only once.
 */
package com.brabevel.fragment.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentCreateGroup_ViewBinding implements Unbinder {
  private FragmentCreateGroup target;

  /**
   * Kept only so unbind can detach the commit listener.
   */
  private View btnCommitClickView;

  private View llEditAreaClickView;

  public FragmentCreateGroup_ViewBinding(final FragmentCreateGroup target, View source) {
    this.target = target;

    View view;
    target.rl_left_title = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rl_left_title'", RelativeLayout.class);
    target.et_group_name = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'et_group_name'", EditText.class);
    target.et_group_intro = Utils.findRequiredViewAsType(source, R.id.et_group_intro, "field 'et_group_intro'", EditText.class);
    // Looked up once and then cast separately, because this view backs both a field and a click
    // method; the description names both for the missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'jumpToMyGroup'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitClickView = view;
    // Debounced listener: a tap that arrives before the previous one has been handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMyGroup();
      }
    });
    target.tv_name_error_info = Utils.findRequiredViewAsType(source, R.id.tv_name_error_info, "field 'tv_name_error_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_area, "method 'showKeyboard'");
    llEditAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showKeyboard();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentCreateGroup target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_left_title = null;
    target.et_group_name = null;
    target.et_group_intro = null;
    target.btn_commit = null;
    target.tv_name_error_info = null;

    // Listeners are removed so the views stop referring to the fragment after unbinding.
    btnCommitClickView.setOnClickListener(null);
    btnCommitClickView = null;
    llEditAreaClickView.setOnClickListener(null);
    llEditAreaClickView = null;
  }
}
