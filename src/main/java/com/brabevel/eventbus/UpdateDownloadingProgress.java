/*
 * Event pairing a progress value with a book id. The constructor sets both, and the setters can
 * overwrite either one afterwards, so one instance can carry later values.
 */
package com.brabevel.eventbus;

public class UpdateDownloadingProgress {
    private int progressVal;
    private int bookId;

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setProgressVal(int progressVal) {
        this.progressVal = progressVal;
    }

    public int getProgressVal() {
        return progressVal;
    }

    public int getBookId() {
        return bookId;
    }

    public UpdateDownloadingProgress(int progressVal, int bookId) {
        this.progressVal = progressVal;
        this.bookId = bookId;
    }
}
