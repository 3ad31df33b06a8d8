/*
 * Loads a list of groups once, when the activity is ready, and shows it in a RecyclerView.
 * getAllGroup checks for signal, then requests the group list with userInfo's token. On success it
 * parses the result array with Gson into groupInfoList and installs a new
 * RecommendGroupToJoinAdapter over it. There is no paging, and failures only show a toast.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brabevel.R;
import com.brabevel.adapter.RecommendGroupToJoinAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.RecommendGroupInfo;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

/**
 * 给某人推荐群组相关
 */
public class FragmentAllRecommendGroupToJoin extends BaseFragment {
  /**
   * Replaced by a new list object on each successful response, and the adapter is built on that
   * object.
   */
  private List<RecommendGroupInfo> groupInfoList;

  SmartRefreshLayout refresh;
  RecyclerView lvRecommendGroup;

  private RecommendGroupToJoinAdapter adapter;


  @Override
  public void onSafeActivityCreated() {
    getAllGroup();
  }


  @Override
  public int getLayoutId() {
    return R.layout.fragment_follow_relation;
  }

  @Override
  protected int getTitle() {
    return R.string.recommend_group;
  }


  private void getAllGroup() {
    // With no signal a toast is shown and no request is sent, so the RecyclerView gets no adapter.
    if (NetworkUtil.isNoSignal()) {
      showToast(R.string.no_signal);
      return;
    }
    // Reset to an empty list before each request.
    groupInfoList = new ArrayList<>();
    //拉取我的群组列表
    addSubscription(ApiFactory.getInstance().getGroupList(userInfo.getToken(), new SingleSubscriber<String>() {
      @Override
      public void onSuccess(String value) {
        JSONObject jsonObject = JSON.parseObject(value);
        if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
          // A success response without a result key leaves the RecyclerView without an adapter.
          if (jsonObject.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
            groupInfoList = new Gson().fromJson(jsonObject.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT).toString(), new TypeToken<ArrayList<RecommendGroupInfo>>() {
            }.getType());
            // A new layout manager and adapter are created on every successful load.
            lvRecommendGroup.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new   RecommendGroupToJoinAdapter(FragmentAllRecommendGroupToJoin.this, groupInfoList);
            lvRecommendGroup.setAdapter(adapter);
          }
        }
      }

      @Override
      public void onError(Throwable error) {
        // Any request failure shows the same no-signal toast as the offline check above.
        showToast(R.string.no_signal);
      }
    }));
  }

}
