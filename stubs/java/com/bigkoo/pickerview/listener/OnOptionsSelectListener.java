package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectListener {}
