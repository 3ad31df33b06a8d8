/*
 * Shows a three-page pager (FragmentTowordsRank, FragmentTowordsExperience, FragmentTowordsGroup)
 * with a tab strip. Two header buttons open user search and the message list as child fragments
 * after a login check. The pager is set up when onSafeActivityCreated runs, and the starting page
 * depends on IconicData's special group mode.
 */
package com.brabevel.fragment.group;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.R;
import com.brabevel.adapter.MyFragmentPagerAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.eventbus.NeedRefreshGroupPageEvent;
import com.brabevel.local.IconicData;
import com.brabevel.module.SUserLoginManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class FragmentFriendCircle extends BaseFragment {
    @BindView(R.id.tabLayout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_circle;
    }

    @Override
    public int getTitle() {
        return R.string.my_group;
    }

    @Override
    public void onSafeActivityCreated() {
        initPager();
    }

    /**
     * Stops when skipToLoginPage returns true. Otherwise it opens user search and posts a
     * NeedRefreshGroupPageEvent on the default EventBus.
     */
    @OnClick({R.id.rl_add_friend})
    public void onViewClicked() {
        if(SUserLoginManager.skipToLoginPage(getContext())) return;
        startChildFragment(FragmentSearchUser.newInstance(false));
        EventBus.getDefault().post(new NeedRefreshGroupPageEvent(6));
    }

    @OnClick(R.id.iv_msg)
    public void goMsg() {
        if(SUserLoginManager.skipToLoginPage(getContext())) return;
        startChildFragment(new FragmentMsgList());
    }

    /**
     * Fragment and title lists are built in the same order, so index i of each belongs to the same
     * tab.
     */
    private void initPager() {
        List<Fragment> fragList = new ArrayList<Fragment>() {
            private static final long serialVersionUID = -7511601299498191292L;
            {
                add(new FragmentTowordsRank());
                add(new FragmentTowordsExperience());
                add(new FragmentTowordsGroup());
            }
        };
        List<String> titleList = new ArrayList<String>() {
            private static final long serialVersionUID = 3436008060400187863L;
            {
                add("榜单");
                add("心得");
                add("拓团");
            }
        };
        MyFragmentPagerAdapter myPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragList, titleList);
        // An adapter is set only when the pager has none. A repeat call keeps the existing adapter
        // and its pages, and the one built above is discarded.
        if (mViewPager.getAdapter() == null) {
            mViewPager.setAdapter(myPagerAdapter);
        }
        // A limit of 2 keeps up to two pages on each side alive, so with three pages all stay
        // loaded from any tab.
        mViewPager.setOffscreenPageLimit(2);

        // Starts on the third page (index 2) in special group mode, otherwise on the second page
        // (index 1).
        if (IconicData.getInstance().isSpecialGroupMode()) {
            mViewPager.setCurrentItem(2);
        } else {
            mViewPager.setCurrentItem(1);
        }

        mTabLayout.setupWithViewPager(mViewPager);
    }
}
