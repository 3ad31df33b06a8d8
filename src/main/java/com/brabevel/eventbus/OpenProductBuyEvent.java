/*
 * Carries one product type string, fixed at construction.
 */
package com.brabevel.eventbus;

public class OpenProductBuyEvent {
    private String type;

    public OpenProductBuyEvent(String type) {
        this.type = type;
    }


    public String getType() {
        return type;
    }
}
