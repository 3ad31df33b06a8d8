/*
 * Static helpers for views: measuring a view before it is laid out, animating its height by
 * rewriting its layout params on each frame, fetching the window manager's default display, and
 * building alert dialogs. Every showDialog overload funnels into the nine-argument form and passes
 * null for the parts it omits. Which buttons appear and how clicks are handled is therefore
 * decided in one place.
 */
package com.brabevel.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 视图工具：测量、改变高度的动画、屏幕 Display 和简单的提示对话框
 */
public class ViewHelper {

    /**
     * 按布局参数测量 view（宽高为 wrap_content 时不限大小），之后可读 getMeasuredWidth/Height
     */
    public static void measureView(View view) {
        // Views that are not yet attached may have no layout params, so they are treated as
        // wrap_content and measurement can still go ahead.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With a zero parent spec, an exact pixel width gives an EXACTLY spec and wrap_content or
        // match_parent give an unbounded one. A 120px width measures 120, while wrap_content
        // measures the content's natural width.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        // Only a positive fixed height is enforced. A height of 0, wrap_content and match_parent
        // all measure unbounded, so the measured height is the content's full height, for example
        // as the target of toggleViewHeight.
        int heightSpec = params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    /**
     * 在 duration 毫秒内把 view 的高度从当前值变为 targetHeight
     */
    public static void toggleViewHeight(final View view, final int targetHeight, int duration, Animation.AnimationListener listener) {
        // A non-negative layout height is a fixed pixel value and is used as is. wrap_content and
        // match_parent are negative constants, so in those cases the current laid-out height is
        // used instead. getLayoutParams must not be null here.
        final int startHeight = view.getLayoutParams().height >= 0 ? view.getLayoutParams().height : view.getHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Linear blend from start to target: start 0 and target 300 at interpolatedTime
                // 0.5 give 150. Because the value is written into the layout params, the view
                // keeps the last height set after the animation ends.
                view.getLayoutParams().height = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Tells the animation framework that the view's bounds change while the animation
                // runs.
                return true;
            }
        };
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    public static Display getWindowDisplay(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

    public static AlertDialog showDialog(Context context, String message, String buttonText) {
        // One-button form: the given text becomes the positive button, and there is no title.
        return showDialog(context, null, message, buttonText, null);
    }

    public static AlertDialog showDialog(Context context, String message, String buttonText,
                                         DialogInterface.OnClickListener listener) {
        return showDialog(context, null, message, buttonText, listener);
    }

    public static AlertDialog showDialog(Context context, String title, String message, String buttonText,
                                         DialogInterface.OnClickListener listener) {
        // Builds a dialog with only a positive button; the neutral and negative buttons are
        // skipped because their texts are null.
        return showDialog(context, title, message, null, null, null, null, buttonText, listener);
    }

    public static AlertDialog showDialog(Context context, String title, String message,
                                         String positiveText, DialogInterface.OnClickListener positiveListener,
                                         String negativeText, DialogInterface.OnClickListener negativeListener) {
        // The argument order differs from the nine-argument form: positive comes before negative
        // here and is reordered when forwarded, and no neutral button is added.
        return showDialog(context, title, message, null, null, negativeText, negativeListener, positiveText, positiveListener);
    }

    /**
     * 三个按钮的对话框，按钮依次为中间、取消、确认；文字为 null 的按钮不显示，监听为 null 时点击只关闭对话框
     */
    public static AlertDialog showDialog(Context context, String title, String message,
                                         String neutralText, DialogInterface.OnClickListener neutralListener,
                                         String negativeText, DialogInterface.OnClickListener negativeListener,
                                         String positiveText, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, neutralListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        // Creates the dialog and shows it at once; the returned dialog can be used to dismiss it
        // later.
        return builder.show();
    }
}
