/*
 * Binds FragmentCreateNickName: three fields are looked up by id, and two click-only views,
 * tv_skip and tv_next, get DebouncingOnClickListeners that call skip and next. Those two views
 * have no field on the fragment, so they are kept in private fields here solely so unbind can
 * remove their listeners. unbind may run once; a second call throws IllegalStateException.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentCreateNickName_ViewBinding implements Unbinder {
    private FragmentCreateNickName target;

    private View view2131298229;
    private View view2131298070;

    public FragmentCreateNickName_ViewBinding(final FragmentCreateNickName target, View source) {
        this.target = target;

        View view;
        target.tvAlreadyExist = Utils.findRequiredViewAsType(source, R.id.tv_already_exist, "field 'tvAlreadyExist'", TextView.class);
        target.rlSkip = Utils.findRequiredViewAsType(source, R.id.rl_skip, "field 'rlSkip'", RelativeLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // The description names only a method, because this view is never stored on the fragment.
        view = Utils.findRequiredView(source, R.id.tv_skip, "method 'skip'");
        view2131298229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.skip();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
        view2131298070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.next();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentCreateNickName target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAlreadyExist = null;
        target.rlSkip = null;
        target.etName = null;

        // The listeners captured the final target, so detaching them cuts each view's reference
        // back to the fragment.
        view2131298229.setOnClickListener(null);
        view2131298229 = null;
        view2131298070.setOnClickListener(null);
        view2131298070 = null;
    }
}
