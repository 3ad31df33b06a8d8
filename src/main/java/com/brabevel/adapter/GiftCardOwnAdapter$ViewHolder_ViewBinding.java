/*
 * Connects the views of one GiftCardOwnAdapter.ViewHolder to its fields and later disconnects
 * them. The constructor looks up each id in the source view and assigns the view to the matching
 * field. unbind() clears every field and the stored target, so it can succeed only once per
 * binding.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class GiftCardOwnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftCardOwnAdapter.ViewHolder target;

  public GiftCardOwnAdapter$ViewHolder_ViewBinding(GiftCardOwnAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, naming the field in the message.
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", SimpleDraweeView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
    target.tvWillInvalid = Utils.findRequiredViewAsType(source, R.id.tv_will_invalid, "field 'tvWillInvalid'", TextView.class);
    target.tvCardSource = Utils.findRequiredViewAsType(source, R.id.tv_card_source, "field 'tvCardSource'", TextView.class);
    target.tvCardUse = Utils.findRequiredViewAsType(source, R.id.tv_card_use, "field 'tvCardUse'", TextView.class);
    target.flInvalidMask = Utils.findRequiredViewAsType(source, R.id.fl_invalid_mask, "field 'flInvalidMask'", FrameLayout.class);
    target.ivInvalid = Utils.findRequiredViewAsType(source, R.id.iv_invalid, "field 'ivInvalid'", ImageView.class);
    target.ivUsed = Utils.findRequiredViewAsType(source, R.id.iv_used, "field 'ivUsed'", ImageView.class);
  }

  @Override
  public void unbind() {
    GiftCardOwnAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductImage = null;
    target.tvCardName = null;
    target.tvValidDate = null;
    target.tvWillInvalid = null;
    target.tvCardSource = null;
    target.tvCardUse = null;
    target.flInvalidMask = null;
    target.ivInvalid = null;
    target.ivUsed = null;
  }
}
