/*
 * Connects FragmentPay4TrialDevil to its inflated layout by looking up each required view by id
 * into the fragment's fields and sending tv_buy clicks to onViewClicked through a debounced
 * listener. unbind clears the fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.brabevel.fragment.global;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentPay4TrialDevil_ViewBinding implements Unbinder {
    private FragmentPay4TrialDevil target;

    /**
     * Kept so unbind can remove the click listener from tv_buy.
     */
    private View viewTvBuy;

    public FragmentPay4TrialDevil_ViewBinding(final FragmentPay4TrialDevil target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes the lookup fail, and the quoted text names
        // the field in that error.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvPopBuyUser = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_user, "field 'tvPopBuyUser'", TextView.class);
        target.rlPopDevilBuy = Utils.findRequiredViewAsType(source, R.id.rl_pop_devil_buy, "field 'rlPopDevilBuy'", RelativeLayout.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        target.tvDevilPrice = Utils.findRequiredViewAsType(source, R.id.tv_devil_price, "field 'tvDevilPrice'", TextView.class);
        target.tvDevilDiscount = Utils.findRequiredViewAsType(source, R.id.tv_devil_discount, "field 'tvDevilDiscount'", TextView.class);
        View view;
        // tv_buy is both a field and the click target, so it is found once and then cast to
        // TextView for the field.
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        viewTvBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.llBeforeDevilBuy = Utils.findRequiredViewAsType(source, R.id.ll_before_devil_buy, "field 'llBeforeDevilBuy'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FragmentPay4TrialDevil target = this.target;
        // A null target means unbind already ran, which is why a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.tvPopBuyUser = null;
        target.rlPopDevilBuy = null;
        target.tvTimer = null;
        target.tvDevilPrice = null;
        target.tvDevilDiscount = null;
        target.tvBuy = null;
        target.llBeforeDevilBuy = null;

        // Removing the listener means a tap no longer calls into the fragment once it is unbound.
        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
    }
}
