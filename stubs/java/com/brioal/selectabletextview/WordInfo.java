/*
 * Stand-in for SelectableTextView's WordInfo (com.brioal.selectabletextview), a library no registry serves.
 * Where one word sits in the text: its start and end offsets.
 */
package com.brioal.selectabletextview;

public class WordInfo {
    private int start;
    private int end;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
