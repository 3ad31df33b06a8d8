/*
 * Stand-in for the GifView of com.ant.liao (a local jar no registry serves).
 * Written from the legacy ReciteActivity's calls: setGifImage picks the GIF resource and disposeT lets the
 * image go. The GIF's first frame is drawn, scaled to fit, both for showCover and for showAnimation.
 */
package com.ant.liao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

    private Bitmap frame;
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
    }

    public void setGifImage(int resId) {
        frame = BitmapFactory.decodeResource(getResources(), resId);
        requestLayout();
        invalidate();
    }

    /** Shows the GIF (its first frame). */
    public void showAnimation() {
        invalidate();
    }

    /** Shows the GIF's first frame. */
    public void showCover() {
        invalidate();
    }

    /** Lets the image go. */
    public void disposeT() {
        frame = null;
        invalidate();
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
