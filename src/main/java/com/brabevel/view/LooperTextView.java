/*
 * Cycles through a list of tips by sliding one line up and out while the next slides in from
 * below, using two stacked text views that swap roles each round. Each round puts the next tip on
 * the incoming view and starts both translate animations. The incoming animation's end callback
 * then starts the following round, for as long as start has been called and stop has not. Call
 * setTipList before start, or the text never changes. The text color is a resource resolved
 * through the skin library, so applySkin can recolor both views.
 */
package com.brabevel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brabevel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

/**
 * 具有可循环的滚动效果TextView
 */
public class LooperTextView extends FrameLayout implements SkinCompatSupportable {

    private static final int DEFAULT_TEXT_COLOR = R.color.challenge_tips;
    private static final int DEFAULT_TEXT_SIZE = 12;
    private static final int ANIM_DURATION = 1000;
    private static final int ANIM_DELAYED_MILLIONS = 4000;
    /**
     * Index in tipList of the last tip set on a view; its parity picks which view receives the
     * next tip.
     */
    private int curTipIndex = 0;
    /**
     * Set only by the animation callback; start does not update it.
     */
    private long lastTimeMillis;
    private boolean run;
    private TextView tv_tip_out;
    private TextView tv_tip_in;
    private Animation anim_out;
    private Animation anim_in;
    private List<String> tipList;
    private int textColor;
    private float textSize;
    private int animDelayed;
    private int animDuration;

    public LooperTextView(Context context) {
        super(context);
        initAttrs(context, null);

        initTipFrame();
        initAnimation();
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);

        initTipFrame();
        initAnimation();
    }

    public LooperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);

        initTipFrame();
        initAnimation();
    }


    /**
     * Must run before initTipFrame and initAnimation, because newTextView reads textColor and
     * newAnimation reads the delay and duration. Indices 0 to 2 are positions within the
     * LooperTextView styleable array.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            this.animDelayed = ANIM_DELAYED_MILLIONS;
            this.animDuration = ANIM_DURATION;
            this.textSize = DEFAULT_TEXT_SIZE;
            this.textColor = DEFAULT_TEXT_COLOR;
            return;
        }
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LooperTextView, 0, 0);
        try {
            this.animDelayed = a.getInt(0, ANIM_DELAYED_MILLIONS);
            this.animDuration = a.getInt(1, ANIM_DURATION);
            this.textColor = a.getResourceId(2, DEFAULT_TEXT_COLOR);
        } finally {
            a.recycle();
        }
    }

    private void initTipFrame() {
        tv_tip_out = newTextView();
        tv_tip_in = newTextView();
        addView(tv_tip_in);
        // Added last, so tv_tip_out is drawn above tv_tip_in at first.
        addView(tv_tip_out);
    }

    private TextView newTextView() {
        TextView textView = new TextView(getContext());
        FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(SkinCompatResources.getInstance().getColor(textColor));
        textView.setTextSize(DEFAULT_TEXT_SIZE);
        return textView;
    }

    private void initAnimation() {
        // Offsets are fractions of the view's own height: anim_out moves from 0 to -1, up out of
        // view, and anim_in from 1 to 0, from below into place.
        anim_out = newAnimation(0, -1.f);
        anim_in = newAnimation(1.f, 0);
        anim_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                updateTipAndPlayAnimationWithCheck();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private Animation newAnimation(float startToY, float endToY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, startToY,
                Animation.RELATIVE_TO_SELF, endToY);
        animation.setDuration(animDuration);
        // The offset is how long a tip stays still; with the defaults a round takes 4000 + 1000 =
        // 5000 ms.
        animation.setStartOffset(animDelayed);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    private void updateTipAndPlayAnimationWithCheck() {
        // Ignores a callback that arrives within 1000 ms of the last round; this uses the
        // constant, not animDuration.
        if (System.currentTimeMillis() - lastTimeMillis < ANIM_DURATION) {
            return;
        }

        if (run) {
            lastTimeMillis = System.currentTimeMillis();
            updateTipAndPlayAnimation();
        }
    }

    private void updateTipAndPlayAnimation() {
        // Parity is taken before getNextTip advances the index. With four tips at index 1 (odd),
        // tv_tip_in gets tip 2 and slides in while tv_tip_out slides out; index 2 is even, so the
        // next round reverses the roles.
        int mod = curTipIndex % 2;
        if (mod == 0) {
            updateTip(tv_tip_out);
            tv_tip_in.startAnimation(anim_out);
            tv_tip_out.startAnimation(anim_in);
            bringChildToFront(tv_tip_in);
        } else {
            updateTip(tv_tip_in);
            tv_tip_out.startAnimation(anim_out);
            tv_tip_in.startAnimation(anim_in);
            bringChildToFront(tv_tip_out);
        }
    }

    private void updateTip(TextView textView) {
        String tip = getNextTip();
        // With no tips the view keeps its old text, but the animations still run.
        if (!TextUtils.isEmpty(tip)) {
            textView.setText(tip);
        }
    }

    private String getNextTip() {
        if (tipList == null || tipList.isEmpty()) {
            return null;
        }
        // Wraps from the last index to 0, so with three tips the order runs 1, 2, 0, 1.
        if (curTipIndex == tipList.size() - 1) {
            curTipIndex = 0;
        } else {
            ++curTipIndex;
        }
        return tipList.get(curTipIndex);
    }

    public void setTipList(int resID) {
        tipList = new ArrayList<>();
        TypedArray array = getResources().obtainTypedArray(resID);
        int tipListLen = array.length();
        for (int i = 0; i < tipListLen; i++) {
            tipList.add(array.getString(i));
        }
        array.recycle();
        Collections.shuffle(tipList);// 随机打乱
        // An empty array makes nextInt(0) throw IllegalArgumentException, so the resource needs at
        // least one entry. Both views start on the same random tip.
        curTipIndex = new Random().nextInt(tipList.size());
        tv_tip_out.setText(tipList.get(curTipIndex));
        tv_tip_in.setText(tipList.get(curTipIndex));
    }

    public void start() {
        run = true;
        // Starts a round at once, with no time check; calling it again while running restarts the
        // animations.
        updateTipAndPlayAnimation();
    }

    public void stop() {
        // Running animations still finish; the next end callback sees run false and the loop
        // stops.
        run = false;
    }

    @Override
    public void applySkin() {
        if (tv_tip_out == null) {
            return;
        }
        tv_tip_out.setTextColor(SkinCompatResources.getInstance().getColor(textColor));
        tv_tip_in.setTextColor(SkinCompatResources.getInstance().getColor(textColor));
    }

}
