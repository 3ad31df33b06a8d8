/*
 * Shows a bottom-anchored dialog with up to three text buttons and a divider. Callers set a label
 * and a callback per button before the dialog is shown, and onCreate reads them in one pass.
 * initView looks up the views, initData applies labels and visibility, and initEvent wires clicks.
 * Each click first dismisses the dialog and then runs its callback. A click on the root view also
 * dismisses.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brabevel.R;

//从底部显示的弹出框,使用时直接new就可以了，显示的内容会根据传入的参数自动适应
public class BottomDialog extends Dialog {
    /**
     * Assigned only in initView, so they are null until onCreate has run.
     */
    private TextView tv_first, tv_second, tv_third;
    private FirstBtnClickListener onFirstClickListener;
    private SecondBtnClickListener onSecondClickListener;
    private ThirdBtnClickListener onThirdClickListener;
    /**
     * Labels captured before onCreate. A null label for the second or third button hides that
     * button, while the first is always shown.
     */
    private String firstStr, secondStr, thirdStr;
    private View divider;

    /**
     * A null str keeps the previous label but still replaces the listener, so passing null, null
     * clears only the callback.
     */
    public void setFirstClickListener(String str, FirstBtnClickListener onFirstClickListener) {
        if (str != null)
            firstStr = str;
        this.onFirstClickListener = onFirstClickListener;
    }

    public void setThirdClickListener(String str, ThirdBtnClickListener onThirdClickListener) {
        if (str != null)
            thirdStr = str;
        this.onThirdClickListener = onThirdClickListener;
    }

    public void setSecondClickListener(String str, SecondBtnClickListener onSecondClickListener) {
        if (str != null)
            secondStr = str;
        this.onSecondClickListener = onSecondClickListener;
    }

    public BottomDialog(Context context) {
        super(context, R.style.MyDialogStyleBottom);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_from_bottom);
        // Anchors the window to the bottom edge. The style passed to the constructor supplies the
        // rest of the look.
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
        initData();
        initEvent();
        // A tap on the dialog's root layout dismisses it without calling any button callback.
        findViewById(R.id.root_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initEvent() {
        tv_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs before the callback, so the callback runs with the dialog already
                // closing.
                dismiss();
                if (onFirstClickListener != null) onFirstClickListener.onClick();
            }
        });
        tv_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSecondClickListener != null) onSecondClickListener.onRightClick();
            }
        });
        tv_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onThirdClickListener != null) onThirdClickListener.onLeftClick();
            }
        });
    }

    private void initData() {
        if (firstStr != null) {
            tv_first.setText(firstStr);
        }
        // Only one divider exists. The second and third blocks each set it, so the third block's
        // result decides its final visibility. For example, second set and third null leaves it
        // hidden.
        if (secondStr != null) {
            tv_second.setText(secondStr);
            tv_second.setVisibility(View.VISIBLE);
            if (secondStr != null && divider != null)
                divider.setVisibility(View.VISIBLE);
        } else {
            tv_second.setVisibility(View.GONE);
            //文字为空时把分割线隐藏起来
            if (divider != null)
                divider.setVisibility(View.GONE);
        }
        if (thirdStr != null) {
            tv_third.setText(thirdStr);
            tv_third.setVisibility(View.VISIBLE);
            if (thirdStr != null && divider != null)
                divider.setVisibility(View.VISIBLE);
        } else {
            tv_third.setVisibility(View.GONE);
            //文字为空时把分割线隐藏起来
            if (divider != null)
                divider.setVisibility(View.GONE);
        }
    }

    private void initView() {
        tv_first = findViewById(R.id.tv_first);
        tv_second = findViewById(R.id.tv_second);
        tv_third = findViewById(R.id.tv_third);
        divider = findViewById(R.id.divider);
    }

    public interface FirstBtnClickListener {
        void onClick();
    }

    public interface SecondBtnClickListener {
        void onRightClick();
    }

    public interface ThirdBtnClickListener {
        void onLeftClick();
    }

    //修改第一个tv的颜色和大小，size单位为sp
    public void setFirstTvColorAndSize(int color,int size) {
        this.tv_first.setTextColor(getContext().getResources().getColor(color));
        this.tv_first.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    //修改第三个情况tv的颜色和大小
    public void setThirdTvColorAndSize(int color,int size) {
        this.tv_third.setTextColor(getContext().getResources().getColor(color));
        this.tv_third.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
