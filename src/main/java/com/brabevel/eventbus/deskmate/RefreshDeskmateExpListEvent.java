package com.brabevel.eventbus.deskmate;

/**
 * 刷新同桌轻听写轻记忆列表
 */
public class RefreshDeskmateExpListEvent {
}
