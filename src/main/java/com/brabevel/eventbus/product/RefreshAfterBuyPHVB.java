/*
 * Field-less marker event; its class carries the whole message.
 */
package com.brabevel.eventbus.product;

public class RefreshAfterBuyPHVB {
}
