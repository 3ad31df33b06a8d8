package me.jessyan.autosize;

public class AutoSizeConfig {}
