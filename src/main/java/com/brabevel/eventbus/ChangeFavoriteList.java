/*
 * Has no fields or methods; only the type itself carries meaning.
 */
package com.brabevel.eventbus;

public class ChangeFavoriteList {
}
