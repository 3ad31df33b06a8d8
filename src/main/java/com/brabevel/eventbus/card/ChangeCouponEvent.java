/*
 * Event carrying a CouponInfo with a separate usable flag. The constructor sets both, and the
 * setters replace either one independently, so this class does not keep the two values consistent.
 */
package com.brabevel.eventbus.card;

import com.brabevel.bean.product.CouponInfo;

/**
 * 修改所选优惠券
 */
public class ChangeCouponEvent {

    private CouponInfo couponInfo;
    private boolean hasCoupon;//优惠券是否可使用

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public ChangeCouponEvent(CouponInfo couponInfo, boolean hasCoupon) {
        this.couponInfo = couponInfo;
        this.hasCoupon = hasCoupon;
    }
}
