/*
 * Empty class with no fields; only its type carries meaning.
 */
package com.brabevel.eventbus;

public class FavWordNumChangeEvent {
}
