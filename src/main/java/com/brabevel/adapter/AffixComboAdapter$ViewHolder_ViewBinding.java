/*
 * Binds the card background, the two badges, the content, the current and original price, and the
 * remark of an affix combo row onto its holder, and nulls them on unbind. Each lookup throws if
 * the row layout lacks the id.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class AffixComboAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AffixComboAdapter.ViewHolder target;

  public AffixComboAdapter$ViewHolder_ViewBinding(AffixComboAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The background is bound as a plain View, with no type cast.
    target.bg = Utils.findRequiredView(source, R.id.v_bg, "field 'bg'");
    target.ivAffixRecommend = Utils.findRequiredViewAsType(source, R.id.iv_affix_recommend, "field 'ivAffixRecommend'", ImageView.class);
    // The view is cast to TextView to match the field type, despite the field's prefix.
    target.ivAffixCheapest = Utils.findRequiredViewAsType(source, R.id.iv_affix_cheapest, "field 'ivAffixCheapest'", TextView.class);
    target.tvProductContent = Utils.findRequiredViewAsType(source, R.id.tv_product_content, "field 'tvProductContent'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    AffixComboAdapter.ViewHolder target = this.target;
    // Unbind runs once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.ivAffixRecommend = null;
    target.ivAffixCheapest = null;
    target.tvProductContent = null;
    target.tvProductPrice = null;
    target.tvOriginalPrice = null;
    target.tvRemark = null;
  }
}
