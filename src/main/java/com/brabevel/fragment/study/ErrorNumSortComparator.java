/*
 * Orders sense items by descending error count, comparing o2 against o1 so larger counts come
 * first.
 */
package com.brabevel.fragment.study;

import com.brabevel.bean.module.UserBookSenseItem;

import java.util.Comparator;

// 根据错次排序
class ErrorNumSortComparator implements Comparator<UserBookSenseItem> {
    @Override
    public int compare(UserBookSenseItem o1, UserBookSenseItem o2) {
        return Integer.valueOf(o2.getErrorNum()).compareTo(o1.getErrorNum());
    }
}
