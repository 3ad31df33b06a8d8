/*
 * Butter Knife binding for FragmentCountDown. It fills the three text views and routes taps on the
 * right title to save and taps on the aim row to setting. unbind clears the fields and detaches
 * both listeners.
 */
package com.brabevel.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.FilterEmojiEdittext;

public class FragmentCountDown_ViewBinding implements Unbinder {
    private FragmentCountDown target;

    /**
     * Kept so unbind can remove the click listener from the right title view.
     */
    private View viewRlRightTitle;

    private View viewRlAim;

    @UiThread
    public FragmentCountDown_ViewBinding(final FragmentCountDown target, View source) {
        this.target = target;

        View view;
        target.etAim = Utils.findRequiredViewAsType(source, R.id.et_aim, "field 'etAim'", FilterEmojiEdittext.class);
        target.tvAim = Utils.findRequiredViewAsType(source, R.id.tv_aim, "field 'tvAim'", TextView.class);
        target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
        // The right-title view only forwards clicks to save, so it needs no type check.
        // DebouncingOnClickListener ignores further taps until the current one has been handled.
        view = Utils.findRequiredView(source, R.id.rl_right_title, "method 'save'");
        viewRlRightTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
        // Taps on the aim row open the date picker through setting.
        view = Utils.findRequiredView(source, R.id.rl_aim, "method 'setting'");
        viewRlAim = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentCountDown target = this.target;
        // A second unbind call fails, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAim = null;
        target.tvAim = null;
        target.tvLimit = null;

        // Detaching the listeners stops them from holding the fragment after unbind.
        viewRlRightTitle.setOnClickListener(null);
        viewRlRightTitle = null;
        viewRlAim.setOnClickListener(null);
        viewRlAim = null;
    }
}
