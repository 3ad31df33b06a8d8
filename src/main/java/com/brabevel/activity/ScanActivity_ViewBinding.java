/*
 * Connects ScanActivity's fields and click handlers to views found under a source view, and
 * releases them again in unbind. The one-argument constructor searches the window's decor view.
 * The right-title view is both the tvRightTitle field and the trigger for goPhoto. The back
 * container calls back. unbind may run once per binding.
 */
package com.brabevel.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;
    /**
     * These keep the clicked views so unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View view2131298193;
    private View view2131297264;

    public ScanActivity_ViewBinding(ScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanActivity_ViewBinding(final ScanActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the goPhoto click, so the same view is cast and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'goPhoto'");
        target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        view2131298193 = view;
        // DebouncingOnClickListener drops taps that come in quick succession, so rapid taps open
        // the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goPhoto();
            }
        });
        // rlRightTitle is only assigned; it gets no listener.
        target.rlRightTitle = Utils.findRequiredViewAsType(source, R.id.rl_right_title, "field 'rlRightTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back_base, "method 'back'");
        view2131297264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        ScanActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRightTitle = null;
        target.rlRightTitle = null;

        // Detaching listeners stops later taps from calling into a finished activity.
        view2131298193.setOnClickListener(null);
        view2131298193 = null;
        view2131297264.setOnClickListener(null);
        view2131297264 = null;
    }
}
