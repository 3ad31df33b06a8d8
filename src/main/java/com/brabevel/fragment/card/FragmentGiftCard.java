/*
 * Lets a user pick one of the gift cards loaded from the server, choose a quantity from 1 to 50
 * and pay through the WeChat Open SDK, or redeem a code they already hold. initData fills the card
 * list and preselects the first card. Taps on the list, the quantity buttons and typing in the
 * quantity field all update the shared fields chooseNum, curGiftPrice and curProductId, and
 * setViews redraws the count, the total and the button states from them. Paying sends those fields
 * to request an order and hands the signed reply to the SDK. The outcome comes back as a
 * CloseFragmentPay event.
 */
package com.brabevel.fragment.card;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.adapter.GiftCardAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.product.GiftCardInfo;
import com.brabevel.eventbus.product.CloseFragmentPay;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.CommonDialog;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import rx.SingleSubscriber;

/**
 * 类名称：礼品卡
 */
public class FragmentGiftCard extends BaseFragment {
    @BindView(R.id.rv_gift_card)
    RecyclerView rvGiftCard;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ll_choose_number)
    LinearLayout llChooseNumber;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;

    /**
     * Last quantity text the watcher accepted. Comparing against it lets the watcher ignore the
     * text that setViews writes back into tvNum, which would otherwise re-enter the watcher
     * without end.
     */
    private String preContent = "";
    //选中的数量
    private int chooseNum = 1;
    //选中的礼品卡价格
    private int curGiftPrice;
    /**
     * Product id sent with the order request; it stays 0 until the card list loads with at least
     * one entry.
     */
    private int curProductId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_card;
    }

    @Override
    public void onSafeActivityCreated() {
        // Views are set up first, which disables minus and may hide the payment area; the list
        // request follows, and the quantity watcher is attached last.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The soft input mode belongs to the whole activity window, so onDestroyView sets it back.
        // Here the keyboard starts hidden and the window pans instead of resizing when the
        // keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void initView() {
        setRightTitle(R.string.gift_card_pay_record, R.color.col_D4B170);
        // The quantity starts at 1, the lower bound, so decrement stays disabled until setViews
        // runs.
        ivMinus.setEnabled(false);
        // When the TowordsApp.HUAWEI flag is set, the payment and quantity areas are hidden,
        // leaving only code redemption and the record link.
        if (TowordsApp.HUAWEI) {
            setView4Huawei();
        }
    }

    private void initData() {
        addSubscription(ApiFactory.getInstance().getShoppingGiftCardList(userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                // Only a 200 code with a non-null result array fills the list. Any other reply
                // leaves the list empty, the price at 0 and the product id at 0.
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONArray result = jsonObject.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (result != null) {
                        List<GiftCardInfo> giftCardInfoList = JsonUtil.fromJson(result.toString(), new TypeToken<List<GiftCardInfo>>() {
                        }.getType());
                        if (giftCardInfoList != null && giftCardInfoList.size() > 0) {
                            // The first card is preselected, so the total shows its price for one
                            // card before any tap.
                            GiftCardInfo giftCardInfo = giftCardInfoList.get(0);
                            curGiftPrice = giftCardInfo.getProductPrice();
                            curProductId = giftCardInfo.getProductId();
                            tvTotalPrice.setText("¥ " + curGiftPrice);
                            GiftCardAdapter giftCardAdapter = new GiftCardAdapter(giftCardInfoList, getContext());
                            // Vertical scrolling is turned off, so the list never scrolls by
                            // itself.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
                                @Override
                                public boolean canScrollVertically() {
                                    //禁止滑动的方法
                                    return false;
                                }
                            };
                            rvGiftCard.setFocusable(false);
                            rvGiftCard.setAdapter(giftCardAdapter);
                            rvGiftCard.setLayoutManager(linearLayoutManager);
                            giftCardAdapter.setOnItemClick(position -> {
                                GiftCardInfo cur = giftCardInfoList.get(position);
                                curGiftPrice = cur.getProductPrice();
                                curProductId = cur.getProductId();
                                // The total is posted to the view's queue. An empty quantity field
                                // shows the price of one card; otherwise, for example, 3 cards at
                                // 30 show "¥ 90".
                                tvTotalPrice.post(() -> {
                                    if (tvNum.getText().length() == 0) {
                                        tvTotalPrice.setText("¥ " + curGiftPrice);
                                    } else {
                                        tvTotalPrice.setText("¥ " + chooseNum * curGiftPrice);
                                    }
                                });
                            });
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast(R.string.no_signal_friendly_tip);
            }
        }));
    }

    /**
     * 华为渠道关闭支付
     */
    private void setView4Huawei() {
        llPay.setVisibility(View.GONE);
        llChooseNumber.setVisibility(View.GONE);
    }

    /**
     * 设置数量和价格
     */
    private void setViews() {
        // Writing the count into tvNum fires the text watcher. For example, a tap that moves the
        // count from 1 to 2 writes "2", and the watcher sees it differs from preContent "1". It
        // stores "2" and calls setViews again, whose second write matches preContent and stops.
        tvNum.setText(String.valueOf(chooseNum));
        tvTotalPrice.setText("¥ " + chooseNum * curGiftPrice);
        // Bounds 1 and 50 each disable the button that would leave the range and swap in its
        // disabled icon. Any count in between enables both buttons.
        if (chooseNum == 1) {
            ivMinus.setEnabled(false);
            ivAdd.setEnabled(true);
            ivMinus.setImageResource(R.drawable.plus_minus_disable);
            ivAdd.setImageResource(R.drawable.plus_add_default);
        } else if (chooseNum == 50) {
            ivMinus.setEnabled(true);
            ivAdd.setEnabled(false);
            ivMinus.setImageResource(R.drawable.plus_minus_default);
            ivAdd.setImageResource(R.drawable.plus_add_disable);
        } else {
            ivMinus.setEnabled(true);
            ivAdd.setEnabled(true);
            ivMinus.setImageResource(R.drawable.plus_minus_default);
            ivAdd.setImageResource(R.drawable.plus_add_default);
        }
    }

    private void initEvent() {
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TopLog.e(s);
                String content = s.toString();
                // Example: typing 60 gives i = 60, so chooseNum becomes 50 with a toast and
                // preContent becomes "50". setViews then writes "50" back; that write re-enters
                // this method, finds content equal to preContent and stops.
                if (!content.equals(preContent)) {
                    if (StringUtils.isNotBlank(content)) {
                        int i = StrUtil.getIntFromStr(content);
                        if (i > 50) {
                            chooseNum = 50;
                            showToast("最多购买50张");
                        } else if (i == 0) {
                            chooseNum = 1;
                            showToast("至少购买1张");
                        } else {
                            chooseNum = i;
                        }
                        preContent = String.valueOf(chooseNum);
                        setViews();
                        // setViews replaced the text, so the cursor is put back after the last
                        // digit.
                        tvNum.setSelection(tvNum.getText().length());
                    } else {
                        // While the field is empty, chooseNum counts as one card and the total
                        // shows the price of one card. The next typed number is then always
                        // treated as a change.
                        preContent = "";
                        chooseNum = 1;
                        tvTotalPrice.setText("¥ " + curGiftPrice);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.tv_get)
    public void onTvGetClicked() {
        // A true result from CommonUtil.fastClick(500) ends the handler before any request is
        // sent.
        if (CommonUtil.fastClick(500)) {
            return;
        }
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        String code = etCode.getText().toString().trim();
        // A blank code sends no request and shows no message.
        if (StringUtils.isNotBlank(code)) {
            params.put("code", code);
            addSubscription(ApiFactory.getInstance().convertGiftCard(params, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    JSONObject jsonObject = JSON.parseObject(value);
                    // Replies with any other code produce no dialog and no toast.
                    if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                        JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (result != null) {
                            String type = result.getString("type");
                            String title = result.getString("title");
                            String content = result.getString("content");
                            CommonDialog commonDialog = new CommonDialog(getContext());
                            commonDialog.setTitle(title);
                            commonDialog.setMessage(content);
                            // The type is compared ignoring case, and only this type adds the
                            // image to the dialog.
                            if ("DEVIL_CAMP".equalsIgnoreCase(type)) {
                                commonDialog.setIvResId(R.drawable.dingshang006);
                            }
                            commonDialog.setYesOnclickListener("我知道了", null);
                            commonDialog.show();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    showToast(R.string.no_signal_friendly_tip);
                }
            }));
        }
    }


    @OnClick(R.id.iv_minus)
    public void onIvMinusClicked() {
        // Decrement stops at 1 and increment at 50, the same bounds setViews uses for the button
        // states.
        if (chooseNum > 1) chooseNum--;
        setViews();
    }

    @OnClick(R.id.iv_add)
    public void onIvAddClicked() {
        if (chooseNum < 50) chooseNum++;
        setViews();
    }

    @OnClick(R.id.tv_two)
    public void onTvTwoClicked() {
        // Preset buttons set the count directly. setViews then writes it into the field, and the
        // watcher stores it as preContent.
        chooseNum = 2;
        setViews();
    }

    @OnClick(R.id.tv_five)
    public void onTvFiveClicked() {
        chooseNum = 5;
        setViews();
    }

    @OnClick(R.id.tv_ten)
    public void onTvTenClicked() {
        chooseNum = 10;
        setViews();
    }

    @OnClick(R.id.tv_fifty)
    public void onTvFiftyClicked() {
        chooseNum = 50;
        setViews();
    }

    @OnClick(R.id.tv_right_title)
    public void onRightTitleClicked() {
        // The purchase record screen is also opened after a successful payment, in
        // onEventMainThread.
        start(new FragmentGiftRecord());
    }

    @OnClick(R.id.tv_sure)
    public void onTvSureClicked() {
        // A true result from CommonUtil.fastClick(500) ends the handler before the SDK or the
        // server is contacted.
        if (CommonUtil.fastClick(500)) {
            return;
        }
        final IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
        // 微信版本低于支付所需的 SDK 版本
        boolean isPayUnsupported = api.getWXAppSupportAPI() < 570425345;
        // Below the required level, the user gets a toast and no order is requested.
        if (isPayUnsupported) {
            ToastUtils.show("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
            return;
        }
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        // The order request carries the selected card's id and the current count. The total shown
        // on screen is not sent.
        params.put("product_id", curProductId);
        params.put("product_num", chooseNum);
        addSubscription(ApiFactory.getInstance().getGiftPreOrderInfo(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                // The app id is registered with the SDK before the payment request is sent.
                api.registerApp(ConstUtil.WX_ID);
                JSONObject jsonObject = JSON.parseObject(value);
                if (jsonObject != null && jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    if (jsonObject.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                        JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (result != null) {
                            // Each field of the pay request is copied by name from the server's
                            // result object. The SDK receives the server's signature unchanged.
                            PayReq request = new PayReq();
                            request.appId = result.getString("appid");
                            request.prepayId = result.getString("prepayid");
                            request.partnerId = result.getString("partnerid");
                            request.nonceStr = result.getString("noncestr");
                            request.timeStamp = result.getString("timestamp");
                            request.packageValue = result.getString("package");
                            request.sign = result.getString("sign");
                            api.sendReq(request);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast(R.string.no_signal_friendly_tip);
            }
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseFragmentPay closePay) {
        // Code 0 reports success and opens the purchase records, and -1 reports failure. Any other
        // code is ignored.
        if (closePay != null) {
            int code = closePay.getCode();
            if (code == 0) {
                ToastUtils.show("购买成功");
                start(new FragmentGiftRecord());
            } else if (code == -1) {
                ToastUtils.show("支付失败");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The window goes back to resizing for the keyboard, so screens shown after this one in
        // the same activity do not keep the pan mode set in onCreate.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected int getTitle() {
        return R.string.gift_card;
    }
}
