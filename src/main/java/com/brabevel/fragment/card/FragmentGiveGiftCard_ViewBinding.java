/*
 * Connects FragmentGiveGiftCard to its layout. The constructor looks up each required view by id
 * and stores it in the fragment's fields. It also attaches debounced click listeners: the
 * copy-code view calls copyCode and the give area calls onViewClicked. unbind clears those fields
 * and listeners, and may run only once.
 */
package com.brabevel.fragment.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentGiveGiftCard_ViewBinding implements Unbinder {
  private FragmentGiveGiftCard target;

  /**
   * Kept separately so unbind can detach the listeners after the fragment fields are nulled.
   */
  private View tvCopyCodeView;
  private View rlGiveGiftCardView;

  public FragmentGiveGiftCard_ViewBinding(final FragmentGiveGiftCard target, View source) {
    this.target = target;

    View view;
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvNumPrice = Utils.findRequiredViewAsType(source, R.id.tv_num_price, "field 'tvNumPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", SimpleDraweeView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvGetInfo = Utils.findRequiredViewAsType(source, R.id.tv_get_info, "field 'tvGetInfo'", TextView.class);
    target.rvUserGetCard = Utils.findRequiredViewAsType(source, R.id.rv_user_get_card, "field 'rvUserGetCard'", RecyclerView.class);
    target.tvGiveInfo = Utils.findRequiredViewAsType(source, R.id.tv_give_info, "field 'tvGiveInfo'", TextView.class);
    // findRequiredView fails with an error naming the field and method in this description when
    // the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_copy_code, "field 'tvCopyCode' and method 'copyCode'");
    target.tvCopyCode = Utils.castView(view, R.id.tv_copy_code, "field 'tvCopyCode'", TextView.class);
    tvCopyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyCode();
      }
    });
    // The id rl_give_wechat_friends supplies the field rlGiveGiftCard.
    view = Utils.findRequiredView(source, R.id.rl_give_wechat_friends, "field 'rlGiveGiftCard' and method 'onViewClicked'");
    target.rlGiveGiftCard = Utils.castView(view, R.id.rl_give_wechat_friends, "field 'rlGiveGiftCard'", RelativeLayout.class);
    rlGiveGiftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentGiveGiftCard target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNum = null;
    target.tvNumPrice = null;
    target.tvTotalPrice = null;
    target.ivThumb = null;
    target.tvTip = null;
    target.tvGetInfo = null;
    target.rvUserGetCard = null;
    target.tvGiveInfo = null;
    target.tvCopyCode = null;
    target.rlGiveGiftCard = null;

    tvCopyCodeView.setOnClickListener(null);
    tvCopyCodeView = null;
    rlGiveGiftCardView.setOnClickListener(null);
    rlGiveGiftCardView = null;
  }
}
