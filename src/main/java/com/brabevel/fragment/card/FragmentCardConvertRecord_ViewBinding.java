/*
 * Wires the redemption record fragment to its view hierarchy. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it to the fragment, and unbind
 * clears those same fields again. Each lookup throws if the id is missing or the view has the
 * wrong type, and the description string names the field in that error.
 */
package com.brabevel.fragment.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentCardConvertRecord_ViewBinding implements Unbinder {
  private FragmentCardConvertRecord target;

  /**
   * Must receive the inflated root view, and all ten fields are set here before the fragment can
   * read any of them.
   */
  public FragmentCardConvertRecord_ViewBinding(FragmentCardConvertRecord target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.rlBackBase = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rlBackBase'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivRightTitle = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
    target.rlRightTitle = Utils.findRequiredViewAsType(source, R.id.rl_right_title, "field 'rlRightTitle'", RelativeLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.ryConversionRecord = Utils.findRequiredViewAsType(source, R.id.ry_conversion_record, "field 'ryConversionRecord'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentCardConvertRecord target = this.target;
    // Because target is nulled on the first call, a second unbind fails fast instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment outlive its views without keeping them
    // reachable.
    target.imgBack = null;
    target.tvLeft = null;
    target.rlBackBase = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.ivRightTitle = null;
    target.rlRightTitle = null;
    target.rlHead = null;
    target.ryConversionRecord = null;
    target.llEmpty = null;
  }
}
