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
 * View helpers of the v1 screens: measuring before layout, height animations and simple dialogs.
 */
public class ViewHelper {

    /**
     * Measures the view as its layout params ask (full width by default, content height), so its
     * measured size can be read before it is laid out.
     */
    public static void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int heightSpec = p.height > 0
                ? View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    /** Animates the view's layout height from its current value to the given one. */
    public static void toggleViewHeight(final View view, final int toHeight, int duration,
                                        Animation.AnimationListener listener) {
        final int fromHeight = view.getLayoutParams().height >= 0 ? view.getLayoutParams().height : view.getHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    public static Display getWindowDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /** A message with one button that closes it. */
    public static AlertDialog showDialog(Context context, String message, String button) {
        return showDialog(context, null, message, button, null);
    }

    public static AlertDialog showDialog(Context context, String message, String button,
                                         DialogInterface.OnClickListener listener) {
        return showDialog(context, null, message, button, listener);
    }

    public static AlertDialog showDialog(Context context, String title, String message, String button,
                                         DialogInterface.OnClickListener listener) {
        return showDialog(context, title, message, button, listener, null, null);
    }

    /** Positive and negative buttons; a null text leaves its button out. */
    public static AlertDialog showDialog(Context context, String title, String message,
                                         String positive, DialogInterface.OnClickListener positiveListener,
                                         String negative, DialogInterface.OnClickListener negativeListener) {
        return showDialog(context, title, message, null, null, negative, negativeListener, positive, positiveListener);
    }

    /**
     * Up to three buttons, in the order they stand: neutral, negative, positive. A null text
     * leaves its button out; a button without a listener just closes the dialog.
     */
    public static AlertDialog showDialog(Context context, String title, String message,
                                         String neutral, DialogInterface.OnClickListener neutralListener,
                                         String negative, DialogInterface.OnClickListener negativeListener,
                                         String positive, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (neutral != null) {
            builder.setNeutralButton(neutral, neutralListener);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        if (positive != null) {
            builder.setPositiveButton(positive, positiveListener);
        }
        return builder.show();
    }
}
