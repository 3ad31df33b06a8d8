/*
 * Lets the user pick one of six countdown settings and saves the choice both to the server and to
 * the local cache. The setting comes from the fragment arguments, or from SUserCacheDataManager
 * when none were passed. Stored values 5 to 10 map to list rows 0 to 5. A tap shows the loading
 * overlay and starts an upload, and isLoading blocks further taps until handler hides the overlay.
 * On success, handler also moves the adapter's selection.
 */
package com.brabevel.fragment.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.brabevel.R;
import com.brabevel.adapter.UserConfigSettingAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.UserConfigEnum;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserUploadDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 倒计时时间
 */

public class FragmentConfigCountDown extends BaseFragment {

    /**
     * Argument key under which newInstance stores the UserConfigInfo and onCreate reads it back.
     */
    private static final String CONFIGINFO = "UserConfigInfo";

    RecyclerView rvList;

    RelativeLayout loading;

    UserConfigSettingAdapter adapter;

    UserConfigInfo userConfigInfo;

    /**
     * True from showLoading until hideLoading; while it is set, row taps are ignored, so only one
     * upload runs at a time.
     */
    boolean isLoading;

    /**
     * Built without an explicit Looper, so it handles messages on the thread that creates the
     * fragment; the upload callbacks post here instead of touching the adapter and overlay
     * directly.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Message 1 comes from a successful upload and carries the chosen row; message 2 comes
            // from onError and only reaches hideLoading.
            if (msg.what == 1 && msg.getData() != null && adapter != null) {
                adapter.setClickIndex(msg.getData().getInt("position"));
            }

            hideLoading();

            return true;
        }
    });

    public static FragmentConfigCountDown newInstance(UserConfigInfo userConfigInfo) {
        FragmentConfigCountDown fragmentConfigCountDown = new FragmentConfigCountDown();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONFIGINFO, userConfigInfo);
        fragmentConfigCountDown.setArguments(bundle);
        return fragmentConfigCountDown;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments are absent when the fragment is created with its plain constructor instead
            // of newInstance.
            userConfigInfo = (UserConfigInfo) bundle.getSerializable(CONFIGINFO);
        }
        if (userConfigInfo == null) {
            // Falls back to the cached config when no argument was passed or it was stored as
            // null.
            userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_config_count_down;
    }

    @Override
    protected String getTitleStr() {
        return "倒计时时间";
    }

    @Override
    public void onSafeActivityCreated() {
        init();
    }

    private void init() {

        // Row i describes countdown value i + 5, so the six rows cover 5 to 10.
        List<UserConfigSettingAdapter.SettingInfo> countDownTime = new ArrayList<UserConfigSettingAdapter.SettingInfo>() {

            private static final long serialVersionUID = -6638259316108832844L;

            {
                add(new UserConfigSettingAdapter.SettingInfo(null, "回想作答：传统5秒 创新15秒\n最小语境：传统15秒 创新25秒", null));
                add(new UserConfigSettingAdapter.SettingInfo(null, "回想作答：传统6秒 创新16秒\n最小语境：传统16秒 创新26秒", null));
                add(new UserConfigSettingAdapter.SettingInfo(null, "回想作答：传统7秒 创新17秒\n最小语境：传统17秒 创新27秒", null));
                add(new UserConfigSettingAdapter.SettingInfo(null, "回想作答：传统8秒 创新18秒\n最小语境：传统18秒 创新28秒", null));
                add(new UserConfigSettingAdapter.SettingInfo(null, "回想作答：传统9秒 创新19秒\n最小语境：传统19秒 创新29秒", null));
                add(new UserConfigSettingAdapter.SettingInfo(null, "回想作答：传统10秒 创新20秒\n最小语境：传统20秒 创新30秒", null));
            }
        };

        // Example: a stored countdown of 8 gives 8 - 5 = 3, so row 3 starts selected.
        int index = userConfigInfo.getCountDownTime() - 5;

        adapter = new UserConfigSettingAdapter(countDownTime, index, false);
        adapter.setOnItemClickListener((view, position) -> {

            if (isLoading) {
                return;
            }

            showLoading();

            // The server receives the value, not the row: tapping row 2 uploads 2 + 5 = 7.
            SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.COUNT_DOWN_TIME, position + 5, new MyCallBack() {
                @Override
                public void onSuccess() {
                    // The local copy and the cache change only after the server accepts the value,
                    // so a failed upload keeps the old selection.
                    userConfigInfo.setCountDownTime(position + 5);
                    SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                    Message message = handler.obtainMessage(1);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    message.setData(bundle);
                    handler.sendMessage(message);
                }

                @Override
                public void onError() {
                    handler.sendEmptyMessage(2);
                }
            });
        });

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets a result with FragmentStudySetting.COUNT_DOWN and no bundle every time the view is
        // torn down, whether or not the value changed.
        setFragmentResult(FragmentStudySetting.COUNT_DOWN, null);
        // Drops queued messages so none of them reaches the adapter or the overlay after the view
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the overlay is visible, a back press only hides it and consumes the event; the
        // fragment is left on a later press.
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    private void showLoading() {
        // The null check covers calls made after unbind has cleared loading.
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
