/*
 * Runs a pull-to-refresh feed of experience entries with two sources: getHotExperiences for
 * logged-in users and getHotVisitorExperiences for visitors, chosen per request in initData.
 * Refresh asks for the first page with cursor -1, and load-more passes lastExId; loadData from the
 * base class takes each result and returns the next cursor. After a successful refresh, the
 * adapter's whole list is written to SUserCacheDataManager. When there is no signal at startup,
 * that stored list is parsed instead of making a request.
 */
package com.brabevel.fragment.discovery;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brabevel.R;
import com.brabevel.eventbus.RefreshHotExperience;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.NetworkUtil;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

public class FragmentHotExperience extends FragmentBaseExperience {

    /**
     * Next-page cursor, replaced by loadData on every successful response in either branch.
     */
    private int lastExId;
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;

    @BindView(R.id.rv_hot_exp)
    RecyclerView rvHotExperience;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    @Override
    public void onSafeActivityCreated() {
        initEvent();
        //显示缓存数据
        if (NetworkUtil.isNoSignal()) {
            // The stored entries are handed over with the REFRESH type. With a signal nothing is
            // loaded here, and the feed waits for a refresh.
            getContentFromLocal();
        }
    }

    @Override
    public int getForm() {
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshHotExperience event) {
        // Goes through the pull animation and the OnRefreshListener below, so the login and signal
        // checks in initData still apply.
        refreshLayout.autoRefresh();
    }

    private void initEvent() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Visitors cannot page: the footer closes after 500 ms with no request, so the
                // visitor branch of initData only ever serves refreshes.
                if (SUserLoginManager.isLoginStatus()) {
                    Map<String, Object> map = FragmentHotExperience.this.makeRequestParams(lastExId);
                    initData(map, LOADMORE);
                    // The footer is closed on a timer right after the request is queued,
                    // independent of when the answer arrives.
                    refreshLayout.finishLoadMore(1000);
                } else {
                    refreshLayout.finishLoadMore(500);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                Map<String, Object> map = FragmentHotExperience.this.makeRequestParams(-1);
                initData(map, REFRESH);
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    private void initData(Map<String, Object> map, int type) {
        // Offline, nothing is sent and no toast is shown; the header or footer still closes on its
        // own timer.
        if (NetworkUtil.isNoSignal()) {
            return;
        }
        // Login is checked again on every request, so the endpoint follows the login state at the
        // moment of each refresh.
        if (SUserLoginManager.isLoginStatus()) {
            this.addSubscription(ApiFactory.getInstance().getHotExperiences(map, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    JSONObject object = JSON.parseObject(value);
                    int code = object.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                    if (code == 200) {
                        JSONObject result = object.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (result != null) {
                            lastExId = loadData(result, type, lastExId);
                            // Only first-page responses update the cache, and only when the
                            // adapter holds at least one entry, so an empty list is never written
                            // over a stored one.
                            if (type == REFRESH) {
                                if (experienceRecycleAdapter != null && experienceRecycleAdapter.getData().size() > 0) {
                                    SUserCacheDataManager.getInstance().saveHOTExperiences(experienceRecycleAdapter.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (NetworkUtil.isNoSignal()) {
                        showToast(R.string.no_signal);
                    }
                }
            }));
        } else {
            // The visitor endpoint gets the same parameters minus the token entry.
            map.remove("token");
            this.addSubscription(ApiFactory.getInstance().getHotVisitorExperiences(map, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    JSONObject object = JSON.parseObject(value);
                    int code = object.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                    if (code == 200) {
                        JSONObject result = object.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (result != null) {
                            lastExId = loadData(result, type, lastExId);
                            // Same caching rule as the logged-in branch: a refresh with a
                            // non-empty adapter.
                            if (type == REFRESH) {
                                if (experienceRecycleAdapter != null && experienceRecycleAdapter.getData().size() > 0) {
                                    SUserCacheDataManager.getInstance().saveHOTExperiences(experienceRecycleAdapter.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // Other failures are dropped without notice; the toast appears only when the
                    // device reports no signal.
                    if (NetworkUtil.isNoSignal()) {
                        showToast(R.string.no_signal);
                    }
                }
            }));
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvHotExperience;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_experience;
    }

    private void getContentFromLocal() {
        // The cached list goes through parseExpListResult with REFRESH, the same type a first-page
        // response carries.
        parseExpListResult(SUserCacheDataManager.getInstance().getHOTExperiences(), REFRESH);
    }
}
