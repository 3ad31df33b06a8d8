/*
 * Event carrying an int code; FragmentCardAndCoupon acts on codes 1, 2 and 3 and ignores all
 * others.
 */
package com.brabevel.eventbus.card;

/**
 * 优惠券界面被操作通知
 */
public class CouponFragmentActionEvent {

    private int code;

    public int getCode() {
        return code;
    }

    public CouponFragmentActionEvent(int code) {
        this.code = code;
    }
}
