/*
 * Shows the gift cards the user owns and the cards for sale, lets the user pick one card and a
 * count from 1 to 50, and starts payment for it. initData fetches both lists and a card total from
 * the server and passes them to initView, which fills the two non-scrolling lists and makes the
 * first card for sale the default. The count lives in chooseNum and is changed by the EditText
 * watcher and the click handlers, each of which ends in setViews to redraw count, price and button
 * states. goPay uses IapRequestManager when TowordsApp.HUAWEI is set and otherwise asks the server
 * for a pre-order and sends it through the WXAPI client. EventBus results then reload the lists
 * and clear isPayForCard.
 */
package com.brabevel.fragment.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.adapter.GiftCardAdapter;
import com.brabevel.adapter.GiftCardOwnAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.GiftCardPurchaseInfo;
import com.brabevel.bean.product.GiftCardInfo;
import com.brabevel.eventbus.card.CardNumberRefreshEvent;
import com.brabevel.eventbus.card.CouponFragmentActionEvent;
import com.brabevel.eventbus.card.RefreshCoupon;
import com.brabevel.eventbus.product.CloseFragmentPay;
import com.brabevel.eventbus.product.HWPayEvent;
import com.brabevel.eventbus.product.PaySuccessEvent;
import com.brabevel.module.IapRequestManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

