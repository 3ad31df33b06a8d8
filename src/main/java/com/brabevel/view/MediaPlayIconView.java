/*
 * Shows one of three play-state indicators: an idle image, a loading animation or an active
 * animation. They are inflated from a layout and bound by ButterKnife. Each show method makes its
 * own view visible, hides the other two and pauses any animation it hides, so after each call at
 * most one GIF is playing.
 */
package com.brabevel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.brabevel.R;
import com.brabevel.util.CommonUtil;

public class MediaPlayIconView extends FrameLayout {

    /**
     * Assigned by the ButterKnife binding in initView, which cannot set private fields.
     */
    GifView gifActivity;
    GifView gifLoading;
    ImageView ivDefault;

    boolean ignoreSkin = true;

    public MediaPlayIconView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MediaPlayIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MediaPlayIconView);
        // Attribute index 0 of the MediaPlayIconView styleable; it defaults to true, as in the
        // one-argument constructor.
        ignoreSkin = typedArray.getBoolean(0, true);
        // 回收
        typedArray.recycle();
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_play, this);
        // Binding after inflation looks up the three children in the inflated layout; a missing id
        // throws, so a layout without them fails at construction.
        ButterKnife.bind(this, this);
    }

    public void showDefault() {
        CommonUtil.setViewDisplay(gifLoading, false);
        CommonUtil.setViewDisplay(gifActivity, false);
        CommonUtil.setViewDisplay(ivDefault, true);
        gifLoading.pause();
        gifActivity.pause();
    }

    public void showPreparing() {
        CommonUtil.setViewDisplay(gifLoading, true);
        CommonUtil.setViewDisplay(gifActivity, false);
        CommonUtil.setViewDisplay(ivDefault, false);
        gifLoading.play();
        gifActivity.pause();
    }

    public void showActivity() {
        CommonUtil.setViewDisplay(gifLoading, false);
        CommonUtil.setViewDisplay(gifActivity, true);
        CommonUtil.setViewDisplay(ivDefault, false);
        gifLoading.pause();
        gifActivity.play();
    }
}
