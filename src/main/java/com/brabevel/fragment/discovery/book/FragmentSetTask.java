/*
 * Fragment that supplies only its layout and title for the task screen and does nothing once its
 * activity is created.
 */
package com.brabevel.fragment.discovery.book;

import com.brabevel.R;
import com.brabevel.base.BaseFragment;

public class FragmentSetTask extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_task;
    }

    @Override
    protected String getTitleStr() {
        return "设置任务";
    }

    @Override
    public void onSafeActivityCreated() {

    }
}