public class FragmentGiftCardNewVersion extends BaseFragment {
    @BindView(R.id.ry_my_gift_card)
    RecyclerView ryMyGiftCard;
    @BindView(R.id.ry_buy_gift_card)
    RecyclerView ryBuyGiftCard;
    @BindView(R.id.tv_sympol)
    TextView tvSympol;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_divider)
    TextView tvDivider;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_open_pay)
    TextView tvOpenPay;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.tv_num)
    EditText etNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.tv_ten)
    TextView tvTen;
    @BindView(R.id.tv_fifty)
    TextView tvFifty;
    @BindView(R.id.ll_choose_number)
    LinearLayout llChooseNumber;
    @BindView(R.id.ll_no_card)
    LinearLayout llNoCard;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    /**
     * Unit price of the selected card; the shown total is chooseNum times this, e.g. 3 cards at 20
     * give 60.
     */
    private int curGiftPrice = 0;
    /**
     * Product id sent with the order; it stays 0 until a card list arrives, and goPay does nothing
     * while it is 0.
     */
    private int curProductId;
    /**
     * Number of cards to buy, kept between 1 and 50 by the watcher and the click handlers.
     */
    private int chooseNum = 1;
    /**
     * Last text the watcher accepted; setViews writes the count back into etNum, which fires the
     * watcher again, and matching this value stops that echo from being handled twice.
     */
    private String preContent = "";
    private List<GiftCardPurchaseInfo> ownCardList;
    private List<GiftCardInfo> shoppingCardList;
    /**
     * Set by the IapRequestManager init callback; goPay runs init again while this is still false.
     */
    private boolean isInit = false;
    /**
     * True from goPay until a HWPayEvent or PaySuccessEvent arrives; HWPayEvent acts on code 1
     * only while this is set.
     */
    private boolean isPayForCard = false;
    /**
     * Card total from the server's giftCardTotal field, posted in CardNumberRefreshEvent.
     */
    private int giftCardNum;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it for the soft keyboard and keeps the keyboard
        // hidden at start; onDestroyView switches back to resize mode.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onSafeActivityCreated() {

        // Starts IapRequestManager setup early so goPay can pay at once; the callback records
        // whether setup succeeded.
        if (TowordsApp.HUAWEI) {
            IapRequestManager.getInstance().init(getActivity(),
                    new IapRequestManager.PayCallBack() {
                        @Override
                        public void finish(boolean success) {
                            isInit = success;
                        }
                    });
        }
        initData();
        initEvent();
    }

    private void initData() {

        // With no signal nothing is requested, so the lists stay empty and curProductId stays 0,
        // which keeps goPay inert.
        if (NetworkUtil.isNoSignal()) {
            showToast("无网络连接或网络较慢，请检查网络后重新进入");
            return;
        }
        addSubscription(ApiFactory.getInstance().getUserGiftCardInfo(userInfo.getToken(),new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject object = JSON.parseObject(value);
                // Only a code of 200 with a non-null result object changes state; any other reply
                // is dropped without a message.
                if (object.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONObject result = object.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (result != null) {
                        //所有商品列表
                        JSONArray shoppingArray = result.getJSONArray(ConstUtil.NODE_SHOPPING_LIST);
                        //已购买列表
                        JSONArray purchaseArray = result.getJSONArray(ConstUtil.NODE_PURCHASE_LIST);
                        // Each array is turned back into text and parsed through JsonUtil with a
                        // Gson TypeToken giving the element type.
                        shoppingCardList = JsonUtil.fromJson(shoppingArray.toString(), new TypeToken<List<GiftCardInfo>>(){}.getType());
                        ownCardList =  JsonUtil.fromJson(purchaseArray.toString(), new TypeToken<List<GiftCardPurchaseInfo>>(){}.getType());
                        giftCardNum = result.getIntValue("giftCardTotal");
                        // Every successful reload rebuilds both adapters from the new lists.
                        initView();
                    }
                }
            }
            @Override
            public void onError(Throwable error) {
                showToast(R.string.no_signal_friendly_tip);
            }
        }));
    }

    /**
     * Runs after every successful initData, so it may be called again with new lists and must set
     * every view state it relies on.
     */
    private void initView() {
        if (TowordsApp.HUAWEI) {
            // When HUAWEI is set the count picker is hidden; that pay path passes only
            // curProductId, not chooseNum.
            llChooseNumber.setVisibility(View.GONE);
        }
        // setViews runs before the default card is picked, so on first load it prices with
        // curGiftPrice 0 and the setText below corrects the total.
        setViews();
         if (shoppingCardList != null && shoppingCardList.size() > 0) {
            // The first card for sale is the default selection, e.g. a price of 30 with chooseNum
            // 2 shows 60.
            GiftCardInfo giftCardInfo = shoppingCardList.get(0);
            curGiftPrice = giftCardInfo.getProductPrice();
            curProductId = giftCardInfo.getProductId();
            tvPrice.setText(String.valueOf(chooseNum * curGiftPrice));
            GiftCardAdapter buyAdapter = new GiftCardAdapter(shoppingCardList, getContext());
            // Vertical scrolling is turned off for this layout manager, so the list does not
            // scroll on its own.
            LinearLayoutManager buyCardListManage = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ryBuyGiftCard.setFocusable(false);
            ryBuyGiftCard.setAdapter(buyAdapter);
            ryBuyGiftCard.setLayoutManager(buyCardListManage);
            //item点击时价格和proId应改变
            buyAdapter.setOnItemClick(new GiftCardAdapter.OnItemClick() {
                @Override
                public void click(int position) {
                    // Picking a card keeps chooseNum and only swaps the unit price and product id,
                    // so the total is recomputed for the new card.
                    GiftCardInfo giftCardInfo = shoppingCardList.get(position);
                    curGiftPrice = giftCardInfo.getProductPrice();
                    curProductId = giftCardInfo.getProductId();
                    tvPrice.setText(String.valueOf(chooseNum * curGiftPrice));
                }
            });
        } //对于我的礼品卡
        if (ownCardList != null && ownCardList.size() > 0) {
            // The card total is posted only when the owned list is non-empty.
            EventBus.getDefault().post(new CardNumberRefreshEvent(false, giftCardNum));
            ryMyGiftCard.setVisibility(View.VISIBLE);
            llNoCard.setVisibility(View.GONE);
            // The adapter receives this fragment as well as the context.
            GiftCardOwnAdapter ownAdapter = new GiftCardOwnAdapter(ownCardList, this, getContext());
            LinearLayoutManager ownCardManage = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ryMyGiftCard.setAdapter(ownAdapter);
            ryMyGiftCard.setLayoutManager(ownCardManage);
            ryMyGiftCard.setFocusable(false);
        }else{
            // No owned cards, or a null list: the list is hidden and the empty-state layout shown
            // instead.
            ryMyGiftCard.setVisibility(View.GONE);
            llNoCard.setVisibility(View.VISIBLE);
        }

    }

    private void initEvent() {
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TopLog.e(s);
                String content = s.toString();
                // Text equal to the last accepted value is skipped, which is what setViews' own
                // setText produces.
                if (!content.equals(preContent)) {
                    if (StringUtils.isNotBlank(content)) {
                        // Clamps the typed count: 75 becomes 50 with a toast, 0 becomes 1 with a
                        // toast, 12 is kept.
                        int num = StrUtil.getIntFromStr(content);
                        if (num > 50) {
                            chooseNum = 50;
                            showToast("最多购买50张");
                        } else if (num == 0) {
                            chooseNum = 1;
                            showToast("至少购买1张");
                        } else {
                            chooseNum = num;
                        }
                        // Stores the clamped value before setViews rewrites etNum, so the echo of
                        // that rewrite is skipped.
                        preContent = String.valueOf(chooseNum);
                        setViews();
                        // setText moves the cursor, so it is put back at the end of the text.
                        etNum.setSelection(etNum.getText().length());
                    } else {
                        // An empty field counts as one card and shows the price of one
                        // card.
                        preContent = "";
                        // Unlike the branch above, etNum is not rewritten here, so the field can
                        // stay empty while the user types.
                        chooseNum = 1;
                        tvNumber.setText(chooseNum + "张");
                        tvPrice.setText(String.valueOf(curGiftPrice));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Pushes chooseNum into the field, the count label and the total, then sets the buttons by
     * range: at 1 minus is off, at 50 add is off, in between both are on.
     */
    private void setViews() {
        // From the click path preContent is stale, so the watcher runs one extra pass, stores the
        // same count and calls setViews again, where the echo now matches and stops.
        etNum.setText(String.valueOf(chooseNum));
        tvNumber.setText(chooseNum + "张");
        tvPrice.setText(String.valueOf(chooseNum * curGiftPrice));
        if (chooseNum == 1) {
            ivMinus.setEnabled(false);
            ivAdd.setEnabled(true);
            ivMinus.setImageResource(R.drawable.icon_minus_disabled);
            ivAdd.setImageResource(R.drawable.icon_add_normal);
        } else if (chooseNum == 50) {
            ivMinus.setEnabled(true);
            ivAdd.setEnabled(false);
            ivMinus.setImageResource(R.drawable.icon_minus_normal);
            ivAdd.setImageResource(R.drawable.icon_add_disabled);
        } else {
            ivMinus.setEnabled(true);
            ivAdd.setEnabled(true);
            ivMinus.setImageResource(R.drawable.icon_minus_normal);
            ivAdd.setImageResource(R.drawable.icon_add_normal);
        }
    }

    @OnClick({R.id.iv_add, R.id.iv_minus, R.id.tv_two, R.id.tv_five, R.id.tv_ten, R.id.tv_fifty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                if (chooseNum < 50) {
                    chooseNum++;
                }
                break;
            case R.id.iv_minus:
                if (chooseNum > 1) {
                    chooseNum--;
                }
                break;
            case R.id.tv_two:
                chooseNum = 2;
                break;
            case R.id.tv_five:
                chooseNum = 5;
                break;
            case R.id.tv_ten:
                chooseNum = 10;
                break;
            case R.id.tv_fifty:
                chooseNum = 50;
                break;
        }
        setViews();
    }

    @OnClick(R.id.tv_open_pay)
    public void goPay() {
        // No card has been loaded yet, so there is nothing to buy.
        if (curProductId == 0) {
            return;
        }
        // Taps caught by CommonUtil.fastClick(700) are dropped.
        if (CommonUtil.fastClick(700)) {
            return;
        }
        //等待支付结果
        isPayForCard = true;
        // If setup has not finished, setup runs again and its callback starts payment.
        if (TowordsApp.HUAWEI) {
            if (isInit) {
                HuaWeiPay();
            } else {
                IapRequestManager.getInstance().init(getActivity(),
                        new IapRequestManager.PayCallBack() {
                            @Override
                            public void finish(boolean success) {
                                HuaWeiPay();
                            }
                        });
            }
        } else {
            noHuaweiPay();
        }
    }

    /**
     * Pays through IapRequestManager only when HUAWEI is set and UseHWPay("cardSwitch") returns
     * true, otherwise falls back to noHuaweiPay; while the purchase runs, the pay button is
     * disabled and the overlay shown until onActivityResult restores them.
     */
    private void HuaWeiPay() {
        if (TowordsApp.HUAWEI) {
            if (IapRequestManager.getInstance().UseHWPay("cardSwitch")) {
                tvOpenPay.setEnabled(false);
                rlLoading.setVisibility(View.VISIBLE);
                // Only curProductId is passed here; chooseNum plays no part in this path.
                IapRequestManager.getInstance().pay(getActivity(), curProductId);
            } else {
                noHuaweiPay();
            }
        } else {
            noHuaweiPay();
        }
    }

    /**
     * Checks that the installed client can pay, asks the server for a pre-order of chooseNum cards
     * of curProductId, and hands the returned signed fields to the WXAPI client.
     */
    private void noHuaweiPay() {
        final IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
        // Clients below Build.PAY_SUPPORTED_SDK_INT cannot pay, so the user is told to install or
        // upgrade and no order is requested.
        boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (!isPaySupported) {
            ToastUtils.show("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
            return;
        }
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        params.put("product_id", curProductId);
        params.put("product_num", chooseNum);
        addSubscription(ApiFactory.getInstance().getGiftPreOrderInfo(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                // The app is registered with ConstUtil.WX_ID before sendReq; the PayReq fields are
                // copied one for one from the result keys.
                api.registerApp(ConstUtil.WX_ID);
                JSONObject object = JSON.parseObject(value);
                // Any other code or a missing result ends quietly without sending a request.
                if (object != null && object.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    if (object.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                        JSONObject result = object.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        if (result != null) {
                            PayReq payReq = new PayReq();
                            payReq.appId = result.getString("appid");
                            payReq.prepayId = result.getString("prepayid");
                            payReq.partnerId = result.getString("partnerid");
                            payReq.nonceStr = result.getString("noncestr");
                            payReq.timeStamp = result.getString("timestamp");
                            payReq.packageValue = result.getString("package");
                            payReq.sign = result.getString("sign");
                            api.sendReq(payReq);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast(R.string.no_signal_friendly_tip);
            }
        }));

    }
    //支付结束刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseFragmentPay event) {
        TopLog.i("收到事件");
        if (event == null) return;
        // Code 0 reloads the lists and shows a success toast, -1 shows a failure toast, and other
        // codes do nothing.
        int code = event.getCode();
        if (0 == code) {
            // 刷新后台列表
            initData();
            ToastUtils.show("购买成功");
        } else if (-1 == code) {
            ToastUtils.show("支付失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshCoupon event) {
        // Any RefreshCoupon event reloads both lists from the server.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HWPayEvent event) {
        // Hides the overlay and re-enables the pay button whatever the code.
        showLoading(false);
        // On code 1 during a card payment, a false verifyHW falls back to noHuaweiPay, else
        // CouponFragmentActionEvent(3) is posted; isPayForCard is then cleared so later
        // HWPayEvents are ignored until goPay runs again.
        if ((1 == event.getCode()) && (isPayForCard)) {
            if (!IapRequestManager.getInstance().verifyHW) {
                noHuaweiPay();
            } else {
                EventBus.getDefault().post(new CouponFragmentActionEvent(3));
            }
        }
        isPayForCard = false;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result hides the overlay and re-enables the button before IapRequestManager
        // handles it.
        rlLoading.setVisibility(View.GONE);
        tvOpenPay.setEnabled(true);
        IapRequestManager.getInstance().onActivityResult(getActivity(), requestCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySuccessEvent event) {
        // Code 0 reloads the lists; every event clears isPayForCard.
        if (0 == event.getCode()) {
            initData();
        }
        isPayForCard = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the host window back to resize mode, undoing the pan mode from onCreate.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_card_new_version;
    }

    /**
     * The views are null after unbind, so each is checked before use.
     */
    public void showLoading(boolean isDisplay) {
        if (rlLoading != null) {
            CommonUtil.setViewDisplay(rlLoading, isDisplay);
        }
        if (tvOpenPay != null) {
            tvOpenPay.setEnabled(!isDisplay);
        }
    }
}
