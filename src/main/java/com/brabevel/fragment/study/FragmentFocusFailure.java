/*
 * Shows the fragment_focus_failure layout and does no setup once the activity exists.
 */
package com.brabevel.fragment.study;

import com.brabevel.R;
import com.brabevel.base.BaseFragment;

public class FragmentFocusFailure extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_focus_failure;
    }

    @Override
    public void onSafeActivityCreated() {

    }
}
