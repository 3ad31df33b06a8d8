/*
 * Binds a FragmentAffix's views and click handlers from an inflated view hierarchy, and later
 * detaches them. The constructor looks up each required view by id in source, assigns it to a
 * field on the target, and attaches listeners that forward long clicks and clicks to the target's
 * methods. The four views that carry listeners are also kept here so unbind can clear them. unbind
 * works once after construction; a second call throws.
 */
package com.brabevel.fragment.global;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;

public class FragmentAffix_ViewBinding implements Unbinder {

	/**
	 * Held until unbind, which sets it to null; that null is how a repeated unbind is detected.
	 */
	private FragmentAffix target;

	/**
	 * Kept only so unbind can remove the listeners attached to these views.
	 */
	private View ivWeixinView;
	private View tvToPayView;
	private View ivDictionaryView;
	private View rlRightTitleView;

	public FragmentAffix_ViewBinding(final FragmentAffix target, View source) {
		this.target = target;

		// findRequiredView fails if the id is absent from source; the description string names the
		// field and method for that failure message.
		View view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'saveCodeImgUrl'");
		target.ivWeixin = Utils.castView(view,
				R.id.iv_weixin, "field 'ivWeixin'", SimpleDraweeView.class);
		this.ivWeixinView = view;
		// The long click returns saveCodeImgUrl's result, so the target decides whether the event
		// counts as consumed.
		this.ivWeixinView.setOnLongClickListener(
				new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View p0) {
						return target.saveCodeImgUrl();
					}
				});
		target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
		target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expireDate, "field 'tvExpireDate'", TextView.class);
		target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
		target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
		target.tvPlus = Utils.findRequiredViewAsType(source, R.id.tv_plus, "field 'tvPlus'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay' and method 'onPayClicked'");
		target.tvToPay = Utils.castView(view,
				R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
		this.tvToPayView = view;
		// DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
		// run onPayClicked twice.
		this.tvToPayView.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View p0) {
						target.onPayClicked();
					}
				});
		target.clBuy = Utils.findRequiredViewAsType(source, R.id.cl_buy, "field 'clBuy'", ConstraintLayout.class);
		target.clNotPurchased = Utils.findRequiredViewAsType(source, R.id.cl_not_purchased, "field 'clNotPurchased'",
				ConstraintLayout.class);
		target.rl_mask = Utils.findRequiredView(source, R.id.rl_mask, "field 'rl_mask'");
		view = Utils.findRequiredView(
				source, R.id.iv_dictionary, "field 'ivDictionary' and method 'onIvDictionary'" );
		target.ivDictionary = Utils.castView(view,
				R.id.iv_dictionary, "field 'ivDictionary'", ImageView.class);
		ivDictionaryView = view;
		ivDictionaryView.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View p0) {
						target.onIvDictionary();
					}
				});
		target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading,"field 'rlLoading'", RelativeLayout.class);
		// This view is bound only for its click handler; no field on the target receives it.
		this.rlRightTitleView = Utils.findRequiredView(source, R.id.rl_right_title, "method 'share'");
		rlRightTitleView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.share();
				}
		});
	}

	@Override
	public void unbind() {
		FragmentAffix target = this.target;
		// Checking and then clearing the stored target makes unbind a one-shot call.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.ivWeixin = null;
		target.rvProduct = null;
		target.tvExpireDate = null;
		target.tvUser = null;
		target.tvCountdown = null;
		target.tvPrice = null;
		target.tvDiscount = null;
		target.tvPlus = null;
		target.tvToPay = null;
		target.clBuy = null;
		target.clNotPurchased = null;
		target.rl_mask = null;
		target.ivDictionary = null;
		target.rlLoading = null;

		// Listeners are removed before the references are dropped, so the anonymous handlers,
		// which capture the target, can no longer be reached from these views.
		ivWeixinView.setOnLongClickListener(null);
		ivWeixinView = null;
		tvToPayView.setOnClickListener(null);
		tvToPayView = null;
		ivDictionaryView.setOnClickListener(null);
		ivDictionaryView = null;

		rlRightTitleView.setOnClickListener(null);
		rlRightTitleView = null;
	}
}
