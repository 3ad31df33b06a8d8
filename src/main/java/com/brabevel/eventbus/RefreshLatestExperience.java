package com.brabevel.eventbus;

/**
 * 刷新最新体验列表
 */
public class RefreshLatestExperience {
}
