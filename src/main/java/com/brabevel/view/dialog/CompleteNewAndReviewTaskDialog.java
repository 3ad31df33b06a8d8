/*
 * Offered after the new-word and review tasks are done, with three exits: start the daily
 * challenge, continue with more words, or stop. A five-second CountDownTimer started in onCreate
 * starts the challenge itself if the user does nothing. The listener, title, task count and
 * show-continue values must be set before the first show(), because onCreate reads them once.
 * Every exit dismisses the dialog. The dismiss listener installed in initEvent cancels the timer,
 * so the automatic start cannot fire after the dialog has closed another way.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevel.R;
import com.brabevel.callback.DialogListenerCallback;
import com.brabevel.util.log.TopLog;

/**
 * 完成了新词和复习任务dialog
 */
public class CompleteNewAndReviewTaskDialog extends Dialog {

    private DialogListenerCallback startChallengeListener;
    private DialogListenerCallback continueReciteListener;
    private DialogListenerCallback overReciteListener;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;
    @BindView(R.id.tv_challenge)
    TextView tvChallenge;
    @BindView(R.id.tv_over)
    TextView tvOver;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    private CountDownTimer mCountDownTimer;
    private String title;
    /**
     * Defaults to 0, so without setTaskNum the continue label reads "再拓0词".
     */
    private int taskNum;
    // 展示再拓按钮
    private boolean showContinue = true;

    public void setStartChallengeListener(DialogListenerCallback startChallengeListener) {
        this.startChallengeListener = startChallengeListener;
    }

    public void setContinueReciteListener(DialogListenerCallback continueReciteListener) {
        this.continueReciteListener = continueReciteListener;
    }

    public void setOverReciteListener(DialogListenerCallback overReciteListener) {
        this.overReciteListener = overReciteListener;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public void setShowContinue(boolean showContinue) {
        this.showContinue = showContinue;
    }

    public CompleteNewAndReviewTaskDialog(Context context) {
        super(context, R.style.add_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_complete_new_and_review_task_dialog);
        // Binding needs the content view in place and must precede initView, which dereferences
        // the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
        // Outside touches no longer close the dialog. The back key still does, and the dismiss
        // listener then stops the timer, so the challenge does not start.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 控件
     */
    private void initView() {
        // A null title clears the text.
        tvTitle.setText(title);
        if (showContinue) {
            tvContinue.setText(String.format("再拓%d词", taskNum));
        } else {
            tvContinue.setVisibility(View.GONE);
        }
        // 默认5秒后，自动开启天天挑战
        mCountDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer's remaining time is a little below whole seconds, so integer division
                // plus one rounds it up: 4,990 ms left gives 4 + 1 = 5, shown as "5秒后…".
                tvCountTime.setText((millisUntilFinished / 1000 + 1) + "秒后自动开始天天挑战");
            }

            // Runs when five seconds pass with no click and the timer has not been cancelled.
            @Override
            public void onFinish() {
                //开启天天挑战
                startChallenge();
            }
        };
        // The timer starts when onCreate runs on the first show(), not when the dialog is
        // constructed.
        mCountDownTimer.start();
    }

    /**
     * 监听
     */
    private void initEvent() {
        // Has the same effect as the timer finishing.
        tvChallenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //开启天天挑战
                startChallenge();
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (continueReciteListener != null) {
                    continueReciteListener.click();
                }
                CompleteNewAndReviewTaskDialog.this.dismiss();
            }
        });
        tvOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (overReciteListener != null) {
                    overReciteListener.click();
                }
                CompleteNewAndReviewTaskDialog.this.dismiss();
            }
        });

        // Because this is set in onCreate, it replaces any dismiss listener a caller set before
        // the first show().
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
            }
        });
    }

    /**
     * 开启天天挑战
     */
    private void startChallenge() {
        // Shared by the challenge button and the timer. The listener runs first and dismiss
        // second. If either throws, only the message is logged, and a throwing listener leaves the
        // dialog open.
        try {
            if (startChallengeListener != null) {
                startChallengeListener.click();
            }
            CompleteNewAndReviewTaskDialog.this.dismiss();
        } catch (Exception e) {
            TopLog.e(e.getMessage());
        }
    }

}
