/*
 * Shows a modal, non-cancellable-by-outside-tap dialog in which the user picks one of two study
 * modes, read (index 0) or listen (index 1), by tapping a row, and reports the pick through the
 * right-button callback. Callers set button labels, listeners and mode descriptions before showing
 * it; onCreate finds the views, copies those stored values into them, then wires the clicks, so
 * values set after the first show are not applied. Tapping a row updates selectPosition and both
 * check boxes together, keeping them exclusive. Either button dismisses the dialog and then calls
 * its listener if one is set.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;

public class CrashChooseStudyModeDialog extends Dialog {
    private Button btn_right;
    private Button btn_left;
    private TextView tv_listen_study;
    private TextView tv_read_study;

    //默认是0 也就是阅读模式。
    private int selectPosition=0;

    private TextView tv_read_desc;
    private TextView tv_listen_desc;
    private RelativeLayout rl_readMode;
    private RelativeLayout rl_listenMode;
    private CheckBox cb_read;
    private CheckBox cb_listen;

    /**
     * Optional description texts for the two mode rows; while null, initData leaves whatever text
     * the layout already holds.
     */
    private String readModeDesc;
    private String listenModeDesc;
    /**
     * 第一个参数是选择的下标，从上往下从0递增
     */
    public interface RightOnclickListener {
        public void onRightClick(int position);
    }

    public interface LeftOnclickListener {
        public void onLeftClick();
    }

    /**
     * Button labels; a null rightStr hides the right button, and a null leftStr hides the left one
     * and switches the right button to the single-button background.
     */
    private String rightStr;
    private String leftStr;
    private RightOnclickListener onRightClickListener;
    private LeftOnclickListener onLeftClickListener;

    /**
     * A null label keeps any earlier label instead of clearing it, but the listener is replaced
     * every time, so passing null removes the callback.
     */
    public void setNoOnclickListener(String leftStr, LeftOnclickListener listener) {
        if (leftStr != null) {
            this.leftStr = leftStr;
        }

        this.onLeftClickListener = listener;
    }

    /**
     * Same rule as the left setter: a null label keeps the old one, while the listener is always
     * replaced, even with null.
     */
    public void setYesOnclickListener(String rightStr, RightOnclickListener onRightClickListener) {
        if (rightStr != null) {
            this.rightStr = rightStr;
        }
        this.onRightClickListener = onRightClickListener;
    }

    public CrashChooseStudyModeDialog(Context context) {
        super(context, R.style.add_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_study_mode);
        //按空白处不能取消动画
        setCanceledOnTouchOutside(false);
        // initView has to run first because initData and initEvent both use the view fields it
        // fills; reversing the order would hit null views.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        // Each row handler sets the index and both boxes at once. For example, tapping the listen
        // row gives selectPosition 1 with cb_read unchecked and cb_listen checked.
        rl_readMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = 0;
                cb_read.setChecked(true);
                cb_listen.setChecked(false);
            }
        });
        rl_listenMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition=1;
                cb_read.setChecked(false);
                cb_listen.setChecked(true);
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets selectPosition as it stands at tap time, which is 0 if no row
                // was ever tapped.
                dismiss();
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick(selectPosition);
                }
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick();
                }
            }
        });

    }

    private void initData() {
            //不显示当前学习方式
            tv_read_study.setVisibility(View.GONE);
            tv_listen_study.setVisibility(View.GONE);
        // With no right label, the confirm button is removed from the layout entirely (GONE), so
        // no position can be reported.
        if (rightStr != null) {
            btn_right.setText(rightStr);
            btn_right.setVisibility(View.VISIBLE);
        }else{
            btn_right.setVisibility(View.GONE);
        }

        if (leftStr != null){
            //存在左边按钮
            btn_left.setText(leftStr);
            btn_left.setVisibility(View.VISIBLE);
            // The right button's background depends on whether a left button is present: the
            // paired drawable when both show, the single drawable when it stands alone.
            btn_right.setBackground(getContext().getResources().getDrawable(R.drawable.dialog_right_select_background));
        }else{
            //不存在左边按钮
            btn_left.setVisibility(View.GONE);
            btn_right.setBackground(getContext().getResources().getDrawable(R.drawable.dialog_single_select_background));
        }

        if (readModeDesc!=null){
            tv_read_desc.setText(readModeDesc);
        }
        if (listenModeDesc!=null){
            tv_listen_desc.setText(listenModeDesc);
        }
    }


    private void initView() {
        btn_right = (Button) findViewById(R.id.tv_second);
        btn_left = (Button) findViewById(R.id.tv_third);
        tv_listen_study = (TextView) findViewById(R.id.tv_listen_current_study);
        tv_read_study = (TextView) findViewById(R.id.tv_read_current_study);
        tv_read_desc = findViewById(R.id.tv_read_mode_desc);
        tv_listen_desc = findViewById(R.id.tv_listen_mode_desc);
        rl_readMode = findViewById(R.id.rl_select_read_mode);
        rl_listenMode = findViewById(R.id.rl_select_listen_mode);
        cb_read = findViewById(R.id.cb_read);
        cb_listen = findViewById(R.id.cb_listen);
        //默认选择早学背单词
        cb_read.setChecked(true);
        // These initial check states match selectPosition's default of 0; changing one without the
        // other would show one mode while reporting the other.
        cb_listen.setChecked(false);
    }
    /**
     * Both description setters only store the text, so they must be called before the dialog is
     * first shown to take effect.
     */
    public void setReadModeDesc(String readModeDesc){
        this.readModeDesc=readModeDesc;
    }
    public void setListenModeDesc(String listenModeDesc){
        this.listenModeDesc = listenModeDesc;
    }
}
