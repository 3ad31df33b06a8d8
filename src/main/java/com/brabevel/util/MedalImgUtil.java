/*
 * Shows a medal image from its url. A Fresco drawee view loads a locally cached copy when one
 * exists and the url otherwise; any other ImageView is handed to the cache manager's bitmap
 * loader.
 */
package com.brabevel.util;

import android.net.Uri;
import android.widget.ImageView;

import com.brabevel.module.CacheFileDataManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * 奖章图片显示：Fresco的SimpleDraweeView直接按url加载，普通ImageView走图片缓存
 */
public class MedalImgUtil {

    public static void displayMedalImg(String url, ImageView imageView) {
        if (imageView == null || StrUtil.isEmpty(url)) {
            return;
        }
        if (imageView instanceof SimpleDraweeView) {
            // The cache is looked up by the file name taken from the url, so two urls ending in
            // the same file name share one cached file.
            File cacheFile = CacheFileDataManager.getInstance().loadCacheImageFile(StrUtil.getFileNameFromUrl(url));
            if (cacheFile != null) {
                ((SimpleDraweeView) imageView).setImageURI(Uri.fromFile(cacheFile));
            } else {
                ((SimpleDraweeView) imageView).setImageURI(Uri.parse(url));
            }
            return;
        }
        CacheFileDataManager.getInstance().loadBitmapFromUrl(url, imageView);
    }
}
