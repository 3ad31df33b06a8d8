/*
 * Lists the gift cards the user owns. Each row shows the name, the expiry date, an optional source
 * label, a status-dependent overlay and a button that opens the card-giving screen. Every bind
 * first resets all status views to a default state and then changes only what the card's status
 * needs, so a recycled row never carries over another card's state. The reset restores the button
 * text that the holder saved when it was created.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.bean.GiftCardPurchaseInfo;
import com.brabevel.fragment.card.FragmentGiveGiftCard;
import com.brabevel.net.NetConstants;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.log.TopLog;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class GiftCardOwnAdapter extends RecyclerView.Adapter<GiftCardOwnAdapter.ViewHolder> {

    private List<GiftCardPurchaseInfo> ownCardList;
    /**
     * Used only on tap: its parent fragment must be a SupportFragment, which starts the giving
     * screen.
     */
    private Fragment mFragment;
    private Context mContext;

    public GiftCardOwnAdapter(List<GiftCardPurchaseInfo> ownCardList, Fragment fragment, Context context) {
        this.ownCardList = ownCardList;
        mFragment = fragment;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return ownCardList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_own_gift_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GiftCardPurchaseInfo item = ownCardList.get(position);
        TopLog.i(item.getProductName() + item.getProductNum());
        if (item != null) {

            holder.tvCardName.setText(item.getProductName());
            //设置截止日期
            holder.tvValidDate.setText("有效期至 " + item.getExpiredDate());
            //设置来源
            if (item.getSourceFrom().equals("OFFICIAL")) {
                // The source label is shown only for cards whose source is OFFICIAL. Any other
                // source hides it with GONE, which also frees its space.
                holder.tvCardSource.setText("词林赠送");
                holder.tvCardSource.setVisibility(View.VISIBLE);
            } else holder.tvCardSource.setVisibility(View.GONE);
            //设置卡片状态
            String cardStatus = item.getCardStatus();
            // Defaults for a card with no special status, which the branches below override.
            // Recycled holders keep their last state, so each of these views must be set on every
            // bind.
            holder.tvCardUse.setVisibility(View.VISIBLE);
            holder.tvCardUse.setText(holder.defaultUseText);
            holder.flInvalidMask.setVisibility(View.GONE);
            holder.ivInvalid.setVisibility(View.GONE);
            holder.ivUsed.setVisibility(View.GONE);
            holder.tvWillInvalid.setVisibility(View.VISIBLE);
            // ABANDON and USED both hide the button and show the mask, differing only in the icon.
            // USING keeps the button but swaps its text. Any other status hides tvWillInvalid,
            // which stays visible for the three named statuses.
            if (cardStatus.equals("ABANDON")) {
                holder.tvCardUse.setVisibility(View.GONE);
                holder.flInvalidMask.setVisibility(View.VISIBLE);
                holder.ivInvalid.setVisibility(View.VISIBLE);
            } else if (cardStatus.equals("USED")) {
                holder.tvCardUse.setVisibility(View.GONE);
                holder.flInvalidMask.setVisibility(View.VISIBLE);
                holder.ivUsed.setVisibility(View.VISIBLE);
            } else if (cardStatus.equals("USING")) {
                holder.tvCardUse.setText("兑换中");
            } else {
                holder.tvWillInvalid.setVisibility(View.GONE);
            }
            //设置卡片图片
            String url = NetConstants.URL_GIFT_CARD_PIC_PREFIX + item.getProductId() + ".png";
            FrescoImageLoader.getImageLoader(mContext).displayImageFromUrl(url, holder.ivProductImage);

            holder.tvCardUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is dropped when CommonUtil.fastClick(500) returns true. When
                    // NetworkUtil reports no signal, a toast is shown instead of navigating.
                    if (CommonUtil.fastClick(500)) return;
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show("当前无网络连接，请检查网络后重试");
                        return;
                    }
                    ((SupportFragment) mFragment.getParentFragment()).start(FragmentGiveGiftCard.newInstance(item.getCardId(), item.getProductId()));
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product_image)
        SimpleDraweeView ivProductImage;
        @BindView(R.id.tv_card_name)
        TextView tvCardName;
        @BindView(R.id.tv_valid_date)
        TextView tvValidDate;
        @BindView(R.id.tv_will_invalid)
        TextView tvWillInvalid;
        @BindView(R.id.tv_card_source)
        TextView tvCardSource;
        @BindView(R.id.tv_card_use)
        TextView tvCardUse;
        @BindView(R.id.fl_invalid_mask)
        FrameLayout flInvalidMask;
        @BindView(R.id.iv_invalid)
        ImageView ivInvalid;
        @BindView(R.id.iv_used)
        ImageView ivUsed;
        /**
         * Button text from the layout, captured before any bind changes it, so that the USING text
         * can be undone when the holder is reused.
         */
        CharSequence defaultUseText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultUseText = tvCardUse.getText();
        }
    }
}
