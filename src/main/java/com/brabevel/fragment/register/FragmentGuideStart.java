/*
 * Shows the opening guide screen from its layout alone, with no setup once the activity is
 * created.
 */
package com.brabevel.fragment.register;

import com.brabevel.R;
import com.brabevel.base.BaseFragment;

public class FragmentGuideStart extends BaseFragment {
    @Override
    public void onSafeActivityCreated() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_start;
    }
}
