/*
 * Holds a serializable map from one integer to another. The constructor creates it empty and the
 * setter replaces it whole. The getter returns the live map, so callers that edit it change this
 * object's state.
 */
package com.brabevel.bean.cache;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 用户单词修改版本列表
 */
public class UserBookReviseData implements Serializable {
    private static final long serialVersionUID = 1802722795493592851L;

    private HashMap<Integer, Integer> bookReviseVersionMap;

    /**
     * 构造方法
     */
    public UserBookReviseData() {
        bookReviseVersionMap = new HashMap<>();
    }

    /**
     * setter and getter
     */

    public void setBookReviseVersionMap(HashMap<Integer, Integer> bookReviseVersionMap) {
        this.bookReviseVersionMap = bookReviseVersionMap;
    }

    public HashMap<Integer, Integer> getBookReviseVersionMap() {
        return bookReviseVersionMap;
    }
}
