/*
 * Event carrying an int code fixed at construction.
 */
package com.brabevel.eventbus.product;

public class HWPayEvent {

    private int code;

    public HWPayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
