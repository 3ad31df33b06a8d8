/*
 * Caches remote images on disk and saves images to the public DCIM folder. Both the cache lookup
 * and the download resolve file names under one image directory, chosen by getImageCacheDir.
 * downloadToCache is the blocking core: it reuses a non-empty cached file or streams the URL into
 * a new one. The public download and load methods wrap it in RxJava work on the io scheduler, and
 * loads are delivered on the main thread. The album savers write directly into DCIM and report
 * through notifyAlbum, which shows a toast and asks the media scanner to index the file.
 */
package com.brabevel.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.widget.ImageView;

import com.brabevel.TowordsApp;
import com.brabevel.util.LocalFileUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;
import com.hjq.toast.ToastUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 图片文件缓存：下载到应用缓存目录、从缓存或网络加载、保存到系统相册
 * Cached files are named after the file name in the URL (StrUtil.getFileNameFromUrl).
 */
public class CacheFileDataManager {

    /**
     * Both loadCacheImageFile and downloadToCache resolve names in this subdirectory, so a file
     * downloaded by one is found by the other.
     */
    private static final String IMAGE_CACHE_DIR = "image";

    private CacheFileDataManager() {

    }

    public static CacheFileDataManager getInstance() {
        return CacheFileDataManager.LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final CacheFileDataManager INSTANCE = new CacheFileDataManager();
    }

