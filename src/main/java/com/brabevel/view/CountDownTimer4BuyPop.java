/*
 * Ticks every five seconds for one hour, fading a TextView in with a randomly picked buyer name
 * plus an action text and fading it out on the ticks in between. Names come from a working copy of
 * the given list, and each name is removed once shown, so none repeats until the copy runs empty
 * and is refilled.
 */
package com.brabevel.view;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class CountDownTimer4BuyPop extends CountDownTimer {
    private List<String> purchaseUserList;
    private String doSomething;
    private TextView textView;
    private Random mRandom;
    private List<String> list;
    private ViewPropertyAnimator animator;
    private int tickCount;

    public CountDownTimer4BuyPop(List<String> purchaseUserList, TextView textView, String doSomething) {
        // The total duration is 60 × 60 × 1000 = 3,600,000 ms, with a tick every 5000 ms.
        super(1000 * 60 * 60, 5000);
        this.purchaseUserList = purchaseUserList;
        this.doSomething = doSomething;
        this.textView = textView;
        // Seeding with the current time makes the order of names differ between runs.
        mRandom = new Random(new Date().getTime());
        list = new LinkedList<>();
        // Starting at 2 hides on the first tick and shows a name on the second. After that
        // tickCount restarts at 1, so one name shows every third tick (every 15 s).
        tickCount = 2;
        textView.setVisibility(View.VISIBLE);
        // The view is made visible but fully transparent, so the first fade-in starts from
        // nothing.
        textView.setAlpha(0f);
        animator = textView.animate();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // This refill also happens on the very first tick, because the working copy starts empty.
        if (list.size() == 0) {
            list.addAll(purchaseUserList);
        }
        if (tickCount < 3) {
            if (animator != null) {
                animator.cancel();
                // Cancelling first stops any fade still running, so the fade-out to alpha 0 over
                // 300 ms starts cleanly.
                animator.alpha(0f).setDuration(300);
            }
            tickCount++;
            return;
        }
        tickCount = 1;
        // size holds the last index, not the count. With 5 names, size is 4: a draw of i=2 is not
        // above 4, so index is 4; a draw of i=10 gives 10 % 4 = 2. With one name left, size is 0
        // and index stays 0.
        int size = list.size() - 1;
        int index = 0;
        if (size > 0) {
            int i = mRandom.nextInt(997);
            index = i > size ? i % size : size;
        }
        textView.setText(list.get(index) + " " + doSomething);
        if (animator != null) {
            animator.cancel();
            textView.animate().alpha(0.79f).setDuration(300);
        }
        // The shown name is removed, so it cannot be picked again until the list is refilled.
        list.remove(index);
    }

    @Override
    public void onFinish() {
    }

}
