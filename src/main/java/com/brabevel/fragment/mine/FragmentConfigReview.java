/*
 * Shows the review strategy screen: ten rows choose how many wrong answers (1 to 10, inclusive)
 * trigger a review. A tap uploads the chosen count; on success the callback saves it in the config
 * and cache and posts a Message so handler moves the selected row and hides the loading overlay.
 * Adapter positions start at 0 while the stored value is a count starting at 1, so the code adds
 * or subtracts one when converting between them. isLoading blocks further taps until the upload
 * answers.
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
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserUploadDataManager;

import java.util.ArrayList;

public class FragmentConfigReview extends BaseFragment {

    private static final String CONFIGINFO = "UserConfigInfo";

    /**
     * Config from the arguments or the cache; its review score is changed only after a successful
     * upload.
     */
    UserConfigInfo userConfigInfo;

    UserConfigSettingAdapter adapter;

    /**
     * rvList and loading are assigned by FragmentConfigReview_ViewBinding and cleared on unbind.
     */
    RecyclerView rvList;
    RelativeLayout loading;

    /**
     * Set by showLoading and cleared by hideLoading; the item click handler returns early while it
     * is true.
     */
    boolean isLoading;

    public static FragmentConfigReview newInstance(UserConfigInfo userConfigInfo) {
        FragmentConfigReview fragment = new FragmentConfigReview();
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
        // Falls back to the cached config when the arguments held none.
        if (userConfigInfo == null) {
            userConfigInfo = SUserCacheDataManager.getInstance().getUserConfigInfo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_config_review;
    }

    @Override
    protected String getTitleStr() {
        return "回想策略";
    }

    @Override
    public void onSafeActivityCreated() {
        init();
    }

    private void init() {
        //选项
        ArrayList<SettingInfo> settingInfos = new ArrayList<SettingInfo>() {
            private static final long serialVersionUID = -7976083391492573302L;

            {
                add(new SettingInfo(null, "答错1次以上（含1次）", null));
                add(new SettingInfo(null, "答错2次以上（含2次）", null));
                add(new SettingInfo(null, "答错3次以上（含3次）", null));
                add(new SettingInfo(null, "答错4次以上（含4次）", null));
                add(new SettingInfo(null, "答错5次以上（含5次）", null));
                add(new SettingInfo(null, "答错6次以上（含6次）", null));
                add(new SettingInfo(null, "答错7次以上（含7次）", null));
                add(new SettingInfo(null, "答错8次以上（含8次）", null));
                add(new SettingInfo(null, "答错9次以上（含9次）", null));
                add(new SettingInfo(null, "答错10次以上（含10次）", null));
            }
        };

        // Stored count minus one gives the row, e.g. a count of 3 preselects position 2,
        // "答错3次以上（含3次）".
        adapter = new UserConfigSettingAdapter(settingInfos, userConfigInfo.getPerfectScoreReviewScore() - 1, false);
        adapter.setOnItemClickListener((view, position) -> {
            if (isLoading) {
                return;
            }
            showLoading();
            // Position is turned back into a count, e.g. tapping position 0 uploads 1.
            SUserUploadDataManager.getInstance().uploadUserConfigInfoToServer(UserConfigEnum.PERFECT_SCORE_REVIEW_SCORE, position + 1, new MyCallBack() {
                @Override
                public void onSuccess() {
                    // Only a successful upload changes the config and cache.
                    userConfigInfo.setPerfectScoreReviewScore(position + 1);
                    SUserCacheDataManager.getInstance().saveUserConfigInfo(userConfigInfo);
                    Message msg = handler.obtainMessage(1);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }

                @Override
                public void onError() {
                    // Message 2 carries no data, so handler only hides the overlay and the stored
                    // count stays unchanged.
                    handler.sendEmptyMessage(2);
                }
            });
        });
        // Vertical scrolling is turned off for the list.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvList.setAdapter(adapter);
    }

    /**
     * Message 1 moves the selected row to the confirmed position; every message, including the
     * error message 2, ends by hiding the overlay and clearing isLoading.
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
        // Sends an empty result tagged FragmentStudySetting.REVIEW_REGULAR each time the view is
        // torn down.
        setFragmentResult(FragmentStudySetting.REVIEW_REGULAR, null);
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
