package com.hjq.toast;

public class ToastUtils {}
