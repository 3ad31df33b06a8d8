/*
 * Connects FragmentPay4Others to its inflated layout. The constructor looks up each required view
 * by id and stores it in the matching fragment field, then attaches debounced click listeners that
 * call selectAlipay, selectWeChatpay and ensurePay. unbind reverses all of this; it works once,
 * and a second call throws IllegalStateException because target is already null.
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

public class FragmentPay4Others_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  private FragmentPay4Others target;

  /**
   * The clickable views are kept so unbind can remove the listeners it attached.
   */
  private View viewRlAlipay;
  private View viewRlWechat;
  private View viewBtnPay;

  public FragmentPay4Others_ViewBinding(final FragmentPay4Others target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.ivChooseAlipay = Utils.findRequiredViewAsType(source, R.id.iv_choose_alipay, "field 'ivChooseAlipay'", ImageView.class);
    target.ivChooseWechat = Utils.findRequiredViewAsType(source, R.id.iv_choose_wechat, "field 'ivChooseWechat'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvPlus = Utils.findRequiredViewAsType(source, R.id.tv_plus, "field 'tvPlus'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    View view;
    // The Alipay row, the WeChat row and the pay button reuse the local view variable, and each is
    // copied to its own field before the next lookup.
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'selectAlipay'");
    viewRlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAlipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'selectWeChatpay'");
    viewRlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectWeChatpay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'ensurePay'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ensurePay();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentPay4Others target = this.target;
    // target is read into a local before the field is cleared, so the fields below can still be
    // nulled after this.target becomes null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChooseAlipay = null;
    target.ivChooseWechat = null;
    target.tvProductTitle = null;
    target.tvPrice = null;
    target.tvDiscount = null;
    target.tvPlus = null;
    target.tvCoupon = null;
    target.ivProduct = null;
    target.tvContent = null;
    target.rlCoupon = null;
    target.tvProductPrice = null;

    // Removing the listeners means the views no longer call into the fragment once the bindings
    // are cleared.
    viewRlAlipay.setOnClickListener(null);
    viewRlAlipay = null;
    viewRlWechat.setOnClickListener(null);
    viewRlWechat = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
