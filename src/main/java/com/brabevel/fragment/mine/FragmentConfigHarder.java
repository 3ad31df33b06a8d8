/*
 * Shows a settings screen where a switch turns the harder model (the "none of the above" choice)
 * on or off, and a fixed ten-row list picks the begin score from 0/10 to 9/10. Each change is
 * first uploaded through SUserUploadDataManager; the upload callback posts a Message to handler,
 * which applies the confirmed value to the switch or adapter and hides the loading overlay. The
 * isLoading flag, set by showLoading and cleared by hideLoading, makes touches and taps return
 * early while an upload is pending. The config comes from the fragment arguments or, failing that,
 * the user cache, and every confirmed change is saved back to that cache.
 */
package com.brabevel.fragment.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.brabevel.R;
import com.brabevel.adapter.UserConfigSettingAdapter;
import com.brabevel.adapter.UserConfigSettingAdapter.SettingInfo;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserConfigInfo;
import com.brabevel.callback.MyCallBack;
import com.brabevel.enums.UserConfigEnum;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserUploadDataManager;
import com.brabevel.util.CommonUtil;

import java.util.ArrayList;

public class FragmentConfigHarder extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the config and onCreate reads it back.
     */
    private static final String CONFIGINFO = "UserConfigInfo";

    /**
     * Config being edited; it is changed only after a successful upload and then saved to
     * SUserCacheDataManager.
     */
    UserConfigInfo userConfigInfo;

    UserConfigSettingAdapter adapter;

    /**
     * rvList, switchHarder and loading are assigned from the layout by
     * FragmentConfigHarder_ViewBinding and set back to null on unbind.
     */
    RecyclerView rvList;
    Switch switchHarder;
    RelativeLayout loading;

    /**
     * True from showLoading until hideLoading; the switch and list handlers ignore input while it
     * is set, so at most one upload is in flight.
     */
    boolean isLoading;

    /**
     * The config goes into the arguments Bundle, so onCreate can read it back after the fragment
     * is re-created.
     */
    public static FragmentConfigHarder newInstance(UserConfigInfo userConfigInfo) {
        FragmentConfigHarder fragment = new FragmentConfigHarder();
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
        // Falls back to the cached config when no arguments or no config were passed, so init
        // still has an object to read.
        if (userConfigInfo == null) {
            userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_config_harder;
    }

    @Override
    protected String getTitleStr() {
        return "选项“以上都不对”出现规则";
    }

    @Override
    public void onSafeActivityCreated() {
        init();
    }

    /**
     * Needs the bound views, so it runs from onSafeActivityCreated; setChecked comes before the
     * checked-change listener is attached, so the initial state does not trigger a cache save.
     */
    private void init() {
        //是否显示以上都不对的选项
        switchHarder.setChecked(userConfigInfo.isHarderModel());
        rvList.setVisibility(CommonUtil.getDisplay(userConfigInfo.isHarderModel()));
        // Returning true consumes every event, so the switch never toggles on its own; it only
        // changes when handler applies the value the server accepted.
        switchHarder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isLoading) {
                            return true;
                        }
                        showLoading();
                        // Target is the opposite of the current state, e.g. a switch that is off
                        // uploads true.
                        boolean isChecked = !switchHarder.isChecked();
                        SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.HARDER_MODEL, isChecked, new MyCallBack() {
                            @Override
                            public void onSuccess() {
                                // Message 1 carries the new checked state to handler, which
                                // updates the switch instead of this callback.
                                Message msg = handler.obtainMessage(1);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isCheck", isChecked);
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onError() {
                                // Message 3 carries no data, so handler only hides the overlay and
                                // the switch keeps its old state.
                                handler.sendEmptyMessage(3);
                            }
                        });
                        break;
                }
                return true;
            }
        });
        // Runs when handler applies message 1; this is where the confirmed harder model value is
        // written to the config, saved to the cache, and used to show or hide the list.
        switchHarder.setOnCheckedChangeListener((compoundButton, b) -> {

            userConfigInfo.setHarderModel(b);
            SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
            rvList.setVisibility(CommonUtil.getDisplay(b));
        });

        //选项
        ArrayList<SettingInfo> settingInfos = new ArrayList<SettingInfo>() {
            private static final long serialVersionUID = -8507748013038131688L;

            {
                add(new SettingInfo(null, "0/10以上", null));
                add(new SettingInfo(null, "1/10以上", null));
                add(new SettingInfo(null, "2/10以上", null));
                add(new SettingInfo(null, "3/10以上", null));
                add(new SettingInfo(null, "4/10以上", null));
                add(new SettingInfo(null, "5/10以上", null));
                add(new SettingInfo(null, "6/10以上", null));
                add(new SettingInfo(null, "7/10以上", null));
                add(new SettingInfo(null, "8/10以上", null));
                add(new SettingInfo(null, "9/10以上", null));
            }
        };

        // Preselects the row whose position equals the stored harder begin score.
        adapter = new UserConfigSettingAdapter(settingInfos, userConfigInfo.getHarderBeginScore(), false);
        adapter.setOnItemClickListener((view, position) -> {
            if (isLoading) {
                return;
            }
            showLoading();
            // The tapped position is uploaded as the score itself, e.g. tapping the fourth row
            // sends 3.
            SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.HARDER_BEGIN_SCORE, position, new MyCallBack() {
                @Override
                public void onSuccess() {
                    // Config and cache change only on success; on error the stored score stays as
                    // it was.
                    userConfigInfo.setHarderBeginScore(position);
                    SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                    Message msg = handler.obtainMessage(2);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }

                @Override
                public void onError() {
                    handler.sendEmptyMessage(3);
                }
            });
        });
        // Vertical scrolling is turned off, so the list does not scroll itself.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvList.setAdapter(adapter);
    }

    /**
     * Message 1 applies the switch state, message 2 applies the selected row, and any other
     * message only clears the overlay; hideLoading runs for every message, so the lock is always
     * released once an upload answers.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.getData() != null) {
                if (msg.what == 1) {
                    switchHarder.setChecked(msg.getData().getBoolean("isCheck"));
                } else if (msg.what == 2 && adapter != null) {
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
        // Sends an empty result tagged FragmentStudySetting.CHOOSE_DEGREE each time the view is
        // torn down.
        setFragmentResult(FragmentStudySetting.CHOOSE_DEGREE, null);
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the overlay is visible, back only hides it and consumes the press, keeping this
        // screen open.
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * The null check covers calls that arrive after unbind has cleared the view.
     */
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
