/*
 * Finds the fragment's header, title and button views in the inflated layout and stores them in
 * the fragment's fields. Clicks on three of those views are routed to the fragment's skip,
 * modifyRemindTime and openRemind methods through debouncing listeners. The constructor needs the
 * layout to exist already. unbind undoes everything by clearing the fields and detaching the
 * listeners, and it may run only once.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentOpenStudyRemind_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields; unbind sets it to null, and that null is how
     * a second unbind call is detected.
     */
    private FragmentOpenStudyRemind target;

    /**
     * The three clickable views are kept only so unbind can detach their listeners later.
     */
    private View view2131298193;
    private View view2131298040;
    private View view2131296534;

    public FragmentOpenStudyRemind_ViewBinding(final FragmentOpenStudyRemind target, View source) {
        this.target = target;

        View view;
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.rlBackBase = Utils.findRequiredViewAsType(source, R.id.rl_back_base, "field 'rlBackBase'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The view is fetched as a plain View first because it both fills tvRightTitle and
        // receives a click listener. findRequiredView throws if the id is absent from source, and
        // the message names the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'skip'");
        target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        view2131298193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skip();
            }
        });
        target.ivRightTitle = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'ivRightTitle'", ImageView.class);
        target.rlRightTitle = Utils.findRequiredViewAsType(source, R.id.rl_right_title, "field 'rlRightTitle'", RelativeLayout.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'modifyRemindTime'");
        target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
        view2131298040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modifyRemindTime();
            }
        });
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        // This view has no field on the fragment; it is looked up only to carry the click that
        // calls openRemind.
        view = Utils.findRequiredView(source, R.id.fl_open_remind, "method 'openRemind'");
        view2131296534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openRemind();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentOpenStudyRemind target = this.target;
        // A second unbind call fails loudly here instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvLeft = null;
        target.rlBackBase = null;
        target.tvTitle = null;
        target.tvRightTitle = null;
        target.ivRightTitle = null;
        target.rlRightTitle = null;
        target.rlHead = null;
        target.tvModify = null;
        target.tvNext = null;

        // The listeners are removed because each anonymous listener captures the fragment, so the
        // views would otherwise keep referring to it.
        view2131298193.setOnClickListener(null);
        view2131298193 = null;
        view2131298040.setOnClickListener(null);
        view2131298040 = null;
        view2131296534.setOnClickListener(null);
        view2131296534 = null;
    }
}
