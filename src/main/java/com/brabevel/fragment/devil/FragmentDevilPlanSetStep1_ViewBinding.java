/*
 * Connects FragmentDevilPlanSetStep1 to its layout. The constructor looks up each view by id in
 * source and stores it in the fragment's fields. It wires clicks on the three option containers to
 * chooseStudyMode and clicks on the confirm text to confirmSetting. The clickable views are also
 * kept here so unbind can detach their listeners after clearing every field it set, and unbind may
 * run only once per binding.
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

public class FragmentDevilPlanSetStep1_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private FragmentDevilPlanSetStep1 target;

  private View viewLlFillOut;

  private View viewLlSpell;

  private View viewLlContext;

  private View viewTvConfirmSetting;

  public FragmentDevilPlanSetStep1_ViewBinding(final FragmentDevilPlanSetStep1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.ivFillOutRadio = Utils.findRequiredViewAsType(source, R.id.iv_fill_out_radio, "field 'ivFillOutRadio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fill_out, "field 'llFillOut' and method 'chooseStudyMode'");
    target.llFillOut = Utils.castView(view, R.id.ll_fill_out, "field 'llFillOut'", LinearLayout.class);
    viewLlFillOut = view;
    // DebouncingOnClickListener drops extra clicks that arrive while one is still being handled;
    // the clicked view is passed on so chooseStudyMode can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseStudyMode(v);
      }
    });
    target.ivSpellRadio = Utils.findRequiredViewAsType(source, R.id.iv_spell_radio, "field 'ivSpellRadio'", ImageView.class);
    // The same container view is both stored in the field and given the click listener, so the id
    // here must match a case in chooseStudyMode.
    view = Utils.findRequiredView(source, R.id.ll_spell, "field 'llSpell' and method 'chooseStudyMode'");
    target.llSpell = Utils.castView(view, R.id.ll_spell, "field 'llSpell'", LinearLayout.class);
    viewLlSpell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseStudyMode(v);
      }
    });
    target.ivContextRadio = Utils.findRequiredViewAsType(source, R.id.iv_context_radio, "field 'ivContextRadio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_context, "field 'llContext' and method 'chooseStudyMode'");
    target.llContext = Utils.castView(view, R.id.ll_context, "field 'llContext'", LinearLayout.class);
    viewLlContext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseStudyMode(v);
      }
    });
    target.rlMode = Utils.findRequiredViewAsType(source, R.id.rl_mode, "field 'rlMode'", RelativeLayout.class);
    target.ryMode = Utils.findRequiredViewAsType(source, R.id.ry_mode, "field 'ryMode'", RecyclerView.class);
    // The confirm text gets its own listener, which calls confirmSetting with no view argument.
    view = Utils.findRequiredView(source, R.id.tv_confirm_setting, "field 'tvConfirmSetting' and method 'confirmSetting'");
    target.tvConfirmSetting = Utils.castView(view, R.id.tv_confirm_setting, "field 'tvConfirmSetting'", TextView.class);
    viewTvConfirmSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmSetting();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDevilPlanSetStep1 target = this.target;
    // A second call throws because the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the old view tree so the views are not kept past unbind.
    target.ivFillOutRadio = null;
    target.llFillOut = null;
    target.ivSpellRadio = null;
    target.llSpell = null;
    target.ivContextRadio = null;
    target.llContext = null;
    target.rlMode = null;
    target.ryMode = null;
    target.tvConfirmSetting = null;

    // Listeners are removed through the views saved in this object, because the fragment's own
    // fields are already null at this point.
    viewLlFillOut.setOnClickListener(null);
    viewLlFillOut = null;
    viewLlSpell.setOnClickListener(null);
    viewLlSpell = null;
    viewLlContext.setOnClickListener(null);
    viewLlContext = null;
    viewTvConfirmSetting.setOnClickListener(null);
    viewTvConfirmSetting = null;
  }
}
