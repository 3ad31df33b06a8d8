/*
 * Shows a paged list of users linked to one user by a follow type; both values come from the
 * arguments set in newInstance. The first load builds the adapter and layout manager.
 * Pull-to-refresh reloads page 1 and replaces the list, while load-more fetches the next page and
 * appends it to the same list the adapter holds. The title chosen in getTitleStr is kept in a
 * field and later picks the empty-list tip. Leaving the view posts a refresh event and reports a
 * result.
 */
package com.brabevel.fragment.group;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brabevel.R;
import com.brabevel.adapter.FollowUserAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.api.CommonUser;
import com.brabevel.eventbus.RefreshFragmentMine;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import rx.SingleSubscriber;

public class FragmentFollowRelation extends BaseFragment {
    private static final String FOLLOW_TYPE = "FOLLOW_TYPE";
    private static final String USER_ID = "USER_ID";
    /**
     * Modes for getFollowUsers: they decide whether the list is rebuilt with a new adapter,
     * replaced in place, or appended to.
     */
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;
    private static final int NORMAL = 2; //普通http请求，没有loadmore和refresh那种弹框等待
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.lv_follow_users)
    RecyclerView lvFollowUser;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private String userId;
    private String followType;
    /**
     * One list shared with the adapter; every mode writes into it instead of swapping it, so the
     * adapter's reference stays current.
     */
    private List<CommonUser> finalFollowUserList = new ArrayList<>();
    /**
     * 1-based page read by makeRequestParams. Refresh resets it and load-more increments it, in
     * both cases before the request is built.
     */
    private int pageNum = 1;
    private FollowUserAdapter adapter;
    /**
     * Set by getTitleStr; while it is null, an empty result sets no tip text.
     */
    private String title;

    /**
     * Arguments travel in a Bundle so they come back with the fragment; onCreate reads them into
     * fields.
     */
    public static FragmentFollowRelation newInstance(String userId, String followType) {
        FragmentFollowRelation fragmentFollowRelation = new FragmentFollowRelation();
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        bundle.putString(FOLLOW_TYPE, followType);
        fragmentFollowRelation.setArguments(bundle);
        return fragmentFollowRelation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, userId and followType stay null and are sent as null request
        // parameters.
        if (bundle != null) {
            userId = bundle.getString(USER_ID);
            followType = bundle.getString(FOLLOW_TYPE);
        }
    }

    @Override
    protected String getTitleStr() {
        // Any followType other than the following constant, including null, is treated as
        // followed. Comparing userId with userInfo's id then picks the own or others variant:
        // following plus a matching id gives TITLE_MY_FOLLOWING.
        if(ConstUtil.FOLLOW_TYPE_FOLLOWING.equals(followType)) {
            if(userInfo.getUserId().equals(userId)) {
                title = ConstUtil.TITLE_MY_FOLLOWING;
            } else {
                title = ConstUtil.TITLE_OTHERS_FOLLOWING;
            }
        } else {
            if(userInfo.getUserId().equals(userId)) {
                title = ConstUtil.TITLE_MY_FOLLOWED;
            } else {
                title = ConstUtil.TITLE_OTHERS_FOLLOWED;
            }
        }
        return title;
    }

    @Override
    public void onSafeActivityCreated() {
        // The first request uses NORMAL so that it creates the adapter; the refresh listeners are
        // attached after it has been sent.
        getFollowUsers(NORMAL);
        initEvent();
    }


    private void initEvent() {
        refresh.setEnableAutoLoadMore(true);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request, because makeRequestParams reads pageNum while building
                // the params.
                pageNum = 1;
                getFollowUsers(REFRESH);
                // The spinner closes after a fixed 1500 ms delay, no matter when the response
                // arrives.
                refreshLayout.finishRefresh(1500);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. onError rolls it back if this page fails: page 2
                // failing returns it to 1, so the next pull asks for page 2 again.
                pageNum++;
                getFollowUsers(LOADMORE);
                refreshLayout.finishLoadMore(1500);
            }
        });
    }

    private void getFollowUsers(int refreshType) {
        Map<String, Object> params = makeRequestParams();
        addSubscription(ApiFactory.getInstance().getFollowUsers(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject valueJson = JSON.parseObject(value);
                // Only a success code with a result object updates the list; any other response
                // leaves the list, the adapter and the empty view as they were.
                if (valueJson != null && valueJson.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    JSONObject resultJson = valueJson.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (resultJson != null) {
                        JSONArray followUserArray = resultJson.getJSONArray("followUserList");
                        Type type = new TypeToken<List<CommonUser>>() {
                        }.getType();
                        // JsonUtil parses the array's text into the typed list described by the
                        // Gson TypeToken.
                        List<CommonUser> followUserList = (List<CommonUser>) JsonUtil.fromJson(followUserArray.toString(), type);
                        if (refreshType == NORMAL) {
                            finalFollowUserList.clear();
                            finalFollowUserList.addAll(followUserList);
                            // Each NORMAL load creates a new adapter and layout manager around the
                            // shared list.
                            adapter = new FollowUserAdapter(getContext(), FragmentFollowRelation.this, finalFollowUserList, 1);
                            lvFollowUser.setLayoutManager(new LinearLayoutManager(getContext()));
                            lvFollowUser.setAdapter(adapter);
                        } else if (refreshType == REFRESH) {
                            finalFollowUserList.clear();
                            finalFollowUserList.addAll(followUserList);
                            // REFRESH and LOADMORE rely on an adapter built by an earlier NORMAL
                            // load; without one the list changes but nothing is redrawn.
                            if (adapter != null) {
                                adapter.setData(finalFollowUserList);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Appends to the items already shown; the adapter already holds this
                            // list, so a notify is enough to redraw.
                            finalFollowUserList.addAll(followUserList);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Visibility depends on the whole accumulated list, not on the page just
                        // received: an empty page 3 after 40 items keeps the list visible.
                        if (finalFollowUserList.size() > 0) {
                            // These null checks cover a response that arrives after unbind has set
                            // the view fields to null.
                            if (llContent != null) {
                                llContent.setVisibility(View.VISIBLE);
                            }
                            if (rlEmpty != null) {
                                rlEmpty.setVisibility(View.GONE);
                            }
                        } else {
                            if (llContent != null) {
                                llContent.setVisibility(View.GONE);
                            }
                            if (rlEmpty != null) {
                                rlEmpty.setVisibility(View.VISIBLE);
                            }
                            // The tip follows the title computed earlier; if the title matches
                            // none of the four constants, the tip text stays as it was.
                            if(ConstUtil.TITLE_MY_FOLLOWING.equals(title)) {
                                tvEmptyTip.setText(ConstUtil.TIP_NONE_MY_FOLLOWING);
                            } else if(ConstUtil.TITLE_MY_FOLLOWED.equals(title)) {
                                tvEmptyTip.setText(ConstUtil.TIP_NONE_MY_FOLLOWED);
                            } else if(ConstUtil.TITLE_OTHERS_FOLLOWING.equals(title)) {
                                tvEmptyTip.setText(ConstUtil.TIP_NONE_OTHERS_FOLLOWING);
                            } else if(ConstUtil.TITLE_OTHERS_FOLLOWED.equals(title)) {
                                tvEmptyTip.setText(ConstUtil.TIP_NONE_OTHERS_FOLLOWED);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // Only a failed load-more is rolled back, and never below page 1; a failed refresh
                // or first load keeps pageNum as it is.
                if (refreshType == LOADMORE && pageNum > 1) {
                    pageNum--;
                }
            }
        }));
    }

    private Map<String, Object> makeRequestParams() {
        // The base map carries the token; page_size is fixed at 20, and page_num is read at the
        // moment this method is called.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("user_id", userId);
        params.put("follow_type", followType);
        params.put("page_num", pageNum);
        params.put("page_size", 20);
        return params;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow_relation;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // On leaving, a refresh event for the mine screen is posted and result code 1 is set with
        // an empty bundle, whether or not anything changed.
        EventBus.getDefault().post(new RefreshFragmentMine());
        Bundle resultBundle = new Bundle();
        setFragmentResult(1, resultBundle);
    }
}
