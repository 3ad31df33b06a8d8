/*
 * Shows eight theme swatches in a list, marks the user's current skin, and on a tap uploads the
 * chosen index to the server before applying it on the device. The user config comes from the
 * fragment arguments, or from the user cache if they hold none, in onCreate. initData runs once
 * the activity is created and needs rvTheme and loading to be bound by then. Upload callbacks post
 * to a Handler: message 1 carries the index under "colorTag" and applies the skin and the
 * selection, while any other message only hides the loading overlay. A skin is applied through
 * SkinUtil, and only its success callback writes the new index back into userConfigInfo and the
 * cache.
 */
package com.brabevel.fragment.study;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.adapter.ChooseThemeAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.UserConfigEnum;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.SkinUtil;
import com.brabevel.util.log.TopLog;

import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;

public class FragmentChangeTheme extends BaseFragment {
    /**
     * Bundle key that newInstance writes and onCreate reads back.
     */
    private static final String CONFIGINFO = "UserConfigInfo";
    /**
     * Filled by FragmentChangeTheme_ViewBinding and null until binding.
     */
    RecyclerView rvTheme;
    RelativeLayout loading;
    private UserConfigInfo userConfigInfo;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_theme;
    }

    /**
     * putSerializable takes the config only because UserConfigInfo is Serializable; onCreate reads
     * it back under the same key.
     */
    public static FragmentChangeTheme newInstance(UserConfigInfo configInfo) {
        Bundle args = new Bundle();
        args.putSerializable(CONFIGINFO, configInfo);
        FragmentChangeTheme fragment = new FragmentChangeTheme();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            userConfigInfo = (UserConfigInfo) args.getSerializable(CONFIGINFO);
        }
        // Covers both a fragment built without newInstance and one that was given a null config.
        if (userConfigInfo == null) {
            userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        }

    }

    /**
     * Lets a host react to an applied skin; it receives the same index, 0 to 7, that change
     * received.
     */
    public interface ChangeSkinInterface {
        void changeSkin(int skinTag);
    }

    @Override
    protected int getTitle() {
        return R.string.change_theme;
    }

    ChooseThemeAdapter adapter;

    /**
     * The position of each entry is the skin index sent to the server and to SkinUtil: position 0
     * is the white swatch and 1 the night one, and from position 2 on a tap needs VIP.
     */
    List<ChooseThemeAdapter.ThemeInfo> list = new ArrayList<ChooseThemeAdapter.ThemeInfo>() {
        private static final long serialVersionUID = 2337799136708012423L;
        {
            add(new ChooseThemeAdapter.ThemeInfo(R.drawable.study_change_color_white));
            add(new ChooseThemeAdapter.ThemeInfo(R.drawable.study_change_color_night));
            add(new ChooseThemeAdapter.ThemeInfo(R.drawable.study_change_color_purple));
            add(new ChooseThemeAdapter.ThemeInfo(R.drawable.study_change_color_blue));
            add(new ChooseThemeAdapter.ThemeInfo(R.drawable.study_change_color_skyblue));
            add(new ChooseThemeAdapter.ThemeInfo(R.drawable.study_change_color_healthygreen));
            add(new ChooseThemeAdapter.ThemeInfo(R.drawable.study_change_color_green));
            add(new ChooseThemeAdapter.ThemeInfo(R.drawable.study_change_color_red));
        }
    };

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    /**
     * Marks only the entry whose position equals the saved skin type and never clears the others,
     * which holds because each fragment starts with a fresh list; a skin type outside 0 to 7 marks
     * nothing.
     */
    private void initData() {
        int skinType = userConfigInfo.getSkinType();
        for (int i = 0; i < list.size(); i++) {
            if (i == skinType) {
                list.get(i).isSelect = true;
            }
        }
        adapter = new ChooseThemeAdapter(list);
        rvTheme.setAdapter(adapter);
        rvTheme.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no signal the tap only shows a toast: no upload, no loading overlay.
                if (NetworkUtil.isNoSignal()) {
                    ToastUtils.show(R.string.no_signal);
                } else {
                    // Example: a non-VIP user tapping position 3 is sent to the Plus benefit intro
                    // with CHANGE_SKIN, and nothing is uploaded; positions 0 and 1 upload for
                    // anyone.
                    if (position > 1 && !VipAuthManager.getInstance().isVip()) {
                        start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.CHANGE_SKIN));
                    } else {
                        // The overlay shown here is hidden by the handler for every message it
                        // receives, whether the upload succeeded or failed.
                        showLoading();
                        SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.SKIN_TYPE, position, new MyCallBack() {
                            @Override
                            public void onSuccess() {
                                // The result goes through the handler, so the skin change and
                                // adapter refresh run on the handler's looper thread and not on
                                // the callback's thread; position is captured from the tap.
                                Message msg = handler.obtainMessage(1);
                                Bundle bundle = new Bundle();
                                bundle.putInt("colorTag", position);
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onError() {
                                handler.sendEmptyMessage(2);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Created when the fragment is constructed, so it runs on that thread's looper.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 means upload success with the index; any other message skips straight to
            // hiding the overlay.
            if (msg.what == 1) {
                Bundle data = msg.getData();
                if (data != null) {
                    final int colorTag = data.getInt("colorTag");
                    // Each value from 0 to 7 calls change with the same value; any other index
                    // applies no skin but still reaches the selection step below.
                    if (colorTag == 0) {
                        change(0);
                    } else if (colorTag == 1) {
                        change(1);
                    } else if (colorTag == 2) {
                        change(2);
                    } else if (colorTag == 3) {
                        change(3);
                    } else if (colorTag == 4) {
                        change(4);
                    } else if (colorTag == 5) {
                        change(5);
                    } else if (colorTag == 6) {
                        change(6);
                    } else if (colorTag == 7) {
                        change(7);
                    }
                    // The mark moves only for the free indices 0 and 1 or when the user is VIP at
                    // this moment; for example, colorTag 4 for a non-VIP user applies the skin
                    // above but leaves the old mark in place.
                    if (colorTag == 0 || colorTag == 1 || VipAuthManager.getInstance().isVip()) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).isSelect = i == colorTag ? true : false;
                        }
                    }
                    // The list is redrawn even when no mark changed.
                    adapter.notifyDataSetChanged();
                }
            }
            hideLoading();
            // Returning true tells Handler the message was handled.
            return true;
        }
    });


    private ChangeSkinInterface changeSkinInterface;

    public void setChangeSkinInterface(ChangeSkinInterface changeSkinInterface) {
        this.changeSkinInterface = changeSkinInterface;
    }

    /**
     * The "IS_CLICK_SELECTED_SKIN" preference is set to true and the host notified right after
     * SkinUtil is called, whatever SkinUtil later reports.
     */
    private void change(int colorTag) {
        switchSkin(colorTag);
        SPUtil.getInstance().putBoolean("IS_CLICK_SELECTED_SKIN", true);

        if (changeSkinInterface != null) {
            changeSkinInterface.changeSkin(colorTag);
        }
    }

    /**
     * Public, so other code can apply a skin without setting the preference flag or notifying the
     * host; userConfigInfo and the cache change only in onSuccess.
     */
    public void switchSkin(final int colorTag) {
        SkinUtil.switchSkin(colorTag, new SkinCompatManager.SkinLoaderListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                userConfigInfo.setSkinType(colorTag);
                SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
            }

            @Override
            public void onFailed(String errMsg) {
                // On failure the error is only logged, so userConfigInfo keeps the previous skin
                // type.
                TopLog.e("更换皮肤错误:" + errMsg);
            }
        });

    }

    @Override
    public boolean onBackPressedSupport() {
        // While the overlay is visible, back only hides it and the fragment stays; the upload
        // callback still arrives later and is handled as usual.
        if (loading.getVisibility() == View.VISIBLE) {
            hideLoading();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    private void showLoading() {
        // Checks for null because loading is null before binding and after unbind, while a handler
        // message can still come in.
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }
}
