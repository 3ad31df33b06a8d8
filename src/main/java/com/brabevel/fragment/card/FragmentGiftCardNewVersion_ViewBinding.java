/*
 * Connects FragmentGiftCardNewVersion's annotated fields and click methods to the views of its
 * layout, and later undoes that. The constructor looks up each view by id, casts it to the field's
 * type and stores it on the target; the seven clickable views also get a DebouncingOnClickListener
 * that calls goPay or onViewClicked and are kept in fields of their own. unbind clears the
 * target's fields, detaches those listeners, and works only once.
 */
package com.brabevel.fragment.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentGiftCardNewVersion_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which also marks the bindings as cleared.
   */
  private FragmentGiftCardNewVersion target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View tvOpenPayView;
  private View ivMinusView;
  private View ivAddView;
  private View tvTwoView;
  private View tvFiveView;
  private View tvTenView;
  private View tvFiftyView;

  /**
   * source is the root view; the lookups fail with an error naming the field when an id is absent,
   * so the layout and the fields must stay in step.
   */
  @UiThread
  public FragmentGiftCardNewVersion_ViewBinding(final FragmentGiftCardNewVersion target,
                                                View source) {
    this.target = target;

    View view;
    target.ryMyGiftCard = Utils.findRequiredViewAsType(source, R.id.ry_my_gift_card, "field 'ryMyGiftCard'", RecyclerView.class);
    target.ryBuyGiftCard = Utils.findRequiredViewAsType(source, R.id.ry_buy_gift_card, "field 'ryBuyGiftCard'", RecyclerView.class);
    target.tvSympol = Utils.findRequiredViewAsType(source, R.id.tv_sympol, "field 'tvSympol'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDivider = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field 'tvDivider'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // The pay button is both a field and the click target for goPay, so the lookup message names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_open_pay, "field 'tvOpenPay' and method 'goPay'");
    target.tvOpenPay = Utils.castView(view, R.id.tv_open_pay, "field 'tvOpenPay'", TextView.class);
    tvOpenPayView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, on top of the
    // fastClick check inside goPay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPay();
      }
    });
    // Minus, add and the four presets all call onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onViewClicked'");
    target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    ivMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field etNum is bound to the id tv_num and cast to EditText.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onViewClicked'");
    target.tvTwo = Utils.castView(view, R.id.tv_two, "field 'tvTwo'", TextView.class);
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five, "field 'tvFive' and method 'onViewClicked'");
    target.tvFive = Utils.castView(view, R.id.tv_five, "field 'tvFive'", TextView.class);
    tvFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ten, "field 'tvTen' and method 'onViewClicked'");
    target.tvTen = Utils.castView(view, R.id.tv_ten, "field 'tvTen'", TextView.class);
    tvTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fifty, "field 'tvFifty' and method 'onViewClicked'");
    target.tvFifty = Utils.castView(view, R.id.tv_fifty, "field 'tvFifty'", TextView.class);
    tvFiftyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are plain fields with no click handler.
    target.llChooseNumber = Utils.findRequiredViewAsType(source, R.id.ll_choose_number, "field 'llChooseNumber'", LinearLayout.class);
    target.llNoCard = Utils.findRequiredViewAsType(source, R.id.ll_no_card, "field 'llNoCard'", LinearLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGiftCardNewVersion target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's showLoading skips the views, which is why it
    // checks rlLoading and tvOpenPay.
    target.ryMyGiftCard = null;
    target.ryBuyGiftCard = null;
    target.tvSympol = null;
    target.tvPrice = null;
    target.tvDivider = null;
    target.tvNumber = null;
    target.tvOpenPay = null;
    target.ivMinus = null;
    target.etNum = null;
    target.ivAdd = null;
    target.tvTwo = null;
    target.tvFive = null;
    target.tvTen = null;
    target.tvFifty = null;
    target.llChooseNumber = null;
    target.llNoCard = null;
    target.rlLoading = null;

    // Each listener is removed so the views no longer call back into the fragment.
    tvOpenPayView.setOnClickListener(null);
    tvOpenPayView = null;
    ivMinusView.setOnClickListener(null);
    ivMinusView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    tvFiveView.setOnClickListener(null);
    tvFiveView = null;
    tvTenView.setOnClickListener(null);
    tvTenView = null;
    tvFiftyView.setOnClickListener(null);
    tvFiftyView = null;
  }
}
