/*
 * Binds the name, mode and intro TextViews and the intro ImageView of a
 * DeviltypeIntroAdapter.ViewHolder from an inflated item, and clears them in unbind(). The binding
 * keeps its target until unbind(), which may run only once: a second call throws because the
 * target is already null.
 */
package com.brabevel.adapter.devil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class DeviltypeIntroAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviltypeIntroAdapter.ViewHolder target;

  public DeviltypeIntroAdapter$ViewHolder_ViewBinding(DeviltypeIntroAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDevilTypeName = Utils.findRequiredViewAsType(source, R.id.tv_devil_type_name, "field 'tvDevilTypeName'", TextView.class);
    target.tvDevilMode = Utils.findRequiredViewAsType(source, R.id.tv_devil_mode, "field 'tvDevilMode'", TextView.class);
    target.tvDevilTypeIntro = Utils.findRequiredViewAsType(source, R.id.tv_devil_type_intro, "field 'tvDevilTypeIntro'", TextView.class);
    // Unlike the three text fields, this one is looked up as an ImageView, so a layout with a
    // different view type at this id fails here.
    target.ivDevilTypeIntro = Utils.findRequiredViewAsType(source, R.id.iv_devil_type_intro, "field 'ivDevilTypeIntro'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviltypeIntroAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevilTypeName = null;
    target.tvDevilMode = null;
    target.tvDevilTypeIntro = null;
    target.ivDevilTypeIntro = null;
  }
}
