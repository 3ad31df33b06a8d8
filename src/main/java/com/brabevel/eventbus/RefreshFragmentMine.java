package com.brabevel.eventbus;

//刷新我的界面
public class RefreshFragmentMine {
}
