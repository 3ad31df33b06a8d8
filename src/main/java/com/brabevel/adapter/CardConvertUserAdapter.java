/*
 * Binds each CardConvertUser to an item_card_get_record row: it loads the avatar through
 * CommonUtil and shows the user name, the redemption code and the claim time.
 */
package com.brabevel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.bean.CardConvertUser;
import com.brabevel.util.CommonUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CardConvertUserAdapter extends BaseQuickAdapter<CardConvertUser, BaseViewHolder> {

    public CardConvertUserAdapter(List<CardConvertUser> data) {
        super(R.layout.item_card_get_record, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final CardConvertUser item) {
        SimpleDraweeView ivDraweeView = (SimpleDraweeView) helper.getView(R.id.iv_avatar);
        CommonUtil.setUserAvatar(mContext, ivDraweeView, item.getUserPortrait());
        helper.setText(R.id.tv_user_name, item.getUserName());
        String code = item.getCode();
        // A null, empty or whitespace-only code hides tv_code, so a recycled row never shows an
        // earlier item's code.
        if (StringUtils.isNotBlank(code)){
            helper.setVisible(R.id.tv_code,  true);
            helper.setText(R.id.tv_code, String.format("兑换码：%s", code));
        }else {
            helper.setVisible(R.id.tv_code,  false);
        }
        // The claim time is shown as stored, with the label appended after a space.
        helper.setText(R.id.tv_convert_time, item.getConvertTime()+" 领取");
    }
}
