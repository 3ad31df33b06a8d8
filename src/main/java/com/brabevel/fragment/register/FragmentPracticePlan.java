/*
 * Hosts the two plan pages in a ViewPager under an XTabLayout: page 0 is FragmentPlanDevil and
 * page 1 is FragmentPlanNormal, which relies on this fragment as its parent to start the next
 * screen. initPager runs before initEvent, so the tab listener is added to tabs already set up
 * from the pager. Activity results are forwarded only to the first page, and back presses are
 * reported as handled.
 */
package com.brabevel.fragment.register;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.R;
import com.brabevel.adapter.MyFragmentPagerAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.module.UserTrackActionManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentPracticePlan extends BaseFragment {

    XTabLayout tab;
    ViewPager vp;

    /**
     * Pages in tab order; index 0 is also where forwarded activity results go.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onSafeActivityCreated() {
        initPager();
        initEvent();
    }

    private void initPager() {
        List<String> title = new ArrayList<>();
        title.add("定制方案");
        title.add("基础方案");
        fragmentList.add(new FragmentPlanDevil());
        fragmentList.add(new FragmentPlanNormal());

        // Uses the child fragment manager so the pages become children of this fragment, which the
        // getParentFragment casts in FragmentPlanNormal depend on.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList, title);
        if (vp != null) {
            // An existing adapter is kept, so only the selection and the tab link are applied
            // again.
            if (vp.getAdapter() == null) {
                vp.setAdapter(pagerAdapter);
            }
            vp.setCurrentItem(0);
            tab.setupWithViewPager(vp);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice_plan;
    }

    private void initEvent() {
        tab.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                // Each of the two tabs sends its own tracking event.
                if (position == 0) {
                    UserTrackActionManager.getInstance().track("IntermediateProject", null);
                } else if (position == 1) {
                    UserTrackActionManager.getInstance().track("ElementaryProject", null);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first page receives results; FragmentPlanNormal is not passed them here.
        fragmentList.get(0).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the back press as handled, so this page is not popped by it.
        return true;
    }
}
