/*
 * Marker event without fields; receivers act on its type alone.
 */
package com.brabevel.eventbus;

public class UpdateDownloadingList {
}
