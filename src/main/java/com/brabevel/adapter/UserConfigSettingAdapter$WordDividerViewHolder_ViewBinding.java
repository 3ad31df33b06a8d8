/*
 * Binds the four view fields of a WordDividerViewHolder (tvTitle, tvContent, tvExample and
 * ivRadio) by looking each id up in the row view passed to the constructor, and unbind() sets them
 * back to null. A missing id or a view of another type makes the lookup fail, so the row layout
 * must hold all four views with these types.
 */
package com.brabevel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class UserConfigSettingAdapter$WordDividerViewHolder_ViewBinding implements Unbinder {
  private UserConfigSettingAdapter.WordDividerViewHolder target;

  @UiThread
  public UserConfigSettingAdapter$WordDividerViewHolder_ViewBinding(
      UserConfigSettingAdapter.WordDividerViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvExample = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'tvExample'", TextView.class);
    target.ivRadio = Utils.findRequiredViewAsType(source, R.id.iv_radio, "field 'ivRadio'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserConfigSettingAdapter.WordDividerViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvExample = null;
    target.ivRadio = null;
  }
}
