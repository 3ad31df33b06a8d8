/*
 * Shows a general confirm dialog with optional title, main message, second and top messages, an
 * image and up to two buttons. Callers store text, image id, back-key behaviour and listeners
 * through setters before the first show; onCreate picks a layout, binds views, applies the stored
 * values, then wires the buttons. Each optional part is hidden when its value is blank, zero or
 * absent, and views are null-checked because findViewById returns null when the chosen layout
 * lacks that id. Both buttons dismiss the dialog before calling their listener.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.R;

import org.apache.commons.lang3.StringUtils;

public class CommonDialog extends Dialog {

    private Button btn_right;

    private Button btn_left;

    private RightOnclickListener onRightClickListener;

    private LeftOnclickListener onLeftClickListener;

    private String leftStr;

    private String rightStr;

    private String titleStr;

    private String contentStr;

    private String topMessageStr;

    private TextView tv_dialog_title;

    private TextView tv_dialog_content;

    private TextView topMessage;


    private View divider;

    private DialogInterface.OnKeyListener keylistener;

    /**
     * When false, initView installs a key listener that swallows the back key; only read during
     * onCreate.
     */
    private boolean backDismiss = true;

    private String secondMessage;

    private TextView tv_second_message;

    private ImageView iv;
    private int ivResId;

    /**
     * Chooses the title-less layout and skips binding the title view, leaving tv_dialog_title
     * null.
     */
    private boolean noTitle = false;

    public CommonDialog(Context context) {
        super(context, R.style.add_dialog);
    }

    public CommonDialog(Context context, boolean noTitle) {
        super(context, R.style.add_dialog);
        this.noTitle = noTitle;
    }

    /**
     * A null label keeps an earlier label; if no label is ever set, the left button is hidden.
     */
    public void setNoOnclickListener(String str, LeftOnclickListener leftOnclickListener) {
        if (str != null) {
            leftStr = str;
        }
        onLeftClickListener = leftOnclickListener;
    }

    public void setYesOnclickListener(String str, RightOnclickListener rightOnclickListener) {
        if (str != null) {
            rightStr = str;
        }
        onRightClickListener = rightOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout choice decides which optional views exist; every lookup in initView may
        // return null for ids missing from it.
        if (noTitle){
            setContentView(R.layout.layout_common_no_title_dialog);
        }else {
            setContentView(R.layout.common_dialog_layout);
        }
        //按空白处不能取消
        setCanceledOnTouchOutside(false);

        // Views must be bound before initData and initEvent use them, and backDismiss must already
        // be set because initView reads it.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then notifies, so the listener runs with this dialog already
                // closed.
                dismiss();
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick();
                }
            }
        });

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick();
                }
            }
        });
    }

    private void initData() {

        // StringUtils.isNotBlank treats null, empty and whitespace-only text as absent; a blank
        // title leaves the layout's own text.
        if (StringUtils.isNotBlank(titleStr)&&tv_dialog_title!=null) {
            tv_dialog_title.setText(titleStr);
        }
        if (StringUtils.isNotBlank(contentStr)) {
            if (tv_dialog_content!=null){
                // Inline markup highlights spans: "Lose <c>3</c> points" becomes "Lose <font
                // color="#f85a44">3</font> points" and is rendered through Html.fromHtml. Without
                // an opening "<c>" the text is set literally, so a lone "</c>" shows as typed.
                if (contentStr.contains("<c>")){
                    String s = contentStr.replace("<c>",
                            "<font color=\"" + "#f85a44" + "\">");
                    s= s.replace("</c>", "</font>");
                    tv_dialog_content.setText(Html.fromHtml(s));
                }else {
                    tv_dialog_content.setText(contentStr);
                }
            }
        } else {
            // A blank message hides the content view instead of showing an empty area.
            if (tv_dialog_content!=null)
                tv_dialog_content.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(secondMessage)) {
            if (tv_second_message!=null){
                tv_second_message.setText(secondMessage);
            }
        } else {
            if (tv_second_message!=null){
                tv_second_message.setVisibility(View.GONE);
            }
        }

        if (StringUtils.isNotBlank(topMessageStr)) {
            if (topMessage!=null){
                topMessage.setText(topMessageStr);
            }
        } else {
            if (topMessage!=null){
                topMessage.setVisibility(View.GONE);
            }
        }

        // The divider ends visible only when both labels are set; if either is null, one of the
        // two branches hides it.
        if (rightStr != null) {
            btn_right.setText(rightStr);
            btn_right.setVisibility(View.VISIBLE);
            if (leftStr!=null){
                if (divider!=null){
                    divider.setVisibility(View.VISIBLE);
                }
            }
        } else {
            btn_right.setVisibility(View.GONE);
            if (divider!=null){
                divider.setVisibility(View.GONE);
            }
        }
        // Two buttons use the paired background on the right button, one button uses the single
        // background, even if the right button itself is hidden.
        if (leftStr != null) {
            btn_left.setText(leftStr);
            btn_left.setVisibility(View.VISIBLE);
            btn_right.setBackground(getContext().getResources().getDrawable(R.drawable.dialog_right_select_background));
            if (rightStr!=null){
                if (divider!=null){
                    divider.setVisibility(View.VISIBLE);
                }
            }

        } else {
            btn_left.setVisibility(View.GONE);
            btn_right.setBackground(getContext().getResources().getDrawable(R.drawable.dialog_single_select_background));
            if (divider!=null){
                divider.setVisibility(View.GONE);
            }
        }

        // Zero, the field's default, means no image and hides the image view.
        if (ivResId!=0){
            if (iv!=null){
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(ivResId);
            }
        }else {
            if (iv!=null){
                iv.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_left = (Button) findViewById(R.id.btn_left);
        tv_dialog_content = (TextView) findViewById(R.id.tv_dialog_content);
        // Left null in the title-less layout; initData checks it before setting text.
        if (!noTitle){
            tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);
        }
        divider = findViewById(R.id.divider);
        tv_second_message = (TextView) findViewById(R.id.tv_dialog_second_message);
        topMessage = (TextView) findViewById(R.id.tv_top_content);
        iv = (ImageView) findViewById(R.id.iv);
        // Evaluated once during onCreate, so onBackDismissEnable must be called before the first
        // show.
        if (!backDismiss) {
            keylistener = new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key so the dialog is not cancelled; other
                    // keys return false and keep default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            };
            this.setOnKeyListener(keylistener);
        }
    }

    /**
     * Only stores the flag; it takes effect when initView runs on first show.
     */
    public void onBackDismissEnable(boolean backDismiss) {
        this.backDismiss = backDismiss;
    }

    public interface RightOnclickListener {
        void onRightClick();
    }

    public interface LeftOnclickListener {
        void onLeftClick();
    }

    /**
     * Takes a String, so a String argument selects this overload, which only stores the title for
     * initData rather than setting the window title.
     */
    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setMessage(String contentStr) {
        this.contentStr = contentStr;
    }

    public void setSecondMessage(String secondMessage) {
        this.secondMessage = secondMessage;
    }

    public void setTopMessage(String topMessageStr) {
        this.topMessageStr = topMessageStr;
    }

    public void setIvResId(int ivResId) {
        this.ivResId = ivResId;
    }
}
