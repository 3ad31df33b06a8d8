/*
 * Shows recommended groups and offers a create-group action. onSafeActivityCreated sets the
 * right-hand title button and loads the list. A tap on that button, wired through @OnClick, opens
 * FragmentCreateGroup.
 */
package com.brabevel.fragment.group;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.GroupRecommendAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.RecommendGroupInfo;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

/**
 * <p>
 * 推荐圈子列表
 */
public class FragmentRecommendGroup extends BaseFragment {

    @BindView(R.id.ry_recommend_list)
    RecyclerView ryRecommendList;

    /**
     * Filled from each successful reply; stays null until a reply passes both the code check and
     * the key check.
     */
    private List<RecommendGroupInfo> recommendGroupList;

    @Override
    public void onSafeActivityCreated() {
        setRightTitle(R.string.create, R.color.col_F85B45);
        getRecommendGroupList();
    }

    @OnClick(R.id.rl_right_title)
    public void jumpToCreateGroup() {

        //快速点击监测
        if (CommonUtil.fastClick(500)) {
            // When CommonUtil.fastClick(500) returns true the tap counts as too quick, and no
            // fragment is started.
            return;
        }
        start(new FragmentCreateGroup());
    }

    /**
     * 获取推荐圈子列表
     */
    private void getRecommendGroupList() {
        // With no signal, the request is skipped after a toast, and nothing in this class retries
        // it.
        if (NetworkUtil.isNoSignal()) {
            showToast("当前无网络连接，请检查网络后重试");
            return;
        }
        addSubscription(ApiFactory.getInstance().getGroupList(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS
                        && jsonObject.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                    JSONArray jsonArray = jsonObject.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    // Gson parses the array into RecommendGroupInfo objects through the TypeToken,
                    // because the generic element type is erased at runtime.
                    recommendGroupList = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<RecommendGroupInfo>>() {
                    }.getType());

                }
                // The layout manager and a new adapter are set even when the code or key check
                // fails. They use recommendGroupList as it then stands, which is null on a first
                // load.
                ryRecommendList.setLayoutManager(new LinearLayoutManager(getActivity()));
                GroupRecommendAdapter groupRecommendAdapter = new GroupRecommendAdapter(recommendGroupList, FragmentRecommendGroup.this, false);
                ryRecommendList.setAdapter(groupRecommendAdapter);

            }

            @Override
            public void onError(Throwable error) {
                showToast("获取推荐圈子列表失败，请稍后重试");
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_group;
    }

    @Override
    protected int getTitle() {
        return R.string.recommend_group;
    }
}
