/*
 * Binds the fragment's tab strip and pager by view id when the layout is inflated, and clears them
 * again on unbind. It keeps the target only until then, so unbinding can happen once.
 */
package com.brabevel.fragment.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;
import com.brabevel.view.ChangeColorPagerSlidingTabStrip;

public class FragmentStudyRecord_ViewBinding implements Unbinder {
    private FragmentStudyRecord target;

    @UiThread
    public FragmentStudyRecord_ViewBinding(FragmentStudyRecord target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // its message names the field.
        target.study_record_tabstrip = Utils.findRequiredViewAsType(source, R.id.study_record_tabstrip, "field 'study_record_tabstrip'", ChangeColorPagerSlidingTabStrip.class);
        target.vp_study_record_list = Utils.findRequiredViewAsType(source, R.id.vp_study_record_list, "field 'vp_study_record_list'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentStudyRecord target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.study_record_tabstrip = null;
        target.vp_study_record_list = null;
    }
}
