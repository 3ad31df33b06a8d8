/*
 * Binds views from a fragment's layout to fields of a FragmentThirdBind target and routes clicks
 * on six rows to the target's methods, using ButterKnife helpers. The constructor looks up each
 * required view in the source view, assigns the typed ones to target fields and keeps a reference
 * to each clicked view in a private field. unbind may run only once after construction: it nulls
 * the target's view fields and detaches every listener the constructor set.
 */
package com.brabevel.fragment.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentThirdBind_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private FragmentThirdBind target;

  /**
   * Holds the row whose click calls bindHuawei; each of these view fields exists only so unbind
   * can remove that row's listener.
   */
  private View view7f090ad2;

  private View view7f090ac4;

  private View view7f090ac6;

  private View view7f090ab7;

  private View view7f090ac8;

  private View view7f090ab5;

  public FragmentThirdBind_ViewBinding(final FragmentThirdBind target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a layout missing any of these views fails at bind time rather than later.
    target.tv_weixin_status = Utils.findRequiredViewAsType(source, R.id.tv_weixin_status, "field 'tv_weixin_status'", TextView.class);
    target.tv_qq_status = Utils.findRequiredViewAsType(source, R.id.tv_qq_status, "field 'tv_qq_status'", TextView.class);
    target.tv_weibo_status = Utils.findRequiredViewAsType(source, R.id.tv_weibo_status, "field 'tv_weibo_status'", TextView.class);
    target.tv_huawei_status = Utils.findRequiredViewAsType(source, R.id.tv_huawei_status, "field 'tv_huawei_status'", TextView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    // This row both fills a field and gets a click handler, so it is looked up untyped first, cast
    // for the field, then reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_bind_huawei, "field 'rlBindHuawei' and method 'bindHuawei'");
    target.rlBindHuawei = Utils.castView(view, R.id.rl_bind_huawei, "field 'rlBindHuawei'", RelativeLayout.class);
    view7f090ad2 = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after the previous one, so a
    // quick double tap calls bindHuawei once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindHuawei();
      }
    });
    // The remaining rows only get click handlers, so no field on the target is set for them.
    view = Utils.findRequiredView(source, R.id.rl_modify_phone, "method 'modifyPhoneNum'");
    view7f090ac4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyPhoneNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "method 'modifyPassword'");
    view7f090ac6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_weixin, "method 'bindWeixin'");
    view7f090ab7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_weibo, "method 'bindWeibo'");
    view7f090ac8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_qq, "method 'bindQQ'");
    view7f090ab5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindQQ();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentThirdBind target = this.target;
    // Clearing this.target before nulling the fields makes any repeated call throw here instead of
    // touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_weixin_status = null;
    target.tv_qq_status = null;
    target.tv_weibo_status = null;
    target.tv_huawei_status = null;
    target.rl_loading = null;
    target.tvPhoneNum = null;
    target.rlBindHuawei = null;

    // Removing each listener drops the anonymous handler's reference to target, so these views no
    // longer keep the fragment reachable.
    view7f090ad2.setOnClickListener(null);
    view7f090ad2 = null;
    view7f090ac4.setOnClickListener(null);
    view7f090ac4 = null;
    view7f090ac6.setOnClickListener(null);
    view7f090ac6 = null;
    view7f090ab7.setOnClickListener(null);
    view7f090ab7 = null;
    view7f090ac8.setOnClickListener(null);
    view7f090ac8 = null;
    view7f090ab5.setOnClickListener(null);
    view7f090ab5 = null;
  }
}
