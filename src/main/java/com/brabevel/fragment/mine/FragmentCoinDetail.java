/*
 * Loads the user's coin records once the activity is ready and shows them in lvCoinDetail through
 * CoinDetailAdapter. fastjson reads the response string to check its code, and Gson then converts
 * the result array into Shell objects.
 */
package com.brabevel.fragment.mine;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.CoinDetailAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.Shell;
import com.brabevel.net.ApiFactory;

import java.util.List;

import rx.SingleSubscriber;

/**
 * 金币明细
 */

public class FragmentCoinDetail extends BaseFragment {

    /**
     * Filled by FragmentCoinDetail_ViewBinding.
     */
    ListView lvCoinDetail;

    private List<Shell> shells;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coin_detail;
    }

    @Override
    public int getTitle() {
        return R.string.coin_detail;
    }

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    private void initData() {
        addSubscription(ApiFactory.getInstance().getShellRecord(new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject object = JSON.parseObject(value);
                // Any code other than 200 leaves the list without an adapter, as does a failed
                // request, because onError does nothing.
                if (object.getIntValue("code") == 200) {
                    shells = new Gson().fromJson(object.getJSONArray("result").toString(), new TypeToken<List<Shell>>() {
                    }.getType());
                    lvCoinDetail.setAdapter(new CoinDetailAdapter(getContext(), shells));
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        }));
    }
}
