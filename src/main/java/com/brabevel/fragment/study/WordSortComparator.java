package com.brabevel.fragment.study;

import com.brabevel.bean.module.UserBookSenseItem;

import java.util.Comparator;

/**
 *
 * 根据字母排序
 */
class WordSortComparator  implements Comparator<UserBookSenseItem> {
    @Override
    public int compare(UserBookSenseItem o1, UserBookSenseItem o2) {
        return o1.getWord().compareToIgnoreCase(o2.getWord());
    }
}
