package com.brabevel.eventbus;

/**
 * 刷新webview
 */
public class ReloadWebview {
}
