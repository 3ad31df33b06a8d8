/*
 * Draws a view into a new bitmap and encodes a bitmap as PNG bytes; the two can be chained to turn
 * a view into bytes.
 */
package com.brabevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * View截图与Bitmap转换
 */
public class BitmapUtil {

    /**
     * 把View绘制成Bitmap（未测量的View按其布局参数测量）
     */
    public static Bitmap convertViewToBitmap(View view) {
        // A view not yet laid out has zero size; measuring with UNSPECIFIED lets it take the size
        // its content wants, not a size set by its layout params.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // At least 1 because Bitmap.createBitmap throws on a zero width or height.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Bitmap转为PNG字节数组（微信分享缩略图用）
     */
    public static byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }
}
