/*
 * Shows a fixed prefix followed by the remaining time as minutes and seconds in a TextView. It
 * starts itself over each time it finishes and keeps the last reported remaining time so it can be
 * read back.
 */
package com.brabevel.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;

public class CountDownTimer4Devil extends CountDownTimer {
    private long millisUntilFinished;
    private String mString;
    private TextView mTextView;
    private long countDownInterval;

    public CountDownTimer4Devil(long millisInFuture, long countDownInterval, String string, TextView textView) {// 参数依次为总时长,倒计时的间隔
        super(millisInFuture, countDownInterval);
        // The field starts at the full duration, so the getter returns a sensible value even
        // before the first tick.
        this.millisUntilFinished = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.mString = string;
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The remaining milliseconds are formatted as if they were a point in time, keeping only
        // the minute and second fields; 90500 ms shows as 01分30秒.
        SimpleDateFormat formatter = new SimpleDateFormat("mm分ss秒");
        String time = formatter.format(millisUntilFinished);
        this.millisUntilFinished = millisUntilFinished;
        mTextView.setText(mString + time);
    }

    /**
     * Calling start() runs the timer again from the full millisInFuture, so the countdown loops
     * for as long as the timer is not cancelled.
     */
    @Override
    public void onFinish() {
        // 再次开始
        start();
    }


    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }
}
