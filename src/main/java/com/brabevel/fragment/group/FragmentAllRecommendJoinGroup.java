/*
 * Lists users returned by getRecommendUserToGroup and appends more when the list is scrolled to
 * the end. onSafeActivityCreated starts a NORMAL load and then sets the load-more listener. A
 * NORMAL load refills finalFollowUserList and installs a RecommendAdapter whose third argument is
 * false. A LOADMORE load adds only users for which containsUser is false, then refreshes the
 * adapter if one exists. Tapping a row opens that user's homepage, unless the id equals
 * userInfo's. Request errors are ignored.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
 * 给某人推荐加入群组相关
 */
public class FragmentAllRecommendJoinGroup extends BaseFragment {

  SmartRefreshLayout refresh;
  RecyclerView lvFollowUser;
  private RecommendAdapter adapter;

  /**
   * Shared with the adapter and changed only in place. Click positions index into it, so it must
   * stay in the same order as the rows.
   */
  private List<RecommendUserOrGroupInfo> finalFollowUserList = new ArrayList<>();

  /**
   * Only NORMAL is tested, and any other value takes the append path.
   */
  private final static int LOADMORE = 1;//加载分页
  private final static int NORMAL = 2;//默认加载

  @Override
  public void onSafeActivityCreated() {
    // The first, NORMAL load creates the adapter that later loads refresh.
    getFollowUsers(NORMAL);
    initEvent();
  }


  private void initEvent() {
    refresh.setEnableAutoLoadMore(true);
    refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        getFollowUsers(LOADMORE);
        // Ends the load-more spinner after 1500 ms, independent of when the response arrives.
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
    return R.string.invite_them_join_my_group;
  }


  private void getFollowUsers(int LoadType) {
    addSubscription(ApiFactory.getInstance().getRecommendUserToGroup(50, new SingleSubscriber<String>() {
      @Override
      public void onSuccess(String userHomePage) {
        JSONObject jsonObject = JSON.parseObject(userHomePage);
        // A response that failed to parse or has a code other than HTTP_CODE_SUCCESS leaves
        // everything unchanged.
        if (jsonObject != null && jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
          jsonObject = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
          if (jsonObject != null) {
            List<RecommendUserOrGroupInfo> uList = JsonUtil.fromJson(jsonObject.getJSONArray("recommendedUserInfoList").toString(), new TypeToken<List<RecommendUserOrGroupInfo>>() {
            }.getType());
            // A NORMAL load keeps the same list object and gives a new adapter and layout manager
            // to the RecyclerView.
            if (LoadType == NORMAL) {
              finalFollowUserList.clear();
              finalFollowUserList.addAll(uList);
              adapter = new RecommendAdapter(FragmentAllRecommendJoinGroup.this, finalFollowUserList, false);
              lvFollowUser.setLayoutManager(new LinearLayoutManager(getContext()));
              lvFollowUser.setAdapter(adapter);
            } else {
              // Example: the list holds ids [4, 9] and the page returns [9, 12], so only 12 is
              // added.
              for (RecommendUserOrGroupInfo u : uList) {
                if (!containsUser(u)) {
                  finalFollowUserList.add(u);
                }
              }
              // The adapter is null until a NORMAL load succeeds, and then added users are only
              // stored.
              if (adapter != null) {
                adapter.notifyDataSetChanged();
              }
            }
            // No adapter means no click listener can be attached.
            if (adapter == null) {
              return;
            }
            // Set again on every successful load. It reads the list when clicked, so appended rows
            // resolve correctly.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                RecommendUserOrGroupInfo user = finalFollowUserList.get(position);
                // A tap on the entry with userInfo's own id is ignored.
                if (userInfo.getUserId().equals(user.getUserId())) {
                  return;
                }
                start(FragmentOthersHomepage.newInstance(user.getUserId()));
              }
            });
          }
        }
      }

      // Failures are dropped, so the shown list stays as it was.
      @Override
      public void onError(Throwable error) {

      }
    }));
  }

  /**
   * Scans finalFollowUserList from the start with equals on getUserId and returns at the first
   * match. Example: with ids [3, 5] and u id 5, it returns true after two checks.
   */
  private boolean containsUser(RecommendUserOrGroupInfo u) {
    for (RecommendUserOrGroupInfo existing : finalFollowUserList) {
      if (existing.getUserId().equals(u.getUserId())) {
        return true;
      }
    }
    return false;
  }

}
