package com.brabevel.eventbus;

/**
 * 刷新个人页plus状态
 */
public class RefreshMinePlusStatus {
}
