package com.brabevel.eventbus;

/**
 * 刷新背诵计划页面
 */
public class RefreshRecitePage {
}
