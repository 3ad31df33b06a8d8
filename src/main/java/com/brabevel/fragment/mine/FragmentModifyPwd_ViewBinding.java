/*
 * Connects the password-reset fragment's layout to its public view fields. Debounced clicks on the
 * next-step button go to nextStep, and clicks on the timer label go to retryGetCode. unbind clears
 * every field set here and detaches both listeners, and may run only once per binding.
 */
package com.brabevel.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentModifyPwd_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private FragmentModifyPwd target;

  private View btnNextStepView;
  private View tvTimerView;

  public FragmentModifyPwd_ViewBinding(final FragmentModifyPwd target, View source) {
    this.target = target;

    // tv_left_title is filled from the R.id.rl_back_base view and must be a RelativeLayout, or
    // findRequiredViewAsType throws IllegalStateException naming the field.
    target.tv_left_title = Utils
        .findRequiredViewAsType(source, R.id.rl_back_base, "field 'tv_left_title'",
            RelativeLayout.class);
    target.ll_set_new_password = Utils.findRequiredViewAsType(source, R.id.ll_set_new_password,
        "field 'll_set_new_password'", LinearLayout.class);
    target.et_first_pwd = Utils
        .findRequiredViewAsType(source, R.id.et_first_pwd, "field 'et_first_pwd'",
            EditText.class);
    target.et_second_pwd = Utils
        .findRequiredViewAsType(source, R.id.et_second_pwd, "field 'et_second_pwd'",
            EditText.class);
    target.tv_error_info = Utils
        .findRequiredViewAsType(source, R.id.tv_error_info, "field 'tv_error_info'",
            TextView.class);
    View view;
    // One lookup both fills btn_next_step and attaches the nextStep handler, and castView only
    // checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btn_next_step' and method 'nextStep'");
    target.btn_next_step = Utils.castView(view, R.id.btn_next_step, "field 'btn_next_step'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    target.ll_first_pwd = Utils
        .findRequiredViewAsType(source, R.id.ll_first_pwd, "field 'll_first_pwd'",
            LinearLayout.class);
    target.ll_second_pwd = Utils
        .findRequiredViewAsType(source, R.id.ll_second_pwd, "field 'll_second_pwd'",
            LinearLayout.class);
    target.et_input_code = Utils
        .findRequiredViewAsType(source, R.id.et_input_code, "field 'et_input_code'",
            EditText.class);
    View view1;
    // The timer label is also the resend control, so it is bound both as a field and as a click
    // target.
    view1 = Utils.findRequiredView(source, R.id.tv_timer, "field 'tv_timer' and method 'retryGetCode'");
    target.tv_timer = Utils.castView(view1, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    tvTimerView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryGetCode();
      }
    });
    target.ll_input_code = Utils.findRequiredViewAsType(source, R.id.ll_input_code,
        "field 'll_input_code'", LinearLayout.class);
    target.tv_now_phonenum = Utils
        .findRequiredViewAsType(source, R.id.tv_now_phonenum, "field 'tv_now_phonenum'",
            TextView.class);
  }

  @Override
  public void unbind() {
    FragmentModifyPwd target = this.target;
    // A second unbind throws here instead of reaching the listener views that were already nulled.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field set in the constructor is cleared, so the fragment holds no views once unbind
    // returns.
    target.tv_left_title = null;
    target.ll_set_new_password = null;
    target.et_first_pwd = null;
    target.et_second_pwd = null;
    target.tv_error_info = null;
    target.btn_next_step = null;
    target.ll_first_pwd = null;
    target.ll_second_pwd = null;
    target.et_input_code = null;
    target.tv_timer = null;
    target.ll_input_code = null;
    target.tv_now_phonenum = null;

    // The listeners capture the fragment, so they are detached from the saved views before those
    // references are dropped.
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    tvTimerView.setOnClickListener(null);
    tvTimerView = null;
  }
}
