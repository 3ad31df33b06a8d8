package com.brabevel.fragment.register;

import android.support.v7.widget.RecyclerView;

import com.brabevel.R;
import com.brabevel.base.BaseFragment;

public class FragmentGuideAfterRegister extends BaseFragment {

    RecyclerView ry;

    @Override
    public void onSafeActivityCreated() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_after_register;
    }
}
