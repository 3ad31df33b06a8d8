/*
 * Pairs a click code with the CommentInfo involved. Three codes are named, and both values are
 * fixed at construction because there are no setters.
 */
package com.brabevel.eventbus;

import com.brabevel.bean.api.experience.CommentInfo;

public class ClickCommentWidgetEvent {
    public static final int CODE_REPLY_COMMENT=1;
    public static final int CODE_DELETE_MY_COMMENT=2;
    public static final int CODE_MORE=3;

    /**
     * Meant to hold one of the CODE_ constants, but the constructor accepts any int.
     */
    private int code;
    private CommentInfo commentInfo;

    public int getCode() {
        return code;
    }

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public ClickCommentWidgetEvent(int code, CommentInfo commentInfo) {
        this.commentInfo=commentInfo;
        this.code = code;
    }
}
