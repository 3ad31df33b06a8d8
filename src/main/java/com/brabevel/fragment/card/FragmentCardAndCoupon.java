/*
 * Hosts a two-page pager, coupons first and then gift cards, and reacts to events from those
 * pages. newInstance puts the starting tab in the arguments, and onSafeActivityCreated reads it,
 * builds the pager and selects that tab. EventBus handlers relabel tabs with counts, or switch tab
 * and open screens on coupon actions. Activity results go to the gift card page, and a tip panel
 * is hidden by its buttons or by the back press.
 */
package com.brabevel.fragment.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.brabevel.R;
import com.brabevel.adapter.MyFragmentPagerAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.eventbus.card.CardNumberRefreshEvent;
import com.brabevel.eventbus.card.CouponFragmentActionEvent;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.global.FragmentPay;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卡劵
 */
public class FragmentCardAndCoupon extends BaseFragment {

    @BindView(R.id.xtab_layout)
    XTabLayout xtabLayout;//tab
    @BindView(R.id.view_pager)
    ViewPager viewPager;//viewpager
    @BindView(R.id.cl_plus_tip)
    ConstraintLayout clPlusTip;
    List<Fragment> mFragments;

    /**
     * Starting tab: 0 is coupons and 1 is gift cards, matching the order built in initPager.
     */
    private int index = 0;//打开指定fragment

    public static FragmentCardAndCoupon newInstance(int index) {
        FragmentCardAndCoupon fragment = new FragmentCardAndCoupon();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSafeActivityCreated() {
        // Bundle.getInt returns 0 when the key is absent, so the coupon tab is the default.
        index = getArguments().getInt("index");
        initView();
    }

    private void initView() {
        initPager();
        setRightTitle(R.string.conversion, R.color.col_f85a44);
        // Must run after initPager, because the tabs exist only once setupWithViewPager has linked
        // the pager. The index must be 0 or 1.
        xtabLayout.getTabAt(index).select();
    }

    private void initPager() {
        // Double-brace initialization makes an anonymous ArrayList subclass, hence its
        // serialVersionUID. The handlers and onActivityResult rely on page 0 being coupons and
        // page 1 being gift cards.
        mFragments = new ArrayList<Fragment>() {
            private static final long serialVersionUID = 3157298635910516792L;

            {
                add(new FragmentCoupon());
                add(new FragmentGiftCardNewVersion());
            }
        };
        List<String> titles = new ArrayList<String>() {
            private static final long serialVersionUID = -1287639151286922954L;

            {
                add("优惠券");
                add("礼品卡");
            }
        };
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(),
                mFragments, titles);
        viewPager.setAdapter(adapter);
        xtabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected String getTitleStr() {
        return "卡劵";
    }

    @OnClick(R.id.tv_right_title)
    public void goConvert() {
        // 进入兑换界面
        start(new FragmentCardConvert());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_and_coupon;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardNumberRefreshEvent event) {
        // Coupon counts always relabel tab 0, zero included. Gift card counts relabel tab 1 only
        // when above zero, so 3 yields 礼品卡(3) and a later 0 leaves that label in place.
        if (event.isCoupon()) {
            xtabLayout.getTabAt(0).setText("优惠券" + "(" + event.getNumber() + ")");
        } else {
            if (event.getNumber() > 0)
                xtabLayout.getTabAt(1).setText("礼品卡" + "(" + event.getNumber() + ")");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponFragmentActionEvent event) {
        // Code 1 switches to the gift card tab, 2 opens FragmentPlusBenifitIntro for coupons and 3
        // opens a web page. Any other code does nothing.
        switch (event.getCode()) {
            case 1:
                xtabLayout.getTabAt(1).select();
                break;
            case 2:
                start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.COUPON));
                break;
            case 3:
                start(FragmentForWebView.newInstance("https://pages.wordapp.example/huwei_pay_err"));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Index 1 is the gift card page; results are passed only to it, not to the coupon page.
        mFragments.get(1).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_close, R.id.iv_plus_tip})
    public void onViewClicked(View view) {
        // Both buttons hide the tip; the tip button also opens FragmentPlus first.
        switch (view.getId()) {
            case R.id.iv_plus_tip:
                start(FragmentPlus.newInstance(FragmentPay.FROM_APP));
                clPlusTip.setVisibility(View.GONE);
                break;
            case R.id.iv_close:
                clPlusTip.setVisibility(View.GONE);
                break;
        }
    }

    private void showPlusTip() {
        clPlusTip.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true after hiding a visible tip, so that press closes only the tip; otherwise it
        // returns false.
        if (clPlusTip.getVisibility() == View.VISIBLE) {
            clPlusTip.setVisibility(View.GONE);
            return true;
        }
        return false;
    }
}
