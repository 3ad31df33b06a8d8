/*
 * Reports a chosen int position; with one method it is usable as a lambda.
 */
package com.brabevel.callback;

public interface SelectListener {
    void select(int position);
}
