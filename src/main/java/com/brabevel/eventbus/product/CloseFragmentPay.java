/*
 * Event carrying an int code set at construction; CODE_SUCCESS is 0 and CODE_ERROR is -1.
 */
package com.brabevel.eventbus.product;

public class CloseFragmentPay {

    public static final int CODE_ERROR = -1;
    public static final int CODE_SUCCESS = 0;
    private int code;

    public CloseFragmentPay(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
