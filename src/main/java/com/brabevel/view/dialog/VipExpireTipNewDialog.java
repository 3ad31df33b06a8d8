/*
 * Shows a membership expiry or renewal reminder with a header background, three tip texts, and
 * cancel and purchase-again buttons. The setters store values that are applied once in onCreate,
 * so they must be set before the dialog is first shown. Each button calls its listener first and
 * then dismisses. Outside touches are disabled, but no back-key handling is added.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;

import org.apache.commons.lang3.StringUtils;

/**
 * 会员到期弹窗
 */
public class VipExpireTipNewDialog extends Dialog {

    private RelativeLayout rlTop;
    private TextView tvTip1;
    private TextView tvTip2;
    private TextView tvCancel;
    private TextView tvPurchaseAgain;
    private TextView tvTip3;


    private String tip1;
    private String tip2;
    private String tip3;

    /**
     * Zero means no background was chosen, so the header keeps the one from the layout.
     */
    private int drawableRes = 0;

    public interface ConfirmClickListener {
        void onRightClick();
    }

    public interface CancelClickListener {
        void onCloseClick();
    }

    private ConfirmClickListener mConfirmClickListener;
    private CancelClickListener mCancelClickListener;

    public VipExpireTipNewDialog(Context context) {
        super(context, R.style.DeskmateDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_expire_or_remind);
        setCanceledOnTouchOutside(false);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing listener just closes the dialog; the purchase button below works the
                // same way.
                if (mCancelClickListener != null) {
                    mCancelClickListener.onCloseClick();
                }
                dismiss();
            }
        });

        tvPurchaseAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onRightClick();
                }
                dismiss();
            }
        });

    }

    private void initData() {
        if (drawableRes != 0) {
            rlTop.setBackgroundResource(drawableRes);
        }
        // The first two tips follow the same rule: a blank value hides the view with GONE,
        // otherwise the text is set and made visible. For example, a tip1 of three spaces hides
        // tvTip1.
        if (StringUtils.isNotBlank(tip1)) {
            tvTip1.setText(tip1);
            tvTip1.setVisibility(View.VISIBLE);
        } else {
            tvTip1.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(tip2)) {
            tvTip2.setText(tip2);
            tvTip2.setVisibility(View.VISIBLE);
        } else {
            tvTip2.setVisibility(View.GONE);
        }
        // Unlike the first two, tip3 never changes visibility; a blank value just leaves the
        // layout's default text in place.
        if (StringUtils.isNotBlank(tip3)) {
            tvTip3.setText(tip3);
        }
    }

    private void initView() {
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        tvTip1 = (TextView) findViewById(R.id.tv_tip1);
        tvTip2 = (TextView) findViewById(R.id.tv_tip2);
        tvTip3 = (TextView) findViewById(R.id.tv_tip3);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvPurchaseAgain = (TextView) findViewById(R.id.tv_purchase_again);
    }

    /**
     * Stored only and read when a button is tapped, so replacing it later changes which callback
     * runs.
     */
    public void setConfirmClickListener(ConfirmClickListener mConfirmClickListener) {
        this.mConfirmClickListener = mConfirmClickListener;
    }

    public void setCancelClickListener(CancelClickListener mCancelClickListener) {
        this.mCancelClickListener = mCancelClickListener;
    }


    public void setTip1(String tip1) {
        this.tip1 = tip1;
    }

    public void setTip2(String tip2) {
        this.tip2 = tip2;
    }

    public void setTip3(String tip3) {
        this.tip3 = tip3;
    }

    public void setImgResource(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}
