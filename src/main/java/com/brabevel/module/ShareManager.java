/*
 * Shows the list of share targets, sends the chosen content through ShareAction, or saves a bitmap
 * to the album. One process-wide instance holds the media to share, the outside ShareCallback, the
 * current popup and its activity, so every show method and shareListener read the same fields.
 * Callers supply media with setMediaContent before an item is tapped, unless shareToPlatform or
 * showShareExperienceDialog builds it. Each tap turns the item's label into a SHARE_MEDIA value
 * and starts a share. shareListener reports the share's progress, dismisses the popup when the
 * share starts, and passes each event on to the ShareCallback.
 */
package com.brabevel.module;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.adapter.PlatformAdapter;
import com.brabevel.bean.Platform;
import com.brabevel.bean.api.ExperienceInfo;
import com.brabevel.callback.ShareCallback;
import com.brabevel.util.BitmapUtil;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.DIYDialog;
import com.brabevel.view.share.TodayCompleteDIYView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class ShareManager {

    /**
     * Popup from the latest showPopupWindow call; shareListener dismisses it, and the detach
     * listener clears it once that popup leaves the screen.
     */
    private PopupWindow sharePopupWindow;

    /**
     * Content for the next share from the popup or grid. It must be a UMWeb or UMImage; any other
     * value, including null, makes a tap do nothing. shareToPlatform replaces it with an image,
     * which also changes what later taps in other lists send.
     */
    private BaseMediaObject umMedia;

    /**
     * Returns the single instance from the holder class, which the JVM creates on first use
     * without explicit locking.
     */
    public static ShareManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final ShareManager INSTANCE = new ShareManager();
    }

    private ShareManager() {
    }

    /**
     * Only one receiver at a time; each set replaces the last, and showShareExperienceDialog sets
     * its own over any earlier one.
     */
    private ShareCallback shareCallback;

    /**
     * Set only by showPopupWindow, so onStart can dismiss the popup on the UI thread; the grid and
     * dialog methods leave it as it is.
     */
    private Activity activity;

    /**
     * Must be called before a tap in showPopupWindow or showReciteSharePlatform, because those
     * clicks read umMedia at tap time, not at show time.
     */
    public void setMediaContent(BaseMediaObject media) {
        umMedia = media;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * One listener for every share started here, so each result goes to whichever ShareCallback is
     * set when the result arrives.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

            // The share SDK may call back off the main thread, so the popup is dismissed through
            // runOnUiThread.
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
                            sharePopupWindow.dismiss();
                        }
                    }
                });
            }

            // The callback runs right away on the calling thread, and may run before the dismissal
            // posted above.
            if (shareCallback != null) {
                shareCallback.onStart(platform);
            }
        }

        /**
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            if (shareCallback != null) {
                shareCallback.onSuccess(platform);
            }
        }

        /**
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (shareCallback != null) {
                shareCallback.onFailed(platform);
            }

            // The error text decides the toast: a message that holds the not-installed phrase
            // picks a per-app hint, and a blank message shows no toast at all.
            String message = t.getMessage();

            if (StringUtils.isNotBlank(message)) {

                if (message.contains("没有安装")) {

                    // Only WEIXIN, SINA and QQ have a hint; a not-installed error for
                    // WEIXIN_CIRCLE or QZONE falls through the switch with no toast.
                    switch (platform) {
                        case WEIXIN:
                            ToastUtils.show("没有安装微信");
                            break;
                        case SINA:
                            ToastUtils.show("没有安装微博");
                            break;
                        case QQ:
                            ToastUtils.show("没有安装QQ");
                            break;
                    }
                } else {
                    ToastUtils.show("分享失败");
                }
            }
        }

        /**
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (shareCallback != null) {
                shareCallback.onCancel(platform);
            }
        }
    };

    /**
     * Builds a bottom popup with five share targets, or six when showSaveBtn adds save-to-album,
     * and shows it over parent. The returned popup is also stored in sharePopupWindow.
     */
    public PopupWindow showPopupWindow(boolean showSaveBtn, Bitmap bitmap, View parent, Activity context) {
        activity = context;
        // Asks for storage access before showing the list; the call does not wait for an answer,
        // so a save may be tapped before access is granted.
        EasyPermissions.requestPermissions(context, "需要访问存储权限", 0,
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        );

        // An anonymous ArrayList subclass filled in an instance initializer; the labels must match
        // the cases in convertToShareMedia and the save check below.
        List<Platform> platforms = new ArrayList<Platform>() {
            private static final long serialVersionUID = -4550663803829083185L;

            {
                add(new Platform("微信好友", R.drawable.wechatfreind));
                add(new Platform("微信朋友圈", R.drawable.wechatloop));
                add(new Platform("微博", R.drawable.weibo));
                add(new Platform("QQ空间", R.drawable.qqspace));
                add(new Platform("QQ好友", R.drawable.qqfreind));
            }
        };

        View popUpView = LayoutInflater.from(context).inflate(R.layout.popup_window_share, null);

        sharePopupWindow = new PopupWindow(popUpView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePopupWindow.setAnimationStyle(R.style.SharePopupWindowStyle);
        // With clipping off, the popup may be drawn past the screen edges, not kept inside them.
        sharePopupWindow.setClippingEnabled(false);

        // Once this popup leaves the screen (dismissed or its window removed), drop the stored
        // references so the screen and popup can be collected.
        final PopupWindow shownPopup = sharePopupWindow;
        popUpView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clears the fields only if no newer popup has replaced this one. For example, if
                // popup A is shown and then B, A leaving the screen finds sharePopupWindow == B
                // and keeps B's references.
                if (sharePopupWindow == shownPopup) {
                    sharePopupWindow = null;
                    activity = null;
                }
            }
        });

        RecyclerView rvShare = popUpView.findViewById(R.id.rv_share);
        // Screen width in pixels, passed to the adapter; the deprecated getWidth still returns the
        // default display's width.
        int screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        PlatformAdapter adapter;

        // Six items in three columns give two rows of three. Without the save item, the five items
        // sit in one horizontal row.
        if (showSaveBtn) {
            platforms.add(new Platform("保存到相册", R.drawable.save_image));
            adapter = new PlatformAdapter(platforms, screenWidth, false);
            rvShare.setLayoutManager(new GridLayoutManager(context, 3));
            rvShare.setAdapter(adapter);
        } else {
            adapter = new PlatformAdapter(platforms, screenWidth, false);
            rvShare.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rvShare.setAdapter(adapter);
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                                               // The click listener's position indexes the same
                                               // list the adapter was given, so the lookup matches
                                               // the tapped cell.
                                               Platform platform = platforms.get(position);

                                               // Save is checked first because convertToShareMedia
                                               // has no case for this label and would return null.
                                               if ("保存到相册".equals(platform.getName())) {// 保存到相册
                                                   CommonUtil.saveBitmapToLocal(bitmap, context);
                                               } else {
                                                   SHARE_MEDIA share_media = convertToShareMedia(platform.getName());

                                                   // The cast follows the runtime type of umMedia,
                                                   // since withMedia is overloaded for web and image
                                                   // content.
                                                   if (umMedia instanceof UMWeb) {
                                                       new ShareAction(context).withMedia((UMWeb) umMedia)
                                                               .setPlatform(share_media)
                                                               .setCallback(shareListener).share();
                                                   } else if (umMedia instanceof UMImage) {
                                                       new ShareAction(context).withMedia((UMImage) umMedia)
                                                               .setPlatform(share_media)
                                                               .setCallback(shareListener).share();
                                                   }
                                               }
                                           }
                                       }
        );

        // Gravity.BOTTOM with offsets 0,0 puts the popup flush with the bottom of parent's window.
        sharePopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        return sharePopupWindow;
    }

    /**
     * Fills a grid the caller provides with six targets, save first, in three columns. Shares read
     * umMedia at tap time, and a save writes the bitmap given here.
     */
    public void showReciteSharePlatform(RecyclerView rvShare, Activity context, Bitmap bitmap) {

        // Any exception while building the grid is logged and dropped, so the caller gets no
        // signal and the grid may be left empty or half set up.
        try {
            EasyPermissions.requestPermissions(context, "需要访问存储权限", 0,
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            );

            List<Platform> platforms = new ArrayList<Platform>() {
                private static final long serialVersionUID = -4550663803829083185L;

                {
                    add(new Platform("保存到相册", R.drawable.share_save));
                    add(new Platform("微信好友", R.drawable.share_wechat));
                    add(new Platform("微信朋友圈", R.drawable.share_friend_circle));
                    add(new Platform("微博", R.drawable.share_weibo));
                    add(new Platform("QQ空间", R.drawable.share_qqspace));
                    add(new Platform("QQ好友", R.drawable.share_qqfreind));
                }
            };

            int screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
            PlatformAdapter adapter = new PlatformAdapter(platforms, screenWidth, true);
            rvShare.setLayoutManager(new GridLayoutManager(context, 3));
            rvShare.setAdapter(adapter);

            // Same click rules as in showPopupWindow; this path does not set the activity field,
            // so onStart dismisses nothing here.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                               @Override
                                               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                   Platform platform = platforms.get(position);

                                                   if ("保存到相册".equals(platform.getName())) {// 保存到相册
                                                       CommonUtil.saveBitmapToLocal(bitmap, context);
                                                   } else {
                                                       SHARE_MEDIA share_media = convertToShareMedia(platform.getName());

                                                       if (umMedia instanceof UMWeb) {
                                                           new ShareAction(context).withMedia((UMWeb) umMedia)
                                                                   .setPlatform(share_media)
                                                                   .setCallback(shareListener).share();
                                                       } else if (umMedia instanceof UMImage) {
                                                           new ShareAction(context).withMedia((UMImage) umMedia)
                                                                   .setPlatform(share_media)
                                                                   .setCallback(shareListener).share();
                                                       }
                                                   }
                                               }
                                           }
            );
        } catch (Exception e) {
            TopLog.e(e);
        }
    }

    /**
     * 个性化分享弹框
     *
     * @param rvShare 平台展示 recycleview
     * @param context 上下文
     * @param view    分享视图容器
     */
    public void showReciteShareDIYPlatform(RecyclerView rvShare, Activity context, View view) {
        // Exceptions from setup are logged and dropped, the same way as in
        // showReciteSharePlatform.
        try {
            EasyPermissions.requestPermissions(context, "需要访问存储权限", 0,
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            );

            List<Platform> platforms = new ArrayList<Platform>() {
                private static final long serialVersionUID = -4550663803829083185L;

                {
                    add(new Platform("保存到相册", R.drawable.share_save));
                    add(new Platform("微信好友", R.drawable.share_wechat));
                    add(new Platform("微信朋友圈", R.drawable.share_friend_circle));
                    add(new Platform("微博", R.drawable.share_weibo));
                    add(new Platform("QQ空间", R.drawable.share_qqspace));
                    add(new Platform("QQ好友", R.drawable.share_qqfreind));
                }
            };

            int screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
            PlatformAdapter adapter = new PlatformAdapter(platforms, screenWidth, true);
            rvShare.setLayoutManager(new GridLayoutManager(context, 3));
            rvShare.setAdapter(adapter);

            // The bitmap is taken at tap time, not at setup time, so it shows the view as it looks
            // when the user taps.
            adapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view1, int position) -> {

                // A TodayCompleteDIYView that has not finished loading blocks the tap with a
                // toast, so a half-drawn card is not shared or saved.
                if (view instanceof TodayCompleteDIYView) {
                    if (!((TodayCompleteDIYView) view).isHasloadFinish()) {
                        ToastUtils.show("日签加载中，请稍后");
                        return;
                    }
                }

                Bitmap bitmap = BitmapUtil.convertViewToBitmap(view);
                // shareToPlatform stores this image in umMedia, so later shares from the other
                // lists send it too.
                shareToPlatform(context, bitmap, platforms.get(position));
            });
        } catch (Exception e) {
            TopLog.e(e);
        }
    }


    /**
     * 分享体验
     */
    public void showShareExperienceDialog(ExperienceInfo experienceInfo, Activity context) {


        // Turns the experience id into a string for the query; the user id is added as returned,
        // without URL encoding.
        String id = String.valueOf(experienceInfo.getId());
        String userId = experienceInfo.getUserId();
        String shareContentUrl = "https://www.share-site.example/learning_experience?experience_id=" + id + "&userId=" + userId;

        UMWeb umWeb = new UMWeb(shareContentUrl);
        umWeb.setTitle(String.format("%s的拓词心得", experienceInfo.getUserName()));//标题
        UMImage thumb = new UMImage(context, R.drawable.icon_share);
        umWeb.setThumb(thumb);  //缩略图

        // The description is set only when the content has text. Longer text is cut to its first
        // 50 characters; for example, 80 characters become characters 0 to 49.
        String introduction = experienceInfo.getContent();

        if (StringUtils.isNotBlank(introduction)) {
            introduction = introduction.length() > 50 ? introduction.substring(0, 50) : introduction;
            umWeb.setDescription(introduction);
        }


        // The storage request repeats the pattern of the other methods, though this path shares
        // only a web link.
        EasyPermissions.requestPermissions(context, "需要访问存储权限", 0,
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        );

        List<Platform> platforms = new ArrayList<Platform>() {
            private static final long serialVersionUID = -4550663803829083185L;

            {
                add(new Platform("微信好友", R.drawable.wechatfreind));
                add(new Platform("微信朋友圈", R.drawable.wechatloop));
                add(new Platform("微博", R.drawable.weibo));
                add(new Platform("QQ空间", R.drawable.qqspace));
                add(new Platform("QQ好友", R.drawable.qqfreind));
            }
        };

        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_window_share, null);
        // The dialog shows the same popup layout as showPopupWindow, styled to sit at the bottom
        // of the screen.
        DIYDialog diyDialog = new DIYDialog(context, R.style.MyDialogStyleBottom, popupView);
        RelativeLayout rlBody = popupView.findViewById(R.id.rl_body);

        // A tap on the body container closes the dialog.
        rlBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diyDialog.dismiss();
            }
        });

        RecyclerView shareRecycle = popupView.findViewById(R.id.rv_share);

        int screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        PlatformAdapter adapter = new PlatformAdapter(platforms, screenWidth, false);
        shareRecycle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        shareRecycle.setAdapter(adapter);

        // This list always shares the local umWeb and does not read or change umMedia.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                Platform platform = platforms.get(position);
                SHARE_MEDIA share_media = convertToShareMedia(platform.getName());

                new ShareAction(context).withMedia(umWeb)
                        .setPlatform(share_media)
                        .setCallback(shareListener).share();
            }
        });
        // Replaces any ShareCallback set earlier, so each share result closes the dialog if it is
        // still open. This callback stays set after the dialog closes, until something else
        // replaces it.
        setShareCallback(new ShareCallback() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                if (diyDialog.isShowing()) {
                    diyDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(SHARE_MEDIA platform) {
                if (diyDialog.isShowing()) {
                    diyDialog.dismiss();
                }
            }

            @Override
            public void onFailed(SHARE_MEDIA platform) {
                if (diyDialog.isShowing()) {
                    diyDialog.dismiss();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (diyDialog.isShowing()) {
                    diyDialog.dismiss();
                }
            }
        });
        diyDialog.show();
    }


    /**
     * 具体分享到指定平台
     */
    private void shareToPlatform(Activity context, Bitmap bitmap, Platform platform) {
        // The image is built before the save check, so umMedia is replaced even when the user only
        // saves.
        UMImage umImage = new UMImage(context, bitmap);
        // Turns off the SDK's compressed loading and asks for quality-based compression.
        umImage.isLoadImgByCompress = false;
        umImage.compressStyle = UMImage.CompressStyle.QUALITY;

        setMediaContent(umImage);

        if ("保存到相册".equals(platform.getName())) {// 保存到相册
            CommonUtil.saveBitmapToLocal(bitmap, context);
        } else {
            SHARE_MEDIA share_media = convertToShareMedia(platform.getName());

            // umMedia was just set to a UMImage above, so in practice the image branch runs.
            if (umMedia instanceof UMWeb) {
                new ShareAction(context).withMedia((UMWeb) umMedia)
                        .setPlatform(share_media)
                        .setCallback(shareListener).share();
            } else if (umMedia instanceof UMImage) {
                new ShareAction(context).withMedia((UMImage) umMedia)
                        .setPlatform(share_media)
                        .setCallback(shareListener).share();
            }
        }
    }

    /**
     * 特定分享方式
     */
    public void shareSpecialPlatform(Activity context, SHARE_MEDIA platform) {
        // Requires umMedia to be a UMWeb; an image or any other media type makes the cast throw.
        new ShareAction(context).withMedia((UMWeb) umMedia)
                .setPlatform(platform)
                .setCallback(shareListener).share();
    }

    /**
     * Maps a display label to its SHARE_MEDIA value; any other label, such as the save entry,
     * gives null.
     */
    private SHARE_MEDIA convertToShareMedia(String platformName) {
        SHARE_MEDIA share_media = null;

        switch (platformName) {
            case "微信好友":
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case "微信朋友圈":
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case "微博":
                share_media = SHARE_MEDIA.SINA;
                break;
            case "QQ空间":
                share_media = SHARE_MEDIA.QZONE;
                break;
            case "QQ好友":
                share_media = SHARE_MEDIA.QQ;
                break;
            default:
                break;
        }

        return share_media;
    }
}
