/*
 * Turns a verification-code TextView into a disabled countdown label while the timer ticks, and
 * back into an enabled request button when it finishes. Two constructor flags choose between the
 * SMS and voice wording for the finish label and between the change-password and default colours
 * for both states. Every style choice is reapplied on each call, so whichever state ran last
 * decides how the view looks.
 */
package com.brabevel.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.brabevel.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private Context context;
    private boolean smCode;
    private boolean modidyPwd;

    /**
     * smCode picks the SMS or voice label shown at the end. modifyPwd picks the change-password
     * colour scheme for both states.
     */
    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval, boolean smCode, boolean modifyPwd) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.context = context;
        this.smCode = smCode;
        this.modidyPwd = modifyPwd;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The view is disabled on every tick, so a repeat request cannot be made until onFinish
        // enables it again.
        mTextView.setEnabled(false);
        // The seconds come from integer division, so 4999 ms remaining shows as 重新获取(4).
        mTextView.setText(String.format("重新获取(%d)", millisUntilFinished / 1000));
        // In the change-password scheme the text stays white in both states, and only the
        // background drawable changes.
        if (modidyPwd) {
            mTextView.setTextColor(context.getResources().getColor(R.color.white));
            mTextView.setBackground(context.getResources().getDrawable(R.drawable.bg_code_modify_pwd_disable));
        } else {
            mTextView.setTextColor(context.getResources().getColor(R.color.col_b1b1b8));
            mTextView.setBackground(context.getResources().getDrawable(R.drawable.bg_code_disable));
        }

    }

    @Override
    public void onFinish() {
        // A true smCode shows the SMS label and false shows the voice label; the countdown text
        // itself is the same for both.
        if (smCode) {
            mTextView.setText("获取短信验证码");
        } else {
            mTextView.setText("获取语音验证码");
        }
        // The view is enabled again before it is restyled, so it can be tapped as soon as the
        // countdown ends.
        mTextView.setEnabled(true);
        if (modidyPwd) {
            mTextView.setTextColor(context.getResources().getColor(R.color.white));
            mTextView.setBackground(context.getResources().getDrawable(R.drawable.button_login_corner_view));
        } else {
            // Outside the change-password scheme, the enabled state switches to coloured text on
            // the enabled background.
            mTextView.setTextColor(context.getResources().getColor(R.color.col_f85a44));
            mTextView.setBackground(context.getResources().getDrawable(R.drawable.bg_code_enable));
        }

    }
}
