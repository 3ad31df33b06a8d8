/*
 * Carries a refresh type and an optional index. The constructor parameter named code is stored as
 * refreshType.
 */
package com.brabevel.eventbus;

public class NeedRefreshGroupPageEvent {

    private int refreshType;
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Leaves index at 0, which a receiver cannot tell apart from passing 0 explicitly.
     */
    public NeedRefreshGroupPageEvent(int code){
        this.refreshType = code;
    }
    public NeedRefreshGroupPageEvent(int code,int index){
        this.refreshType = code;
        this.index = index;
    }

}
