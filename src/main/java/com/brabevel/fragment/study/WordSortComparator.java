/*
 * Orders sense items alphabetically by word, ignoring case, and puts items with a null word after
 * all others; two null words compare as equal.
 */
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
        String word1 = o1.getWord();
        String word2 = o2.getWord();
        if (word1 == null || word2 == null) {
            return word1 == null ? (word2 == null ? 0 : 1) : -1;
        }
        return word1.compareToIgnoreCase(word2);
    }
}
