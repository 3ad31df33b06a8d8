/*
 * Downloads the US sound pack zip for the current book into a ".tmp" file and then copies it to
 * its final name, reporting progress and outcome to a Handler. run() finds the remote size, reuses
 * a complete temp file if one exists, and otherwise hands off to downFile, which streams the body
 * on an RxJava io thread after run() has returned. Messages carry either a non-negative running
 * byte count or one of the negative codes, so the receiver can tell them apart by sign. The static
 * sIsRun flag keeps a second instance from starting while one is active.
 */
package com.brabevel.concurrent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.brabevel.book.Book;
import com.brabevel.perference.LocalSetting;
import com.brabevel.upschool.api.base.ApiManager;
import com.brabevel.util.Constants;
import com.brabevel.util.FileUtil;
import com.brabevel.util.log.TopLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PTDownload extends Thread {

    /**
     * Shared by all instances; set in run() and cleared by finishDown() or the early-return paths,
     * not when run() itself returns.
     */
    private static boolean sIsRun = false;
    /**
     * Status codes are negative so they never collide with byte counts, which start at 0.
     */
    static final int DOWN_FAIL = -2;
    static final int DOWN_FINISH = -3;
    static final int DOWN_INTERUPT = -1;

    int total;
    Handler mHandler;

    public PTDownload(Handler handler) {
        this.mHandler = handler;
    }

    private void sendMsg(int p) {
        // 发送消息，修改UI线程中的组件
        Message message = mHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("total", p);
        message.setData(bundle);
        mHandler.sendMessage(message); // 将新消息传入主线程mHandler
    }

    public void run() {

        // A second start while a download is active returns silently, posting nothing.
        if (sIsRun) {
            return;
        }

        sIsRun = true;
        this.total = 0;
        Log.i("DOWN", "bookId:" + Book.id);
        String heURL;
        URL durl;
        String fileName;

        try {
            heURL = "http://media-bucket.example/soundZipFiles/US/" + Book.id + "_US.zip";
            durl = new URL(heURL);
            // fileName keeps the leading slash, e.g. "/12_US.zip" for Book.id 12; File(parent,
            // child) still resolves it inside the resource directory.
            fileName = heURL.substring(heURL.lastIndexOf("/"));
        } catch (Exception e2) {
            sendMsg(DOWN_FAIL);
            Log.e("error", "some error", e2);
            sIsRun = false;
            return;
        }

        File fileTmp = new File(LocalSetting.getResourcePath(), fileName + ".tmp");
        File fileLocal = new File(LocalSetting.getResourcePath(), fileName);
        // Stays 0, so every fresh download starts writing at offset 0.
        int downSize = 0;
        int remoteFileSize = 0;

        TopLog.e("下载语音包", "durl --" + durl);

        // The connection is opened only to read the length; on any failure the size fetched at
        // login in Constants.downloadFileSize is used instead.
        try {
            HttpURLConnection conn = (HttpURLConnection) durl.openConnection();
            remoteFileSize = conn.getContentLength();
            conn.disconnect();

            TopLog.e("下载语音包", "success ---- " + remoteFileSize);
        } catch (Exception e1) {
            TopLog.e("下载语音包", "failed ---- " + remoteFileSize);
            remoteFileSize = Constants.downloadFileSize;
            e1.printStackTrace();
        }

        // An existing final file is always removed, so the pack is rebuilt from the temp file or
        // from a new download.
        if (fileLocal.exists()) {
            fileLocal.delete();
        }

        if (fileTmp.exists()) {
            // A temp file whose length equals the remote size is taken as complete: its size is
            // posted as full progress and it is copied into place without downloading. A temp file
            // of any other length is discarded.
            if (fileTmp.length() == remoteFileSize) {
                sendMsg(remoteFileSize);
                downComplete(fileTmp, fileLocal);
                // This path clears the flag directly instead of calling finishDown.
                sIsRun = false;
                return;
            } else {
                fileTmp.delete();
            }
        }

        TopLog.e("File name !! --- " + fileName);

        TopLog.e("语音包路径。。。。" + fileLocal.getAbsolutePath());

        TopLog.e("换后的URL!!!! - ---   " + heURL);
        TopLog.e("以前的URL！！ --- " + Constants.bookDownUrl);

        downFile(heURL, downSize, fileTmp, fileLocal);

    }

    /**
     * localFileSize is both the offset where writing starts and the value the running count begins
     * from.
     */
    private void downFile(final String url, final int localFileSize, final File fileTmp, final File fileLocal) {
        TopLog.e("下载语音包的地址是----" + fileLocal.getAbsolutePath());

        ApiManager.staticInstance().downloadFileByUrl(url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a request error both files are deleted and DOWN_FAIL is posted.
                finishDown();
                fileTmp.delete();
                fileLocal.delete();
                sendMsg(DOWN_FAIL);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                RandomAccessFile oSavedFile = null;
                try {
                    if (!TextUtils.isEmpty(responseBody.toString())) {

                        oSavedFile = new RandomAccessFile(fileTmp, "rw");
                        oSavedFile.seek(localFileSize);

                        total = localFileSize;

                        byte[] bytes = new byte[4096];
                        InputStream inputStream = responseBody.byteStream(); // 写入临时文件的数据流

                        // Each chunk is checked against Constants.stopDownload before it is
                        // written, and the running count is posted before the write. Example:
                        // three full 4096-byte chunks post 4096, 8192 and 12288.
                        for (int nRead = 0; (nRead = inputStream.read(bytes, 0, bytes.length)) > 0; ) {
                            if (Constants.stopDownload == false) {
                                total += nRead;
                                sendMsg(total);// 体现到界面
                                oSavedFile.write(bytes, 0, nRead);
                            } else {
                                // A cancel removes the partial files and posts DOWN_INTERUPT
                                // instead of DOWN_FAIL.
                                fileTmp.delete();
                                fileLocal.delete();

                                sendMsg(DOWN_INTERUPT);
                                IOUtils.closeQuietly(oSavedFile);
                                finishDown();
                                return;
                            }
                        }
                        // The temp file is closed before downComplete copies it.
                        IOUtils.closeQuietly(oSavedFile);
                        downComplete(fileTmp, fileLocal);
                        finishDown();
                    } else {
                        finishDown();
                        fileTmp.delete();
                        fileLocal.delete();
                        sendMsg(DOWN_FAIL);
                    }
                } catch (Exception e) {
                    TopLog.e("http", "download error:" + url + "," + fileTmp.getName(), e);
                    IOUtils.closeQuietly(oSavedFile);
                    finishDown();
                    fileTmp.delete();
                    fileLocal.delete();
                    sendMsg(DOWN_FAIL);
                } finally {
                    // The response body is closed on every path, including cancel and failure.
                    IOUtils.closeQuietly(responseBody);
                }

            }
        });
    }

    /**
     * Copies rather than moves, then deletes the temp file and posts DOWN_FINISH; a copy error
     * deletes both files and posts DOWN_FAIL.
     */
    private void downComplete(File tmp, File des) {
        try {
            FileUtils.copyFile(tmp, des);
            tmp.delete();
            sendMsg(DOWN_FINISH);
        } catch (IOException e) {
            TopLog.e("Dev", "复制语音包出错");
            sendMsg(DOWN_FAIL);
            tmp.delete();
            des.delete();
        }
    }

    /**
     * Clears the running flag so the next PTDownload can start.
     */
    private void finishDown() {
        sIsRun = false;
        FileUtil.nomedia();
    }
}
