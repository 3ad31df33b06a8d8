/*
 * Event carrying a month count, read through getPlusDuration; the no-argument constructor leaves
 * it 0.
 */
package com.brabevel.eventbus.product;

public class RefreshAfterBuyPlus {

    private int month;//时长

    public RefreshAfterBuyPlus() {
    }

    public RefreshAfterBuyPlus(int month) {
        this.month = month;
    }

    public int getPlusDuration() {
        return month;
    }

}
