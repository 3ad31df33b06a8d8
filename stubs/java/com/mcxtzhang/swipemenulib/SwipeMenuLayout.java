package com.mcxtzhang.swipemenulib;

public class SwipeMenuLayout extends android.view.ViewGroup { public SwipeMenuLayout(android.content.Context c){super(c);} protected void onLayout(boolean a,int b,int c,int d,int e){} }
