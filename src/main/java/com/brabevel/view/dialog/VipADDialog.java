/*
 * Shows a membership prompt whose title, subtitle and buttons depend on the style string given to
 * the constructor, and forwards button taps to one VIPADClickListener. onCreate inflates the
 * layout, binds the annotated views through ButterKnife and fills the texts from the style. It
 * then attaches click handlers only to the buttons that are visible at that moment. Because
 * initEvent reads visibility, initData must run before it. Taps never dismiss the dialog here; the
 * listener decides what happens next.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevel.R;
import com.brabevel.util.log.TopLog;

public class VipADDialog extends Dialog {
    /**
     * Allowed values for style; the first two only change the texts, while RADIO also swaps in the
     * two-button layout.
     */
    public static final String EASE_OUT = "EASE_OUT";
    public static final String CHANGE_SKIN = "CHANGE_SKIN";//切换皮肤
    public static final String RADIO = "RADIO";
    private String style;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.btn_no)
    TextView btnNo;
    @BindView(R.id.btn_yes)
    TextView btnYes;
    private View.OnClickListener clickListener;
    private VIPADClickListener mClickListener;

    public VipADDialog(Context context, String style) {
        super(context, R.style.VIPADDialog);
        this.style = style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_ad);
        ButterKnife.bind(this);
        initData();
        initEvent();
    }


    private void initData() {


        // Switching on a String throws NullPointerException when style is null, so callers must
        // pass a value; a value matching no case leaves the layout's own texts.
        switch (style) {
            case EASE_OUT:
                tvTitle.setText("作答选项缓出为会员专属功能");
                tvSubtitle.setText("享专属功能，同时拥有十大特权");
                break;
            case CHANGE_SKIN:
                tvTitle.setText("个性换肤为会员专属功能");
                tvSubtitle.setText("享专属功能，同时拥有十大特权");
                break;
            case RADIO:
                tvTitle.setText("试用结束");
                tvSubtitle.setText("背单词学英语一气呵成");
                setStyleNew();
                break;
        }


    }

    /**
     * Hides the single button and shows the yes/no pair, which also decides in initEvent which of
     * the three views get click handlers.
     */
    private void setStyleNew() {
        tvTitle.setTextColor(getContext().getResources().getColor(R.color.col_A1A5CF));
        tvSubtitle.setTextColor(getContext().getResources().getColor(R.color.col_white));
        tvBtn.setVisibility(View.GONE);
        btnYes.setVisibility(View.VISIBLE);
        btnNo.setVisibility(View.VISIBLE);
    }

    private void initEvent() {
        // With RADIO, tvBtn is GONE by now, so only btnYes and btnNo receive handlers; for the
        // other styles the result depends on the layout's default visibility.
        if (tvBtn.getVisibility() == View.VISIBLE) {
            tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onYESClick();
                    }

                }
            });
        }
        if (btnYes.getVisibility() == View.VISIBLE) {
            TopLog.e("设置点击事件");
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onYESClick();
                    }

                }
            });
        }
        if (btnNo.getVisibility() == View.VISIBLE) {
            TopLog.e("设置点击事件");
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onNOClick();
                    }

                }
            });
        }

    }

    /**
     * Read at tap time, so it may be set before or after the dialog is shown.
     */
    public void setClickListener(VIPADClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface VIPADClickListener {
        void onYESClick();

        void onNOClick();
    }
}
