/*
 * Shows the user's gift card purchases. Once the activity is created, it requests the purchase
 * list with the user's token, turns the result array of the response into GiftCardPurchaseInfo
 * objects and fills the recycler view, or shows the empty panel when the list is empty. Tapping an
 * entry asks the parent record fragment to open FragmentGiveGiftCard for that entry's card id and
 * product id.
 */
package com.brabevel.fragment.card;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

import rx.SingleSubscriber;

public class FragmentGiftPayRecord extends BaseFragment {
    /**
     * Both views are assigned by FragmentGiftPayRecord_ViewBinding and are null after its unbind.
     */
    RecyclerView rvPayRecord;
    LinearLayout llEmpty;

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    private void initData() {
        addSubscription(ApiFactory.getInstance().getUserPurchaseList(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObj = JSON.parseObject(s);
                // Only a response whose code field is 200 is used; any other code, or a missing
                // result array, leaves both views as the layout set them.
                if (jsonObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200){
                    JSONArray jsonArray = jsonObj.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (jsonArray != null) {
                        List<GiftCardPurchaseInfo> giftCardInfos = JsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<GiftCardPurchaseInfo>>() {
                        }.getType());
                        // A null or empty list and a non-empty one toggle the recycler and the
                        // empty panel in opposite directions, so exactly one of them is visible.
                        if (giftCardInfos != null && giftCardInfos.size() > 0) {
                            rvPayRecord.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                            GiftCardPurchaseAdapter giftCardPurchaseAdapter = new GiftCardPurchaseAdapter(giftCardInfos, true);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                            rvPayRecord.setAdapter(giftCardPurchaseAdapter);
                            rvPayRecord.setLayoutManager(linearLayoutManager);
                            giftCardPurchaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The adapter was built from this same list, so position
                                    // indexes the tapped entry directly; the parent cast holds
                                    // because FragmentGiftRecord adds this fragment as a child
                                    // page.
                                    GiftCardPurchaseInfo giftCardPurchaseInfo = giftCardInfos.get(position);
                                    ((FragmentGiftRecord) getParentFragment()).start(FragmentGiveGiftCard.newInstance(giftCardPurchaseInfo.getCardId(), giftCardPurchaseInfo.getProductId()));
                                }
                            });
                        } else {
                            rvPayRecord.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // Request failures are only logged, and the screen is left unchanged.
                TopLog.e(error.getMessage());
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_pay_record;
    }
}
