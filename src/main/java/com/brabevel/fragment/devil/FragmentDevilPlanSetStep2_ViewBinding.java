/*
 * Connects FragmentDevilPlanSetStep2 to its layout. The constructor finds each view by id in
 * source and stores it in the fragment's fields. It wires the confirm text to confirmDevilSetting
 * and the whole, half and mini camp containers to chooseStudyMode. The four clickable views are
 * also kept here so unbind can remove their listeners after the fragment's fields are cleared.
 * unbind may be called once per binding; a second call throws.
 */
package com.brabevel.fragment.devil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentDevilPlanSetStep2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  private FragmentDevilPlanSetStep2 target;

  private View viewTvConfirmSetting;

  private View viewLlWholeDevil;

  private View viewLlHalfDevil;

  private View viewLlMiniDevil;

  public FragmentDevilPlanSetStep2_ViewBinding(final FragmentDevilPlanSetStep2 target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes findRequiredViewAsType throw, naming the field in
    // its message.
    target.rlMode = Utils.findRequiredViewAsType(source, R.id.rl_mode, "field 'rlMode'", RelativeLayout.class);
    target.ryMode = Utils.findRequiredViewAsType(source, R.id.ry_mode, "field 'ryMode'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_setting, "field 'tvConfirmSetting' and method 'confirmDevilSetting'");
    target.tvConfirmSetting = Utils.castView(view, R.id.tv_confirm_setting, "field 'tvConfirmSetting'", TextView.class);
    viewTvConfirmSetting = view;
    // The confirm listener passes no view; confirmDevilSetting works only from the choices already
    // stored in the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmDevilSetting();
      }
    });
    target.ivWholeDevilRadio = Utils.findRequiredViewAsType(source, R.id.iv_whole_devil_radio, "field 'ivWholeDevilRadio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_whole_devil, "field 'llWholeDevil' and method 'chooseStudyMode'");
    target.llWholeDevil = Utils.castView(view, R.id.ll_whole_devil, "field 'llWholeDevil'", LinearLayout.class);
    viewLlWholeDevil = view;
    // All three camp containers share chooseStudyMode, which tells them apart by the clicked
    // view's id, so these ids must match the cases there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseStudyMode(v);
      }
    });
    target.ivHalfDevilRadio = Utils.findRequiredViewAsType(source, R.id.iv_half_devil_radio, "field 'ivHalfDevilRadio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_half_devil, "field 'llHalfDevil' and method 'chooseStudyMode'");
    target.llHalfDevil = Utils.castView(view, R.id.ll_half_devil, "field 'llHalfDevil'", LinearLayout.class);
    viewLlHalfDevil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseStudyMode(v);
      }
    });
    target.ivMiniDevilRadio = Utils.findRequiredViewAsType(source, R.id.iv_mini_devil_radio, "field 'ivMiniDevilRadio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mini_devil, "field 'llMiniDevil' and method 'chooseStudyMode'");
    target.llMiniDevil = Utils.castView(view, R.id.ll_mini_devil, "field 'llMiniDevil'", LinearLayout.class);
    viewLlMiniDevil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseStudyMode(v);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDevilPlanSetStep2 target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so they are not kept past unbind.
    target.rlMode = null;
    target.ryMode = null;
    target.tvConfirmSetting = null;
    target.ivWholeDevilRadio = null;
    target.llWholeDevil = null;
    target.ivHalfDevilRadio = null;
    target.llHalfDevil = null;
    target.ivMiniDevilRadio = null;
    target.llMiniDevil = null;

    // Listeners come off through the views saved in this object, since the fragment's fields are
    // null by now.
    viewTvConfirmSetting.setOnClickListener(null);
    viewTvConfirmSetting = null;
    viewLlWholeDevil.setOnClickListener(null);
    viewLlWholeDevil = null;
    viewLlHalfDevil.setOnClickListener(null);
    viewLlHalfDevil = null;
    viewLlMiniDevil.setOnClickListener(null);
    viewLlMiniDevil = null;
  }
}
