/*
 * Fetches the user's enrollment records with the token and lists them. initData parses the result
 * array with Gson into DevilEnrollInfoBean objects and hands off to initView. initView attaches an
 * adapter only when the list is non-empty, and the adapter also receives this fragment.
 */
package com.brabevel.fragment.devil;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.devil.DevilEnrollRecordAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.devil.DevilEnrollInfoBean;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;

import java.util.List;

import rx.SingleSubscriber;

/**
 * 报名记录
 */
public class FragmentEnrollRecord extends BaseFragment {
    @BindView(R.id.ry_enroll_record_list)
    RecyclerView ryEnrollRecordList;
    private List<DevilEnrollInfoBean> mDevilEnrollInfoBeans;

    @Override
    protected String getTitleStr() {
        return "报名记录";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_devil_enroll_record;
    }

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    /**
     * 获取报名记录
     */
    private void initData() {
        addSubscription(ApiFactory.getInstance().getDevilEnrollRecord(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                // Any code other than the success constant, or a missing array, ends here with no
                // view change and no message.
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS){
                    JSONArray source = jsonObject.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (source != null){
                        mDevilEnrollInfoBeans = JsonUtil.fromJson(source.toString(), new TypeToken<List<DevilEnrollInfoBean>>(){}.getType());
                        initView();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // The context can be null if the fragment has detached before the error arrives,
                // in which case the toast is skipped.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "获取报名记录失败", Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * 初始化view
     */
    private void initView() {
        // A null or empty list leaves the RecyclerView with no adapter and no layout manager, so
        // nothing is drawn.
        if (mDevilEnrollInfoBeans != null && mDevilEnrollInfoBeans.size() > 0){
            DevilEnrollRecordAdapter adapter  = new DevilEnrollRecordAdapter(mDevilEnrollInfoBeans,getContext(),this);
            ryEnrollRecordList.setLayoutManager(new LinearLayoutManager(getContext()));
            ryEnrollRecordList.setAdapter(adapter);
        }
    }
}
