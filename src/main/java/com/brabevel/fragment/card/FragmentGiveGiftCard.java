/*
 * Shows one purchased gift card and lets the user give its units away. After activity creation,
 * initData loads the card details and the list of users who already received it. It fills the
 * price, image, expiry and status views, and disables the give area when the status is USED or
 * ABANDON. Tapping the give area asks the server for a share signature and sends a mini-program
 * message to a chat through the WeChat SDK. Tapping copy fetches redeem codes and shows them in a
 * dialog. cardId and productId come from the arguments in onCreate, while productNum and
 * productName are stored by the load for later use.
 */
package com.brabevel.fragment.card;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brabevel.R;
import com.brabevel.adapter.CardConvertUserAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.CardConvertUser;
import com.brabevel.net.ApiFactory;
import com.brabevel.net.NetConstants;
import com.brabevel.util.BitmapUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.CopyCodeDialog;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import rx.SingleSubscriber;

public class FragmentGiveGiftCard extends BaseFragment {

    /**
     * Assigned from the layout by FragmentGiveGiftCard_ViewBinding and set back to null by its
     * unbind.
     */
    TextView tvCardNum;
    TextView tvNumPrice;
    TextView tvTotalPrice;
    SimpleDraweeView ivThumb;
    TextView tvTip;
    TextView tvGetInfo;
    RecyclerView rvUserGetCard;
    TextView tvGiveInfo;
    TextView tvCopyCode;
    RelativeLayout rlGiveGiftCard;

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String GIFT_CARD_ID = "GIFT_CARD_ID";
    private static final String GIFT_CARD_PRODUCT_ID = "GIFT_CARD_PRODUCT_ID";
    private int cardId;
    private int productId;
    /**
     * Set from cardInfo by initData. If cardInfo is absent it stays 0, so an empty receiver list
     * then reads as "0 total, all claimed".
     */
    private int productNum;
    /**
     * Used in the share message title, and null until initData has read cardInfo.
     */
    private String productName;

    /**
     * Keeps both ids in the fragment arguments so onCreate can restore them when the fragment is
     * recreated.
     */
    public static FragmentGiveGiftCard newInstance(int giftCardId, int giftCardProductId) {

        FragmentGiveGiftCard fragment = new FragmentGiveGiftCard();
        Bundle args = new Bundle();
        args.putInt(GIFT_CARD_ID, giftCardId);
        args.putInt(GIFT_CARD_PRODUCT_ID, giftCardProductId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitle() {
        return R.string.give_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 for a missing key, so a fragment built without newInstance queries
            // card 0.
            cardId = bundle.getInt(GIFT_CARD_ID);
            productId = bundle.getInt(GIFT_CARD_PRODUCT_ID);

        }
    }

    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    /**
     * Sends card_id with the token parameters. On code 200 it handles result.cardInfo and
     * result.convertUserList independently, so either one may be missing without blocking the
     * other.
     */
    private void initData() {
        Map<String, Object> map = ParamsUtil.makeOneByToken();
        map.put("card_id", cardId);
        addSubscription(ApiFactory.getInstance().getConvertUserList(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // Non-200 responses are dropped silently, leaving the views with their layout
                // defaults.
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (result != null) {
                        JSONObject cardInfo = result.getJSONObject("cardInfo");
                        if (cardInfo != null) {
                            productName = cardInfo.getString("productName");
                            productNum = cardInfo.getIntValue("productNum");
                            float productPrice = cardInfo.getFloatValue("productPrice");
                            String cardStatus = cardInfo.getString("cardStatus");

                            tvCardNum.setText(String.format("成功购买%d张", productNum));
                            // Uses the float's string form, e.g. price 12.5 and count 3 show
                            // "¥12.5×3张".
                            tvNumPrice.setText("¥" + productPrice + "×" + productNum + "张");
                            // The thumbnail URL is the prefix followed by productId and ".png",
                            // e.g. "7.png" for product 7.
                            String url = NetConstants.URL_GIFT_CARD_PIC_PREFIX + productId + ".png";
                            FrescoImageLoader.getImageLoader(getContext()).displayImageFromUrl(url, ivThumb);
                            // Total is computed locally from the float price, e.g. 3 × 12.5 shows "实付¥37.5".
                            tvTotalPrice.setText("实付¥" + new BigDecimal(String.valueOf(productPrice)).multiply(BigDecimal.valueOf(productNum)).toPlainString());
                            // The server date has its dashes replaced by dots before it is
                            // inserted into the tip.
                            tvTip.setText(String.format("* 赠送有效期至：%s，过期将无法领取。", cardInfo.getString("expiredDate").replaceAll("-", ".")));
                            // Only USED and ABANDON change the give area: it becomes non-clickable
                            // and gets the disabled background. Any other status keeps the layout
                            // defaults.
                            if ("USED".equals(cardStatus)) {
                                tvGiveInfo.setText("已全部送出");
                                rlGiveGiftCard.setClickable(false);
                                rlGiveGiftCard.setBackground(getContext().getResources().getDrawable(R.drawable.bg_give_card_disable));
                            } else if ("ABANDON".equals(cardStatus)) {
                                tvGiveInfo.setText("已过期");
                                rlGiveGiftCard.setClickable(false);
                                rlGiveGiftCard.setBackground(getContext().getResources().getDrawable(R.drawable.bg_give_card_disable));
                            }
                        }
                        JSONArray jsonArray = result.getJSONArray("convertUserList");
                        if (jsonArray != null) {
                            List<CardConvertUser> convertUserList = JsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<CardConvertUser>>() {
                            }.getType());
                            if (convertUserList != null) {
                                // Compares the purchased count with the number of receivers. For
                                // example, 5 cards with 5 receivers shows all claimed and hides
                                // copy; 5 cards with 2 receivers shows 2 of 5 claimed and shows
                                // copy.
                                if (productNum == convertUserList.size()) {
                                    tvGetInfo.setText(String.format("共%d张，已领完", productNum));
                                    tvCopyCode.setVisibility(View.GONE);
                                } else {
                                    tvGetInfo.setText(String.format("共%d张，已领取%d张", productNum, convertUserList.size()));
                                    tvCopyCode.setVisibility(View.VISIBLE);
                                }
                                // A new adapter and layout manager are attached on each successful
                                // load.
                                CardConvertUserAdapter adapter = new CardConvertUserAdapter(convertUserList);
                                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                                rvUserGetCard.setAdapter(adapter);
                                rvUserGetCard.setLayoutManager(manager);

                            }
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable error) {
                // Failures are only logged; no message is shown to the user.
                TopLog.e(error.getMessage());

            }
        }));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_give_gift_card;
    }

