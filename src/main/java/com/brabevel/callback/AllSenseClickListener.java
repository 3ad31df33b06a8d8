package com.brabevel.callback;

/**
 * 视听通感 点击事件
 */
public interface AllSenseClickListener {
    /**
     * 点击了item
     */
    void click(String word);
}
