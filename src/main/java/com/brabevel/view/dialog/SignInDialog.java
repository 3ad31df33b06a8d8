/*
 * Shows a sign-in result popup. Callers set the coin amount, the streak day count, the bottom
 * message visibility and the top message through the setters, then show the dialog, and onCreate
 * copies those values into the views once. initView must run before initData and initEvent because
 * both use the views it looks up. The streak count decides how many of the seven day icons switch
 * to their day drawables, and the receive button only closes the dialog.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;

/**
 * 签到成功提示框
 */
public class SignInDialog extends Dialog {


    TextView tvDays;
    TextView tvTopMessage;
    LinearLayout llTopInfo;
    TextView tvShouldGain;
    RelativeLayout rlDays;
    TextView tvReceiveRewards;

    ImageView ivFirstDay;
    ImageView ivSecondDay;
    ImageView ivThirdDay;
    ImageView ivFourDay;
    ImageView ivFiveDay;
    ImageView ivSixDay;
    ImageView ivSevenDay;

    LinearLayout llBottomMessage;
    /**
     * Coin amount shown in tvShouldGain; it stays 0 unless setGainCoinNum is called before the
     * dialog is created.
     */
    private int number;
    /**
     * Count of consecutive sign-in days; it drives both the day counter text and the icon switch
     * in initData.
     */
    private int signNum;
    /**
     * Passed straight to View.setVisibility, so it expects View.VISIBLE, INVISIBLE or GONE; the
     * default 0 equals View.VISIBLE.
     */
    private int visibility;
    private String topMessage;

    public SignInDialog(Context context) {
        super(context, R.style.add_dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_sign_in);//不要乱改谢谢
        // Outside taps do not close the dialog; the receive button does.
        setCanceledOnTouchOutside(false);

        initView();
        initData();
        initEvent();

    }

    /**
     * Only these views are looked up; the other layout fields declared above stay null, so using
     * them needs a lookup added here first.
     */
    public void initView() {
        tvDays = findViewById(R.id.tv_days);
        tvShouldGain = findViewById(R.id.tv_should_gain);
        tvReceiveRewards = findViewById(R.id.tv_receive_rewards);
        ivFirstDay = findViewById(R.id.iv_first_day);
        ivSecondDay = findViewById(R.id.iv_second_day);
        ivThirdDay = findViewById(R.id.iv_third_day);
        ivFourDay = findViewById(R.id.iv_four_day);
        ivFiveDay = findViewById(R.id.iv_five_day);
        ivSixDay = findViewById(R.id.iv_six_day);
        ivSevenDay = findViewById(R.id.iv_seven_day);
        llBottomMessage = findViewById(R.id.ll_message_bottom);
        tvTopMessage = findViewById(R.id.tv_message_top);
    }


    /**
     * Reads the fields once, at creation, so setter calls made after the dialog is first shown do
     * not change what it displays.
     */
    public void initData() {
        tvShouldGain.setText(String.valueOf(number));
        tvDays.setText(String.valueOf(signNum));
        // Each case switches day icons 1 through signNum. For example, signNum 3 sets the first
        // three icons and leaves days four to seven on their layout images. Any value outside 1 to
        // 7, including 0, reaches default and sets only the first day.
        switch (signNum) {
            case 1:
                ivFirstDay.setImageResource(R.drawable.me_sign_day1);
                break;
            case 2:
                ivFirstDay.setImageResource(R.drawable.me_sign_day1);
                ivSecondDay.setImageResource(R.drawable.me_sign_day2);
                break;
            case 3:
                ivFirstDay.setImageResource(R.drawable.me_sign_day1);
                ivSecondDay.setImageResource(R.drawable.me_sign_day2);
                ivThirdDay.setImageResource(R.drawable.me_sign_day3);
                break;
            case 4:
                ivFirstDay.setImageResource(R.drawable.me_sign_day1);
                ivSecondDay.setImageResource(R.drawable.me_sign_day2);
                ivThirdDay.setImageResource(R.drawable.me_sign_day3);
                ivFourDay.setImageResource(R.drawable.me_sign_day4);
                break;
            case 5:
                ivFirstDay.setImageResource(R.drawable.me_sign_day1);
                ivSecondDay.setImageResource(R.drawable.me_sign_day2);
                ivThirdDay.setImageResource(R.drawable.me_sign_day3);
                ivFourDay.setImageResource(R.drawable.me_sign_day4);
                ivFiveDay.setImageResource(R.drawable.me_sign_day5);
                break;
            case 6:
                ivFirstDay.setImageResource(R.drawable.me_sign_day1);
                ivSecondDay.setImageResource(R.drawable.me_sign_day2);
                ivThirdDay.setImageResource(R.drawable.me_sign_day3);
                ivFourDay.setImageResource(R.drawable.me_sign_day4);
                ivFiveDay.setImageResource(R.drawable.me_sign_day5);
                ivSixDay.setImageResource(R.drawable.me_sign_day6);
                break;
            // With no break, 7 continues into default, which sets the first icon to the same
            // day-one image again.
            case 7:
                ivFirstDay.setImageResource(R.drawable.me_sign_day1);
                ivSecondDay.setImageResource(R.drawable.me_sign_day2);
                ivThirdDay.setImageResource(R.drawable.me_sign_day3);
                ivFourDay.setImageResource(R.drawable.me_sign_day4);
                ivFiveDay.setImageResource(R.drawable.me_sign_day5);
                ivSixDay.setImageResource(R.drawable.me_sign_day6);
                ivSevenDay.setImageResource(R.drawable.me_sign_day7);
            default:
                ivFirstDay.setImageResource(R.drawable.me_sign_day1);
                break;
        }

        llBottomMessage.setVisibility(visibility);
        tvTopMessage.setText(topMessage);

    }

    public void initEvent() {
        tvReceiveRewards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing is the only action here; no reward callback is exposed.
                dismiss();
            }
        });

    }

    public void setGainCoinNum(int number) {
        this.number = number;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public void setBottomMessageVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setTopMessage(String topMessage) {
        this.topMessage = topMessage;
    }
}
