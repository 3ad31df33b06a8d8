/*
 * Keeps a serializable list of string ids that starts empty from the constructor. The setter swaps
 * in the caller's list without copying and the getter hands out the same list, so edits are
 * shared.
 */
package com.brabevel.bean.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户收藏单词列表
 */
public class UserFavouriteWordData implements Serializable {
    private static final long serialVersionUID = -7430158613152442282L;
    //用户收藏单词
    private List<String> senseIdList;

    /**
     * 构造方法
     */
    public UserFavouriteWordData() {
        senseIdList = new ArrayList<>();
    }

    public void setSenseIdList(List<String> senseIdList) {
        this.senseIdList = senseIdList;
    }

    public List<String> getSenseIdList() {
        return senseIdList;
    }
}
