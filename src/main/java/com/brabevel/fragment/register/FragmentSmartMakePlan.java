/*
 * Shows a simulated plan-building transition: a GIF plays briefly while the tvProgress counter
 * climbs to 100, after which FragmentPracticePlan is started. onResume schedules everything on
 * tvTitle's message queue. The GIF plays at 500 ms and pauses at 3000 ms, and progressRunnable
 * starts at 200 ms and then reposts itself. Back presses are swallowed, so the user cannot leave
 * mid-animation.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cunoraz.gifview.library.GifView;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;

/**
 * 智能学习计划过渡动画
 */
public class FragmentSmartMakePlan extends BaseFragment {

    GifView gif;
    ImageView imgBack;
    ImageView ivRightTitle;
    LinearLayout llAnalyzing;
    RelativeLayout rlBackBase;
    RelativeLayout rlHead;
    RelativeLayout rlRightTitle;
    TextView tvLeft;
    TextView tvProgress;
    TextView tvRightTitle;
    TextView tvTitle;

    //模拟的动画进度
    private int progress = 0;

    /**
     * Each run adds one and reposts itself 20 ms later until progress hits 100, so counting takes
     * about 99 × 20 ms ≈ 2 s after the first 200 ms delay. The null checks end the chain once the
     * views have been unbound.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            progress++;
            if (tvProgress != null) {
                tvProgress.setText(String.valueOf(progress));
            }
            if (progress == 100) {
                if (tvTitle != null) {
                    // Removes any still-pending copy of the runnable before the navigation is
                    // posted 500 ms later.
                    tvTitle.removeCallbacks(progressRunnable);
                    tvTitle.postDelayed(() -> start(new FragmentPracticePlan()), 500);
                }
            } else {
                if (tvTitle != null) {
                    tvTitle.postDelayed(progressRunnable, 20);
                }
            }

        }
    };

    @Override
    public void onSafeActivityCreated() {
        tvTitle.setText("为你定制专属训练方案");
        rlBackBase.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        tvTitle.postDelayed(() -> {
            if (gif != null) {
                gif.play();
            }
        }, 500);
        tvTitle.postDelayed(() -> {
            if (gif != null) {
                gif.pause();
            }

        }, 3000);
        tvTitle.postDelayed(progressRunnable, 200);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart_make_plan;
    }

    @Override
    public boolean onBackPressedSupport() {
        return true;
    }
}
