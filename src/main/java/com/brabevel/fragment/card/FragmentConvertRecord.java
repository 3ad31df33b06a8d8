/*
 * Redemption record list without a header, using the fragment_gift_convert_record layout and
 * declaring no title of its own. After the activity is created, it loads the user's conversion
 * list with the token. On a 200 reply whose result is an array, it shows the records in
 * rvConvertRecord, or the llEmpty layout when there are none.
 */
package com.brabevel.fragment.card;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.GiftCardPurchaseAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.GiftCardPurchaseInfo;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.log.TopLog;

import java.util.List;

import butterknife.BindView;
import rx.SingleSubscriber;

/**
 * 兑换记录
 */
public class FragmentConvertRecord extends BaseFragment {


    @BindView(R.id.rv_convert_record)
    RecyclerView rvConvertRecord;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_convert_record;
    }

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    private void initData() {
        // The token comes from the userInfo held by the base fragment, and the subscription is
        // tracked through addSubscription.
        addSubscription(ApiFactory.getInstance().getConvertList(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                // A non-200 code or an absent result array leaves both views in their layout
                // state, and nothing here reports it to the user.
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONArray jsonArray = jsonObject.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (jsonArray != null) {
                        // The array is serialised back to text so that JsonUtil can build typed
                        // GiftCardPurchaseInfo beans from it.
                        List<GiftCardPurchaseInfo>  list = JsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<GiftCardPurchaseInfo>>() {
                        }.getType());
                        // For example, two records make the list visible with two rows, while zero
                        // records or a null parse swap in llEmpty.
                        if (list != null && list.size() > 0) {
                            rvConvertRecord.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                            GiftCardPurchaseAdapter adapter = new GiftCardPurchaseAdapter(list, false);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                            rvConvertRecord.setAdapter(adapter);
                            rvConvertRecord.setLayoutManager(linearLayoutManager);
                        } else {
                            rvConvertRecord.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // Errors are only written to the log.
                TopLog.e(error.getMessage());
            }
        }));
    }
}
