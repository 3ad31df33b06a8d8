/*
 * Shows a dialog with a tip text and two buttons; each button runs its optional callback and then
 * closes the dialog. Set the tip and listeners before the dialog is first shown, because onCreate
 * copies the tip into the view only once. ButterKnife fills the three TextView fields from the
 * layout, and initView and initEvent then use them.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabevel.R;
import com.brabevel.callback.DialogListenerCallback;

/**
 * desc : 词缀过期Dialog
 */
public class WordAffixExpireDialog extends Dialog {

    /**
     * These fields are package-visible so the generated binding class can assign them. They stay
     * null until ButterKnife.bind runs in onCreate.
     */
    TextView tvCancel;
    TextView tvBuy;
    TextView tvExpireTip;

    private String expireTip;
    private DialogListenerCallback mCancelListener;
    private DialogListenerCallback mGoBuyListener;

    public WordAffixExpireDialog(Context context) {
        super(context, R.style.add_dialog);
    }

    public void setCancelListener(DialogListenerCallback mCancelListener) {
        this.mCancelListener = mCancelListener;
    }

    public void setExpireTip(String expireTip) {
        this.expireTip = expireTip;
    }

    public void setGoBuyListener(DialogListenerCallback mGoBuyListener) {
        this.mGoBuyListener = mGoBuyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_word_affix_dialog);
        // Taps outside the dialog do not close it; the two buttons do.
        setCanceledOnTouchOutside(false);
        // This must come after setContentView and before initView and initEvent, which dereference
        // the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        tvExpireTip.setText(expireTip);
    }

    private void initEvent() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss. With no listener set, the button just closes
                // the dialog.
                if (mCancelListener != null)
                    mCancelListener.click();
                dismiss();
            }
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGoBuyListener != null)
                    mGoBuyListener.click();
                dismiss();
            }
        });
    }
}
