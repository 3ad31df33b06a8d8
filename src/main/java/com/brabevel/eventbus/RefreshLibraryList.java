package com.brabevel.eventbus;

/**
 * 刷新词库列表
 */
public class RefreshLibraryList {
}
