package com.cunoraz.gifview.library;

public class GifView extends android.view.View { public GifView(android.content.Context c){super(c);} }
