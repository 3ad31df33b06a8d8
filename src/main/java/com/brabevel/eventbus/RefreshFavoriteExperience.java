package com.brabevel.eventbus;

/**
 * 作用：取消收藏后刷新列表
 */
public class RefreshFavoriteExperience {
}
