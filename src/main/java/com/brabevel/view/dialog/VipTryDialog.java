/*
 * Shows a trial prompt with a top image and two text buttons, each with its own listener. The
 * setters store the image, the button texts and the listeners. onCreate binds the annotated views
 * through ButterKnife and then applies these values once, so they must be set before the dialog is
 * first shown. Either button calls its listener and then dismisses.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevel.R;

import org.apache.commons.lang3.StringUtils;

public class VipTryDialog extends Dialog {
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll)
    LinearLayout ll;
    private int resId;
    private String leftStr, rightStr;
    private LeftBtnClickListener leftBtnClickListener;
    private RightBtnClickListener rightBtnClickListener;




    public VipTryDialog(Context context) {
        super(context, R.style.DeskmateDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_try);
        setCanceledOnTouchOutside(false);
        // Binds the annotated fields from this dialog's window, so this call must follow
        // setContentView.
        ButterKnife.bind(this, VipTryDialog.this);
        initData();
        initEvent();
    }


    private void initData() {
        // A zero or blank value keeps what the layout already shows, so a caller can override only
        // the parts it needs.
        if (resId != 0) {
            imgTop.setImageResource(resId);
        }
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
                // The listener runs before dismiss; with a null listener the tap only closes the
                // dialog.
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

    }

    public void setImgTop(int resource) {
        resId = resource;
    }

    /**
     * Text and listener are set together; a blank text keeps the layout's label while still
     * installing the listener.
     */
    public void setLeftBtnListener(String text, LeftBtnClickListener listener) {
        leftStr = text;
        leftBtnClickListener = listener;
    }

    public void setRightBtnListener(String text, RightBtnClickListener listener) {
        rightStr = text;
        rightBtnClickListener = listener;
    }

    public interface LeftBtnClickListener {
        void onClick();
    }

    public interface RightBtnClickListener {
        void onClick();
    }
}
