/*
 * Marker event with no fields; its type is the message.
 */
package com.brabevel.eventbus.deskmate;

public class AcceptDeskmateEvent {
}
