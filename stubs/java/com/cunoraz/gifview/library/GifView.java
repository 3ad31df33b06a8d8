/*
 * Stand-in for GifView (com.cunoraz.gifview.library), a library no registry serves.
 * Written from the app's callers: a View showing a GIF resource (set with setGifResource or the layout's
 * "gif" attribute when the app's resources declare it). It draws the GIF's first frame, scaled to fit, and
 * keeps the play / pause state the app sets (isPlaying).
 */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Decodes the GIF resource with BitmapFactory, so this stub draws only its first frame, scaled to
 * fit and centred within the padding. play and pause only flip the flag that isPlaying reports,
 * and nothing moves, unlike the library's GifView, which plays the GIF's frames.
 */
public class GifView extends View {

    private Bitmap frame;
    private boolean paused = true;
    private final Rect src = new Rect();
    private final RectF dst = new RectF();

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int attr = attrs == null ? 0 : getResources().getIdentifier("gif", "attr", context.getPackageName());
        if (attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            int res = a.getResourceId(0, 0);
            a.recycle();
            if (res != 0) {
                setGifResource(res);
                paused = false;
            }
        }
    }

    public void setGifResource(int resId) {
        frame = BitmapFactory.decodeResource(getResources(), resId);
        requestLayout();
        invalidate();
    }

    public void play() {
        paused = false;
        invalidate();
    }

    public void pause() {
        paused = true;
        invalidate();
    }

    public boolean isPlaying() {
        return !paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = frame != null ? frame.getWidth() : 0;
        int h = frame != null ? frame.getHeight() : 0;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame == null || frame.getWidth() == 0 || frame.getHeight() == 0) {
            return;
        }
        float availW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availH = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(availW / frame.getWidth(), availH / frame.getHeight());
        float w = frame.getWidth() * scale;
        float h = frame.getHeight() * scale;
        float left = getPaddingLeft() + (availW - w) / 2;
        float top = getPaddingTop() + (availH - h) / 2;
        src.set(0, 0, frame.getWidth(), frame.getHeight());
        dst.set(left, top, left + w, top + h);
        canvas.drawBitmap(frame, src, dst, null);
    }
}
