/*
 * A prompt dialog with a tip text, a middle action button and a close icon, with views bound by
 * ButterKnife. Tip text and button label are stored by the setters and applied in onCreate. The
 * close icon only dismisses the dialog, while the button runs the caller's listener and then
 * dismisses.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevel.R;

import org.apache.commons.lang3.StringUtils;

public class OpenPlusDialog extends Dialog {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn)
    TextView btn;

    private String tip, middleStr;
    private MiddleBtnClickListener middleBtnClickListener;

    public OpenPlusDialog(Context context) {
        super(context, R.style.add_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_plus);
        // ButterKnife finds OpenPlusDialog_ViewBinding by class name and fills the annotated
        // fields from this dialog's window. It must run after setContentView, or the required
        // views are not there yet.
        ButterKnife.bind(this, this);
        initData();
        initEvent();
    }

    private void initData() {
        // Blank tip or label values are skipped, so the text defined in the layout stays in place.
        if (StringUtils.isNotBlank(tip)){
            tvTip.setText(tip);
        }
        if (StringUtils.isNotBlank(middleStr)){
            btn.setText(middleStr);
        }
    }

    private void initEvent() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing through the icon never reaches middleBtnClickListener.
                dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (middleBtnClickListener != null){
                    middleBtnClickListener.onClick();
                }
                dismiss();
            }
        });
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Label and listener are set together; a null label keeps the layout's own button text because
     * initData skips blank values.
     */
    public void setMiddleBtnListener(String middle, MiddleBtnClickListener listener){
        this.middleStr = middle;
        this.middleBtnClickListener = listener;
    }

    public interface MiddleBtnClickListener{

        void onClick();

    }

}
