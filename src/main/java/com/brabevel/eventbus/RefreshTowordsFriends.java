/*
 * Marker event with no fields; posting the class is the signal.
 */
package com.brabevel.eventbus;

public class RefreshTowordsFriends {
}
