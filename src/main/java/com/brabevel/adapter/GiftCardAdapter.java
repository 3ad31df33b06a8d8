/*
 * Shows a list of gift card products as rows with a thumbnail, name, description, price and a
 * check box, and keeps one row checked. The checked index lives in mSelectedPos. A tap on another
 * row checks its box at once and asks RecyclerView to rebind the old row with a payload, so that
 * only its box is refreshed. It then stores the new index and reports it through the optional
 * OnItemClick listener.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.bean.product.GiftCardInfo;
import com.brabevel.net.NetConstants;
import com.brabevel.util.FrescoImageLoader;

import java.util.List;

public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.Holder> {
    private Context context;
    private OnItemClick click;
    /**
     * Index of the checked row; starting at 0 means the first card shows as checked before any
     * tap, without any listener call.
     */
    private int mSelectedPos = 0;
    /**
     * Told the new index after the selection moves; a tap on the row that is already selected
     * never reaches it.
     */
    public interface OnItemClick {
        void click(int position);
    }

    private List<GiftCardInfo> data;

    public void setOnItemClick(OnItemClick click) {
        this.click = click;
    }

    public GiftCardAdapter(List<GiftCardInfo> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_gift_card_list, null);
        return new Holder(view);
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does all of the
     * binding.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {

    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position, List payloads) {
        // An empty payload list means a full bind. A non-empty list comes from
        // notifyItemChanged(pos, 0), where only the check state needs refreshing.
        if (payloads.isEmpty()) {
            GiftCardInfo giftCardInfo = data.get(position);
            String url = NetConstants.URL_GIFT_CARD_PIC_PREFIX + giftCardInfo.getProductId() + ".png";
            FrescoImageLoader.getImageLoader(context).displayImageFromUrl(url, holder.mIv_card_thumb);
            holder.mTv_product_name.setText(giftCardInfo.getProductName());
            holder.mTv_product_desc.setText(giftCardInfo.getCardDesc());
            holder.mTv_price.setText("¥" + giftCardInfo.getProductPrice());
            holder.mCb_card.setChecked(mSelectedPos == position);
        } else {
            holder.mCb_card.setChecked(mSelectedPos == position);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedPos != position) {
                    holder.mCb_card.setChecked(true);
                    // The old row is rebound after this handler returns, when mSelectedPos already
                    // holds the new index, so its box comes out unchecked; e.g. moving from 0 to 2
                    // rebinds row 0 with 0 != 2.
                    notifyItemChanged(mSelectedPos, 0);
                    mSelectedPos = position;
                    if (null != click) {
                        click.click(position);
                    }
                }
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mIv_card_thumb;
        private TextView mTv_product_name;
        private TextView mTv_product_desc;
        private TextView mTv_price;
        private CheckBox mCb_card;

        public Holder(View inflate) {
            super(inflate);
            this.mIv_card_thumb = (SimpleDraweeView) inflate.findViewById(R.id.iv_card_thumb);
            this.mTv_product_name = (TextView) inflate.findViewById(R.id.tv_product_name);
            this.mTv_product_desc = (TextView) inflate.findViewById(R.id.tv_product_desc);
            this.mTv_price = (TextView) inflate.findViewById(R.id.tv_price);
            this.mCb_card = (CheckBox) inflate.findViewById(R.id.cb_card);
        }
    }
}
