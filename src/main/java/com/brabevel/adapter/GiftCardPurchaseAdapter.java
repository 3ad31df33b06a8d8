/*
 * Binds gift card purchase records into rows through BaseQuickAdapter, in one of two modes fixed
 * at construction. With fromPay set, a row reads as a purchase: count, expiry, paid price in one
 * color, and the extra icon shown. Otherwise it reads as a received card, with time and giver in
 * another color and the icon hidden.
 */
package com.brabevel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.bean.GiftCardPurchaseInfo;
import com.brabevel.net.NetConstants;
import com.brabevel.util.FrescoImageLoader;

import java.util.List;

public class GiftCardPurchaseAdapter extends BaseQuickAdapter<GiftCardPurchaseInfo, BaseViewHolder> {

    private boolean fromPay;

    public GiftCardPurchaseAdapter(List<GiftCardPurchaseInfo> giftCardPurchaseInfos, boolean fromPay) {
        super(R.layout.item_gift_card_pay_record, giftCardPurchaseInfos);
        this.fromPay = fromPay;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftCardPurchaseInfo item) {
        String url = NetConstants.URL_GIFT_CARD_PIC_PREFIX + item.getProductId() + ".png";
        FrescoImageLoader.getImageLoader(mContext).displayImageFromUrl(url, (SimpleDraweeView) helper.getView(R.id.iv_card_thumb));
        helper.setText(R.id.tv_product_name, item.getProductName());
        if (fromPay) {
            // The %d conversions need getProductNum and getTotalPrice to return integer types, or
            // String.format throws; e.g. 3 and 100 give 共3份 …到期 and 实付 ¥100.
            helper.setText(R.id.tv_product_desc, String.format("共%d份 %s到期", item.getProductNum(), item.getExpiredDate()));
            helper.setText(R.id.tv_price, String.format("实付 ¥%d", item.getTotalPrice()));
            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.col_B99758));
            helper.setVisible(R.id.iv, true);
        } else {
            helper.setText(R.id.tv_product_desc, String.format("%s领取", item.getConvertTime()));
            helper.setText(R.id.tv_price, String.format("赠送人：%s", item.getUserName()));
            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.col_323640));
            helper.setVisible(R.id.iv, false);
        }
    }
}
