/*
 * Field-less class; receivers can distinguish it only by its type.
 */
package com.brabevel.eventbus;

public class QuWeiCiKuBuyEvent {
}
