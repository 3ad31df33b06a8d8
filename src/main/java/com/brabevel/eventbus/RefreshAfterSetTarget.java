package com.brabevel.eventbus;

/**
 * 设置学习目标以后，需要刷新界面
 */
public class RefreshAfterSetTarget {
}
