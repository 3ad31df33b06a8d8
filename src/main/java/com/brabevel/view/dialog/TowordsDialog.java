/*
 * Builds a configurable alert from a DialogBuilder. initView shows or hides each optional region
 * (close icon, top image, custom image, two text blocks, buttons) depending on whether the builder
 * supplied content for it. initEvent attaches click handlers only for the controls the builder
 * configured, and each click handler calls its builder callback first and then dismisses. The
 * builder is read during onCreate, so later changes to it are not reflected.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabevel.R;
import com.brabevel.util.ScreenUtil;

public class TowordsDialog extends Dialog {

    ImageView ivClose;
    ImageView imgTop;
    RelativeLayout rlMiddleText;
    TextView tvLeft;
    TextView tvRight;
    LinearLayout llButtonBar;
    TextView tvSingleButton;
    RelativeLayout rlCustomImage;
    ImageView ivCustomImage;
    TextView tvMiddleText;
    RelativeLayout rlSingleButton;
    RelativeLayout rlMiddleNormalText;
    TextView tvMiddleNormalText;

    Context mContext;
    DialogBuilder mBuilder;

    public TowordsDialog(Context context, DialogBuilder builder) {
        // The window theme comes from the builder, so it must be set before construction.
        super(context, builder.theme);
        mContext = context;
        mBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_towords);
        setCanceledOnTouchOutside(mBuilder.canceledOnTouchOutSide);
        // Binds the fields with the dialog as both target and view source; this must come before
        // initView, which uses them.
        ButterKnife.bind(this, this);
        initView();
        initEvent();
    }

    private void initView() {
        // When haveCloseButton is false the icon is hidden, but a nonzero imgCloseSourceId is
        // still applied to the hidden view.
        if (!mBuilder.haveCloseButton) {
            ivClose.setVisibility(View.GONE);
        }
        if (mBuilder.imgCloseSourceId != 0) {
            ivClose.setImageResource(mBuilder.imgCloseSourceId);
        }
        // A resource id of 0 means unset for both images; the top image hides only itself, while
        // the custom image hides its whole wrapper layout.
        if (mBuilder.topImageSourceId != 0) {
            imgTop.setImageResource(mBuilder.topImageSourceId);
        } else {
            imgTop.setVisibility(View.GONE);
        }
        if (mBuilder.customImageSourceId != 0) {
            ivCustomImage.setImageResource(mBuilder.customImageSourceId);
        } else {
            rlCustomImage.setVisibility(View.GONE);
        }
        if (mBuilder.middleText != null) {
            tvMiddleText.setText(mBuilder.middleText);
        } else {
            rlMiddleText.setVisibility(View.GONE);
        }
        if (mBuilder.middleSpannableString != null) {
            tvMiddleNormalText.setText(mBuilder.middleSpannableString);
        } else {
            rlMiddleNormalText.setVisibility(View.GONE);
        }
        // The single button has priority: when singleButtonText is set, the left/right bar is
        // hidden even if leftStr and rightStr are given. Otherwise the bar appears only when both
        // strings are non-null; for example, leftStr set with rightStr null hides both buttons.
        if (mBuilder.singleButtonText != null) {
            tvSingleButton.setText(mBuilder.singleButtonText);
            llButtonBar.setVisibility(View.GONE);
        } else {
            tvSingleButton.setVisibility(View.GONE);
            if (mBuilder.leftStr != null && mBuilder.rightStr != null) {
                tvLeft.setText(mBuilder.leftStr);
                tvRight.setText(mBuilder.rightStr);
            } else {
                llButtonBar.setVisibility(View.GONE);
            }
        }
        // Each of the keys left, top, right and bottom is read, so the map is expected to hold all
        // four.
        if (mBuilder.middleTextPadding != null) {
            int left = ScreenUtil.dp2px(mContext, mBuilder.middleTextPadding.get("left"));
            int top = ScreenUtil.dp2px(mContext, mBuilder.middleTextPadding.get("top"));
            int right = ScreenUtil.dp2px(mContext, mBuilder.middleTextPadding.get("right"));
            int bottom = ScreenUtil.dp2px(mContext, mBuilder.middleTextPadding.get("bottom"));
            tvMiddleText.setPadding(left, top, right, bottom);
        }
        if (mBuilder.middleNormalTextSize != 0) {
            // TextView.setTextSize with a single float uses scaled sp units; 0 keeps the layout
            // size.
            tvMiddleNormalText.setTextSize(mBuilder.middleNormalTextSize);
        }
        if (mBuilder.middleNormalTextPadding != null) {
            int left = ScreenUtil.dp2px(mContext, mBuilder.middleNormalTextPadding.get("left"));
            int top = ScreenUtil.dp2px(mContext, mBuilder.middleNormalTextPadding.get("top"));
            int right = ScreenUtil.dp2px(mContext, mBuilder.middleNormalTextPadding.get("right"));
            int bottom = ScreenUtil.dp2px(mContext, mBuilder.middleNormalTextPadding.get("bottom"));
            tvMiddleNormalText.setPadding(left, top, right, bottom);
        }
        if (mBuilder.middleNormalTextlineSpacing != 0) {
            // Adds no extra spacing and uses the builder value as a line-height multiplier, so 1.5
            // gives lines one and a half times their normal height.
            tvMiddleNormalText.setLineSpacing(0, mBuilder.middleNormalTextlineSpacing);
        }
        // -1 means unset here, so the layout color is kept.
        if (mBuilder.middleNormalTextColor != -1) {
            tvMiddleNormalText.setTextColor(mBuilder.middleNormalTextColor);
        }
    }

    /**
     * Handler wiring follows initView's button choice: the single button when singleButtonText is
     * set, otherwise the right button when rightStr is set.
     */
    private void initEvent() {
        {
            //单按键
            if (mBuilder.singleButtonText != null) {
                tvSingleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The single and right buttons report through the same confirm callback,
                        // so the caller cannot tell them apart.
                        if (mBuilder.mConfirmOnClickListener != null) {
                            mBuilder.mConfirmOnClickListener.onConfirmClick();
                        }
                        dismiss();
                    }
                });
            } else if(mBuilder.rightStr!=null){
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mBuilder.mConfirmOnClickListener != null) {
                            mBuilder.mConfirmOnClickListener.onConfirmClick();
                        }
                        dismiss();
                    }
                });
        }

        }
        // The cancel callback is attached whenever leftStr is non-null, independent of the confirm
        // branch above.
        if (mBuilder.leftStr != null) {
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBuilder.mCancelOnClickListener != null) {
                        mBuilder.mCancelOnClickListener.onCancelClick();
                    }
                    dismiss();
                }
            });
        }

        if (mBuilder.haveCloseButton) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBuilder.mCloseOnClickListener != null) {
                        mBuilder.mCloseOnClickListener.onCloseClick();
                    }
                    dismiss();
                }
            });
        }

        // Adapts the framework dismiss callback to the builder's argument-less listener; it fires
        // on every dismissal, including those the click handlers trigger.
        if (mBuilder.mOnDismissListener != null) {
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mBuilder.mOnDismissListener.onDismiss();
                }
            });
        }
    }

    public interface ConfirmOnClickListener {
        void onConfirmClick();
    }

    public interface CancelOnClickListener {
        void onCancelClick();
    }

    public interface CloseOnClickListener {
        void onCloseClick();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
