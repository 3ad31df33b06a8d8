/*
 * Connects the phone-number change fragment's views to its fields and sends three debounced clicks
 * to it: the next-step button calls getCode, the timer label calls retryGetCode and the country
 * row calls chooseCountry. The constructor fills every field from one inflated view. unbind clears
 * those fields and listeners and may run only once.
 */
package com.brabevel.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentModifyPhoneNum_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, and a null value is how a second unbind call is detected.
   */
  private FragmentModifyPhoneNum target;

  /**
   * Clickable views are kept here so unbind can still detach their listeners after the fragment's
   * fields have been cleared.
   */
  private View btnNextStepView;
  private View tvTimerView;
  private View rlChooseCountryView;

  public FragmentModifyPhoneNum_ViewBinding(final FragmentModifyPhoneNum target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the given field if the ID is
    // missing from source or the view has another class, so a layout mismatch fails at bind time.
    target.tv_now_phonenum = Utils
        .findRequiredViewAsType(source, R.id.tv_now_phonenum, "field 'tv_now_phonenum'",
            TextView.class);
    target.et_phoneNum = Utils
        .findRequiredViewAsType(source, R.id.et_phoneNum, "field 'et_phoneNum'",
            EditText.class);
    View view;
    // One lookup serves both the field and the getCode handler, and castView then only checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btn_next_step' and method 'getCode'");
    target.btn_next_step = Utils.castView(view, R.id.btn_next_step, "field 'btn_next_step'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.tv_error_info = Utils
        .findRequiredViewAsType(source, R.id.tv_error_info, "field 'tv_error_info'",
            TextView.class);
    target.ll_phoneNum = Utils.findRequiredViewAsType(source, R.id.ll_phoneNum,
        "field 'll_phoneNum'", LinearLayout.class);
    target.ll_input_code = Utils.findRequiredViewAsType(source, R.id.ll_input_code,
        "field 'll_input_code'", LinearLayout.class);
    View view1;
    view1 = Utils.findRequiredView(source, R.id.tv_timer, "field 'tv_timer' and method 'retryGetCode'");
    target.tv_timer = Utils.castView(view1, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    tvTimerView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryGetCode();
      }
    });
    target.et_input_code = Utils
        .findRequiredViewAsType(source, R.id.et_input_code, "field 'et_input_code'",
            EditText.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country,
        "field 'tv_country'", TextView.class);
    target.tv_country_code = Utils.findRequiredViewAsType(source, R.id.tv_country_code,
        "field 'tv_country_code'", TextView.class);
    // The country row gets only a click handler and no field, so this saved reference is the only
    // one to it.
    View view2;
    view2 = Utils.findRequiredView(source, R.id.rl_choose_country,
        "method 'chooseCountry'");
    rlChooseCountryView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCountry();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentModifyPhoneNum target = this.target;
    // A second unbind throws here because the first call nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_now_phonenum = null;
    target.et_phoneNum = null;
    target.btn_next_step = null;
    target.tv_error_info = null;
    target.ll_phoneNum = null;
    target.ll_input_code = null;
    target.tv_timer = null;
    target.et_input_code = null;
    target.tv_country = null;
    target.tv_country_code = null;

    // The anonymous listeners capture the fragment, so they are detached before the saved view
    // references are dropped.
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    tvTimerView.setOnClickListener(null);
    tvTimerView = null;
    rlChooseCountryView.setOnClickListener(null);
    rlChooseCountryView = null;
  }
}
