/*
 * Shows a membership-expiry notice with an image, up to two tip lines, a text button and a close
 * image. The caller sets the tips, button text, image and listeners before the dialog is first
 * shown, because onCreate copies them into the views only once. Each button calls its listener and
 * then dismisses. A dismiss listener also passes dismissals on to the close listener. Outside
 * touches do not close the dialog.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.R;

import org.apache.commons.lang3.StringUtils;

/**
 * 会员到期弹窗
 */
public class VipExpireTipDialog extends Dialog {

    private ImageView img_close;
    private ImageView iv;
    private TextView tv_tip1;
    private TextView tv_tip2;
    private Button btn;

    private String tip1;
    private String tip2;
    private String btnContent;
    /**
     * Applied to the image view in initData; setImgResource must be called before showing, because
     * no default resource is chosen here.
     */
    private int drawableRes;

    public interface BottomBtnClickListener {
        void onRightClick();
    }

    public interface CloseBtnClickListener {
        void onCloseClick();
    }

    private BottomBtnClickListener bottomBtnClickListener;
    private CloseBtnClickListener closeBtnClickListener;

    public VipExpireTipDialog(Context context) {
        super(context, R.style.add_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_expire_or_opened);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close listener runs before dismiss, so it can still read the dialog's state;
                // the bottom button below follows the same order.
                if (closeBtnClickListener != null) {
                    closeBtnClickListener.onCloseClick();
                }
                dismiss();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomBtnClickListener != null) {
                    bottomBtnClickListener.onRightClick();
                }
                dismiss();
            }
        });

        // Fires on every dismissal of the dialog, such as one from the back key, which this dialog
        // does not intercept, and passes it to the close listener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (closeBtnClickListener != null) {
                    closeBtnClickListener.onCloseClick();
                }
                dismiss();
            }
        });
    }

    private void initData() {
        // A blank tip (null, empty or whitespace only) hides its line with GONE, so the remaining
        // content closes up instead of leaving an empty gap.
        if (StringUtils.isNotBlank(tip1)){
            tv_tip1.setText(tip1);
            tv_tip1.setVisibility(View.VISIBLE);
        }else{
            tv_tip1.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(tip2)){
            tv_tip2.setText(tip2);
            tv_tip2.setVisibility(View.VISIBLE);
        }else{
            tv_tip2.setVisibility(View.GONE);
        }
        iv.setImageResource(drawableRes);
        // A null btnContent leaves the button with no text.
        btn.setText(btnContent);
    }

    private void initView() {
        img_close = (ImageView) findViewById(R.id.img_close);
        iv = (ImageView) findViewById(R.id.iv);
        tv_tip1 = (TextView) findViewById(R.id.tv_tip1);
        tv_tip2 = (TextView) findViewById(R.id.tv_tip2);
        btn = (Button) findViewById(R.id.btn);
    }

    public void setBottomBtnClickListener(BottomBtnClickListener bottomBtnClickListener) {
        this.bottomBtnClickListener = bottomBtnClickListener;
    }

    public void setCloseClickListener(CloseBtnClickListener closeBtnClickListener){
        this.closeBtnClickListener = closeBtnClickListener;
    }

    public void setTip1(String tip1) {
        this.tip1 = tip1;
    }

    public void setTip2(String tip2) {
        this.tip2 = tip2;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public void setImgResource(int drawableRes){
        this.drawableRes = drawableRes;
    }
}
