/*
 * Shows a piece of text and puts it on the system clipboard. Copying happens inside setMessage,
 * when it is called, not when the dialog appears. The text is applied in onCreate only if it is
 * not blank. The view's link movement method makes clickable spans in it respond to taps. The
 * paste button dismisses the dialog and then calls the single listener.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.brabevel.R;

import org.apache.commons.lang3.StringUtils;

/**
 * 复制内容dialog
 */
public class CopyCodeDialog extends Dialog {

    private TextView tvContent;
    private TextView tvPaste;
    private RightOnclickListener listener;

    public void setYesOnclickListener(RightOnclickListener listener) {
        this.listener = listener;
    }

    public interface RightOnclickListener {
        void onRightClick();
    }

    public CopyCodeDialog(Context context) {
        super(context, R.style.add_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_copy_code);
        initView();
        initData();
        initEvent();
    }

    /**
     * 监听
     */
    private void initEvent() {
        tvPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CopyCodeDialog.this.dismiss();
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });

    }

    /**
     * 数据
     */
    private void initData() {
        // isNotBlank rejects null, empty and whitespace-only text, which leaves the layout's
        // default text in place.
        if (StringUtils.isNotBlank(content)) {
            tvContent.setText(content);
        }
    }

    /**
     * 控件
     */
    private void initView() {
        tvContent =  findViewById(R.id.tv_dialog_content);
        tvPaste =  findViewById(R.id.tv_paste);
        // Without a movement method, clickable spans in the content would not react to taps.
        tvContent.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * Written by setMessage and read only in initData, so it must be set before the first show()
     * to appear.
     */
    private String content;
    /**
     * 设置消息，同时复制到剪贴板
     */
    public void setMessage(String message) {
        this.content = message;
        // getContext() is valid right after construction, so this copy works even if the dialog is
        // never shown.
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);
    }
}
