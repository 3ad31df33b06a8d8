package com.brabevel.eventbus.book;

/**
 * 记单词节点选中事件
 */
public class BookWordListChooseEvent {
}
