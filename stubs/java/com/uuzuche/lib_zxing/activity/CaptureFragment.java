package com.uuzuche.lib_zxing.activity;

public class CaptureFragment extends android.support.v4.app.Fragment {}
