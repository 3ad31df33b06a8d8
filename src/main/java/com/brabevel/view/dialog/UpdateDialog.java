/*
 * Shows an update prompt with a scrollable message, an update button and a close image, and
 * reports which of the two the user pressed. The caller sets the message before the dialog is
 * first shown. onCreate then inflates the layout, finds the views, copies the message in and wires
 * the clicks. Back presses and outside touches are both blocked, so the two views are the only way
 * to close it.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.R;

/**
 * 版本更新提示Dialog
 */
public class UpdateDialog extends Dialog {

    private ImageView not_update;
    private TextView tv_update_content;
    private Button btn_update;


    private CloseOnclickListener onLeftClickListener;
    private YesOnclickListener onRightClickListener;


    public void setNoOnclickListener(CloseOnclickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setYesOnclickListener(YesOnclickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public UpdateDialog(Context context) {
        super(context, R.style.add_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Both click handlers dismiss first and only then call their listener, so a listener runs
     * while the dialog is already closing; with a null listener the tap just closes the dialog.
     */
    private void initEvent() {
        //立即更新
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onRightClickListener != null) {
                    onRightClickListener.onYesClick();
                }
            }
        });
        //取消关闭
        not_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onLeftClickListener != null) {
                    onLeftClickListener.onCloseClick();
                }
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming KEYCODE_BACK keeps the back key from cancelling the dialog; every
                // other key is passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Read only in initData, which runs once from onCreate, so a message set after the first show
     * is not displayed.
     */
    private String contentStr;

    private void initData() {
        if (contentStr != null) {
            // Turns each two-character backslash-n sequence into a real newline, so a message that
            // arrives with escaped line breaks shows as separate lines; a null message leaves the
            // layout's own text.
            tv_update_content.setText(contentStr.replace("\\n", "\n"));
        }

    }


    private void initView() {
        not_update = (ImageView) findViewById(R.id.img_close);
        tv_update_content = (TextView) findViewById(R.id.tv_update_content);
        btn_update = (Button) findViewById(R.id.btn_update);
        // Lets the content view scroll its lines when the message is taller than the view.
        tv_update_content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }


    /**
     * 设置提示内容
     */
    public void setMessage(String contentStr) {
        this.contentStr = contentStr;
    }

    public interface YesOnclickListener {
        void onYesClick();
    }

    public interface CloseOnclickListener {
        void onCloseClick();
    }
}
