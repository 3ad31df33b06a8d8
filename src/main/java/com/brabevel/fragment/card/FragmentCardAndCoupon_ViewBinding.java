/*
 * Connects FragmentCardAndCoupon to its inflated layout. The constructor looks up the three
 * required views, assigns them into the fragment's fields and attaches click listeners that call
 * goConvert or onViewClicked. unbind reverses all of this and may run only once.
 */
package com.brabevel.fragment.card;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.R;

public class FragmentCardAndCoupon_ViewBinding implements Unbinder {
    private FragmentCardAndCoupon target;

    private View tvRightTitleView;
    private View ivCloseView;
    private View ivPlusTipView;

    public FragmentCardAndCoupon_ViewBinding(final FragmentCardAndCoupon target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.xtabLayout = Utils.findRequiredViewAsType(source, R.id.xtab_layout, "field 'xtabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.clPlusTip = Utils.findRequiredViewAsType(source, R.id.cl_plus_tip, "field 'clPlusTip'", ConstraintLayout.class);
        tvRightTitleView = Utils.findRequiredView(source, R.id.tv_right_title, "method 'goConvert'");
        // DebouncingOnClickListener drops clicks that follow too quickly after one already
        // handled.
        tvRightTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goConvert();
            }
        });
        // The close and tip buttons both route to onViewClicked, which tells them apart by view
        // id.
        ivCloseView = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ivPlusTipView = Utils.findRequiredView(source, R.id.iv_plus_tip, "method 'onViewClicked'");
        ivPlusTipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentCardAndCoupon target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xtabLayout = null;
        target.viewPager = null;
        target.clPlusTip = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        tvRightTitleView.setOnClickListener(null);
        tvRightTitleView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        ivPlusTipView.setOnClickListener(null);
        ivPlusTipView = null;
    }
}
