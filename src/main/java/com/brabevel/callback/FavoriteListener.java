/*
 * One click hook passing an int word id plus an int originLastAddTime value.
 */
package com.brabevel.callback;

/**
 * 收藏接口
 */
public interface FavoriteListener {
    void click(int wordId, int originLastAddTime);
}
