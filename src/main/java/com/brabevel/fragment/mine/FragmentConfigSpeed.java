/*
 * Shows the audio speed picker: seven rows map through speedArray to playback multipliers from 0.8
 * to 2.0. Users who are not VIP are sent to the FragmentPlusBenifitIntro page when they tap any
 * row except the standard speed. Other taps upload the multiplier; on success the config and cache
 * are updated and handler moves the highlighted row and hides the loading overlay. isLoading
 * blocks a second upload while one is pending.
 */
package com.brabevel.fragment.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.brabevel.R;
import com.brabevel.adapter.UserConfigSettingAdapter;
import com.brabevel.adapter.UserConfigSettingAdapter.SettingInfo;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.UserConfigEnum;
import com.brabevel.fragment.global.FragmentPlusBenifitIntro;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.module.VipAuthManager;

import java.util.ArrayList;

public class FragmentConfigSpeed extends BaseFragment {

    /**
     * Bundle key shared by newInstance and onCreate for passing the config.
     */
    private static final String CONFIGINFO = "UserConfigInfo";

    UserConfigInfo userConfigInfo;

    UserConfigSettingAdapter adapter;

    /**
     * rvList and loading are assigned by FragmentConfigSpeed_ViewBinding and cleared on unbind.
     */
    RecyclerView rvList;
    RelativeLayout loading;

    /**
     * True from showLoading until hideLoading; the upload branch returns early while it is set.
     */
    boolean isLoading;

    /**
     * Index i holds 0.8 + 0.2 * i in the same order as the rows; index 1 (1.0) is the standard
     * speed, the only one open to users who are not VIP.
     */
    float[] speedArray = new float[]{0.8f, 1.0f, 1.2f, 1.4f, 1.6f, 1.8f, 2.0f};//语速加减速选项

    public static FragmentConfigSpeed newInstance(UserConfigInfo userConfigInfo) {
        FragmentConfigSpeed fragment = new FragmentConfigSpeed();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONFIGINFO, userConfigInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userConfigInfo = (UserConfigInfo) bundle.getSerializable(CONFIGINFO);
        }
        // Uses the cached config when the arguments held none.
        if (userConfigInfo == null) {
            userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_config_speed;
    }

    @Override
    protected String getTitleStr() {
        return "语音加减速";
    }

    @Override
    public void onSafeActivityCreated() {
        init();
    }

    private void init() {
        //选项
        ArrayList<SettingInfo> settingInfos = new ArrayList<SettingInfo>() {
            private static final long serialVersionUID = 4235670793518982365L;

            {
                add(new SettingInfo(null, "0.8 倍速", null));
                add(new SettingInfo(null, "标准语速（180词/分钟）", null));
                add(new SettingInfo(null, "1.2倍速", null));
                add(new SettingInfo(null, "1.4倍速", null));
                add(new SettingInfo(null, "1.6倍速", null));
                add(new SettingInfo(null, "1.8倍速", null));
                add(new SettingInfo(null, "2.0倍速", null));
            }
        };

        // Reverses the speedArray formula, e.g. a stored 1.4 gives (1.4 - 0.8) / 0.2 = 3.0, so row
        // 3; rounding absorbs float error such as 2.9999998. A speed below 0.8 or above 2.0 gives
        // an index outside 0 to 6.
        int clickIndex = Math.round((userConfigInfo.getAudioSpeed() - 0.8f) / 0.2f);
        adapter = new UserConfigSettingAdapter(settingInfos, clickIndex, false);
        // The highlight is set by handler after a successful upload instead.
        adapter.setNeedAutoSetClickIndex(false);
        adapter.setOnItemClickListener((view, position) -> {
            // The VIP check runs before the isLoading check, so the intro page opens even while an
            // upload is pending.
            if (position != 1 && !VipAuthManager.getInstance().isVip()) {
                start(FragmentPlusBenifitIntro.newInstance(FragmentPlusBenifitIntro.AUDIO_SPEED));
            } else if (position > -1 && position < speedArray.length) {
                if (isLoading) {
                    return;
                }
                showLoading();
                // The multiplier itself is uploaded, e.g. row 4 sends 1.6.
                SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.AUDIO_SPEED, speedArray[position], new MyCallBack() {
                    @Override
                    public void onSuccess() {
                        // Config and cache change only after the server accepts the value.
                        userConfigInfo.setAudioSpeed(speedArray[position]);
                        SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                        Message msg = handler.obtainMessage(1);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError() {
                        // Message 2 has no data, so handler only hides the overlay and the
                        // highlight stays on the previous speed.
                        handler.sendEmptyMessage(2);
                    }
                });
            }
        });
        // This list keeps normal scrolling, unlike the other setting lists.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
    }

    /**
     * Message 1 highlights the confirmed row; every message ends by hiding the overlay and
     * clearing isLoading.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1 && msg.getData() != null) {
                if (adapter != null) {
                    adapter.setClickIndex(msg.getData().getInt("position"));
                }
            }
            hideLoading();
            return true;
        }
    });

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sends an empty result tagged FragmentStudySetting.CHANGE_SPEED each time the view is
        // torn down.
        setFragmentResult(FragmentStudySetting.CHANGE_SPEED, null);
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the overlay is visible, back only hides it and consumes the press.
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
            return true;
        }
        return super.onBackPressedSupport();
    }

    private void showLoading() {
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
            isLoading = true;
        }
    }

    private void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
            isLoading = false;
        }
    }
}
