package com.brabevel.eventbus;

/**
 * 关闭开屏页的event
 */
public class CloseOpenScreen {
}
