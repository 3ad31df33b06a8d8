/*
 * A confirmation dialog with no title, one or two message lines and a single button. Callers set
 * the messages and the button text and listener before the dialog is first shown. onCreate then
 * inflates the layout, binds the views, copies the stored strings into them and wires the button.
 * A message left blank is hidden rather than shown as an empty line.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.R;

import org.apache.commons.lang3.StringUtils;

public class NoTitleSingleBtnDialog extends Dialog {
    /**
     * These fields are only read by initData during onCreate, so setting them after the dialog has
     * been shown does not change the visible text.
     */
    private String topMessage;
    private String bottomMessage;
    private String btnText;
    private NoTitleSingleBtnDialog.OnBtnClickListener listener;

    private TextView mTv_top_text_dialog_content;
    private TextView mTv_bottom_text_dialog_content;
    private LinearLayout mLl_button;
    private Button mBtn;


    public NoTitleSingleBtnDialog(Context context) {
        super(context, R.style.TowordsDialog);
    }

    public NoTitleSingleBtnDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.no_title_single_bnt_dialog);
        // Because the dialog cannot be cancelled, the back key does not close it and the button's
        // own click handler closes it instead.
        setCancelable(false);

        bindViews();

        initData();

        initEvent();
    }

    private void initData() {
        if (mTv_top_text_dialog_content != null)
            mTv_top_text_dialog_content.setText(topMessage);
        if (mTv_bottom_text_dialog_content != null)
            mTv_bottom_text_dialog_content.setText(bottomMessage);
        if (mBtn != null)
            mBtn.setText(btnText);
        // isBlank treats null, "" and whitespace-only text such as "  " alike, so any of them
        // collapses the top line with GONE and removes its space from the layout.
        if (StringUtils.isBlank(topMessage))
            mTv_top_text_dialog_content.setVisibility(View.GONE);
        if (StringUtils.isBlank(bottomMessage))
            mTv_bottom_text_dialog_content.setVisibility(View.GONE);
    }

    private void initEvent() {
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so a listener that opens
                // another dialog does so after this one has closed.
                dismiss();
                if (listener != null)
                    listener.onClickBtn();
            }
        });
    }

    /**
     * A null btnText keeps whatever text was stored earlier, so the listener can be replaced
     * without losing the label.
     */
    public void setOnBtnClickListener(String btnText, OnBtnClickListener listener) {
        this.listener = listener;
        if (btnText != null)
            this.btnText = btnText;
    }

    public interface OnBtnClickListener {
        void onClickBtn();
    }

    private void bindViews() {
        mTv_top_text_dialog_content = (TextView) findViewById(R.id.tv_top_text_dialog_content);
        mTv_bottom_text_dialog_content = (TextView) findViewById(R.id.tv_bottom_text_dialog_content);
        mLl_button = (LinearLayout) findViewById(R.id.ll_button);
        mBtn = (Button) findViewById(R.id.btn);
    }

    public void setTopMessage(String topMessage) {
        this.topMessage = topMessage;
    }

    /**
     * The int overloads resolve the string resource at call time through the dialog's context and
     * store the text, exactly as the String overloads do.
     */
    public void setTopMessage(int resourcesId) {
        this.topMessage = getContext().getResources().getString(resourcesId);
    }

    public void setBottomMessage(String bottomMessage) {
        this.bottomMessage = bottomMessage;
    }

    public void setBottomMessage(int resourcesId) {
        this.bottomMessage = getContext().getResources().getString(resourcesId);
    }
}
