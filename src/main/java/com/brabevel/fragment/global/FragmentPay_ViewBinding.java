/*
 * Binds the pay screen's views and click handlers into a FragmentPay instance, and unbinds them
 * later. The constructor looks up each required view in the inflated layout and writes it into the
 * target's fields. It also attaches debounced click listeners that forward taps to the fragment's
 * coupon, Alipay, WeChat, product and pay methods. unbind() must run exactly once after
 * construction: it nulls the fragment's view fields and detaches every listener.
 */
package com.brabevel.fragment.global;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentPay_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value here means the bindings were
   * already released.
   */
  private FragmentPay target;

  /**
   * The clickable views are kept only so unbind() can remove their listeners; most of them have no
   * field on the fragment.
   */
  private View rlCouponView;

  private View rlAlipayView;

  private View rlWechatView;

  private View clProductView;

  private View btnPayView;

  public FragmentPay_ViewBinding(final FragmentPay target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing or the view has the
    // wrong type, so a layout change that drops one of these ids breaks binding at once.
    target.ivChooseAlipay = Utils.findRequiredViewAsType(source, R.id.iv_choose_alipay, "field 'ivChooseAlipay'", ImageView.class);
    target.ivChooseWechat = Utils.findRequiredViewAsType(source, R.id.iv_choose_wechat, "field 'ivChooseWechat'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rlBack'", RelativeLayout.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvPlus = Utils.findRequiredViewAsType(source, R.id.tv_plus, "field 'tvPlus'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // rl_coupon is both stored as a field and wired to a click method, so it is found once as a
    // View and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'chooseCoupon'");
    target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    rlCouponView = view;
    // DebouncingOnClickListener drops further taps that arrive before the first one has been
    // handled, which guards chooseCoupon against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCoupon();
      }
    });
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    // rl_alipay, rl_wechat, cl_product and btn_pay are looked up only to attach listeners; the
    // fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'selectAlipay'");
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAlipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'selectWeChatpay'");
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeChatpay();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_product, "method 'sureProduct'");
    clProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'ensurePay'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ensurePay();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentPay target = this.target;
    // A second unbind() call throws here instead of failing quietly, because target was set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view references are nulled so that it does not keep the destroyed view tree
    // alive.
    target.ivChooseAlipay = null;
    target.ivChooseWechat = null;
    target.rlBack = null;
    target.tvProductTitle = null;
    target.tvPrice = null;
    target.tvDiscount = null;
    target.tvPlus = null;
    target.tvCoupon = null;
    target.ivProduct = null;
    target.tvContent = null;
    target.rlCoupon = null;
    target.tvProductPrice = null;

    // Listeners are removed before the saved views are dropped, so the views no longer reference
    // the fragment.
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    clProductView.setOnClickListener(null);
    clProductView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
