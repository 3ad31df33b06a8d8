package com.brabevel.eventbus.deskmate;

/**
 * 刷新发布的同桌任务列表
 */
public class RefreshMyDeskmateEvent {
}
