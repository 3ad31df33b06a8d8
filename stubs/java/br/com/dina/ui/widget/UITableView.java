package br.com.dina.ui.widget;

public class UITableView extends android.widget.LinearLayout { public UITableView(android.content.Context c){super(c);} }
