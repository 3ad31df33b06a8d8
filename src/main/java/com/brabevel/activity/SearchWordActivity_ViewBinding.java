/*
 * Wires SearchWordActivity's viewBottom and frameLayout fields to their views, and makes a tap on
 * the bottom view call clickBottom, which finishes the activity. The one-argument constructor
 * searches the window's decor view. unbind clears both fields and the listener, and throws if the
 * bindings were already cleared.
 */
package com.brabevel.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class SearchWordActivity_ViewBinding implements Unbinder {
    private SearchWordActivity target;
    private View view2131298410;

    public SearchWordActivity_ViewBinding(SearchWordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchWordActivity_ViewBinding(final SearchWordActivity target, View source) {
        this.target = target;

        View view;
        // The bottom view is both the viewBottom field and the clickBottom trigger, so a single
        // lookup serves both.
        view = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom' and method 'clickBottom'");
        target.viewBottom = view;
        view2131298410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBottom();
            }
        });
        // frameLayout is the same fl_container view that SearchWordActivity fills with its root
        // fragment.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SearchWordActivity target = this.target;
        // Nulling target on the first call makes any later call fail here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBottom = null;
        target.frameLayout = null;

        // view2131298410 is kept only so its listener can be removed here.
        view2131298410.setOnClickListener(null);
        view2131298410 = null;
    }
}
