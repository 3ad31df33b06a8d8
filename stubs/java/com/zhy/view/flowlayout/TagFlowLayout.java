package com.zhy.view.flowlayout;

public class TagFlowLayout extends FlowLayout { public TagFlowLayout(android.content.Context c){super(c);} }
