package com.brioal.selectabletextview;

public abstract class OnWordClickListener {}
