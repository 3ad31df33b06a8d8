/*
 * Redeems a gift card code typed by the user. A click on the get button sends the code with
 * parameters from ParamsUtil.makeOneByToken through convertGiftCard, unless it comes too soon
 * after the last click or the code is blank. The reply's title and content are shown in a dialog,
 * and a title containing 成功 also clears the input and posts RefreshCoupon. The right title opens
 * the redemption record.
 */
package com.brabevel.fragment.card;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.eventbus.card.RefreshCoupon;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.view.dialog.CommonDialog;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

/**
 * 礼品卡兑换
 */
public class FragmentCardConvert extends BaseFragment {
    @Override
    public void onSafeActivityCreated() {
        initView();
    }

    private void initView() {
        setRightTitle(R.string.gift_card_pay_record, R.color.col_ff6d6d);
    }

    @Override
    protected int getTitle() {
        return R.string.conversion;
    }

    /**
     * Opens FragmentCardConvertRecord from the right title set in initView.
     */
    @OnClick(R.id.tv_right_title)
    public void goRecord() {
        start(new FragmentCardConvertRecord());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_convert;
    }

    @OnClick(R.id.tv_get)
    public void onTvGetClicked() {
        if (CommonUtil.fastClick(500))//防止频繁点击
            return;
        // Parameters are built before the blank check; a blank code leads to no request and no
        // message.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        // trim keeps surrounding spaces out of the request, and an input of only spaces counts as
        // blank.
        String code = etCode.getText().toString().trim();
        if (StringUtils.isNotBlank(code)) {
            params.put("code", code);
            SingleSubscriber<String> singleSubscriber = new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String value) {
                    JSONObject result = JSON.parseObject(value);
                    // Only a result code of 200 is handled; other codes end silently
                    // with no dialog.
                    if (result.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                        // 解析兑换结果
                        JSONObject dataAll = result.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        // A missing result object ends the handler without a dialog.
                        if (dataAll != null) {
                            String type = dataAll.getString("type");
                            String title = dataAll.getString("title");
                            String content = dataAll.getString("content");
                            // Success is judged from the title text alone. The dialog below is
                            // shown whether or not this matches, so failure messages in the reply
                            // also appear.
                            if (title != null && title.contains("成功")) {
                                etCode.setText("");
                                // 通知我的礼品卡刷新数据(包括优惠券界面)
                                EventBus.getDefault().post(new RefreshCoupon());
                            }
                            // 弹窗显示
                            CommonDialog dialog = new CommonDialog(getContext());
                            dialog.setTitle(title);
                            dialog.setMessage(content);
                            // Calling equalsIgnoreCase on the constant also handles a null type,
                            // which simply skips the image.
                            if ("DEVIL_CAMP".equalsIgnoreCase(type)) {
                                // 对应显示魔鬼营图片
                                dialog.setIvResId(R.drawable.dingshang006);
                            }
                            dialog.setYesOnclickListener("我知道了", null);
                            dialog.show();
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // Any request failure, not only a network one, shows this same toast.
                    Toast.makeText(getContext(), "兑换失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                }
            };
            // The request's subscription is handed to BaseFragment through addSubscription.
            addSubscription(ApiFactory.getInstance()
                    .convertGiftCard(params, singleSubscriber));
        }
    }

    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rl_back_base)
    RelativeLayout rlBackBase;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right_title)
    ImageView ivRightTitle;
    @BindView(R.id.rl_right_title)
    RelativeLayout rlRightTitle;
    /**
     * Source of the code read in onTvGetClicked.
     */
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get)
    TextView tvGet;
}
