/*
 * Lists coupons, with empty and footer rows, in either a browse mode or a choose mode picked at
 * construction. In browse mode a valid coupon shows a use button wired through the base adapter's
 * listener. In choose mode it shows a radio mark, and a tap on a data row stores that coupon's id
 * through chooseCoupon and rebinds every row. focusPosition is set during binding, when the row
 * whose id matches couponId is drawn, so getFouseCoupon returns a coupon only after that row has
 * been bound.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.product.CouponInfo;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.GDateUtil;

import java.text.ParseException;

import org.apache.commons.lang3.StringUtils;

public class CouponAdapter extends EmptyAndFooterAdapter<CouponInfo> {
    /**
     * Id of the chosen coupon; when it is null or blank, no radio is marked active.
     */
    private String couponId;
    private boolean isChoose;
    /**
     * Position of the bound row whose id matches couponId, or -1 if no such row has been bound
     * since the last choice.
     */
    private int focusPosition = -1;

    public CouponAdapter(boolean isChoose) {
        this.isChoose = isChoose;
        setLayoutId(R.layout.item_coupon);
    }

    public CouponAdapter() {
        this(false);
    }

    @Override
    public BaseRecyclerViewHolder<CouponInfo> onCreateEFViewHolder(View view, int viewType) {
        return new CouponViewHolder(view);
    }

    public void chooseCoupon(String id) {
        this.couponId = id;
        // Reset before the rebind because the old position may not match the new id; binding the
        // matching row sets it again.
        focusPosition = -1;
        notifyDataSetChanged();
    }

    public CouponInfo getFouseCoupon() {
        if (focusPosition == -1) {
            return null;
        }
        return getData().get(focusPosition);
    }


    @Override
    protected boolean click(View v, int position) {
        // Positions that isDataIndex rejects select nothing, so empty and footer rows leave the
        // choice unchanged.
        if (isDataIndex(position)) {
            chooseCoupon(getData().get(position).getCouponId());
        }
        return false;
    }

    private boolean isNotice(String expireDateStr) {
        int day = 3; //默认不提示
        try {
            // If the expiry string fails to parse, day keeps its default of 3 and no notice is
            // shown.
            day = GDateUtil.getDayResult4SubTime(GDateUtil.getDateFromShortDateStr(expireDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only a result of 0 or less shows the notice; for example, 1 or the parse-failure default
        // of 3 both return false.
        if (day < 1) {
            return true;
        } else {
            return false;
        }
    }

    class CouponViewHolder extends BaseRecyclerViewHolder<CouponInfo> {
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_notice)
        TextView tvNotice;
        @BindView(R.id.v_unable)
        View vUnable;
        @BindView(R.id.tv_coupon_use)
        TextView tvCouponUse;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_radio)
        ImageView ivRadio;

        public CouponViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(CouponInfo info, int position) {
            tvName.setText(info.getName());
            tvDiscount.setText(CommonUtil.getMoneyNotZero(info.getDiscountAmount()));
            tvType.setText(info.getDes());
            tvTime.setText(String.format("有效期至 %s", info.getExpireDate()));

            // Every optional part is hidden first so that a recycled row does not keep the markers
            // of the coupon it showed before.
            tvNotice.setVisibility(View.GONE);
            tvCouponUse.setVisibility(View.GONE);
            ivRadio.setVisibility(View.GONE);
            // Any status other than VALID is drawn greyed out; USED gets its own icon and every
            // other status gets the expired one.
            if ("VALID".equals(info.getStatus())) {
                vUnable.setVisibility(View.GONE);
                ivIcon.setVisibility(View.GONE);
                if (isChoose) {
                    ivRadio.setVisibility(View.VISIBLE);
                    // Selection is recorded as a side effect of binding, so the chosen row sets
                    // focusPosition only once it is drawn.
                    if (StringUtils.isNotBlank(couponId) && couponId.equals(info.getCouponId())) {
                        ivRadio.setImageResource(R.drawable.icon_radio_active);
                        focusPosition = position;
                    } else {
                        ivRadio.setImageResource(R.drawable.icon_radio_default);
                    }
                } else {
                    tvCouponUse.setVisibility(View.VISIBLE);
                    // Clicks on the use button go through the adapter's shared listener together
                    // with this row's layout position.
                    CouponAdapter.this.setListener(tvCouponUse, getLayoutPosition());
                }
                // The near-expiry notice can appear only on valid coupons, in either mode.
                if (isNotice(info.getExpireDate())) {
                    tvNotice.setVisibility(View.VISIBLE);
                }
            } else {
                vUnable.setVisibility(View.VISIBLE);
                ivIcon.setVisibility(View.VISIBLE);
                if ("USED".equals(info.getStatus())) {
                    ivIcon.setImageResource(R.drawable.coupon_icon_used);
                } else {
                    ivIcon.setImageResource(R.drawable.deskmate_application_expired);
                }
            }
        }
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.item_empty_coupon;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.item_footer_white;
    }
}
