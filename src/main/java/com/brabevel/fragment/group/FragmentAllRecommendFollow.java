/*
 * Shows users recommended for following and appends more when the list is scrolled to the end.
 * onSafeActivityCreated starts a NORMAL load and then registers the load-more listener. Each load
 * calls getRecommendFollowUser with 50 and parses recommendedUserInfoList from the result. A
 * NORMAL load refills finalFollowUserList and installs a new RecommendAdapter over it. A LOADMORE
 * load appends only users whose id is not yet in that list. Tapping a row opens that user's
 * homepage, unless the id matches userInfo's.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.brabevel.R;
import com.brabevel.adapter.RecommendAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.RecommendUserOrGroupInfo;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

/**
 * 给某人推荐关注相关
 */
public class FragmentAllRecommendFollow extends BaseFragment {


  /**
   * Package-private so FragmentAllRecommendFollow_ViewBinding can assign them. They are null after
   * its unbind.
   */
  LinearLayout llContent;
  RecyclerView lvFollowUser;
  SmartRefreshLayout refresh;
  TextView tvEmptyTip;
  RelativeLayout rlEmpty;
  private RecommendAdapter adapter;
  /**
   * This list is the adapter's data and is only changed in place (clear, addAll, add). Item clicks
   * index into it by position, so its order must match the rows shown.
   */
  private List<RecommendUserOrGroupInfo> finalFollowUserList = new ArrayList<>();

  /**
   * Only NORMAL is tested, and any other value takes the append path.
   */
  private final static int LOADMORE = 1;//加载分页
  private final static int NORMAL = 2;//默认加载


  @Override
  public void onSafeActivityCreated() {
    // The NORMAL load is what creates the adapter. A LOADMORE response has no adapter to refresh
    // until one exists.
    getRecommendFollowUsers(NORMAL);
    initEvent();
  }

  private void initEvent() {
    refresh.setEnableAutoLoadMore(true);
    refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        getRecommendFollowUsers(LOADMORE);
        // The spinner ends after 1500 ms whether or not the request has returned, since the
        // callback never ends it.
        refreshLayout.finishLoadMore(1500);
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_follow_relation;
  }

  @Override
  protected int getTitle() {
    return R.string.maybe_you_want_follow;
  }


  private void getRecommendFollowUsers(int LoadType) {
    // The request is registered through addSubscription, and the callback runs once with the raw
    // response string.
    addSubscription(ApiFactory.getInstance().getRecommendFollowUser(50, new SingleSubscriber<String>() {
      @Override
      public void onSuccess(String userHomePage) {
        JSONObject jsonObject = JSON.parseObject(userHomePage);
        // The response is used only if it parsed and its code equals HTTP_CODE_SUCCESS. Otherwise
        // the list and adapter stay as they were.
        if (jsonObject != null && jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
          jsonObject = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
          if (jsonObject != null) {
            List<RecommendUserOrGroupInfo> uList = JsonUtil.fromJson(jsonObject.getJSONArray("recommendedUserInfoList").toString(), new TypeToken<List<RecommendUserOrGroupInfo>>() {
            }.getType());
            // A NORMAL load replaces the contents of the same list object and builds a fresh
            // adapter (third argument true) and layout manager.
            if (LoadType == NORMAL) {
              finalFollowUserList.clear();
              finalFollowUserList.addAll(uList);
              adapter = new RecommendAdapter(FragmentAllRecommendFollow.this, finalFollowUserList, true);
              lvFollowUser.setLayoutManager(new LinearLayoutManager(getContext()));
              lvFollowUser.setAdapter(adapter);
            } else {
              // Each new user is checked against the whole current list. Example: the list holds
              // ids [1, 2] and the page brings [2, 3], so only 3 is appended.
              for (RecommendUserOrGroupInfo info : uList) {
                boolean seen = false;
                for (RecommendUserOrGroupInfo old : finalFollowUserList) {
                  // Both ids go through String.valueOf, so the comparison is by their text form
                  // whatever type getUserId returns.
                  if (String.valueOf(old.getUserId()).equals(String.valueOf(info.getUserId()))) {
                    seen = true;
                    break;
                  }
                }
                if (!seen) {
                  finalFollowUserList.add(info);
                }
              }
              // The adapter is null until a NORMAL load has succeeded, and then the appended users
              // are only stored.
              if (adapter != null) {
                adapter.notifyDataSetChanged();
              }
            }
            // With no adapter there is nothing to attach the click listener to.
            if (adapter == null) {
              return;
            }
            // The listener is set again after every successful load. It reads finalFollowUserList
            // when clicked, so appended users open correctly.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendUserOrGroupInfo user = finalFollowUserList.get(position);
                // A tap on the entry whose id equals userInfo's id does nothing.
                if (userInfo.getUserId().equals(user.getUserId())) {
                  return;
                }
                start(FragmentOthersHomepage.newInstance(user.getUserId()));
              }
            });
          }
        }
      }

      // Failures are ignored, so the current list and adapter stay on screen.
      @Override
      public void onError(Throwable error) {

      }
    }));
  }


}
