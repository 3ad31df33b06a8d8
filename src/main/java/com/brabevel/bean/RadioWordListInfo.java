/*
 * A named, typed list of Integer words with a progress counter that starts at 0.
 */
package com.brabevel.bean;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RadioWordListInfo {
    private int type;
    private int progress;
    private String name;
    private List<Integer> wordList;

    public RadioWordListInfo() {
        // Starts as an empty list with capacity 100, so getWordList is non-null after this
        // constructor.
        wordList = new ArrayList<>(100);
    }

    public RadioWordListInfo(List<Integer> wordList, int type, String name) {
        this.type = type;
        this.name = name;
        // Keeps the caller's list itself; a null argument stays null.
        this.wordList = wordList;
        progress = 0;
    }
}
