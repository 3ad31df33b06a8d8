package com.brioal.selectabletextview;

public class SelectableTextView extends android.widget.TextView { public SelectableTextView(android.content.Context c){super(c);} }
