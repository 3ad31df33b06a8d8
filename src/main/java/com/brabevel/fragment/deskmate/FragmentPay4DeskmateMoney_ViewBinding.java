/*
 * Wires FragmentPay4DeskmateMoney to its layout: the two radio ImageViews are assigned to its
 * fields, and the Alipay row, WeChat row and pay button get debounced listeners that call
 * selectAlipay, selectWeChatpay and ensurePay. The clicked views are kept in fields so unbind can
 * detach each listener and drop every reference. unbind nulls target first, so calling it twice
 * throws.
 */
package com.brabevel.fragment.deskmate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentPay4DeskmateMoney_ViewBinding implements Unbinder {
  private FragmentPay4DeskmateMoney target;

  private View viewRlAlipay;

  private View viewRlWechat;

  private View viewBtnPay;

  @UiThread
  public FragmentPay4DeskmateMoney_ViewBinding(final FragmentPay4DeskmateMoney target,
      View source) {
    this.target = target;

    View view;
    target.ivChooseWechat = Utils.findRequiredViewAsType(source, R.id.iv_choose_wechat, "field 'ivChooseWechat'", ImageView.class);
    target.ivChooseAlipay = Utils.findRequiredViewAsType(source, R.id.iv_choose_alipay, "field 'ivChooseAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'selectAlipay'");
    viewRlAlipay = view;
    // The anonymous listener captures the final target, so the view holds the fragment until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAlipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'selectWeChatpay'");
    viewRlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeChatpay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'ensurePay'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ensurePay();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentPay4DeskmateMoney target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChooseWechat = null;
    target.ivChooseAlipay = null;

    // Listeners are cleared before the fields are nulled so the views stop referring to the
    // fragment through them.
    viewRlAlipay.setOnClickListener(null);
    viewRlAlipay = null;
    viewRlWechat.setOnClickListener(null);
    viewRlWechat = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
