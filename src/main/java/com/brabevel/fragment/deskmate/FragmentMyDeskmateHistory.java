/*
 * Shows the user's past deskmates in a list built from a single server request. Once the activity
 * is ready, the fragment asks the partner-info endpoint for history and parses the reply with
 * fastjson. It converts the "partnerHistoryInfo" array into HistoryDeskmateInfo objects with Gson
 * type data and hands them to HistoryDeskmateAdapter. The RecyclerView bound by ButterKnife gets
 * no adapter if the request fails, the code is not 200, or the list is empty.
 */
package com.brabevel.fragment.deskmate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.HistoryDeskmateAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.deskmate.HistoryDeskmateInfo;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;

import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.SingleSubscriber;

/**
 * 显示用户与自己组过队的小伙伴
 */
public class FragmentMyDeskmateHistory extends BaseFragment {

    /**
     * Set by FragmentMyDeskmateHistory_ViewBinding from R.id.rv_my_deskmates and set back to null
     * when that binding is unbound, so it is only usable in between.
     */
    @BindView(R.id.rv_my_deskmates)
    RecyclerView rvMyDeskmates;

    @Override
    protected int getTitle() {
        return R.string.deskmate_history;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deskmate_history;
    }

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    private void initData() {
        getMyPartnerInfo();

    }

    /**
     * 获取小伙伴信息
     */
    private void getMyPartnerInfo() {
        // show_history=true is added to the token-based parameter map before the query, and the
        // request is handed to addSubscription.
        Map<String, Object> paramMap = ParamsUtil.makeOneByToken();
        paramMap.put("show_history", true);
        // 获取小伙伴信息
        addSubscription(ApiFactory.getInstance().queryPartnerInfo(paramMap, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                // Only a code field of 200 goes on; any other code, or a missing result object,
                // ends here with nothing shown and nothing logged.
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    jsonObject = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (jsonObject != null) {
                        // The anonymous TypeToken subclass keeps the generic type
                        // List<HistoryDeskmateInfo> at runtime, so JsonUtil can build typed
                        // elements; the cast to the list type is unchecked.
                        List<HistoryDeskmateInfo> partnerHistoryInfo = (List<HistoryDeskmateInfo>) JsonUtil.fromJson(jsonObject.getJSONArray("partnerHistoryInfo").toString(), new TypeToken<List<HistoryDeskmateInfo>>() {
                        }.getType());
                        if (partnerHistoryInfo != null && partnerHistoryInfo.size() > 0) {
                            // The layout manager is attached only once data has arrived, and its
                            // override makes the list refuse vertical scrolling on its own.
                            rvMyDeskmates.setLayoutManager(new LinearLayoutManager(getContext()) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            rvMyDeskmates.setFocusable(false);
                            HistoryDeskmateAdapter adapter = new HistoryDeskmateAdapter(partnerHistoryInfo, FragmentMyDeskmateHistory.this, true);
                            rvMyDeskmates.setAdapter(adapter);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // Failures are only logged; the list stays empty and nothing retries the request.
                TopLog.e(error.getMessage());
            }
        }));
    }
}
