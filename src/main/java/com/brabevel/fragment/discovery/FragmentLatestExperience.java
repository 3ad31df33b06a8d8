/*
 * Runs a pull-to-refresh feed of experience entries from getLatestExperiences. Paging uses a
 * cursor that is -1 for the first page and afterwards is whatever loadData returns. Refresh is
 * open to everyone and load-more only to logged-in users, and initData sends nothing when the
 * device has no signal. Two events reach the fragment: RefreshLatestExperience replays the
 * animated pull, and RefreshAfterWriteExperience requests the first page directly.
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
import com.brabevel.eventbus.RefreshAfterWriteExperience;
import com.brabevel.eventbus.RefreshLatestExperience;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.NetworkUtil;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

public class FragmentLatestExperience extends FragmentBaseExperience {
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;
    /**
     * Cursor for load-more; only a successful response with a result object changes it.
     */
    private int lastExId;
    @BindView(R.id.rv_latest_experience)
    RecyclerView rvLatestExperience;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    @Override
    public void onSafeActivityCreated() {
        // No request is made here; the first page arrives through a refresh.
        initEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshLatestExperience event) {
        // Starts the animated pull, which ends in the OnRefreshListener set in initEvent.
        refreshLayout.autoRefresh();
    }

    @Override
    public int getForm() {
        return 1;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvLatestExperience;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAfterWriteExperience event) {
        // Skips autoRefresh, so the list reloads from cursor -1 without the pull header appearing.
        Map<String, Object> map = makeRequestParams(-1);
        initData(map, REFRESH);
    }

    private void initEvent() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Visitors get no further pages; the footer closes after 500 ms in both branches.
                if (SUserLoginManager.isLoginStatus()) {
                    Map<String, Object> map = FragmentLatestExperience.this.makeRequestParams(lastExId);
                    initData(map, LOADMORE);
                    refreshLayout.finishLoadMore(500);
                } else {
                    refreshLayout.finishLoadMore(500);
                }

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Map<String, Object> map = FragmentLatestExperience.this.makeRequestParams(-1);
                initData(map, REFRESH);
                // The header is closed on a 500 ms timer without waiting for the response.
                refreshLayout.finishRefresh(500);
            }
        });
    }

    private void initData(Map<String, Object> map, int type) {
        // The signal check comes before the request, so an offline refresh leaves the list and the
        // cursor untouched.
        if (NetworkUtil.isNoSignal()) {
            return;
        }
        this.addSubscription(ApiFactory.getInstance().getLatestExperiences(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject object = JSON.parseObject(value);
                int code = object.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                // There is no view switching or caching here; a response only feeds loadData.
                if (code == 200) {
                    JSONObject result = object.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (result != null) {
                        lastExId = loadData(result, type, lastExId);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // Only the no-signal case is reported; other errors pass without notice.
                if (NetworkUtil.isNoSignal()) {
                    showToast(R.string.no_signal);
                }
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_latest_experience;
    }
}
