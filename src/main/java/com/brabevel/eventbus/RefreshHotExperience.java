package com.brabevel.eventbus;

/**
 * 刷新热门体验列表
 */
public class RefreshHotExperience {
}
