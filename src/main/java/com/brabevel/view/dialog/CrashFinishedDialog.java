/*
 * Shows a modal dialog with a message, a time text and a single OK view that dismisses the dialog
 * and then calls the yes listener if one is set. Both texts are stored by setMessage and copied
 * into the views when onCreate runs initView, initData and initEvent in that order. Showing and
 * detaching are logged through TopLog.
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
public class CrashFinishedDialog extends Dialog {
    public interface YesOnclickListener{
        public void onYesClick();
    }
    public void setYesOnclickListener(YesOnclickListener onYesClickListener){
        this.onRightClickListener = onYesClickListener;
    }
    private YesOnclickListener onRightClickListener;

    public interface CloseOnclickListener {
        public void onCloseClick();
    }

    public void setNoOnclickListener(CloseOnclickListener listener) {
        this.onLeftClickListener = listener;
    }

    private CloseOnclickListener onLeftClickListener;
    private TextView tvOk;
    private String contentStr;
    private TextView tvContent;
    private TextView tvTime;
    private String timeStr;

    public CrashFinishedDialog(Context context) {
        super(context, R.style.add_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_crash_finished);
        //按空白处不能取消动画
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
        TopLog.i("显示");
    }

    @Override
    public void onDetachedFromWindow() {
        // Logs whenever the dialog's window detaches, including after dismiss.
        super.onDetachedFromWindow();
        TopLog.i("消失");
    }

    private void initEvent() {
        // OK is the only view given a click handler here; it dismisses first, then runs the yes
        // callback.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onRightClickListener!=null){
                    onRightClickListener.onYesClick();
                }
            }
        });


    }

    private void initView() {
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvContent=(TextView) findViewById(R.id.tv_content);
        tvTime=findViewById(R.id.tv_time);
    }

    /**
     * Stores both strings for initData; either may be null, and they must be set before the first
     * show to appear.
     */
    public void setMessage(String contentStr,String timeStr) {
        this.contentStr = contentStr;
        this.timeStr=timeStr;
    }

    private void initData() {
        // Each text is checked on its own, so a null content with a non-null time still updates
        // the time view.
        if(contentStr!=null){
            tvContent.setText(contentStr);
        }
        if (timeStr!=null){
            tvTime.setText(timeStr);
        }
    }
}
