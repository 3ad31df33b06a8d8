package com.zhy.view.flowlayout;

public abstract class TagAdapter<T> {}
