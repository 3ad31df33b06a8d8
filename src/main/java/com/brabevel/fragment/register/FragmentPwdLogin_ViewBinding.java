/*
 * Connects FragmentPwdLogin's view fields to the ids in its layout through ButterKnife's Utils
 * lookups, failing right away when a required id is missing or has the wrong type. Six clickable
 * views get DebouncingOnClickListener handlers that call the fragment's methods. Those same views
 * are also kept in this class's own fields, so unbind can still detach their listeners after it
 * has nulled the fragment's fields. unbind clears target first, then every view field, then the
 * listeners, and a second call throws.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.LooperTextView;

public class FragmentPwdLogin_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and doubles as the marker that the bindings are already cleared.
   */
  private FragmentPwdLogin target;

  /**
   * The click hosts are held here because unbind nulls the matching target fields before it
   * detaches the listeners.
   */
  private View rlChooseCountryView;
  private View rlCleanPhoneView;
  private View rlCleanPassView;
  private View rlImgPwdIsvisibleView;
  private View tvLoginView;
  private View tvForgetPwdView;

  /**
   * source is the inflated root of the layout. Every lookup below is required and throws, naming
   * the field in its description string, if the id is absent.
   */
  public FragmentPwdLogin_ViewBinding(final FragmentPwdLogin target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    // For clickable views the view is found once, cast into the field, remembered, and given a
    // listener. The description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.rl_choose_country, "field 'rlChooseCountry' and method 'chooseCountry'");
    target.rlChooseCountry = Utils.castView(view, R.id.rl_choose_country, "field 'rlChooseCountry'", RelativeLayout.class);
    rlChooseCountryView = view;
    // DebouncingOnClickListener drops further clicks until the main thread resets it. This is a
    // short guard; chooseCountry and login add their own fastClick checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseCountry();
      }
    });
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'etPhoneNum'", EditText.class);
    target.imgCleanPhone = Utils.findRequiredViewAsType(source, R.id.img_clean_phone, "field 'imgCleanPhone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_clean_phone, "field 'rlCleanPhone' and method 'clearPhone'");
    target.rlCleanPhone = Utils.castView(view, R.id.rl_clean_phone, "field 'rlCleanPhone'", RelativeLayout.class);
    rlCleanPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearPhone();
      }
    });
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_clean_pass, "field 'rlCleanPass' and method 'clearPass'");
    target.rlCleanPass = Utils.castView(view, R.id.rl_clean_pass, "field 'rlCleanPass'", RelativeLayout.class);
    rlCleanPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearPass();
      }
    });
    target.imgPwdIsvisible = Utils.findRequiredViewAsType(source, R.id.img_pwd_isvisible, "field 'imgPwdIsvisible'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_img_pwd_isvisible, "field 'rlImgPwdIsvisible' and method 'setPwdIsVisible'");
    target.rlImgPwdIsvisible = Utils.castView(view, R.id.rl_img_pwd_isvisible, "field 'rlImgPwdIsvisible'", RelativeLayout.class);
    rlImgPwdIsvisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPwdIsVisible();
      }
    });
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.tvLoginErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_login_error_info, "field 'tvLoginErrorInfo'", TextView.class);
    // The id btn_login fills the field tvLogin, cast as a Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'tvLogin' and method 'login'");
    target.tvLogin = Utils.castView(view, R.id.btn_login, "field 'tvLogin'", Button.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'forgetPass'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPass();
      }
    });
    // The welcome views are bound like the rest. Because unbind nulls them, showLoadingAnim
    // null-checks each one.
    target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
    target.tvWelcomeTips = Utils.findRequiredViewAsType(source, R.id.tv_welcome_tips, "field 'tvWelcomeTips'", TextView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    target.towordsTips = Utils.findRequiredViewAsType(source, R.id.towords_tips, "field 'towordsTips'", LooperTextView.class);
    target.rlWelcome = Utils.findRequiredViewAsType(source, R.id.rl_welcome, "field 'rlWelcome'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  /**
   * After this runs, any late fragment callback sees null view fields, which is why the fragment
   * null-checks rlLoading and the welcome views.
   */
  @Override
  public void unbind() {
    FragmentPwdLogin target = this.target;
    // Calling unbind a second time fails here instead of running into the already-nulled
    // click-host fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvCountry = null;
    target.ivArrow = null;
    target.tvCountryCode = null;
    target.rlChooseCountry = null;
    target.etPhoneNum = null;
    target.imgCleanPhone = null;
    target.rlCleanPhone = null;
    target.llUser = null;
    target.etPassword = null;
    target.rlCleanPass = null;
    target.imgPwdIsvisible = null;
    target.rlImgPwdIsvisible = null;
    target.llPassword = null;
    target.tvLoginErrorInfo = null;
    target.tvLogin = null;
    target.tvForgetPwd = null;
    target.ivWelcome = null;
    target.tvWelcomeTips = null;
    target.ivTips = null;
    target.towordsTips = null;
    target.rlWelcome = null;
    target.rlLoading = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous handlers.
    rlChooseCountryView.setOnClickListener(null);
    rlChooseCountryView = null;
    rlCleanPhoneView.setOnClickListener(null);
    rlCleanPhoneView = null;
    rlCleanPassView.setOnClickListener(null);
    rlCleanPassView = null;
    rlImgPwdIsvisibleView.setOnClickListener(null);
    rlImgPwdIsvisibleView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
