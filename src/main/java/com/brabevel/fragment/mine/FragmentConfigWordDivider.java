/*
 * Lets the user pick one of three word-division modes: root/affix marks, syllable marks, or none.
 * The choice is stored as two flags on a UserConfigInfo, and row 0 needs both affix display and
 * the user's link status. The config comes from the arguments or else from the
 * SUserCacheDataManager cache, and the initial row is derived from its flags. Row clicks rewrite
 * the flags and usually save at once, while accepting the affix dialog defers saving to
 * onDestroyView. A RefreshAfterBuyAffix event reloads the cached config, and leaving the view
 * reports a result to the caller.
 */
package com.brabevel.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brabevel.R;
import com.brabevel.adapter.UserConfigSettingAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.eventbus.product.RefreshAfterBuyAffix;
import com.brabevel.fragment.global.FragmentAffix;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentConfigWordDivider extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the config and onCreate reads it back.
     */
    private static final String CONFIGINFO = "UserConfigInfo";
    RecyclerView rvList;
    UserConfigInfo userConfigInfo;
    UserConfigSettingAdapter adapter;

    /**
     * A null config is allowed here, because onCreate then falls back to the cached one.
     */
    public static FragmentConfigWordDivider newInstance(UserConfigInfo userConfigInfo) {
        FragmentConfigWordDivider fragment = new FragmentConfigWordDivider();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONFIGINFO, userConfigInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_config_word_divider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument is restored as a Serializable, so the object used here is the one read
            // from the Bundle.
            userConfigInfo = (UserConfigInfo) bundle.getSerializable(CONFIGINFO);
        }
        if (userConfigInfo == null) {
            // Covers both a missing Bundle and a Bundle without the key, so userConfigInfo is
            // non-null for the rest of the lifecycle.
            userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        }
    }

    @Override
    protected String getTitleStr() {
        return "单词划分";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterBuyAffix refreshAfterBuyAffix) {
        // Replaces the config object with the cached one. The click listener reads this field
        // rather than a captured copy, so later clicks work on the reloaded object.
        userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        // Row 0 is selected only when userInfo reports link status. The flags set below are not
        // saved here; onDestroyView saves them because the affix divider is then on.
        if (adapter != null && userInfo.isWordLinkStatus()) {
            adapter.setClickIndex(0);
            userConfigInfo.setOpenAffixDivider(true);
            userConfigInfo.setOpenWordDivider(true);
        }
    }

    @Override
    public void onSafeActivityCreated() {
        // Row order fixes the meaning of each click index: 0 is root division, 1 is syllable
        // division, 2 is no division. The anonymous ArrayList subclass fills itself in an instance
        // initializer and declares a serialVersionUID because ArrayList is Serializable.
        List<UserConfigSettingAdapter.SettingInfo> dataList = new ArrayList<UserConfigSettingAdapter.SettingInfo>() {
            private static final long serialVersionUID = 4505937138490332902L;

            {
                add(new UserConfigSettingAdapter.SettingInfo("词根划分", "以-为标志，有助于分析词根推断词义", "例如：abandon的词根划分为\na-band-on"));
                add(new UserConfigSettingAdapter.SettingInfo("音节划分", "以 | 为标志，有助于根据发音记单词拼写", "例如：abandon的音节划分为\naban｜don"));
                add(new UserConfigSettingAdapter.SettingInfo("无划分", "干净完整的单词", "例如：abandon的无划分为\nabandon"));
            }
        };
        // Defaults to the no-division row. For example, with the affix divider on but no link
        // status, the first test fails and the word divider flag picks row 1.
        int clickIndex = 2;
        if (userConfigInfo.isOpenAffixDivider() && userInfo.isWordLinkStatus()) {
            clickIndex = 0;
        } else if (userConfigInfo.isOpenWordDivider()) {
            clickIndex = 1;
        }
        adapter = new UserConfigSettingAdapter(dataList, clickIndex, true);
        // The listener moves the highlight itself with setClickIndex, and only in the branches
        // that accept a choice.
        adapter.setNeedAutoSetClickIndex(false);
        adapter.setOnItemClickListener((view, position) -> {
            // Row 0 is refused while affix display is off or link status is missing; rows 1 and 2
            // always go to the else branch.
            if (position == 0 && (!userConfigInfo.isShowAffix() || !userInfo.isWordLinkStatus())) {
                // With link status present only the display setting is off, so the dialog offers
                // to turn it on. Acceptance sets the row-0 flags without saving; onDestroyView
                // saves them.
                if (userInfo.isWordLinkStatus()) {
                    CommonDialog commonDialog = new CommonDialog(getContext());
                    commonDialog.setTitle("刘毅词根词缀显示已关闭，是否开启？");
                    commonDialog.setYesOnclickListener("开启", new CommonDialog.RightOnclickListener() {
                        @Override
                        public void onRightClick() {
                            adapter.setClickIndex(position);
                            userConfigInfo.setOpenAffixDivider(true);
                            userConfigInfo.setOpenWordDivider(true);
                        }
                    });
                    commonDialog.setNoOnclickListener("不开启", null);
                    commonDialog.show();
                } else {
                    // Without link status the user is sent to FragmentAffix. The current config is
                    // saved first so it survives the navigation.
                    CommonDialog commonDialog = new CommonDialog(getContext());
                    commonDialog.setTitle("你还没有开通词根词缀，是否立即开通？");
                    commonDialog.setYesOnclickListener("立即开通", new CommonDialog.RightOnclickListener() {
                        @Override
                        public void onRightClick() {
                            SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                            start(new FragmentAffix());
                        }
                    });
                    commonDialog.setNoOnclickListener("暂不开通", null);
                    commonDialog.show();
                }
            } else {
                // Flag mapping: row 0 sets affix=true and word=true, row 1 sets affix=false and
                // word=true, row 2 sets both false. The result is saved immediately.
                adapter.setClickIndex(position);
                if (position == 0) {
                    userConfigInfo.setOpenAffixDivider(true);
                    userConfigInfo.setOpenWordDivider(true);
                } else if (position == 1) {
                    userConfigInfo.setOpenAffixDivider(false);
                    userConfigInfo.setOpenWordDivider(true);
                } else {
                    userConfigInfo.setOpenWordDivider(false);
                    userConfigInfo.setOpenAffixDivider(false);
                }
                SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Turns showAffix on alongside the affix divider, so the row-0 gate passes on the next
        // visit.
        if (userConfigInfo.isOpenAffixDivider()){
            userConfigInfo.setShowAffix(true);
            SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
        }
        // Reports back under FragmentStudySetting.WORD_DIVIDER with no data, whether or not
        // anything changed.
        setFragmentResult(FragmentStudySetting.WORD_DIVIDER, null);
    }
}
