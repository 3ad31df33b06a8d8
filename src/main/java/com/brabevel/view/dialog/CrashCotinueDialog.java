/*
 * Shows a modal dialog with a message and two actions, continue and stop, each of which dismisses
 * the dialog and then calls its listener if one is set. The message and listeners are stored by
 * setters and applied when onCreate runs initView, initData and initEvent in that order. Showing
 * and detaching are logged through TopLog.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.util.log.TopLog;

/**
 * 定义一个接口给使用者调用回调逻辑用的
 */
public class CrashCotinueDialog extends Dialog {
    public interface YesOnclickListener{
        public void onYesClick();
    }
    public void setYesOnclickListener(YesOnclickListener onYesClickListener){
        // The yes listener is stored in the field named onRightClickListener, which the continue
        // view's click handler invokes.
        this.onRightClickListener = onYesClickListener;
    }
    private YesOnclickListener onRightClickListener;

    public interface CloseOnclickListener {
        public void onCloseClick();
    }

    /**
     * The close listener is stored as onLeftClickListener and invoked by the stop view's click
     * handler.
     */
    public void setNoOnclickListener(CloseOnclickListener listener) {
        this.onLeftClickListener = listener;
    }

    private CloseOnclickListener onLeftClickListener;
    private TextView tvContinue;
    private TextView tvStop;
    private String contentStr;
    private TextView tvContent;

    public CrashCotinueDialog(Context context) {
        super(context, R.style.add_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_crash_countinue);
        //按空白处不能取消动画
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
        // Logs once per creation, not on every later show of the same instance.
        TopLog.i("显示");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TopLog.i("消失");
    }

    private void initEvent() {
        // The dialog is dismissed before the callback runs; a null listener means the tap only
        // closes it.
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onRightClickListener!=null){
                    onRightClickListener.onYesClick();
                }
            }
        });
        tvStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onLeftClickListener!=null){
                    onLeftClickListener.onCloseClick();
                }
            }
        });

    }

    private void initView() {
        tvContinue = (TextView) findViewById(R.id.tv_continue);
        tvStop = (TextView) findViewById(R.id.tv_stop);
        tvContent=(TextView) findViewById(R.id.tv_content);
    }

    /**
     * Only stores the text; it is copied into the view in initData, so call this before the first
     * show.
     */
    public void setMessage(String contentStr) {
        this.contentStr = contentStr;
    }

    private void initData() {
        // A null message leaves the layout's own text in place.
        if(contentStr!=null){
            tvContent.setText(contentStr);
        }
    }
}
