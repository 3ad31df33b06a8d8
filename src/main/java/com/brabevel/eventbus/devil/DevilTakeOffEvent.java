/*
 * Event carrying one public status flag, set by its constructor.
 */
package com.brabevel.eventbus.devil;

public class DevilTakeOffEvent {

    public boolean takeOffStatus = false;

    public DevilTakeOffEvent(boolean takeOffStatus) {
        this.takeOffStatus = takeOffStatus;
    }

}
