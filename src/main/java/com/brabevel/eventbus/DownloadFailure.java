/*
 * Holds the id of the book whose download failed, set only in the constructor.
 */
package com.brabevel.eventbus;

/**
 * 语音包下载失败（sticky）
 */
public class DownloadFailure {

    private int bookId;

    public DownloadFailure(int bookId) {
        this.bookId = bookId;
    }

    public int getBookId() {
        return bookId;
    }
}
