/*
 * Carries an int code. Two codes have named constants, and the no-argument constructor leaves code
 * at 0, which matches neither.
 */
package com.brabevel.eventbus;

public class ChangeTabEvent {
    public static final int CODE_GET_AD=1;
    public static final int CODE_GET_DC_INFO =2;

    private int code;

    public ChangeTabEvent(){ }

    public ChangeTabEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
