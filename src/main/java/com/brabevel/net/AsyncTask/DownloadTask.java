/*
 * Downloads one or more zip files for a book on a background thread, saves each in the download
 * folder and reports progress to the UI through EventBus. onPreExecute takes a partial wake lock,
 * and onPostExecute or onCancelled releases it. doInBackground returns null only when every URL
 * was saved. The first failure stops the loop and returns an error string. onPostExecute uses that
 * result to choose between unzipping the files and the failure path.
 */
package com.brabevel.net.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import com.brabevel.eventbus.DownloadFailure;
import com.brabevel.eventbus.ShowMessageInStudy;
import com.brabevel.eventbus.UpdateDownloadingProgress;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SAudioZipDownloadManager;
import com.brabevel.util.LocalFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class DownloadTask extends AsyncTask<String, Integer, String> {

    private Context context;
    private PowerManager.WakeLock mWakeLock;

    /**
     * Expected byte count of everything this task downloads; the progress percentage divides by
     * it.
     */
    private long totalFileByteSize;
    private int bookId;

    /**
     * Bytes written so far. It is not reset between URLs, so progress runs over the combined size
     * of all files.
     */
    private long curDownloadFileByteSize;
    /**
     * Last percentage published, kept so that each value is sent at most once and only in
     * increasing order.
     */
    private int curDownloadPercentValue;

    public DownloadTask(Context context, int bookId, long totalFileByteSize) {
        this.context = context;
        this.bookId = bookId;

        this.totalFileByteSize = totalFileByteSize;

        this.curDownloadFileByteSize = 0;
        this.curDownloadPercentValue = 0;
    }

    @Override
    protected String doInBackground(String... sUrl) {
        for (int i = 0; i < sUrl.length; i++) {

            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;

            File file = null;

            try {
                URL url = null;
                String urlOfWordAudioZipFile = sUrl[i];
                if (StringUtils.isNotBlank(urlOfWordAudioZipFile))
                    url = new URL(sUrl[i]);

                // The saved name is everything after the last slash, e.g. ".../books/12.zip" gives
                // "12.zip".
                String fileName = urlOfWordAudioZipFile.substring(urlOfWordAudioZipFile.lastIndexOf("/") + 1);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A sticky post lets a subscriber that registers later still receive the
                    // failure; the returned message also sends onPostExecute down its failure
                    // branch.
                    EventBus.getDefault().postSticky(new DownloadFailure(bookId));
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // download the file
                input = connection.getInputStream();
                file = LocalFileUtil.makeFilePath(SAudioFileManager.getInstance().PATH_DOWNLOAD, fileName);
                output = new FileOutputStream(file);

                writeFileToLocalFileAndUpdateProgressValue(input, output);

            } catch (Exception e) {
                // Removes a partly written file so that an incomplete zip is not left in the
                // download folder.
                if (file != null && file.exists())
                    file.delete();

                EventBus.getDefault().postSticky(new DownloadFailure(bookId));
                return e.toString();
            } finally {
                // Close errors are swallowed so that disconnect below still runs.
                try {
                    if (output != null)
                        output.close();

                    if (input != null)
                        input.close();

                } catch (IOException ignored) {
                }
                if (connection != null)
                    connection.disconnect();
            }
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // take CPU lock to prevent CPU from going off if the user
        // presses the power button during download
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getName());
        mWakeLock.acquire();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);

        // Progress that was queued before cancellation is dropped, so the UI does not move after
        // the task stops.
        if (isCancelled()) {
            return;
        }

        // notify UI to update downloading progress.
        EventBus.getDefault().post(new UpdateDownloadingProgress(progress[0], bookId));
    }

    @Override
    protected void onPostExecute(String result) {
        if (mWakeLock != null)
            mWakeLock.release();

        // download success
        if (result == null) {
            // uncompress downloaded zip file to audio folder
            SAudioZipDownloadManager.getInstance().unzipDownloadWordAudioZipFile();

            // The copy loop never publishes 100, so the bar reaches full only here, after the
            // unzip call has returned.
            EventBus.getDefault().post(new UpdateDownloadingProgress(100, bookId));

            // notify the user that download the word audio zip file has finished
            EventBus.getDefault().postSticky(new ShowMessageInStudy("语音包下载已完成"));

            // download another word audio zip file if one of waiting books need
            // downloading word audio
            SAudioZipDownloadManager.getInstance().downloadNextWaitingWordAudioZipFile();
        } else {
            // Frees the download slot even when no download page is open to receive DownloadFailure.
            SAudioZipDownloadManager.getInstance().downloadWordAudioZipFileFail(bookId);
        }
    }

    @Override
    protected void onCancelled(String result) {
        // Checks isHeld first, so release is called only while the lock is still held.
        if (mWakeLock != null && mWakeLock.isHeld())
            mWakeLock.release();
    }

    private void writeFileToLocalFileAndUpdateProgressValue(InputStream input,
                                                            OutputStream output) throws Exception {
        byte[] buffer = new byte[4096];
        int length;
        while ((length = input.read(buffer)) != -1) {
            output.write(buffer, 0, length);
            curDownloadFileByteSize += length;

            // Example with totalFileByteSize 1,000,000 and full 4096-byte reads: after 60 reads
            // (245,760 bytes) the percentage is 24 and nothing is sent. Once 250,000 bytes are
            // reached it is 25, which is published if the last value sent was 20. A multiple of 5
            // passed over within a single read is never sent, and 100 is held back for
            // onPostExecute.
            int progeress = (int) (curDownloadFileByteSize * 100 / totalFileByteSize);
            if (progeress % 5 == 0) {
                if (curDownloadPercentValue < progeress && progeress < 100) {
                    curDownloadPercentValue = progeress;

                    publishProgress(progeress);
                }
            }
        }
    }
}
