/*
 * Binds the views of FragmentAuthorization's layout to its fields and routes clicks to its
 * handlers, in the form ButterKnife expects of a binding class. The constructor looks up each view
 * by id in the inflated source view and stores it into the fragment. For the five clickable views
 * it also keeps its own reference, so unbind can later detach their listeners. unbind must follow
 * the constructor and may run only once; it nulls the fragment's view fields and those kept
 * references.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.LooperTextView;

/**
 * @see FragmentAuthorization
 */
public class FragmentAuthorization_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private FragmentAuthorization target;

  /**
   * These five references exist only for unbind, which removes their click listeners; the
   * choose-country view has no field on the fragment, so its reference here is the only handle to
   * it.
   */
  private View rlCleanPhoneView;
  private View rlCleanCodeView;
  private View tvTimerView;
  private View btnBindView;
  private View rlChooseCountryView;

  public FragmentAuthorization_ViewBinding(final FragmentAuthorization target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent or the view has another type, so a layout change fails here instead of as a later
    // NullPointerException.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvTitle'",
        TextView.class);
    target.etRegisterPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'etRegisterPhoneNum'",
        EditText.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'",
        TextView.class);
    target.tvCountryCode= Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'",
        TextView.class);
    target.tvCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'tvCodeTip'",
        TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then kept
    // for unbind; the description names both uses so a missing view reports each of them.
    view =   Utils.findRequiredView(source,R.id.rl_clean_phone,"field 'rlDeletePhone' and method 'clearPhone'");
    target.rlDeletePhone = Utils.castView(view,   R.id.rl_clean_phone,  "field 'rlDeletePhone'",    RelativeLayout.class);
    rlCleanPhoneView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a double tap does not call clearPhone twice.
    view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {   target.clearPhone();  } });

    target.etInputCode =  Utils.findRequiredViewAsType(source,   R.id.et_password_code,"field 'etInputCode'",  EditText.class);
    view =   Utils.findRequiredView(   source,   R.id.rl_clean_code,"field 'rlDeleteCode' and method 'clearCode'");
    target.rlDeleteCode = Utils.castView(view,R.id.rl_clean_code,"field 'rlDeleteCode'",RelativeLayout.class);
    rlCleanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(  View p0) {target.clearCode();}});

    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'retryGetCode'");
    target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    tvTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {@Override  public void doClick(View p0) {  target.retryGetCode(); } });

    view = Utils.findRequiredView(source,  R.id.btn_bind, "field 'tvBind' and method 'register'");
    target.tvBind = Utils.castView(view, R.id.btn_bind, "field 'tvBind'", TextView.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {@Override   public void doClick(View p0) {      target.register();    } });
    target.towordsTips = Utils.findRequiredViewAsType(source, R.id.towords_tips, "field 'towordsTips'",  LooperTextView.class);
    target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'",  ImageView.class);
    target.tvWelcomeTips = Utils.findRequiredViewAsType(source, R.id.tv_welcome_tips, "field 'tvWelcomeTips'", TextView.class);
    target.rlWelcome = Utils.findRequiredViewAsType(source, R.id.rl_welcome, "field 'rlWelcome'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'",       RelativeLayout.class);
    // Only a click target: the fragment has no field for this view, so it is found with
    // findRequiredView and never cast.
    view =  Utils.findRequiredView(source,  R.id.rl_choose_country, "method 'chooseCountry'");
    rlChooseCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {   target.chooseCountry();    }});
  }

  @Override
  public void unbind() {
    FragmentAuthorization target = this.target;
    // A second unbind fails here rather than dereferencing the listener views that the first call
    // already nulled.
    if (target == null)throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referring to the fragment even though the
    // local copy is still used below.
    this.target = null;

    target.tvTitle = null;
    target.etRegisterPhoneNum = null;
    target.tvCountry = null;
    target.tvCountryCode = null;
    target.tvCodeTip = null;
    target.rlDeletePhone = null;
    target.etInputCode = null;
    target.rlDeleteCode = null;
    target.tvTimer = null;
    target.tvBind = null;
    target.towordsTips =   null;
    target.ivWelcome = null;
    target.tvWelcomeTips = null;
    target.rlWelcome = null;
    target.rlLoading = null;

    // Each listener is detached before its reference is dropped, because the anonymous listener
    // captures target and a view that outlives the binding would otherwise still call into the
    // fragment.
    rlCleanPhoneView.setOnClickListener(null);
    rlCleanPhoneView = null;
    rlCleanCodeView.setOnClickListener(null);
    rlCleanCodeView = null;
    tvTimerView.setOnClickListener(null);
    tvTimerView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    rlChooseCountryView.setOnClickListener(null);
    rlChooseCountryView = null;
  }
}
