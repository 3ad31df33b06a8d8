/*
 * Event carrying a count and a flag that chooses its kind. FragmentCardAndCoupon labels the coupon
 * tab when the flag is true and the gift card tab when it is false.
 */
package com.brabevel.eventbus.card;

public class CardNumberRefreshEvent {

    private boolean coupon;//优惠卷或者礼品卡
    private int number;//数量

    public boolean isCoupon() {
        return coupon;
    }

    public int getNumber() {
        return number;
    }

    public CardNumberRefreshEvent(boolean coupon, int number) {
        this.coupon = coupon;
        this.number = number;
    }
}
