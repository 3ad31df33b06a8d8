/*
 * A dialog that shows a single image with an optional close icon. The image resource, the
 * close-icon flag and both click callbacks are stored first and applied in onCreate. Tapping the
 * image or the close icon runs its callback and then dismisses the dialog.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brabevel.R;
import com.brabevel.callback.DialogListenerCallback;

public class OnlyImageDialog extends Dialog {
    
    ImageView ivContent , ivClose;
    /**
     * Defaults to true. Once the dialog has been created, this flag decides both whether the close
     * icon is visible and whether it gets a click handler.
     */
    private boolean haveClose = true;
    private int imgSourceId;
    private DialogListenerCallback contentClickListener;
    private DialogListenerCallback closeClickListener;
    
    
    public OnlyImageDialog(Context context) {
        super(context, R.style.add_dialog);
    }
    
    public void setImgSourceId(int imgSourceId) {
        this.imgSourceId = imgSourceId;
    }

    public void setContentClickListener(DialogListenerCallback contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public void setCloseClickListener(DialogListenerCallback closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_only_image);
        // Only taps outside the window are ignored; the dialog is still cancelable, so the back
        // key closes it without running either callback.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    public void setHaveClose(boolean haveClose) {
        this.haveClose = haveClose;
    }

    private void initView() {
        ivContent = (ImageView) findViewById(R.id.iv_content);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivContent.setImageResource(imgSourceId);
        // GONE hides the close icon and frees its layout space. Together with the haveClose check
        // in initEvent, the hidden icon also gets no listener.
        if (!haveClose){
            ivClose.setVisibility(View.GONE);
        }
    }
    
    private void initEvent() {
        ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentClickListener!=null){
                    contentClickListener.click();
                }
                // Unlike NoTitleSingleBtnDialog, the callback runs first here and dismiss comes
                // after it.
                dismiss();
            }
        });
        if (haveClose){
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (closeClickListener!=null){
                        closeClickListener.click();
                    }
                    dismiss();
                }
            });
        }
    }
    
}