    /**
     * Click target of the give area, wired by the binding. The server-issued sign is embedded in
     * the mini-program path together with productId and the current user's id.
     */
    public void onViewClicked() {
        Map<String, Object> map = ParamsUtil.makeOneByToken();
        map.put("card_id", cardId);
        addSubscription(ApiFactory.getInstance().getCardShareSign(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    String sign = jsonObject.getString(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    // A WeChat API instance is created on every successful click, using the app id
                    // from ConstUtil.
                    final IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), ConstUtil.WX_ID); //填应用AppId
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                    miniProgramObj.webpageUrl = "https://www.site.example/"; // 兼容低版本的网页链接
                    miniProgramObj.userName = "gh_xxxxxxxxxxxx";     // 小程序原始id
                    // The path carries three query values, e.g.
                    // product_id=7&user_id=<id>&share_sign=<sign>.
                    miniProgramObj.path = String.format("/pages/get_gift_card/get_gift_card?product_id=" + productId + "&user_id=" + userInfo.getUserId() + "&share_sign=" + sign);                    //小程序页面路径
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    msg.title = String.format("%s送你一份拓词APP好礼「%s」", userInfo.getUserName(), productName);                    // 小程序消息title
                    // The resource is scaled to 250×200 for the message thumbnail. The full-size
                    // bitmap is recycled once the scaled copy exists.
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_miniprogram);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 250, 200, true);
                    bmp.recycle();
                    msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction id is "miniProgram" followed by the current time in
                    // milliseconds.
                    req.transaction = buildTransaction("miniProgram");
                    req.message = msg;
                    // WXSceneSession sends the message to a chat session.
                    req.scene = SendMessageToWX.Req.WXSceneSession;  //赠送微信聊天界面
                    iwxapi.sendReq(req);
                }
            }

            // A failed sign request does nothing visible.
            @Override
            public void onError(Throwable error) {

            }
        }));


    }

    /**
     * Click target of the copy view. It fetches the message text and redeem codes for cardId; on
     * failure it shows a "copy failed" toast.
     */
    public void copyCode() {
        Map<String, Object> map = ParamsUtil.makeOneByToken();
        map.put("card_id", cardId);
        addSubscription(ApiFactory.getInstance().getConvertCode(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (result != null) {
                        String content = result.getString("content");
                        JSONArray jsonArray = result.getJSONArray("codeList");
                        if (jsonArray != null) {
                            List<String> codeList = JsonUtil.fromJson(jsonArray.toString(), new TypeToken<List<String>>() {
                            }.getType());
                            makeDialog(codeList, content);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast("复制失败，请稍后再试");
            }
        }));

    }

    /**
     * Builds the dialog text as the content, a blank line, then one line per code. For example,
     * content "Hi" with codes A and B gives "Hi\n\n兑换码：A\n兑换码：B\n".
     */
    private void makeDialog(List<String> codeList, String content) {
        CopyCodeDialog copyCodeDialog = new CopyCodeDialog(getContext());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(content);
        stringBuilder.append("\n");
        stringBuilder.append("\n");
        for (String temp : codeList) {
            stringBuilder.append("兑换码：" + temp + "\n");
        }
        copyCodeDialog.setMessage(stringBuilder.toString());
        copyCodeDialog.show();
    }

    /**
     * Appends the current millisecond time to type. A null type yields just the timestamp.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
