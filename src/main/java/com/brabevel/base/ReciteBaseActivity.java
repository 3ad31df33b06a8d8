package com.brabevel.base;

/**
 * 背词、拼写、查漏补缺页面的基类：沿用BaseActivity的布局、初始化和状态栏处理
 * (BaseActivity gives these pages their own status-bar colours by class name)
 */
public abstract class ReciteBaseActivity extends BaseActivity {
}
