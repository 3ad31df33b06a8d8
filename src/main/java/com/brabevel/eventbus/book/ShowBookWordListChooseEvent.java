/*
 * Event carrying one flag. The only constructor always sets it, so the false initializer is always
 * overwritten.
 */
package com.brabevel.eventbus.book;

/**
 * 显示或者隐藏选项
 */
public class ShowBookWordListChooseEvent {

    private boolean show = false;

    public ShowBookWordListChooseEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
