/*
 * Draws a span's text over a rounded rectangle, in the span's own background and text colors, in
 * place of the normal rendering of that range.
 */
package com.brabevel.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/*
 * RoundBackgroundColorSpan 背景颜色的span
 *
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;
    // 字体颜色
    private int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Reserves 20 px beyond the text width: 10 px of padding before the text, and room after
        // it.
        return (int) paint.measureText(text, start, end) + 20;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        // Example: text 50 px wide drawn at x gives a box from x to x+65 with a 15 px corner
        // radius, and text starting at x+10, all inside the 70 px that getSize reserved. The paint
        // is shared with the rest of the line, so its color is restored at the end.
        int originalColor = paint.getColor();
        // 设置背景颜色
        paint.setColor(bgColor);
        // 给矩形初始化, 它是用来描绘这个文本的背景的。
        RectF rect = new RectF(x, top + 1,
                ((int) paint.measureText(text, start, end) + 15 + x), bottom - 1);
        // 画出圆角矩形，第二个参数是圆角大小
        canvas.drawRoundRect(rect, 15, 15, paint);
        // 设置成文本色
        paint.setColor(textColor);
        // 写上文本
        canvas.drawText(text, start, end, x + 10, y, paint);
        // 恢复原有颜色
        paint.setColor(originalColor);
    }

}
