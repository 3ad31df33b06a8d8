/*
 * Celebrates finishing every mode task with a finish button and an optional continue button whose
 * label shows a word count. The setters only store values in fields. onCreate copies them into the
 * views, and it runs once, on the first show(), so callers must set title, message, task count,
 * the show-more flag and listeners before that. After each show() call, the image, text and finish
 * views fade in, and the text and finish views also slide in, on a staggered schedule. Finish
 * dismisses the dialog before calling the right listener. Continue calls the left listener before
 * dismissing.
 */
package com.brabevel.view.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.util.ScreenUtil;

/**
 * 完成所有模式任务dialog
 */
public class CompleteAllModeTasksDialog extends Dialog {

    private TextView tv_dialog_content;
    private TextView tv_title, tvfinish, tvContinue;
    private RightOnclickListener onRightClickListener;
    private LeftOnclickListener onLeftClickListener;
    private String titleStr;
    private String contentStr;
    private ImageView iv_awesome;
    private ImageView iv_star;
    private TextView tv_countdown;
    /**
     * Used only for the continue label; if setTaskNum is never called the label reads "再拓10词".
     */
    private int taskNum = 10;
    /**
     * Read once in initView: false hides the continue button, true shows it with the count label.
     */
    private boolean isShowMore = true;

    public void setYesOnclickListener(RightOnclickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public void setOnLeftClickListener(LeftOnclickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    /**
     * Takes effect only if called before the first show(), because the label is built in onCreate.
     */
    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public interface RightOnclickListener {
        void onRightClick();
    }

    public interface LeftOnclickListener {
        void onLeftClick();
    }

    public CompleteAllModeTasksDialog(Context context) {
        super(context, R.style.TowordsDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mode_tasks_dialog);
        Window window = getWindow();
        // Enter and exit animations for the whole window come from this style; the per-view
        // animations in show() play on top of them.
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // Only outside touches are ignored; the back key can still cancel the dialog, and that
        // path calls neither listener.
        setCanceledOnTouchOutside(false);
        // initView must run first because initData and initEvent dereference the views it looks
        // up.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so the view fields below are set before
        // they are animated.
        super.show();
        // Stagger in ms: awesome image 200, title 300, content 350, countdown 400, finish 450,
        // star 500 (150 long, so all end by 650).
        ObjectAnimator awesomeAnimator = ObjectAnimator.ofFloat(iv_awesome, "alpha", 0f, 1f).setDuration(100);
        awesomeAnimator.setStartDelay(200);
        awesomeAnimator.start();
        ObjectAnimator starAnimator = ObjectAnimator.ofFloat(iv_star, "alpha", 0f, 1f).setDuration(150);
        starAnimator.setStartDelay(500);
        starAnimator.start();
        // The same holders are used for four views, so each starts 20dp above its place and fully
        // transparent, then settles at 0 offset and full opacity.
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
        ObjectAnimator finishAnimator = ObjectAnimator.ofPropertyValuesHolder(tvfinish, Y, alpha).setDuration(100);
        finishAnimator.setStartDelay(450);
        finishAnimator.start();
    }

    /**
     * 监听
     */
    private void initEvent() {
        tvfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is already dismissed when the right listener runs, so the listener
                // may open another dialog without this one on top.
                CompleteAllModeTasksDialog.this.dismiss();
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick();
                }
            }
        });

        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the finish button, the listener runs before dismiss, while the dialog is
                // still showing.
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick();
                }
                CompleteAllModeTasksDialog.this.dismiss();
            }
        });
    }

    /**
     * 数据
     */
    private void initData() {
        // A null message keeps the layout's default text. The title is set even when null, which
        // leaves it empty.
        if (contentStr != null) {
            tv_dialog_content.setText(contentStr);
        }
        tv_title.setText(titleStr);
    }

    /**
     * 控件
     */
    private void initView() {
        tvfinish = (TextView) findViewById(R.id.btn_finish);
        tv_dialog_content = (TextView) findViewById(R.id.tv_first);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_countdown = findViewById(R.id.tv_coundown);
        iv_awesome = findViewById(R.id.iv_awesome);
        iv_star = findViewById(R.id.iv_star);
        tvContinue = (TextView) findViewById(R.id.tv_continue);
        // The null check lets a layout without a continue view still work; the visibility and
        // label are then simply skipped.
        if (tvContinue != null) {
            if (!isShowMore) {
                tvContinue.setVisibility(View.GONE);
            } else {
                tvContinue.setVisibility(View.VISIBLE);
                // With taskNum 20 the label becomes "再拓20词".
                tvContinue.setText(String.format("再拓%d词", taskNum));
            }
        }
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
        // Overloads Dialog.setTitle(CharSequence) only for String arguments and just stores the
        // text. initData applies it.
        this.titleStr = title;
    }
}
