/*
 * A note-writing dialog with a text box, a live character count and send and cancel buttons, with
 * views bound by ButterKnife. On creation it focuses the text box and opens the soft keyboard
 * after a short delay. A text watcher updates the count and switches the send button's background.
 * Send passes trimmed, non-blank text to the listener, while cancel only closes the dialog. Both
 * buttons hide the keyboard before dismissing.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.util.CommonUtil;

import org.apache.commons.lang3.StringUtils;

public class SendNoteDialog extends Dialog {

    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.et_note_content)
    EditText etNoteContent;
    @BindView(R.id.tv_char_count)
    TextView tvCharCount;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.ll)
    LinearLayout ll;

    private int charCount;
    private String finalContent;

    public SendNoteDialog(Context context) {
        super(context, R.style.DeskmateDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_note_to_deskmate);
        ButterKnife.bind(this, this);
        setCanceledOnTouchOutside(false);
        // The 300 ms delay lets the dialog window attach before focus is requested, since the
        // keyboard is opened through CommonUtil with this edit text.
        etNoteContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                etNoteContent.setFocusable(true);
                etNoteContent.setFocusableInTouchMode(true);
                //请求焦点
                etNoteContent.requestFocus();
                //调用系统输入法
                CommonUtil.showSoftKeyboard(etNoteContent, getContext());
            }
        }, 300);
        initEvent();
    }

    private void initEvent() {
        //编辑框字数监听
        etNoteContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //获取光标位置
                cursorIndex = etNoteContent.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count uses the untrimmed length, so "  hi " shows 5 even though only "hi"
                // would be sent.
                int textLength = etNoteContent.getText().length();
                tvCharCount.setText(String.valueOf(textLength));
                // Only the background changes here. The send button stays clickable when it is
                // gray, and the blank check in its click handler is what actually blocks empty
                // notes.
                if (textLength > 0){
                    tvRight.setBackground(getContext().getResources().getDrawable(R.drawable.bg_red_round_corner));
                }else {
                    tvRight.setBackground(getContext().getResources().getDrawable(R.drawable.bg_btn_disable_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //发送
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming before the blank check rejects whitespace-only input, and the listener
                // gets the trimmed string, for example "  hi " is sent as "hi".
                String content = etNoteContent.getText().toString().trim();
                if (StringUtils.isNotBlank(content)) {
                    if (sendListener != null) {
                        sendListener.send(content);
                    }
                    //收起软键盘
                    keyBoardCancle();
                    dismiss();
                } else {
                    // When the note is blank, a toast is shown and the dialog stays open with the
                    // keyboard still up.
                    ToastUtils.show("至少写点啥吧～");
                }
            }
        });

        //取消
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收起软键盘
                keyBoardCancle();
                dismiss();
            }
        });
    }

    private int cursorIndex;

    //收起键盘
    public void keyBoardCancle() {
        // peekDecorView returns null if the window has no decor view yet; in that case nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            // The input method manager comes from the application instance rather than the
            // dialog's context; hiding only needs the window token.
            InputMethodManager inputmanger = (InputMethodManager) TowordsApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public interface SendListener {
        void send(String content);
    }

    /**
     * May stay null; send then still hides the keyboard and dismisses without passing the text
     * anywhere.
     */
    SendListener sendListener;

    public void setSendListener(SendListener listener) {
        this.sendListener = listener;
    }
}
