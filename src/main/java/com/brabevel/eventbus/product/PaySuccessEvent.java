/*
 * Event carrying an int code, which defaults to 0 when the no-argument constructor is used.
 */
package com.brabevel.eventbus.product;

public class PaySuccessEvent {

    private int code = 0;

    public PaySuccessEvent() {
    }

    public PaySuccessEvent(int code) {
        this.code = code;
    }

    /**
     * 返回失败时的错误码(点击哪个fragment)
     */
    public int getCode() {
        return code;
    }
}
