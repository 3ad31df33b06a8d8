/*
 * Dialog asking the user to rate the app, with a top image, two text buttons and a close icon. The
 * setters only store values. onCreate, which runs on the first show, copies the image and texts
 * into the views, but the click handlers read the listener fields at click time. Listeners set
 * later therefore still apply, while later image or text changes do not. Every button runs its
 * callback, if any, and then dismisses the dialog.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.callback.DialogListenerCallback;

import org.apache.commons.lang3.StringUtils;

/**
 * 去应用市场评分的对话框：顶部图片、左右两个按钮和右上角的关闭按钮。
 * 图片、按钮文字和监听需在第一次 show() 之前设置，onCreate 只读取一次。
 */
public class GoAppStoreCommentDialog extends Dialog {
    private ImageView imgTop;
    private TextView tvLeft;
    private TextView tvRight;
    private ImageView ivClose;
    private int resId;
    private String leftStr, rightStr;
    private VipTryDialog.LeftBtnClickListener leftBtnClickListener;
    private VipTryDialog.RightBtnClickListener rightBtnClickListener;
    private DialogListenerCallback closeClickListener;

    public GoAppStoreCommentDialog(Context context) {
        super(context, R.style.DeskmateDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_go_app_store_comment);
        // Taps outside are ignored, so only the buttons close the dialog. A back press still
        // cancels it without calling any of the callbacks.
        setCanceledOnTouchOutside(false);
        imgTop = findViewById(R.id.img_top);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        ivClose = findViewById(R.id.iv_close);
        initData();
        initEvent();
    }

    private void initData() {
        // A resId of 0 keeps the image from the layout.
        if (resId != 0) {
            imgTop.setImageResource(resId);
        }
        // Blank or null text keeps the layout's default label.
        if (StringUtils.isNotBlank(leftStr)) {
            tvLeft.setText(leftStr);
        }
        if (StringUtils.isNotBlank(rightStr)) {
            tvRight.setText(rightStr);
        }
    }

    private void initEvent() {
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the dialog is still showing.
                if (leftBtnClickListener != null) {
                    leftBtnClickListener.onClick();
                }
                dismiss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightBtnClickListener != null) {
                    rightBtnClickListener.onClick();
                }
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeClickListener != null) {
                    closeClickListener.click();
                }
                dismiss();
            }
        });
    }

    public void setImgTop(int resource) {
        resId = resource;
    }

    public void setLeftBtnListener(String text, VipTryDialog.LeftBtnClickListener listener) {
        leftStr = text;
        leftBtnClickListener = listener;
    }

    public void setRightBtnListener(String text, VipTryDialog.RightBtnClickListener listener) {
        rightStr = text;
        rightBtnClickListener = listener;
    }

    public void setCloseClickListener(DialogListenerCallback listener) {
        closeClickListener = listener;
    }
}
