/*
 * Marker event with no fields; its class alone is the signal.
 */
package com.brabevel.eventbus;

public class RefreshMsgTip {
}
