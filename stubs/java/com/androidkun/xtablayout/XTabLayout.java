package com.androidkun.xtablayout;

public class XTabLayout extends android.widget.HorizontalScrollView { public XTabLayout(android.content.Context c){super(c);} }
