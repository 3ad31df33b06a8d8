package com.brabevel.eventbus;

/**
 * 作用：写下经验以后，刷新查看经验页的列表
 */
public class RefreshAfterWriteExperience {
}
