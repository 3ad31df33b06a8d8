/*
 * Drives a verification-code TextView through a countdown: on every tick it shows the remaining
 * seconds in a grey, unclickable style, and when the timer finishes it restores an orange,
 * clickable request label.
 */
package com.brabevel.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import com.brabevel.R;

public class CodeCountTimer extends CountDownTimer {
    private TextView mTextView;
    private Context context;
    public Toast toast;

    public CodeCountTimer(Context context, TextView textView, long millisInFuture, long countDownInterval, boolean smCode) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clickability is turned off again on every tick, so the label cannot be tapped for as
        // long as the countdown runs.
        mTextView.setClickable(false);
        // Integer division drops the fraction, so 59999 ms remaining shows as 59.
        mTextView.setText((millisUntilFinished / 1000) + "秒后重新获取");
        mTextView.setBackground(context.getResources().getDrawable(R.drawable.code_gray_bg));
        mTextView.setTextColor(context.getResources().getColor(R.color.col_b1b1b8));
    }

    @Override
    public void onFinish() {
        // The orange style set here is the one onTick swaps out again if the timer is restarted.
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
        mTextView.setBackground(context.getResources().getDrawable(R.drawable.code_orange_bg));
        mTextView.setTextColor(context.getResources().getColor(R.color.error_orange));
    }
}
