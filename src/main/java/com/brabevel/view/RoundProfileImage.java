/*
 * Turns a bitmap or drawable into a square ARGB bitmap, as wide as the shorter side, holding a
 * circle cut from the centre of the source.
 */
package com.brabevel.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 圆形头像：把图片裁成居中的圆形位图
 */
public class RoundProfileImage {

    /**
     * 以较短边为直径，取居中的圆形
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int diameter = Math.min(width, height);
        Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the source so its centre lands on the output's centre; a 200x100 image moves left
        // by 50, so columns 50 to 150 fill the circle.
        matrix.setTranslate(-(width - diameter) / 2f, -(height - diameter) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float radius = diameter / 2f;
        // With a bitmap shader the source is painted only inside the circle, and the rest of the
        // output stays transparent.
        canvas.drawCircle(radius, radius, radius, paint);
        return output;
    }

    /**
     * 把 drawable 画成位图再裁成圆形；drawable 为空或没有固有大小时返回 null
     */
    public static Bitmap toRoundDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is used directly, skipping the redraw.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return toRoundBitmap(((BitmapDrawable) drawable).getBitmap());
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables such as plain colours report no intrinsic size, so there is nothing to size
        // the bitmap by.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing, or the drawable paints into whatever bounds it had
        // before.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return toRoundBitmap(bitmap);
    }
}
