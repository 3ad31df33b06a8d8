/*
 * Marker event with no fields, signalled by its type alone.
 */
package com.brabevel.eventbus.book;

public class LoadSuccessEvent {
}
