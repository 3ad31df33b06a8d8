/*
 * Binds FragmentManagerGroup's views once its layout exists. It looks up the back-title layout and
 * the member list, assigns them to the fragment's public fields, and routes clicks on the right
 * title to save() through a DebouncingOnClickListener. unbind() reverses this: it clears both
 * fields and the click listener, and throws if the bindings were already cleared.
 */
package com.brabevel.fragment.group;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.SwipeRecyclerView.TopSwipeRecyclerView;


public class FragmentManagerGroup_ViewBinding implements Unbinder {
    private FragmentManagerGroup target;

    /**
     * Kept so that unbind can detach the save click listener.
     */
    private View viewRightTitle;


    public FragmentManagerGroup_ViewBinding(final FragmentManagerGroup target, View source) {
        this.target = target;

        View view;
        target.rlLeftTitle = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rlLeftTitle'", RelativeLayout.class);
        target.lv_manager_list = Utils.findRequiredViewAsType(source, R.id.lv_manager_list, "field 'lv_manager_list'", TopSwipeRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'save'");
        viewRightTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentManagerGroup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlLeftTitle = null;
        target.lv_manager_list = null;

        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
    }
}
