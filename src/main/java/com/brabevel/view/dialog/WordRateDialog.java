/*
 * Shows a dialog from a layout whose root view closes it when tapped. It logs through TopLog when
 * the dialog is created and again when its window detaches.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brabevel.R;
import com.brabevel.util.log.TopLog;

public class WordRateDialog extends Dialog {

    public WordRateDialog(Context context) {
        super(context, R.style.add_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_word_rate);
        // Outside taps are ignored, so closing relies on the click listener that initView sets on
        // rl_root.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        TopLog.i("显示");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This log pairs with the one in onCreate, so each showing and removal of the dialog can
        // be traced.
        TopLog.i("消失");
    }

    private void initView() {
        findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initEvent() {

    }
}
