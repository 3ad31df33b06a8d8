/*
 * Carries a command code and an optional int argument.
 */
package com.brabevel.eventbus;

public class ControlRadioServiceEvent {

    private int code;
    private int data;

    /**
     * Leaves data at 0, which a receiver cannot tell apart from an explicit 0.
     */
    public ControlRadioServiceEvent(int code) {
        this.code = code;
    }
    public ControlRadioServiceEvent(int code,int data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