    private File getImageCacheDir() {
        Context context = TowordsApp.getInstance();
        // The external cache directory can be null when that storage is unavailable; the internal
        // cache is used then.
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, IMAGE_CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 缓存中的图片文件，不存在时返回null
     */
    public File loadCacheImageFile(String fileName) {
        // Only existence is checked, so a zero-length file counts as cached here, while
        // downloadToCache treats it as absent.
        if (StringUtils.isBlank(fileName)) {
            return null;
        }
        File file = new File(getImageCacheDir(), fileName);
        return file.exists() ? file : null;
    }

    /**
     * 打开url的输入流（阻塞，须在后台线程调用），失败返回null
     */
    public InputStream getInputStreamFromUrl(String url) {
        try {
            // A malformed or null URL throws MalformedURLException, an IOException, and so returns
            // null through the catch.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // The connect timeout is 6 s and each read may wait up to 10 s.
            conn.setConnectTimeout(6000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            // Any status other than 200, for example 404, gives null. On success the caller owns
            // the returned stream and must close it.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                return null;
            }
            return conn.getInputStream();
        } catch (IOException e) {
            TopLog.e("打开网络文件失败：" + url + " " + e.getMessage());
            return null;
        }
    }

    /**
     * 下载到缓存目录，返回缓存文件，失败返回null（阻塞）
     */
    private File downloadToCache(String url) {
        // The cache key is only the file name taken from the URL, so two URLs that end in the same
        // name share one cache file.
        String fileName = StrUtil.getFileNameFromUrl(url);
        if (StringUtils.isBlank(fileName)) {
            return null;
        }
        File file = new File(getImageCacheDir(), fileName);
        // An empty file is treated as missing and downloaded again.
        if (file.exists() && file.length() > 0) {
            return file;
        }
        InputStream inputStream = getInputStreamFromUrl(url);
        if (inputStream == null) {
            return null;
        }
        try {
            LocalFileUtil.writeInputStreamToFile(inputStream, file);
            return file;
        } catch (IOException e) {
            TopLog.e("缓存图片失败：" + url + " " + e.getMessage());
            // The partial file is removed so that a later call does not pass the length check and
            // return a truncated image.
            file.delete();
            return null;
        } finally {
            // The stream is closed on every path; a failure to close is ignored.
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 后台下载一张图片到缓存
     */
    public void downloadImageFile(String url) {
        if (StringUtils.isBlank(url)) {
            return;
        }
        // Nothing is returned to the caller; each URL becomes its own io task.
        Observable.just(url).subscribeOn(Schedulers.io()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                downloadToCache(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                TopLog.e("下载图片失败：" + throwable.getMessage());
            }
        });
    }

    /**
     * 后台下载一组图片到缓存
     */
    public void downloadImageFile(List<String> urlList) {
        // A null list is ignored, and blank entries are skipped by the single-URL overload.
        if (urlList == null) {
            return;
        }
        for (String url : urlList) {
            downloadImageFile(url);
        }
    }

    /**
     * 优先从缓存加载图片，没有则下载（同时缓存）后显示到ImageView
     */
    public void loadBitmapFromUrl(String url, final ImageView imageView) {
        if (imageView == null || StringUtils.isBlank(url)) {
            return;
        }
        // Because of subscribeOn, this map, including the network and decoding work, runs on an io
        // thread; observeOn moves only the bitmap to the main thread.
        Observable.just(url).map(new Func1<String, Bitmap>() {
            @Override
            public Bitmap call(String s) {
                File file = downloadToCache(s);
                if (file != null) {
                    // decodeFile returns null for a file it cannot decode, and the subscriber then
                    // leaves the view unchanged.
                    return BitmapFactory.decodeFile(file.getPath());
                }
                // 文件名取不到时不缓存，直接解码网络流
                InputStream inputStream = getInputStreamFromUrl(s);
                if (inputStream == null) {
                    return null;
                }
                try {
                    return BitmapFactory.decodeStream(inputStream);
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // A null bitmap is not an error: the view keeps its current image and
                        // nothing is logged.
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TopLog.e("加载图片失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * 下载网络图片并保存到系统相册
     */
    public void saveImageToSystemAlbum(final Context context, String url) {
        if (context == null || StringUtils.isBlank(url)) {
            return;
        }
        // Only the application context is carried into the background work and the callback.
        final Context appContext = context.getApplicationContext();
        Observable.just(url).map(new Func1<String, File>() {
            @Override
            public File call(String s) {
                // The album copy is downloaded again into DCIM, not copied from the image cache.
                InputStream inputStream = getInputStreamFromUrl(s);
                if (inputStream == null) {
                    return null;
                }
                try {
                    String fileName = StrUtil.getFileNameFromUrl(s);
                    if (StringUtils.isBlank(fileName)) {
                        // With no name in the URL, a time-based name is used, such as towords_
                        // followed by the current milliseconds and .png.
                        fileName = "towords_" + System.currentTimeMillis() + ".png";
                    }
                    File file = new File(getAlbumDir(), fileName);
                    LocalFileUtil.writeInputStreamToFile(inputStream, file);
                    return file;
                } catch (IOException e) {
                    TopLog.e("保存图片失败：" + e.getMessage());
                    // Returning null instead of throwing sends the failure to notifyAlbum, which
                    // shows the failure toast.
                    return null;
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        notifyAlbum(appContext, file);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.show("图片保存失败");
                    }
                });
    }

    /**
     * 保存 base64 图片（可带 "data:image/png;base64," 头）到系统相册
     */
    public void saveBase64Image(Context context, String base64Data, String fileName) {
        // Unlike saveImageToSystemAlbum, this decodes and writes on the calling thread.
        if (context == null || StringUtils.isBlank(base64Data)) {
            return;
        }
        File file = null;
        try {
            String data = base64Data;
            // For "data:image/png;base64,AAAA" the comma is at index 21, so data becomes "AAAA".
            // Without the "data:" prefix the string is decoded as is.
            int comma = data.indexOf(",");
            if (data.startsWith("data:") && comma > 0) {
                data = data.substring(comma + 1);
            }
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // A null fileName makes the File constructor throw NullPointerException, which the
            // catch below turns into a failure toast.
            file = new File(getAlbumDir(), fileName);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bytes);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            TopLog.e("保存base64图片失败：" + e.getMessage());
            // Any failure, including invalid Base64 or a failed write, clears file so notifyAlbum
            // reports the save as failed.
            file = null;
        }
        notifyAlbum(context.getApplicationContext(), file);
    }

    private File getAlbumDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private void notifyAlbum(Context context, File file) {
        // Both save methods end here, so a null or missing file becomes a failure toast.
        if (file == null || !file.exists()) {
            ToastUtils.show("图片保存失败");
            return;
        }
        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.show("图片已保存到相册");
    }
}
