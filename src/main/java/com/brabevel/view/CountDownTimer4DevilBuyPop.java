/*
 * Cycles a popup layout through a pattern of being hidden for two ticks and then shown on the
 * third with a randomly picked sign-up name. The timer restarts itself when it finishes. Names are
 * drawn without repeats from a copy of the list, and the copy is refilled once it is empty.
 */
package com.brabevel.view;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CountDownTimer4DevilBuyPop extends CountDownTimer {
    private List<String> lists;
    private TextView mTextView;
    private RelativeLayout mRelativeLayout;
    // 前两次循环隐藏文字
    int tickCount = 1;
    Random mRandom;
    private List<String> remainingNames;
    private int i = 0;

    public CountDownTimer4DevilBuyPop(long millisInFuture, long countDownInterval, List<String> lists, TextView textView, RelativeLayout relativeLayout) {// 参数依次为总时长,倒计时的间隔
        super(millisInFuture, countDownInterval);
        this.lists = lists;
        this.mTextView = textView;
        this.mRelativeLayout = relativeLayout;
        // A fixed seed produces the same sequence of picks on every run.
        mRandom = new Random(100);
        remainingNames = new ArrayList<>();
        remainingNames.addAll(lists);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The tick that refills the copy shows nothing and does not advance tickCount, so it adds
        // one extra tick to that cycle. If the source list is empty, every tick takes the refill
        // branch and the popup never appears.
        if (remainingNames.size() != 0) {
            if (tickCount == 1) {
                mRelativeLayout.setVisibility(View.GONE);
                tickCount += 1;
            } else if (tickCount == 2) {
                mRelativeLayout.setVisibility(View.GONE);
                tickCount += 1;
            } else {
                // Resetting to 1 makes the next two ticks hide the popup, so a name shows on every
                // third tick.
                tickCount = 1;
                // nextInt(size) returns an index from 0 to size - 1, so any remaining name can be
                // picked.
                int position = mRandom.nextInt(remainingNames.size());
                mTextView.setText(remainingNames.get(position) + " 刚刚报名了魔鬼营");
                remainingNames.remove(position);
                mRelativeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            remainingNames.addAll(lists);
        }
    }

    @Override
    public void onFinish() {
        // Restarting keeps tickCount and remainingNames as they are, so the hide-hide-show cycle
        // carries on across restarts.
        start();
    }
}
