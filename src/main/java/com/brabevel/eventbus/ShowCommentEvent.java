package com.brabevel.eventbus;

/**
 * 通知自定义控件展示加载更多
 */
public class ShowCommentEvent {
}
