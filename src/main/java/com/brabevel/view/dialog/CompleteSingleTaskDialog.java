/*
 * Shown after one study-goal plan is finished, with continue and no buttons and a countdown that
 * continues on its own. A Runnable posted on the countdown view counts seconds down and reposts
 * itself each second until it reaches zero, then dismisses and calls the right listener like the
 * continue button. The flag stopRunnable, shared by the runnable, both buttons and cancel(), ends
 * that chain. Title, message and listeners must be set before the first show(), because onCreate
 * applies them once.
 */
package com.brabevel.view.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.brabevel.R;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.log.TopLog;

/**
 * 完成一个学习目标计划dialog
 */
public class CompleteSingleTaskDialog extends Dialog {

    private TextView tv_dialog_content;
    private TextView tv_title;
    private Button btn_no, btn_continue;
    private RightOnclickListener onRightClickListener;
    private LeftOnclickListener onLeftClickListener;
    private String titleStr;
    private String contentStr;
    private ImageView iv_awesome;
    private ImageView iv_star;
    private TextView tv_countdown;
    /**
     * Starts at 5, but each run decrements before display. The first run comes 500 ms after
     * onCreate and shows 4, then 3, 2 and 1 a second apart. At 4.5 s the count reaches 0 and the
     * dialog continues, so "5" is never displayed.
     */
    private int seconds = 5;
    /**
     * Checked at the start of each run. Once true, the runnable returns without reposting, which
     * ends the countdown. dismiss() alone does not set it, so every exit sets it explicitly.
     */
    private boolean stopRunnable;
    private Runnable coundDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (!stopRunnable) {
                seconds--;
                TopLog.i("--second--" + seconds);
                if (seconds == 0) {
                    try {
                        // The dismiss and the listener call are inside the try. If dismiss throws,
                        // the flag and listener are skipped, but the runnable does not repost
                        // either.
                        CompleteSingleTaskDialog.this.dismiss();
                        stopRunnable = true;
                        if (onRightClickListener != null) {
                            onRightClickListener.onRightClick();
                        }
                    } catch (Exception e) {
                        // Reports a fixed message to Bugly crash reporting; the caught exception
                        // itself is not attached.
                        CrashReport.postCatchedException(new Throwable("coundDownRunnable移除有问题"));
                    }
                } else {
                    tv_countdown.setText(seconds + " 秒后自动开始下一任务");
                    // The view's handler reruns this same runnable one second later, which builds
                    // the tick chain.
                    tv_countdown.postDelayed(this, 1000);
                }
            }
        }
    };

    public void setYesOnclickListener(RightOnclickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public void setNoOnclickListener(LeftOnclickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public interface RightOnclickListener {
        void onRightClick();
    }

    public interface LeftOnclickListener {
        void onLeftClick();
    }

    public CompleteSingleTaskDialog(Context context) {
        super(context, R.style.TowordsDialog);
    }

    @Override
    public void cancel() {
        // Covers the back key and any other cancel: the flag is set before the window closes, so a
        // run already queued does nothing.
        stopRunnable = true;
        super.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_single_task_dialog);
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void show() {
        super.show();
        // Same stagger as the all-tasks dialog, except that the continue and no buttons both start
        // at 450 ms.
        ObjectAnimator awesomeAnimator = ObjectAnimator.ofFloat(iv_awesome, "alpha", 0f, 1f).setDuration(100);
        awesomeAnimator.setStartDelay(200);
        awesomeAnimator.start();
        ObjectAnimator starAnimator = ObjectAnimator.ofFloat(iv_star, "alpha", 0f, 1f).setDuration(150);
        starAnimator.setStartDelay(500);
        starAnimator.start();
        PropertyValuesHolder Y = PropertyValuesHolder.ofFloat("translationY", -ScreenUtil.dp2px(getContext(), 20), 0);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator titleAnimator = ObjectAnimator.ofPropertyValuesHolder(tv_title, Y, alpha).setDuration(100);
        titleAnimator.setStartDelay(300);
        titleAnimator.start();
        ObjectAnimator contentAnimator = ObjectAnimator.ofPropertyValuesHolder(tv_dialog_content, Y, alpha).setDuration(100);
        contentAnimator.setStartDelay(350);
        contentAnimator.start();
        ObjectAnimator countdownAnimator = ObjectAnimator.ofPropertyValuesHolder(tv_countdown, Y, alpha).setDuration(100);
        countdownAnimator.setStartDelay(400);
        countdownAnimator.start();
        ObjectAnimator continueAnimator = ObjectAnimator.ofPropertyValuesHolder(btn_continue, Y, alpha).setDuration(100);
        continueAnimator.setStartDelay(450);
        continueAnimator.start();
        ObjectAnimator noAnimator = ObjectAnimator.ofPropertyValuesHolder(btn_no, Y, alpha).setDuration(100);
        noAnimator.setStartDelay(450);
        noAnimator.start();
    }

    /**
     * 监听
     */
    private void initEvent() {
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button dismisses, stops the countdown, then calls its own listener, so the
                // automatic continue cannot run after a click.
                CompleteSingleTaskDialog.this.dismiss();
                stopRunnable = true;
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick();
                }
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CompleteSingleTaskDialog.this.dismiss();
                stopRunnable = true;
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick();
                }
            }
        });
    }

    /**
     * 数据
     */
    private void initData() {
        // A null message keeps the layout's text; a null title clears the title.
        if (contentStr != null) {
            tv_dialog_content.setText(contentStr);
        }
        tv_title.setText(titleStr);
    }

    /**
     * 控件
     */
    private void initView() {
        btn_continue = (Button) findViewById(R.id.btn_continue);
        btn_no = (Button) findViewById(R.id.btn_no);
        tv_dialog_content = (TextView) findViewById(R.id.tv_first);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_awesome = findViewById(R.id.iv_awesome);
        iv_star = findViewById(R.id.iv_star);
        tv_countdown = findViewById(R.id.tv_coundown);
        // onCreate runs once per instance, so this countdown starts only on the first show().
        // Showing the same dialog again does not restart it.
        tv_countdown.postDelayed(coundDownRunnable, 500);
    }

    /**
     * 设置消息
     */
    public void setMessage(String message) {
        this.contentStr = message;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.titleStr = title;
    }
}
