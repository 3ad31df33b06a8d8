/*
 * Collects every option for an AssistantDialog in public fields through chained setters, then
 * build creates the dialog. Defaults act as "unset" markers that the dialog checks: 0 for ids,
 * sizes and spacing, null for texts, paddings and listeners, and -1 for the content color. Nothing
 * is validated here. For example, setting only leftStr leaves the button bar hidden.
 */
package com.brabevel.view.dialog;

import android.content.Context;

public class AssistantDialogBuilder {
    /**
     * 0 selects the platform default dialog theme.
     */
    public int theme = 0;
    public boolean canceledOnTouchOutSide = false;
    /**
     * The single button takes precedence over the left/right pair. The pair needs both strings set
     * to appear.
     */
    public String singleButtonText, leftStr, rightStr;
    public String  titleText ;
    public CharSequence contentSpannableString;
    public AssistantDialog.ConfirmOnClickListener mConfirmOnClickListener;
    public AssistantDialog.CancelOnClickListener mCancelOnClickListener;
    public AssistantDialog.CloseOnClickListener mCloseOnClickListener;
    public AssistantDialog.OnDismissListener mOnDismissListener;
    /**
     * False both hides the close icon and skips attaching its click handler.
     */
    public boolean  haveCloseButton = false;
    public float contentTextSize = 0; //默认的sp
    public float titleTextSize =0; //默认的sp
    /**
     * Image ids left at 0 keep the layout's close icon, and hide the top image and custom image
     * sections.
     */
    public int  imgCloseSourceId = 0;
    public int topImageSourceId = 0;
    public int customImageSourceId = 0;
    /**
     * Left null, the matching text view keeps the padding from its layout.
     */
    public PaddingBox paddingBox4TitleText;
    public PaddingBox paddingBox4ContentText;
    /**
     * A line-height multiplier; 0 leaves the layout's spacing.
     */
    public float middleContentTextlineSpacing = 0f;
    /**
     * This is a color resource id, not an ARGB value; -1 keeps the layout color.
     */
    public int contentTextColor = -1;


    // 主题
    public AssistantDialogBuilder setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    // 是否可以触摸屏幕外部关闭
    public AssistantDialogBuilder setCanceledOnTouchOutSide(boolean canceledOnTouchOutSide) {
        this.canceledOnTouchOutSide = canceledOnTouchOutSide;
        return this;
    }

    public AssistantDialogBuilder setHaveCloseButton(boolean haveCloseButton) {
        this.haveCloseButton = haveCloseButton;
        return this;
    }

    //单独一个中间按钮的文字
    public AssistantDialogBuilder setSingleButtonText(String singleButtonText) {
        this.singleButtonText = singleButtonText;
        return this;
    }

    public AssistantDialogBuilder setTopImageSourceId(int topImageSourceId) {
        this.topImageSourceId = topImageSourceId;
        return this;
    }

    public AssistantDialogBuilder setCustomImageSourceId(int customImageSourceId) {
        this.customImageSourceId = customImageSourceId;
        return this;
    }

    //两侧左侧按钮的文字
    public AssistantDialogBuilder setLeftStr(String leftStr) {
        this.leftStr = leftStr;
        return this;
    }

    //两侧右侧按钮的文字
    public AssistantDialogBuilder setRightStr(String rightStr) {
        this.rightStr = rightStr;
        return this;
    }


    //标题
    public AssistantDialogBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    //内容
    public AssistantDialogBuilder setContentSpannableString(CharSequence contentSpannableString) {
        this.contentSpannableString = contentSpannableString;
        return this;
    }

    //中间按钮或两侧右侧按钮的监听器
    public AssistantDialogBuilder setConfirmOnClickListener(AssistantDialog.ConfirmOnClickListener confirmOnClickListener) {
        this.mConfirmOnClickListener = confirmOnClickListener;
        return this;
    }

    //两侧按钮的左侧按钮监听器
    public AssistantDialogBuilder setCancelOnClickListener(AssistantDialog.CancelOnClickListener cancelOnClickListener) {
        this.mCancelOnClickListener = cancelOnClickListener;
        return this;
    }

    //关闭按钮的监听器
    public AssistantDialogBuilder setCloseOnClickListener(AssistantDialog.CloseOnClickListener closeOnClickListener) {
        this.mCloseOnClickListener = closeOnClickListener;
        return this;
    }



    public AssistantDialogBuilder setDismissListener(AssistantDialog.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
        return this;
    }

    public AssistantDialogBuilder setContentTextSize(float contentTextSize){
        this.contentTextSize = contentTextSize;
        return this;
    }

    public AssistantDialogBuilder setTitleTextSize(float titleTextSize){
        this.titleTextSize = titleTextSize;
        return this;
    }

    /**
     * Sets the content text's line-spacing multiplier, for example 1.2f for 120% line height.
     */
    public AssistantDialogBuilder setMiddleNormalTextLineSpacing(float textlineSpacing){
        this.middleContentTextlineSpacing = textlineSpacing;
        return this;
    }

    public AssistantDialogBuilder setContentTextColor(int color){
        this.contentTextColor = color;
        return this;
    }

    public AssistantDialogBuilder setImgCloseSource(int imgCloseId){
        this.imgCloseSourceId = imgCloseId;
        return this;
    }

    public AssistantDialogBuilder setPaddingBox4TitleText(PaddingBox paddingBox4Text){
        this.paddingBox4TitleText = paddingBox4Text;
        return this;
    }

    public AssistantDialogBuilder setPaddingBox4ContentText(PaddingBox paddingBox4Text){
        this.paddingBox4ContentText = paddingBox4Text;
        return this;
    }




    /**
     * The dialog keeps this builder instance itself, so it shares state with any later changes to
     * it. Views are configured only when the dialog first creates its content.
     */
    public AssistantDialog build(Context context) {
        return new AssistantDialog(context, this);
    }

    /**
     * Four side values, each converted with ScreenUtil.dp2px by the dialog.
     */
    public static class PaddingBox{
        public float left = 0;
        public float top = 0;
        public float right = 0;
        public float bottom = 0;

        public PaddingBox(float left,float top ,float right ,float bottom ){
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

    }

}
