/*
 * Marker event posted by FragmentCardConvert after a redemption whose title reports success.
 */
package com.brabevel.eventbus.card;

public class RefreshCoupon {
}
