/*
 * Carries sense ids as one string. The no-argument constructor leaves it null.
 */
package com.brabevel.eventbus;

public class CancelCollectEvent {
    public String senseIds;

    public CancelCollectEvent(String senseIds) {
        this.senseIds = senseIds;
    }
    public CancelCollectEvent() {
    }
}
