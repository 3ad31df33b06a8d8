/*
 * Shows favorited experiences fetched through getFavoriteExperiences in a pull-to-refresh list
 * with paging, plus an empty-state list when there are none. Refresh requests start from a cursor
 * of -1, and load-more requests continue from lastExId. Each successful response goes to the
 * inherited loadData, whose return value becomes the next cursor and decides which of the two
 * lists is visible. A RefreshFavoriteExperience event triggers the same refresh path.
 */
package com.brabevel.fragment.discovery;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brabevel.R;
import com.brabevel.adapter.EmptyExpAdapter;
import com.brabevel.eventbus.RefreshFavoriteExperience;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.log.TopLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

/**
 * 收藏经验
 */

public class FragmentFavoriteExperience extends FragmentBaseExperience {
    RecyclerView rvEmpty;
    RecyclerView rvFavoriteExperience;
    SmartRefreshLayout refreshLayout;
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;
    /**
     * Serves as paging cursor and empty flag at once: every visibility toggle below shows rvEmpty
     * exactly when this is -1.
     */
    private int lastExId = -1;//-1表示暂无数据

    /**
     * Views must already be bound, since initView and initEvent use the fields directly.
     */
    @Override
    public void onSafeActivityCreated() {
        initView();
        initEvent();
    }
   //收藏刷新接口
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshFavoriteExperience event) {
        // autoRefresh runs the OnRefreshListener set in initEvent, so the list reloads with cursor
        // -1.
        refreshLayout.autoRefresh();
    }


    private void initView() {
        List<Integer> ints = new ArrayList<>();
        ints.add(R.drawable.discovery_follow_exp_empty);

        rvEmpty.setLayoutManager(new LinearLayoutManager(getContext()));
        EmptyExpAdapter emptyExpAdapter = new EmptyExpAdapter(ints, true);
        rvEmpty.setAdapter(emptyExpAdapter);
    }

    private void initEvent() {
        refreshLayout.setEnableLoadMore(true);
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Without login the request is skipped and the footer is simply closed.
                if (SUserLoginManager.isLoginStatus()) {
                    Map<String, Object> map = makeRequestParams(lastExId);
                    initData(map, LOADMORE);
                    // Closes the footer after a fixed 1000 ms delay, regardless of when the
                    // response arrives.
                    refreshLayout.finishLoadMore(1000);
                } else {
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from -1 and, unlike load more, does not check login
                // status.
                Map<String, Object> map = makeRequestParams(-1);
                initData(map, REFRESH);
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    private void initData(Map<String, Object> params, int type) {
        addSubscription(ApiFactory.getInstance().getFavoriteExperiences(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject result = JSON.parseObject(value);
                // Any code other than 200, or a missing result object, leaves lastExId and
                // visibility unchanged.
                if (result.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONObject object = result.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (object != null) {
                        TopLog.e(lastExId);
                        // loadData receives the response, the REFRESH or LOADMORE type and the old
                        // cursor, and returns the new one; a return of -1 hides the list and shows
                        // the empty state.
                        lastExId = loadData(object, type, lastExId);

                        CommonUtil.setViewDisplay(rvFavoriteExperience, lastExId != -1);
                        CommonUtil.setViewDisplay(rvEmpty, lastExId == -1);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // On failure the cursor is untouched, so visibility is recomputed from whatever
                // was last loaded.
                if (NetworkUtil.isNoSignal())
                    showToast(R.string.no_signal);
                CommonUtil.setViewDisplay(rvFavoriteExperience, lastExId != -1);
                CommonUtil.setViewDisplay(rvEmpty, lastExId == -1);
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorite_experience;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvFavoriteExperience;
    }

    @Override
    public int getForm() {
        return 3;
    }
}
