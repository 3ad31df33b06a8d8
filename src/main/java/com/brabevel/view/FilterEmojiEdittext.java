/*
 * Blocks emoji in a text field: a watcher takes a snapshot of the text before every edit. When one
 * edit inserts two or more chars and any of them falls outside the accepted ranges, it shows a
 * toast, restores the snapshot and puts the cursor at the end. The resetText flag makes the
 * watcher ignore the change caused by its own restore.
 */
package com.brabevel.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.hjq.toast.ToastUtils;

public class FilterEmojiEdittext extends AppCompatEditText {

    public FilterEmojiEdittext(Context context) {
        super(context);
        initEditText();
    }

    public FilterEmojiEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditText();
    }

    public FilterEmojiEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEditText();
    }

    /**
     * Selection end captured before each user edit.
     */
    private int cursorPos;
    /**
     * Full text just before the latest user edit, and the content the field is reset to when that
     * edit brings in emoji.
     */
    private String inputAfterText;
    /**
     * True only while the watcher's own setText runs, so that change is neither saved as a
     * snapshot nor checked.
     */
    private boolean resetText;

    private void initEditText() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!resetText) {
                    cursorPos = getSelectionEnd();
                    inputAfterText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!resetText) {
                    // 只检查一次新增两个及以上字符的输入
                    if (count >= 2) {
                        //过滤Emoji表情
                        if (start + count <= s.length()) {
                            CharSequence input = s.subSequence(start, start + count);
                            if (containsEmoji(input.toString())) {
                                // Set before setText so the nested beforeTextChanged keeps the old
                                // snapshot and the nested onTextChanged only clears the flag.
                                resetText = true;
                                ToastUtils.show("不支持输入Emoji表情符号");
                                //是表情符号就将文本还原为输入表情符号之前的内容
                                setText(inputAfterText);
                                CharSequence text = getText();
                                if (text instanceof Spannable) {
                                    Spannable spanText = (Spannable)text;
                                    Selection.setSelection(spanText, text.length());
                                }
                            }
                        }
                    }
                } else {
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            // Chars are tested one UTF-16 unit at a time. Surrogate halves 0xD800–0xDFFF match no
            // accepted range, so any supplementary-plane character, emoji included, is reported.
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {  //如果不能匹配，则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /** 判断是否是普通（非Emoji）字符 */
    private static boolean isEmojiCharacter(char codePoint) {
        // True for NUL, tab, LF, CR and the listed ranges. Other control chars, surrogates, 0xFFFE
        // and 0xFFFF give false.
        return (codePoint == 0x0)
                || (codePoint == 0x9)
                || (codePoint == 0xA)
                || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
