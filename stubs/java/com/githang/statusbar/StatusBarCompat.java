package com.githang.statusbar;

public class StatusBarCompat {}
