/*
 * Wires the layout of a FragmentPlus4Others to that fragment's view fields and forwards three
 * clicks to its methods, using ButterKnife's Utils helpers. The constructor must run with the
 * inflated root view as source before the fragment touches any of those fields. unbind undoes the
 * binding by clearing the fields and then the three listeners. Each instance binds one target
 * once, and a second unbind call throws.
 */
package com.brabevel.fragment.global;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentPlus4Others_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings were
   * already released.
   */
  private FragmentPlus4Others target;

  /**
   * This view and the next two hold the click sources, so unbind can still remove their listeners
   * after it has nulled the target's fields.
   */
  private View openVipView;

  private View plusProtocalView;

  private View backView;

  /**
   * Every lookup is required. If the layout lacks an id, or the view is not of the named class,
   * the helper throws with the field name in its message, so the layout and the fragment's fields
   * must change together.
   */
  @UiThread
  public FragmentPlus4Others_ViewBinding(final FragmentPlus4Others target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", TextView.class);
    target.tvPaymentStatement = Utils.findRequiredViewAsType(source, R.id.tv_payment_statement, "field 'tvPaymentStatement'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvPlusBenefits = Utils.findRequiredViewAsType(source, R.id.rv_plus_benefits, "field 'rvPlusBenefits'", RecyclerView.class);
    target.rvPlusCombo = Utils.findRequiredViewAsType(source, R.id.rv_plus_combo, "field 'rvPlusCombo'", RecyclerView.class);
    // The same view is both a field and a click source, so it is fetched once untyped, then cast,
    // then given a listener that calls openVip.
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'openVip'");
    target.tvOpenVip = Utils.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    openVipView = view;
    // The debouncing listener drops clicks that arrive before its re-enable step, posted to the
    // main thread, has run, so a quick double tap reaches openVip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plus_protocal, "field 'llPlusProtocal' and method 'plusProtocal'");
    target.llPlusProtocal = Utils.castView(view, R.id.ll_plus_protocal, "field 'llPlusProtocal'", LinearLayout.class);
    plusProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plusProtocal();
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv_plus, "field 'sv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onBackClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPlus4Others target = this.target;
    // Calling unbind twice fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.ivPlus = null;
    target.tvPaymentStatement = null;
    target.rlTop = null;
    target.rvPlusBenefits = null;
    target.rvPlusCombo = null;
    target.tvOpenVip = null;
    target.llPlusProtocal = null;
    target.sv = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.rlLoading = null;

    // This works only because the views were kept in this object's own fields, since the target's
    // matching fields were cleared just above.
    openVipView.setOnClickListener(null);
    openVipView = null;
    plusProtocalView.setOnClickListener(null);
    plusProtocalView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
