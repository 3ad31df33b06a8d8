/*
 * Connects FragmentPay4Devil to its inflated layout. The constructor assigns the fragment's
 * package-private view fields by id and wires four clickable views to selectAlipay,
 * selectWeChatpay, ensurePay and chooseCoupon. unbind reverses both steps and may run only once.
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

public class FragmentPay4Devil_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private FragmentPay4Devil target;

  /**
   * Clickable views kept so that unbind can remove their listeners.
   */
  private View alipayView;
  private View wechatView;
  private View openDevilView;
  private View couponView;

  public FragmentPay4Devil_ViewBinding(final FragmentPay4Devil target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivChooseAlipay = Utils.findRequiredViewAsType(source, R.id.iv_choose_alipay, "field 'ivChooseAlipay'", ImageView.class);
    target.ivChooseWechat = Utils.findRequiredViewAsType(source, R.id.iv_choose_wechat, "field 'ivChooseWechat'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rlBack'", RelativeLayout.class);
    target.tvDevilDiscount = Utils.findRequiredViewAsType(source, R.id.tv_devil_discount, "field 'tvDevilDiscount'", TextView.class);
    target.tvDevilPrice = Utils.findRequiredViewAsType(source, R.id.tv_devil_price, "field 'tvDevilPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'selectAlipay'");
    alipayView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched,
    // then forwards the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAlipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'selectWeChatpay'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeChatpay();
      }
    });
    // ensurePay adds its own 1000 ms fast-click filter on top of this debounce.
    view = Utils.findRequiredView(source, R.id.tv_open_devil, "method 'ensurePay'");
    openDevilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ensurePay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupon, "method 'chooseCoupon'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCoupon();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentPay4Devil target = this.target;
    // A second unbind fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets code such as showPayResultDialog detect that the view is gone.
    target.ivChooseAlipay = null;
    target.ivChooseWechat = null;
    target.rlBack = null;
    target.tvDevilDiscount = null;
    target.tvDevilPrice = null;
    target.tvCoupon = null;

    // Removing the listeners drops the views' references to the fragment.
    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    openDevilView.setOnClickListener(null);
    openDevilView = null;
    couponView.setOnClickListener(null);
    couponView = null;
  }
}
