/*
 * Pairs a bottom-bar tab index with its unread count. Both values are set only in the constructor
 * and have no setters.
 */
package com.brabevel.eventbus;

/**
 * 底部栏第 index 个 tab 的未读数
 */
public class TabMsgPointEvent {

    private int index;
    private int num;

    public TabMsgPointEvent(int index, int num) {
        this.index = index;
        this.num = num;
    }

    public int getIndex() {
        return index;
    }

    public int getNum() {
        return num;
    }
}
