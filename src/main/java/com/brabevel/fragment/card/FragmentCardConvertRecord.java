/*
 * Shows the signed-in user's gift card redemption records. Once the host activity is created, it
 * requests the conversion list with the user's token and turns the returned JSON array into
 * GiftCardPurchaseInfo beans. It then either fills the RecyclerView or shows the empty layout. The
 * header views are only bound in this class, and getTitle supplies the header text resource.
 */
package com.brabevel.fragment.card;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * 礼品卡兑换记录
 */
public class FragmentCardConvertRecord extends BaseFragment {

    /**
     * The list and llEmpty are toggled as a pair in initData, so after a successful reply exactly
     * one of them is visible.
     */
    @BindView(R.id.ry_conversion_record)
    RecyclerView ryConversionRecord;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.rl_back_base)
    RelativeLayout rlBackBase;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right_title)
    ImageView ivRightTitle;
    @BindView(R.id.rl_right_title)
    RelativeLayout rlRightTitle;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    @Override
    protected int getTitle() {
        return R.string.conversion_record;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_convert_record;
    }

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    private void initData() {
        // The request is registered through addSubscription, and the callbacks below run when the
        // single response or an error arrives.
        addSubscription(ApiFactory.getInstance().getConvertList(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                // getIntValue yields 0 when the code field is missing, so a reply without a code
                // is treated like any non-200 reply and leaves both views as the layout declared
                // them.
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONArray jsonArray = jsonObject.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (jsonArray != null) {
                        // The fastjson array is turned back into text and parsed again through
                        // JsonUtil. The anonymous TypeToken subclass keeps the
                        // List<GiftCardPurchaseInfo> element type, which erasure would otherwise
                        // lose.
                        List<GiftCardPurchaseInfo>  list = JsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<GiftCardPurchaseInfo>>() {
                        }.getType());
                        // A null list and a zero-length list both take the empty branch; for
                        // example, a result of [] hides the list and shows llEmpty.
                        if (list != null && list.size() > 0) {
                            ryConversionRecord.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                            GiftCardPurchaseAdapter adapter = new GiftCardPurchaseAdapter(list, false);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                            // A new adapter and layout manager are created on every successful
                            // response rather than reused.
                            ryConversionRecord.setAdapter(adapter);
                            ryConversionRecord.setLayoutManager(linearLayoutManager);
                        } else {
                            ryConversionRecord.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // Failures are only logged, and the screen keeps whatever state it already had.
                TopLog.e(error.getMessage());
            }
        }));
    }
}
