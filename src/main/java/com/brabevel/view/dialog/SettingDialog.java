/*
 * An informational dialog with a header image, formatted content text and one button that
 * dismisses it, with views bound by ButterKnife. The builder-style setters return the dialog so
 * calls can be chained. They must be called before the first show, since onCreate applies resId
 * and text once. setBold wraps the stored text in a SpannableString so that part or all of it
 * renders bold.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevel.R;

public class SettingDialog extends Dialog {
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_single_button)
    TextView tvSingleButton;
    /**
     * resId stays 0 until setImage is called, and text stays null until setTvContent is called.
     */
    private int resId;
    private CharSequence text;

    public SettingDialog(Context context) {
        super(context, R.style.SettingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting);
        // The single-argument bind uses the dialog as both target and view source, so
        // SettingDialog_ViewBinding looks the views up in the window's decor view.
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    private void initData() {
        // This runs once in onCreate, so image and text chosen later through the setters are not
        // shown.
        ivTop.setImageResource(resId);
        tvContent.setText(text);
    }

    private void initEvent() {
        tvSingleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    //设置标题图片
    public SettingDialog setImage(int resId) {
        this.resId = resId;
        return this;
    }

    //设置内容文字
    public SettingDialog setTvContent(CharSequence charSequence) {
        this.text = charSequence;
        return this;
    }

    //加粗内容文字
    public SettingDialog setBold() {
        // This needs setTvContent to have been called first, because it reads text.length().
        setBold(0, text.length());
        return this;
    }

    //范围加粗文字，第二个参数为长度
    public SettingDialog setBold(int start, int end) {
        // start must be at least 0 and the length greater than 0, and the span must end within the
        // text. For "Hello" (length 5), setBold(1, 3) passes because 1+3 ≤ 5 and bolds indices 1
        // to 3, "ell". setBold(3, 3) fails because 6 > 5 and leaves the text as it is.
        if (start > -1 && end > 0 && end+start <= text.length()) {
            SpannableString spannableString = new SpannableString(text);
            // Calls can be chained, because each new SpannableString copies the spans already on
            // text and then adds the new bold range.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start+end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text = spannableString;
        }
        return this;
    }
}
