/*
 * Binds a FragmentLogin's view fields and click handlers to views found under a layout root, and
 * tears them down again. The constructor looks up each view by id and, where the fragment keeps a
 * reference, casts it to the field's type. It then attaches a debouncing listener that calls the
 * matching fragment method. Several ids share one method: two call wxLogin, two call phoneLogin
 * and two call justLookCasually. unbind reverses this once, using the click views remembered in
 * the private fields.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.LooperTextView;

/**
 * One instance serves one target; after unbind the target is cleared, and a second unbind throws.
 */
public class FragmentLogin_ViewBinding implements Unbinder {
  private FragmentLogin target;

  /**
   * Each click field keeps the view that received a listener, so unbind can detach it, even for
   * views the fragment has no field for.
   */
  private View wxLoginClick;

  private View phoneLoginClick;

  private View weiboClick;

  private View qqClick;

  private View huaweiLoginClick;

  private View justInstallClick;

  private View justInstallHuaweiClick;

  private View backClick;

  private View wxLogin4HuaweiClick;

  private View phoneLogin4HuaweiClick;

  private View linkServiceClick;

  private View linkPrivacyClick;

  /**
   * findRequiredView throws an exception that includes the description string when the id is
   * missing from source, so the layout must contain every id listed here; castView likewise throws
   * when a view is not of the expected class.
   */
  public FragmentLogin_ViewBinding(final FragmentLogin target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_wx_login, "field 'rlWxLogin' and method 'wxLogin'");
    target.rlWxLogin = Utils.castView(view, R.id.rl_wx_login, "field 'rlWxLogin'", RelativeLayout.class);
    wxLoginClick = view;
    // DebouncingOnClickListener ignores a second click that arrives in the same burst as the
    // first, so a double tap calls wxLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_login, "field 'rlPhoneLogin' and method 'phoneLogin'");
    target.rlPhoneLogin = Utils.castView(view, R.id.rl_phone_login, "field 'rlPhoneLogin'", RelativeLayout.class);
    phoneLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weibo, "field 'imgWeiBo' and method 'sinaLogin'");
    target.imgWeiBo = Utils.castView(view, R.id.img_weibo, "field 'imgWeiBo'", ImageView.class);
    weiboClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sinaLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qq, "field 'imgQQ' and method 'qqLogin'");
    target.imgQQ = Utils.castView(view, R.id.img_qq, "field 'imgQQ'", ImageView.class);
    qqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
    // These views have no click handler, so they are found and cast in one step with
    // findRequiredViewAsType.
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.rlWelcome = Utils.findRequiredViewAsType(source, R.id.rl_welcome, "field 'rlWelcome'", RelativeLayout.class);
    target.towordsTips = Utils.findRequiredViewAsType(source, R.id.towords_tips, "field 'towordsTips'", LooperTextView.class);
    target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
    target.tvWelcomeTips = Utils.findRequiredViewAsType(source, R.id.tv_welcome_tips, "field 'tvWelcomeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_huawei_login, "field 'rlHuaWeiLogin' and method 'hwLogin'");
    target.rlHuaWeiLogin = Utils.castView(view, R.id.rl_huawei_login, "field 'rlHuaWeiLogin'", RelativeLayout.class);
    huaweiLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hwLogin();
      }
    });
    target.llNoHuaweiLogin = Utils.findRequiredViewAsType(source, R.id.ll_no_huawei_login, "field 'llNoHuaweiLogin'", LinearLayout.class);
    target.llHuaweiLogin = Utils.findRequiredViewAsType(source, R.id.ll_huawei_login, "field 'llHuaweiLogin'", LinearLayout.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_just_install, "field 'tvJustInstall' and method 'justLookCasually'");
    target.tvJustInstall = Utils.castView(view, R.id.tv_just_install, "field 'tvJustInstall'", TextView.class);
    justInstallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.justLookCasually();
      }
    });
    // Both tv_just_install and tv_just_install_huawei route to justLookCasually, so either layout
    // variant reaches the same handler.
    view = Utils.findRequiredView(source, R.id.tv_just_install_huawei, "field 'tvJustInstallHuawei' and method 'justLookCasually'");
    target.tvJustInstallHuawei = Utils.castView(view, R.id.tv_just_install_huawei, "field 'tvJustInstallHuawei'", TextView.class);
    justInstallHuaweiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.justLookCasually();
      }
    });
    // Views bound only to a method are neither cast nor stored on the target; the local click
    // field alone keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finish'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    // These are second entry points for wxLogin and phoneLogin, wired like rl_wx_login and
    // rl_phone_login but with no fragment field.
    view = Utils.findRequiredView(source, R.id.rl_wx_login_4_huawei, "method 'wxLogin'");
    wxLogin4HuaweiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_login_4_huawei, "method 'phoneLogin'");
    phoneLogin4HuaweiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link_service, "method 'toServiceItem'");
    linkServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toServiceItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link_privacy, "method 'toPrivacyItem'");
    linkPrivacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPrivacyItem();
      }
    });
  }

  /**
   * Clearing target first means a repeated call hits the IllegalStateException instead of nulling
   * the fields twice; after that, every view field and every stored click view is released.
   */
  @Override
  public void unbind() {
    final FragmentLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields means it holds no views from a layout that is no longer
    // bound.
    target.rlWxLogin = null;
    target.rlPhoneLogin = null;
    target.imgWeiBo = null;
    target.imgQQ = null;
    target.rlLoading = null;
    target.rlWelcome = null;
    target.towordsTips = null;
    target.ivWelcome = null;
    target.tvWelcomeTips = null;
    target.rlHuaWeiLogin = null;
    target.llNoHuaweiLogin = null;
    target.llHuaweiLogin = null;
    target.tvOther = null;
    target.tvJustInstall = null;
    target.tvJustInstallHuawei = null;

    // Removing each listener breaks the chain from view to listener to target, so the old layout
    // no longer points back at the fragment.
    wxLoginClick.setOnClickListener(null);
    wxLoginClick = null;
    phoneLoginClick.setOnClickListener(null);
    phoneLoginClick = null;
    weiboClick.setOnClickListener(null);
    weiboClick = null;
    qqClick.setOnClickListener(null);
    qqClick = null;
    huaweiLoginClick.setOnClickListener(null);
    huaweiLoginClick = null;
    justInstallClick.setOnClickListener(null);
    justInstallClick = null;
    justInstallHuaweiClick.setOnClickListener(null);
    justInstallHuaweiClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    wxLogin4HuaweiClick.setOnClickListener(null);
    wxLogin4HuaweiClick = null;
    phoneLogin4HuaweiClick.setOnClickListener(null);
    phoneLogin4HuaweiClick = null;
    linkServiceClick.setOnClickListener(null);
    linkServiceClick = null;
    linkPrivacyClick.setOnClickListener(null);
    linkPrivacyClick = null;
  }
}
