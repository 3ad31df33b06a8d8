/*
 * Event carrying two public int tab positions, the previous one and the target, set at
 * construction.
 */
package com.brabevel.eventbus;

public class TabChangeDemmandEvent {
    public int prePosition;
    public int targetPosition;

    public TabChangeDemmandEvent(int prePosition, int targetPosition) {
        this.prePosition = prePosition;
        this.targetPosition = targetPosition;
    }
}
