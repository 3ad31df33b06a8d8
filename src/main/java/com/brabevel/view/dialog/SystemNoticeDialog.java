/*
 * Shows a notice image with a close button. setImageUrl or setImageResource choose the image
 * before the dialog is created, and onCreate loads it once. Clicks on the image or the close icon
 * dismiss the dialog and then call the matching optional callback. For a URL, it first looks for a
 * cached file named from that URL and falls back to loading the URL itself.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.module.CacheFileDataManager;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.StrUtil;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class SystemNoticeDialog extends Dialog {

    private CloseOnclickListener onLeftClickListener;
    private ImageOnclickListener onRightClickListener;
    private ImageView img_close;
    private SimpleDraweeView iv_avatar;
    /**
     * 0 means no drawable was set; initData uses it only when url is blank.
     */
    private int id = 0;
    private String url;

    public SystemNoticeDialog(Context context) {
        super(context, R.style.add_dialog);
    }


    public void setNoOnclickListener(CloseOnclickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setMainImageOnclickListener(ImageOnclickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_sys_notice);
        // Outside taps do not close the dialog.
        setCanceledOnTouchOutside(false);

        initView();
        initData();
        initEvent();

    }

    private void initEvent() {

        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, in both click handlers.
                dismiss();
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick();
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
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
        // The URL takes precedence: with both set, id is ignored. A blank or null url with id 0
        // leaves the image view as the layout defines it.
        if (StringUtils.isNotBlank(url)) {
            String fileNameFromUrl = StrUtil.getFileNameFromUrl(url);
            File file = CacheFileDataManager.getInstance()
                    .loadCacheImageFile(fileNameFromUrl);
            // The cached copy is used only if the file still exists on disk; a null or missing
            // file falls back to the URL.
            if (file != null && file.exists()) {
                FrescoImageLoader.getImageLoader(getContext()).displayLocalFile(file, iv_avatar);
            } else {
                FrescoImageLoader.getImageLoader(getContext())
                        .displayImageFromUrl(url, iv_avatar);
            }
        } else if (id != 0) {
            FrescoImageLoader.getImageLoader(getContext()).displayDrawable(id, iv_avatar);
        }
    }

    private void initView() {
        img_close = findViewById(R.id.img_close);
        iv_avatar = findViewById(R.id.iv_avatar);

    }

    public void setImageUrl(String url) {
        this.url = url;
    }

    public void setImageResource(int id) {
        this.id = id;
    }

    public interface CloseOnclickListener {
        void onLeftClick();
    }

    public interface ImageOnclickListener {
        void onRightClick();
    }
}
