/*
 * Connects the views of a BottomPlusIntroAdapter.Holder to its fields by id from the item view,
 * and clears them again. The constructor fills all seven fields and unbind sets them to null. A
 * second unbind throws IllegalStateException because target is already null by then.
 */
package com.brabevel.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class BottomPlusIntroAdapter$Holder_ViewBinding implements Unbinder
{
  private BottomPlusIntroAdapter.Holder target;

  public BottomPlusIntroAdapter$Holder_ViewBinding(BottomPlusIntroAdapter.Holder target, View source)
  {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is missing from source, naming
    // the field in the message; the AsType form also casts the view to the given class.
    target.headerView = Utils.findRequiredView(source, R.id.view_header, "field 'headerView'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_benefit_intro, "field 'iv'", ImageView.class);
    target.openVip = Utils.findRequiredViewAsType(source, R.id.tv_open_or_continue, "field 'openVip'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl'", ConstraintLayout.class);
    target.footView = Utils.findRequiredView(source, R.id.view_footer, "field 'footView'");
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.dvBenefitIntro = Utils.findRequiredViewAsType(source, R.id.dv_benefit_intro, "field 'dvBenefitIntro'", SimpleDraweeView.class);
  }

  @Override public void unbind()
  {
    BottomPlusIntroAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are released makes unbind work only once.
    this.target = null;

    target.headerView = null;
    target.iv = null;
    target.openVip = null;
    target.rl = null;
    target.footView = null;
    target.llItem = null;
    target.dvBenefitIntro = null;
  }
}
