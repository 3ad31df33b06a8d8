/*
 * Connects FragmentOthersDeskmate's annotated fields and click methods to its inflated layout. The
 * constructor looks up each view, assigns it to the fragment's field, and attaches
 * DebouncingOnClickListeners for the four click targets. unbind reverses all of it: it nulls the
 * fragment fields and the listeners, and a second call is rejected.
 */
package com.brabevel.fragment.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

/**
 * 此类用于 XXX个人同桌信息页
 */

public class FragmentOthersDeskmate_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and null marks the bindings as cleared.
   */
  private FragmentOthersDeskmate target;

  /**
   * These four views are kept only so unbind can detach their listeners, and two of them (tv_back
   * and rl_his_current_partner) have no matching field on the fragment.
   */
  private View tvDeskmateStatusView;
  private View tvContractMoneyView;
  private View tvBackView;
  private View rlHisCurrentPartnerView;

  @UiThread
  public FragmentOthersDeskmate_ViewBinding(final FragmentOthersDeskmate target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with an error that quotes the description string if the view is
    // missing or of the wrong type. The layout must therefore contain every listed id.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    target.ivDevil = Utils.findRequiredViewAsType(source, R.id.iv_devil, "field 'ivDevil'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvPunchCardCount = Utils.findRequiredViewAsType(source, R.id.tv_punch_card_count, "field 'tvPunchCardCount'", TextView.class);
    // tv_deskmate_status is both a field and a click target, so it is found once as a plain View
    // and then cast, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_deskmate_status, "field 'tvDeskmateStatus' and method 'onClickDeskmateStatus'");
    target.tvDeskmateStatus = Utils.castView(view, R.id.tv_deskmate_status, "field 'tvDeskmateStatus'", TextView.class);
    tvDeskmateStatusView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling the handler, and
    // the handler's own fastClick check adds a second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeskmateStatus();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHisDeskmateAvatar = Utils.findRequiredViewAsType(source, R.id.iv_his_deskmate_avatar, "field 'ivHisDeskmateAvatar'", SimpleDraweeView.class);
    target.tvHisDeskmateName = Utils.findRequiredViewAsType(source, R.id.tv_his_deskmate_name, "field 'tvHisDeskmateName'", TextView.class);
    target.ivHisDeskmateSex = Utils.findRequiredViewAsType(source, R.id.iv_his_deskmate_sex, "field 'ivHisDeskmateSex'", ImageView.class);
    target.tvDeskmateTime = Utils.findRequiredViewAsType(source, R.id.tv_deskmate_time, "field 'tvDeskmateTime'", TextView.class);
    target.llHisDeskmate = Utils.findRequiredViewAsType(source, R.id.ll_his_deskmate, "field 'llHisDeskmate'", LinearLayout.class);
    target.rvHisDeskmates = Utils.findRequiredViewAsType(source, R.id.rv_his_deskmates, "field 'rvHisDeskmates'", RecyclerView.class);
    target.llHisHistoryDeskmate = Utils.findRequiredViewAsType(source, R.id.ll_his_history_deskmate, "field 'llHisHistoryDeskmate'", LinearLayout.class);
    target.llNoDeskmate = Utils.findRequiredViewAsType(source, R.id.ll_no_deskmate, "field 'llNoDeskmate'", LinearLayout.class);
    target.ivDeskmateMoney = Utils.findRequiredViewAsType(source, R.id.iv_deskmate_money, "field 'ivDeskmateMoney'", ImageView.class);
    // tv_contract_money follows the same field-plus-click pattern as tv_deskmate_status.
    view = Utils.findRequiredView(source, R.id.tv_contract_money, "field 'tvContractMoney' and method 'onClicktvContractMoney'");
    target.tvContractMoney = Utils.castView(view, R.id.tv_contract_money, "field 'tvContractMoney'", TextView.class);
    tvContractMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicktvContractMoney();
      }
    });
    target.ivHisPlus = Utils.findRequiredViewAsType(source, R.id.iv_his_plus, "field 'ivHisPlus'", ImageView.class);
    target.ivHisDevil = Utils.findRequiredViewAsType(source, R.id.iv_his_devil, "field 'ivHisDevil'", ImageView.class);
    target.ivHisDeskmateMoney = Utils.findRequiredViewAsType(source, R.id.iv_his_deskmate_money, "field 'ivHisDeskmateMoney'", ImageView.class);
    // Bound only for its click, so no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Only a click target, and its handler navigates using hisPartnerUserId.
    view = Utils.findRequiredView(source, R.id.rl_his_current_partner, "method 'onHisCurrentPartnerClicked'");
    rlHisCurrentPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHisCurrentPartnerClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOthersDeskmate target = this.target;
    // Reading and clearing target first means a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding views after they are unbound, and
    // handlers that touch them afterward would hit null.
    target.ivAvatar = null;
    target.tvUserName = null;
    target.ivPlus = null;
    target.ivDevil = null;
    target.ivSex = null;
    target.tvPunchCardCount = null;
    target.tvDeskmateStatus = null;
    target.tvTitle = null;
    target.ivHisDeskmateAvatar = null;
    target.tvHisDeskmateName = null;
    target.ivHisDeskmateSex = null;
    target.tvDeskmateTime = null;
    target.llHisDeskmate = null;
    target.rvHisDeskmates = null;
    target.llHisHistoryDeskmate = null;
    target.llNoDeskmate = null;
    target.ivDeskmateMoney = null;
    target.tvContractMoney = null;
    target.ivHisPlus = null;
    target.ivHisDevil = null;
    target.ivHisDeskmateMoney = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the fragment.
    tvDeskmateStatusView.setOnClickListener(null);
    tvDeskmateStatusView = null;
    tvContractMoneyView.setOnClickListener(null);
    tvContractMoneyView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlHisCurrentPartnerView.setOnClickListener(null);
    rlHisCurrentPartnerView = null;
  }
}
