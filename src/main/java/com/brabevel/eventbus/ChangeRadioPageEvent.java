/*
 * Carries a numeric code plus, depending on the constructor, either a string payload or a boolean
 * payload.
 */
package com.brabevel.eventbus;

public class ChangeRadioPageEvent {

    private int code;
    private String data;
    private boolean status;

    public ChangeRadioPageEvent(int code) {
        this.code = code;
    }
    /**
     * Sets only the string payload, so status stays false.
     */
    public ChangeRadioPageEvent(int code,String data) {
        this.code = code;
        this.data = data;
    }
    /**
     * Sets only the boolean payload, so data stays null.
     */
    public ChangeRadioPageEvent(int code,boolean status) {
        this.code = code;
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }
}
