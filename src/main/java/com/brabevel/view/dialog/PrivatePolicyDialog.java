/*
 * A notice dialog that shows caller-supplied text and a single acknowledge button. The text must
 * be set with setText before the first show, because initView copies it into the content view
 * once. Tapping the button runs the optional callback and then dismisses the dialog.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brabevel.R;

import lombok.NonNull;

public class PrivatePolicyDialog extends Dialog {

    private TextView tvKnow, tvContent;
    private String mString;
    private OnClickListener mOnClickListener;

    public PrivatePolicyDialog(@NonNull Context context) {
        super(context, R.style.DeskmateDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_private_policy);
        // Outside taps are ignored, but the back key can still cancel the dialog, and that path
        // skips mOnClickListener.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initView() {
        tvKnow = (TextView) findViewById(R.id.tv_know);
        tvContent = (TextView) findViewById(R.id.tv_content);
        // mString is read only here, during onCreate, so later setText calls do not refresh a
        // dialog that is already showing.
        tvContent.setText(mString);
    }

    private void initEvent() {
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the dialog is still showing while it
                // executes.
                if (mOnClickListener != null) {
                    mOnClickListener.click();
                }
                dismiss();
            }
        });
    }

    /**
     * This stores the text for onCreate and does not touch any view.
     */
    public void setText(String string) {
        this.mString = string;
    }

    public interface OnClickListener {
        void click();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
}
