/*
 * Hosts the purchase record page and FragmentConvertRecord in a view pager whose tab strip is
 * linked to it.
 */
package com.brabevel.fragment.card;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.R;
import com.brabevel.adapter.MyFragmentPagerAdapter;
import com.brabevel.base.BaseFragment;

import java.util.ArrayList;

/**
 * 礼品卡记录（购买与兑换记录）
 */
public class FragmentGiftRecord extends BaseFragment {
    XTabLayout tab;
    ViewPager vpGiftRecord;

    @Override
    public void onSafeActivityCreated() {
        initPager();
    }

    private void initPager() {
        // Pages and titles are matched by index, so the first tab shows FragmentGiftPayRecord and
        // the second FragmentConvertRecord; a new page needs a title at the same position.
        ArrayList<Fragment> fList = new ArrayList<Fragment>() {
            private static final long serialVersionUID = -7511601299498191292L;

            {
                add(new FragmentGiftPayRecord());
                add(new FragmentConvertRecord());
            }
        };
        ArrayList<String> tTitles = new ArrayList<String>() {
            private static final long serialVersionUID = 3436008060400187863L;

            {
                add("购买");
                add("兑换");
            }
        };
        // Using the child fragment manager makes this fragment the pages' parent, which
        // FragmentGiftPayRecord relies on when it casts getParentFragment.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(),fList,tTitles);
        // An existing adapter is kept, so running this again does not replace the pages; the tabs
        // are relinked either way.
        if (vpGiftRecord.getAdapter() == null) vpGiftRecord.setAdapter(myFragmentPagerAdapter);
        tab.setupWithViewPager(vpGiftRecord);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_record;
    }
    @Override
    protected int getTitle() {
        return R.string.gift_card_pay_record;
    }

}
