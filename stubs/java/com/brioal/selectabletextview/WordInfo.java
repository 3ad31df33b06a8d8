package com.brioal.selectabletextview;

public class WordInfo {}
