/*
 * Binds the views of a FragmentPlus layout to its fields and routes three clicks to its methods,
 * using ButterKnife's Utils helpers. Ten views become fields. The protocol link and the right
 * title area are looked up only to receive clicks, which go to plusProtocal and plusPresent.
 * unbind reverses the constructor once, clearing the fields and then the listeners, and throws if
 * it is called again.
 */
package com.brabevel.fragment.global;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentPlus_ViewBinding implements Unbinder {
  private FragmentPlus target;

  /**
   * These three views are held here because two of them have no field on the fragment, so this
   * object is the only place their listeners can be removed from.
   */
  private View openVipView;

  private View protocalView;

  private View plusPresentView;

  @UiThread
  public FragmentPlus_ViewBinding(final FragmentPlus target, View source) {
    this.target = target;

    View view;
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv_plus, "field 'sv'", NestedScrollView.class);
    target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivPlusMark = Utils.findRequiredViewAsType(source, R.id.iv_plus_mark, "field 'ivPlusMark'", ImageView.class);
    target.tvVipOrNot = Utils.findRequiredViewAsType(source, R.id.tv_vip_or_not, "field 'tvVipOrNot'", TextView.class);
    target.rvPlusCombo = Utils.findRequiredViewAsType(source, R.id.rv_plus_combo, "field 'rvPlusCombo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'openVip'");
    target.tvOpenVip = Utils.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    openVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVip();
      }
    });
    target.tvPlusTitle = Utils.findRequiredViewAsType(source, R.id.tv_plus_title, "field 'tvPlusTitle'", TextView.class);
    target.rvPlusBenefits = Utils.findRequiredViewAsType(source, R.id.rv_plus_benefits, "field 'rvPlusBenefits'", RecyclerView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    // Only the click is bound for this id, so the description names the method alone; a missing
    // view still throws.
    view = Utils.findRequiredView(source, R.id.tv_protocal, "method 'plusProtocal'");
    protocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plusProtocal();
      }
    });
    // The right title area forwards its click to plusPresent and, like the protocol link, must
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.rl_right_title, "method 'plusPresent'");
    plusPresentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plusPresent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPlus target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.sdvAvatar = null;
    target.tvUserName = null;
    target.ivPlusMark = null;
    target.tvVipOrNot = null;
    target.rvPlusCombo = null;
    target.tvOpenVip = null;
    target.tvPlusTitle = null;
    target.rvPlusBenefits = null;
    target.rlLoading = null;

    // Listener removal relies on the stored views, since the target's fields were nulled above and
    // two of these views never had a field.
    openVipView.setOnClickListener(null);
    openVipView = null;
    protocalView.setOnClickListener(null);
    protocalView = null;
    plusPresentView.setOnClickListener(null);
    plusPresentView = null;
  }
}
