/*
 * Shows a dialog with a top image, two tip lines and either a left/right button pair or one middle
 * button, chosen by the singleBtn flag given at construction. Callers set the image, texts and
 * listeners through setters before showing; onCreate inflates the layout, binds the annotated view
 * fields through ButterKnife, applies the stored values, then wires the clicks. Unlike the other
 * dialogs here, each button runs its listener first and dismisses afterwards.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevel.R;

import org.apache.commons.lang3.StringUtils;

public class DeskmateDialog extends Dialog {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before the dialog is
     * created.
     */
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.tv_first_tip)
    TextView tvFirstTip;
    @BindView(R.id.tv_second_tip)
    TextView tvSecondTip;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * A value of 0 means no image was set, and the layout's own image is kept.
     */
    private int resId;
    private String firstTip;
    private String secondTip;
    private String leftStr;
    private String rightStr;
    private String middleStr;
    private LeftBtnClickListener leftBtnClickListener;
    private RightBtnClickListener rightBtnClickListener;
    private MiddleBtnClickListener middleBtnClickListener;
    /**
     * true shows only tvMiddle; false shows the ll row and hides tvMiddle.
     */
    private boolean singleBtn;

    public DeskmateDialog(Context context, boolean singleBtn) {
        super(context, R.style.DeskmateDialog);
        this.singleBtn = singleBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_deskmate);
        // Binding must follow setContentView, because the lookups search the window's decor view,
        // which holds the views only once the layout is inflated.
        ButterKnife.bind(this, this);
        initData();
        initEvent();
    }

    private void initData() {
        if (resId != 0) {
            imgTop.setImageResource(resId);
        }
        // isNotBlank rejects null, empty and whitespace-only strings, so passing "  " leaves the
        // layout's default text in place rather than blanking it.
        if (StringUtils.isNotBlank(firstTip)) {
            tvFirstTip.setText(firstTip);
        }
        if (StringUtils.isNotBlank(secondTip)) {
            tvSecondTip.setText(secondTip);
        }
        if (StringUtils.isNotBlank(leftStr)) {
            tvLeft.setText(leftStr);
        }
        if (StringUtils.isNotBlank(rightStr)) {
            tvRight.setText(rightStr);
        }
        if (StringUtils.isNotBlank(middleStr)) {
            tvMiddle.setText(middleStr);
        }
        // Only the container visibilities change, so a middle label set while singleBtn is false
        // is applied but never seen.
        if(singleBtn){
            ll.setVisibility(View.GONE);
            tvMiddle.setVisibility(View.VISIBLE);
        }else{
            ll.setVisibility(View.VISIBLE);
            tvMiddle.setVisibility(View.GONE);
        }

    }


    private void initEvent() {
        // The listener runs while the dialog is still showing, and dismiss follows; a null
        // listener makes the tap only close it.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(leftBtnClickListener!=null){
                    leftBtnClickListener.onClick();
                }
                dismiss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rightBtnClickListener!=null){
                    rightBtnClickListener.onClick();
                }
                dismiss();
            }
        });
        tvMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(middleBtnClickListener!=null){
                    middleBtnClickListener.onClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Stores the resource id for initData; 0 is treated as unset.
     */
    public void setImgTop(int resId) {
        this.resId = resId;
    }

    public void setFirstTip(String firstTip) {
        this.firstTip = firstTip;
    }

    public void setSecondTip(String secondTip) {
        this.secondTip = secondTip;
    }


    public interface LeftBtnClickListener {
        void onClick();
    }

    public interface RightBtnClickListener {
        void onClick();
    }

    public interface MiddleBtnClickListener {
        void onClick();
    }

    /**
     * The label and listener are stored together; a blank label keeps the layout text, while a
     * null listener makes the button only dismiss.
     */
    public void setLeftBtnListener(String leftStr, LeftBtnClickListener leftBtnClickListener) {
        this.leftStr = leftStr;
        this.leftBtnClickListener = leftBtnClickListener;
    }

    public void setRightBtnListener(String rightStr, RightBtnClickListener rightBtnClickListener) {
        this.rightStr = rightStr;
        this.rightBtnClickListener = rightBtnClickListener;
    }

    public void setMiddleBtnListener(String middleStr, MiddleBtnClickListener middleBtnClickListener) {
        this.middleStr = middleStr;
        this.middleBtnClickListener = middleBtnClickListener;
    }
}
