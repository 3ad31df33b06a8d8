/*
 * Drives a pull-to-refresh feed of experience entries fetched through getFollowExperiences, with a
 * placeholder list shown instead when there is nothing to show. Refresh requests the first page
 * with cursor -1, and load-more sends the stored lastExId. Both go through initData, which hands
 * the parsed result object to the inherited loadData and keeps the cursor it returns. That cursor
 * also decides which view is shown: -1 selects the placeholder, and any other value selects the
 * feed. RefreshFollowExperience events start the same refresh path from outside.
 */
package com.brabevel.fragment.discovery;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brabevel.R;
import com.brabevel.adapter.EmptyExpAdapter;
import com.brabevel.eventbus.RefreshFollowExperience;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

public class FragmentFollowExperience extends FragmentBaseExperience {
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;
    /**
     * Paging cursor shared by the listeners and the response callbacks. It starts at 0, is
     * replaced by whatever loadData returns, and -1 marks an empty feed.
     */
    private int lastExId;
    @BindView(R.id.rv_empty)
    RecyclerView rvEmpty;
    @BindView(R.id.rv_follow_exp)
    RecyclerView rvFollowExperience;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    @Override
    public void onSafeActivityCreated() {
        initView();
        initEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshFollowExperience event) {
        // autoRefresh plays the pull animation and then calls the OnRefreshListener set in
        // initEvent, so an event ends in the same first-page request as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public int getForm() {
        // Fixed per fragment: this one returns 2, the hot feed 0 and the latest feed 1.
        return 2;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvFollowExperience;
    }

    private void initView() {
        // The placeholder is itself a list holding a single drawable, handed to EmptyExpAdapter.
        List<Integer> listData = new ArrayList<>();
        listData.add(R.drawable.discovery_follow_exp_empty);
        rvEmpty.setLayoutManager(new LinearLayoutManager(getContext()));
        EmptyExpAdapter emptyExpAdapter = new EmptyExpAdapter(listData, true);
        rvEmpty.setAdapter(emptyExpAdapter);
    }

    private void initEvent() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only logged-in users can page further; for visitors the footer is just closed,
                // so they stay on the first page.
                if (SUserLoginManager.isLoginStatus()) {
                    Map<String, Object> map = FragmentFollowExperience.this.makeRequestParams(lastExId);
                    initData(map, LOADMORE);
                    // finishLoadMore is called right after the request is queued, not when it
                    // answers; the 1000 ms delay sets how long the footer stays up.
                    refreshLayout.finishLoadMore(1000);
                } else {
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cursor -1 asks for the first page, and this request is sent for visitors too,
                // unlike load-more.
                Map<String, Object> map = FragmentFollowExperience.this.makeRequestParams(-1);
                initData(map, REFRESH);
                refreshLayout.finishRefresh(1000);
            }
        });

    }

    private void initData(Map<String, Object> map, int type) {
        // Unlike the other feeds there is no signal check before the request, so a request is sent
        // every time and offline is reported in onError.
        this.addSubscription(ApiFactory.getInstance().getFollowExperiences(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject object = JSON.parseObject(value);
                int code = object.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                // Any other code, or a missing result object, leaves the cursor and both views as
                // they were.
                if (code == 200) {
                    JSONObject result = object.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (result != null) {
                        lastExId = loadData(result, type, lastExId);
                        // Exactly one of the two views gets true: a returned cursor of 57 selects
                        // the feed, and -1 selects the placeholder.
                        CommonUtil.setViewDisplay(rvFollowExperience,lastExId != -1);
                        CommonUtil.setViewDisplay(rvEmpty,lastExId == -1);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (NetworkUtil.isNoSignal()) {
                    showToast(R.string.no_signal);
                }
                // On failure the choice is recomputed from the unchanged cursor; before any
                // success it is still 0, so the feed, not the placeholder, is selected.
                CommonUtil.setViewDisplay(rvFollowExperience,lastExId != -1);
                CommonUtil.setViewDisplay(rvEmpty,lastExId == -1);
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow_experience;
    }
}
