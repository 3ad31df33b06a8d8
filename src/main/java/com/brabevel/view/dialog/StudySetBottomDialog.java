/*
 * Presents a bottom sheet of four action buttons plus a cancel button. ButterKnife fills the view
 * fields from the layout, and initEvent wires each button to close the sheet and then call its
 * optional callback. A tap on the root container closes the sheet without any callback. Callbacks
 * are read at click time, so the setters work before or after the dialog is shown.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabevel.R;

public class StudySetBottomDialog extends Dialog {

    /**
     * Package-private so the generated StudySetBottomDialog_ViewBinding can assign these fields.
     */
    TextView tvModify;
    TextView tvChangeBook;
    TextView tvPauseTask;
    TextView tvKickBook;
    View divider;
    TextView tvCancel;
    LinearLayout llButton;
    RelativeLayout rootDialog;

    private FirstBtnClickListener onFirstClickListener;
    private SecondBtnClickListener onSecondClickListener;
    private ThirdBtnClickListener onThirdClickListener;
    private FourthBtnClickListener onFourthClickListener;
    private CancelClickListener onCancelClickListener;

    public StudySetBottomDialog(Context context) {
        super(context, R.style.MyDialogStyleBottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_from_bottom_study_set);
        // Must follow setContentView and come before initEvent and the rootDialog listener, since
        // binding is what makes those fields non-null.
        ButterKnife.bind(this);
        // Anchors the dialog window to the bottom edge of the screen.
        this.getWindow().setGravity(Gravity.BOTTOM);
        initEvent();
        // Tapping the root layout closes the sheet without calling any callback, so
        // onCancelClickListener is not notified on this path.
        rootDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StudySetBottomDialog.this.dismiss();
            }
        });
    }

    private void initEvent() {
        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the callback runs, which is the order every button
                // here uses.
                dismiss();
                if (onFirstClickListener != null) {
                    onFirstClickListener.onClick();
                }
            }
        });
        tvChangeBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onSecondClickListener != null) {
                    // The second button reports through onRightClick and the third through
                    // onLeftClick, as those interfaces declare.
                    onSecondClickListener.onRightClick();
                }
            }
        });

        tvPauseTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onThirdClickListener != null) {
                    onThirdClickListener.onLeftClick();
                }
            }
        });
        tvKickBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onFourthClickListener != null) {
                    onFourthClickListener.onClick();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onCancelClickListener != null) {
                    onCancelClickListener.cancel();
                }

            }
        });
    }


    /**
     * Each setter replaces any earlier callback; passing null turns that button into a plain
     * close.
     */
    public void setOnFourthClickListener(FourthBtnClickListener onFourthClickListener) {
        this.onFourthClickListener = onFourthClickListener;
    }

    public void setOnCancelClickListener(CancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public void setFirstClickListener(FirstBtnClickListener onFirstClickListener) {
        this.onFirstClickListener = onFirstClickListener;
    }

    public void setThirdClickListener(ThirdBtnClickListener onThirdClickListener) {
        this.onThirdClickListener = onThirdClickListener;
    }

    public void setSecondClickListener(SecondBtnClickListener onSecondClickListener) {
        this.onSecondClickListener = onSecondClickListener;
    }

    public interface SecondBtnClickListener {
        void onRightClick();
    }

    public interface ThirdBtnClickListener {
        void onLeftClick();

    }

    public interface FirstBtnClickListener {
        void onClick();
    }


    public interface FourthBtnClickListener {
        void onClick();
    }

    public interface CancelClickListener {
        void cancel();
    }

}
