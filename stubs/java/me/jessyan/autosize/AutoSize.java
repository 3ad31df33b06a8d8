package me.jessyan.autosize;

public class AutoSize {}
