package com.brabevel.eventbus;

/**
 * 刷新记笔记页数据
 */
public class RefreshNoticeEvent {

}
