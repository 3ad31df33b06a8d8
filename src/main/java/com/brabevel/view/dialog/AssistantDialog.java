/*
 * Shows a configurable alert dialog whose look and buttons all come from an AssistantDialogBuilder
 * passed to the constructor. onCreate inflates the layout, binds the views with ButterKnife, and
 * then calls initView and initEvent. initView fills or hides each section according to which
 * builder fields are set. initEvent attaches click handlers only for the controls that builder
 * fields enable. Every handler runs its builder callback, if any, and then dismisses the dialog.
 * The nested interfaces are the callback types the builder stores.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevel.R;
import com.brabevel.util.ScreenUtil;

public class AssistantDialog extends Dialog {
    @BindView(R.id.img_top)
    ImageView imgTop;


    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.rl_title_text)
    RelativeLayout rlTitleText;
    @BindView(R.id.tv_single_button)
    TextView tvSingleButton;
    @BindView(R.id.rl_single_button)
    RelativeLayout rlSingleButton;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView  tvRight;
    @BindView(R.id.ll_button_bar)
    LinearLayout llButtonBar;

    @BindView(R.id.rl_content_text)
    RelativeLayout rlContentText;
    @BindView(R.id.tv_content_text)
    TextView tvContentText;
    @BindView(R.id.img_close)
    ImageView ivClose;
    @BindView(R.id.iv_custom_image)
    ImageView ivCustomImage;
    @BindView(R.id.rl_custom_image)
    RelativeLayout rlCustomImage;

    /**
     * Kept to resolve color resources and to pass to ScreenUtil.dp2px when converting padding
     * values.
     */
    Context mContext;
    /**
     * Held by reference, not copied. Layout choices are read once in onCreate, but click handlers
     * read the listener fields at click time, so a listener replaced on the builder after onCreate
     * is still the one that gets called.
     */
    AssistantDialogBuilder mBuilder;


    public AssistantDialog(Context ctx, AssistantDialogBuilder builder) {
        // A builder theme of 0 makes the platform Dialog constructor fall back to the default
        // dialog theme.
        super(ctx, builder.theme);
        this.mContext = ctx;
        this.mBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind runs, because binding looks up every
        // annotated field in it and fails on a missing view.
        setContentView(R.layout.dialog_assistant);
        setCanceledOnTouchOutside(mBuilder.canceledOnTouchOutSide);
        ButterKnife.bind(this, AssistantDialog.this);
        // initView must run before initEvent, because both read the fields that binding has just
        // filled.
        initView();
        initEvent();
    }

    private void initView() {
        if (! mBuilder.haveCloseButton) {
            ivClose.setVisibility(View.GONE);
        }
        // A resource id of 0 keeps the icon that the layout defines for the close button.
        if(mBuilder.imgCloseSourceId !=0){
            ivClose.setImageResource(mBuilder.imgCloseSourceId);
        }

        // Each optional section follows one pattern: a nonzero image id or a non-null text fills
        // the view, and the default hides the whole wrapping layout.
        if(mBuilder.topImageSourceId != 0 ){
            imgTop.setImageResource(mBuilder.topImageSourceId);
        }else{
            imgTop.setVisibility(View.GONE);
        }

        if(mBuilder.customImageSourceId != 0){
            ivCustomImage.setImageResource(mBuilder.customImageSourceId);
        }else{
            rlCustomImage.setVisibility(View.GONE);
        }

        if(mBuilder.titleText != null){
            tvTitleText.setText(mBuilder.titleText);
        }else{
            rlTitleText.setVisibility(View.GONE);
        }

        if(mBuilder.contentSpannableString != null){
            tvContentText.setText(mBuilder.contentSpannableString);
        }else{
            rlContentText.setVisibility(View.GONE);
        }

        // The single button wins over the pair. For example, with singleButtonText "OK" plus
        // leftStr and rightStr set, only "OK" shows. Without it, the two-button bar shows only
        // when both leftStr and rightStr are non-null, and otherwise no button shows at all.
        if(mBuilder.singleButtonText != null){
            tvSingleButton.setText(mBuilder.singleButtonText);
            llButtonBar.setVisibility(View.GONE);
        }else{
            rlSingleButton.setVisibility(View.GONE);
            if(mBuilder.leftStr != null && mBuilder.rightStr != null){
                tvLeft.setText(mBuilder.leftStr);
                tvRight.setText(mBuilder.rightStr);
            }else{
                llButtonBar.setVisibility(View.GONE);

            }
        }

        if(mBuilder.paddingBox4TitleText != null){
            // Each side is passed through ScreenUtil.dp2px before setPadding, so PaddingBox values
            // are given in the unit that helper converts from, not in pixels.
            int left = ScreenUtil.dp2px(mContext,mBuilder.paddingBox4TitleText.left);
            int top = ScreenUtil.dp2px(mContext,mBuilder.paddingBox4TitleText.top);
            int right = ScreenUtil.dp2px(mContext,mBuilder.paddingBox4TitleText.right);
            int bottom = ScreenUtil.dp2px(mContext,mBuilder.paddingBox4TitleText.bottom);
            tvTitleText.setPadding(left,top,right,bottom);
        }

        if(mBuilder.contentTextSize != 0 ){
            // TextView.setTextSize(float) treats the value as sp, so a contentTextSize of 16 means
            // 16sp. A size of 0 leaves the size from the layout.
            tvContentText.setTextSize(mBuilder.contentTextSize);
        }

        if(mBuilder.titleTextSize != 0 ){
            tvTitleText.setTextSize(mBuilder.titleTextSize);
        }

        if(mBuilder.paddingBox4ContentText != null){
            int left = ScreenUtil.dp2px(mContext,mBuilder.paddingBox4ContentText.left);
            int top = ScreenUtil.dp2px(mContext,mBuilder.paddingBox4ContentText.top);
            int right = ScreenUtil.dp2px(mContext,mBuilder.paddingBox4ContentText.right);
            int bottom = ScreenUtil.dp2px(mContext,mBuilder.paddingBox4ContentText.bottom);
            tvContentText.setPadding(left,top,right,bottom);
        }

        if(mBuilder.middleContentTextlineSpacing != 0){
            tvContentText.setLineSpacing(0f,mBuilder.middleContentTextlineSpacing);
        }

        if(mBuilder.contentTextColor !=  -1){
            // The value is treated as a color resource id and resolved through ContextCompat. The
            // default of -1 means the color set in the layout is kept.
            tvContentText.setTextColor(ContextCompat.getColor(getContext(),mBuilder.contentTextColor));
        }

    }

    private void initEvent() {
        // The confirm callback goes on the single button when one is configured, and otherwise on
        // the right button of the pair.
        if(mBuilder.singleButtonText != null){
            tvSingleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss(), so it finishes before the dismiss
                    // listener fires.
                    if (mBuilder.mConfirmOnClickListener != null) {
                        mBuilder.mConfirmOnClickListener.onConfirmClick();
                    }
                    dismiss();
                }
            });
        }else if(mBuilder.rightStr != null){
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBuilder.mConfirmOnClickListener != null) {
                        mBuilder.mConfirmOnClickListener.onConfirmClick();
                    }
                    dismiss();
                }
            });
        }

        // The left handler is attached whenever leftStr is set, even if the bar is hidden.
        if(mBuilder.leftStr != null){
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                public void onClick(View v) {
                    if (mBuilder.mCloseOnClickListener != null) {
                        mBuilder.mCloseOnClickListener.onCloseClick();
                    }
                    dismiss();
                }
            });
        }

        // Registered on the Dialog itself, so the builder's callback fires on every dismissal:
        // button clicks, back press and outside touch.
        if(mBuilder.mOnDismissListener != null ){
            this.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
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
