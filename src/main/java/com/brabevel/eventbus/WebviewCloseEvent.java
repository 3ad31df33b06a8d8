/*
 * Event with one int code, set by the constructor or setCode; the no-argument constructor leaves
 * it 0.
 */
package com.brabevel.eventbus;

public class WebviewCloseEvent {

    int code;

    public WebviewCloseEvent(int code) {
        this.code = code;
    }

    public WebviewCloseEvent() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
