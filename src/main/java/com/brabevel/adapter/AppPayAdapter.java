/*
 * Builds a payment list of three row kinds: gray titles, icon headers and pay-method rows with
 * radio icons. Each bean's type is its view type and picks its holder. payType holds the chosen
 * method code, and each pay row compares it with its own content code to show the active or
 * default radio. A click on a pay row stores that row's code, then refreshes the row and its
 * neighbour.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.pay.AppPayBean;

/**
 * 支付方式选择列表
 */
public class AppPayAdapter extends BaseRecyclerViewAdapter<AppPayBean> {
    /**
     * These values must equal the bean types, because getItemViewType returns the bean's type
     * directly.
     */
    private final int TITLE_ITEM = 0;
    private final int ICON_HEAD = 1;
    private final int ICON_PAY_ITEM = 2;
    /**
     * It stays 0 until addPayType or a click sets it, and no pay row shows active at 0.
     */
    private int payType;

    /**
     * Each type is registered with its layout, and onCreateViewHolder must handle the same three
     * values.
     */
    public AppPayAdapter() {
        addItemType(TITLE_ITEM, R.layout.item_gray_title);
        addItemType(ICON_HEAD, R.layout.item_icon_head);
        addItemType(ICON_PAY_ITEM, R.layout.item_icon_pay);
    }

    /**
     * The content string goes into the bean's content, which IconHolder later turns into text with
     * toString.
     */
    public void addHead(String title, String content, int icon) {
        add(new AppPayBean(title, content, icon, ICON_HEAD));
    }

    public void addPayType() {
        // The default code 3 matches the first pay row added below, so that row starts active.
        payType = 3;
        add(new AppPayBean("支付方式"));
        // The content slot holds the method code, 3 or 2, which PayHolder and click cast back to
        // int.
        add(new AppPayBean("微信支付", 3, R.drawable.wechat, ICON_PAY_ITEM));
        add(new AppPayBean("支付宝", 2, R.drawable.alipay, ICON_PAY_ITEM));
    }

    @Override
    public BaseRecyclerViewHolder<AppPayBean> onCreateViewHolder(View root, int viewType) {
        switch (viewType) {
            case TITLE_ITEM:
                return new TitleHolder(root);
            case ICON_HEAD:
                return new IconHolder(root);
            case ICON_PAY_ITEM:
                return new PayHolder(root);
            default:
                // Any bean type other than the three registered ones throws here.
                throw new IllegalStateException("未定义的类型");
        }
    }


    /**
     * Returns 3 or 2 for the chosen method, or 0 if neither addPayType nor a click has set it.
     */
    public int getPayType() {
        return payType;
    }

    class TitleHolder extends BaseRecyclerViewHolder<AppPayBean> {
        @BindView(R.id.tv_title)
        TextView tvTitle;


        public TitleHolder(View inflate) {
            super(inflate);
        }

        @Override
        public void onBindViewHolder(AppPayBean bean, int pos) {
            tvTitle.setText(bean.getTitle());
        }
    }

    class IconHolder extends BaseRecyclerViewHolder<AppPayBean> {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;


        public IconHolder(View inflate) {
            super(inflate);
        }

        @Override
        public void onBindViewHolder(AppPayBean bean, int pos) {
            ivIcon.setImageResource(bean.getImgRes());
            tvTitle.setText(bean.getTitle());
            // A null content throws here.
            tvContent.setText(bean.getContent().toString());
        }
    }

    class PayHolder extends BaseRecyclerViewHolder<AppPayBean> {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_select)
        ImageView ivSelect;


        public PayHolder(View inflate) {
            super(inflate);
        }

        @Override
        public void onBindViewHolder(AppPayBean bean, int pos) {
            ivIcon.setImageResource(bean.getImgRes());
            tvTitle.setText(bean.getTitle());
            // The cast unboxes the content, so a pay row whose content is not an Integer throws.
            if (payType == (int) bean.getContent()) {
                ivSelect.setImageResource(R.drawable.icon_radio_active);
            } else {
                ivSelect.setImageResource(R.drawable.icon_radio_default);
            }
        }
    }

    @Override
    protected boolean click(View v, int position) {
        // Non-pay rows skip the selection update and go straight to the parent.
        if (getItemViewType(position) == ICON_PAY_ITEM) {
            payType = (int) getData(position).getContent();
            // The clicked row is rebound so PayHolder reads the new payType.
            notifyItemChanged(position);
            // This relies on the code-3 row sitting directly before the code-2 row, as addPayType
            // adds them. For example, with the title at 2, the code-3 row at 3 and the code-2 row
            // at 4, a click on 4 sets payType to 2 and refreshes rows 4 and 3.
            if (payType == 3) {
                notifyItemChanged(position + 1);
            } else {
                notifyItemChanged(position - 1);
            }
        }
        return super.click(v, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getData(position).getType();
    }
}
