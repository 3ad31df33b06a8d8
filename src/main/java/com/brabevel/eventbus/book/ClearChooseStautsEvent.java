package com.brabevel.eventbus.book;

/**
 * 清空已经选择的状态
 */
public class ClearChooseStautsEvent {
}
