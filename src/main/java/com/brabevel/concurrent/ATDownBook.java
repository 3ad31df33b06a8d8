/*
 * Prepares a book's word database and the user's offline data in the background, showing spinners
 * and error dialogs on the UI thread. doInBackground with DOWN_SHOW checks whether the word
 * database is missing or flagged for update. If so, it backs up the old file, gets the book zip
 * from bundled assets or by download, unzips it and initialises the database before moving to user
 * data; otherwise it goes straight to user data. Each stage reports through publishProgress codes:
 * values up to 25 show or hide a spinner, and values above 50 open an error dialog whose retry
 * starts a fresh task.
 */
package com.brabevel.concurrent;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;

import com.tencent.bugly.crashreport.CrashReport;
import com.brabevel.book.Book;
import com.brabevel.db.TowordsDB;
import com.brabevel.logs.TLog;
import com.brabevel.offline.OfflineData;
import com.brabevel.perference.LocalSetting;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.callback.CommonCallback;
import com.brabevel.upschool.service.DownloadCallback;
import com.brabevel.callback.HTTPCallback;
import com.brabevel.user.User;
import com.brabevel.user.UserGuide;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.Constants;
import com.brabevel.util.FileUtil;
import com.brabevel.util.log.TopLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class ATDownBook extends AsyncTask<Integer, Integer, Boolean> {

    /**
     * Spinner for the database and user data stage; it is shown on INIT_SHOW and hidden on
     * INIT_COMP or on any error code.
     */
    ProgressDialog pdialog;
    ProgressDialog _downBookPD;
    AlertDialog _errorDialog;
    TowordsDB _db;
    OfflineData _offdata;

    /**
     * Progress codes sent through publishProgress; each SHOW/COMP pair drives one spinner, and
     * onProgressUpdate treats any value above 50 as an error.
     */
    final int DOWN_SHOW = 0;
    final int DOWN_COMP = 5;
    final int INIT_SHOW = 10;
    final int INIT_COMP = 15;

    private ProgressDialog _offlineBookPD;
    final int OFFLINE_SHOW = 20;
    final int OFFLINE_COMP = 25;
    /**
     * Error codes are all above 50; only ERROR_SYNC is at or above 70, so its dialog alone also
     * gets a button that closes it without retrying.
     */
    final int ERROR_USER = 51;
    final int ERROR_INIT = 52;
    final int ERROR_DOWNLOAD = 53;
    final int ERROR_SYNC = 71;

    private Context context;
    private DBInitFinishListener dbInitFinishListener;

    /**
     * Both constructors bind the offline data to the User.id and Book.id current at construction;
     * this one also keeps the listener told when initialisation ends.
     */
    public ATDownBook(Context c, DBInitFinishListener dbInitFinishListener) {
        context = c;
        _db = TowordsDB.Instance();
        this.dbInitFinishListener = dbInitFinishListener;
        _offdata = OfflineData.Instance(User.id, Book.id);
    }

    /**
     * Leaves the listener null, so completion is reported to no one, and a retry from the error
     * dialog also runs without a listener.
     */
    public ATDownBook(Context c) {
        context = c;
        _db = TowordsDB.Instance();
        _offdata = OfflineData.Instance(User.id, Book.id);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Runs on the UI thread; each SHOW case dismisses any spinner of the same kind before
        // creating a new one, so repeated codes never stack dialogs.
        switch (values[0]) {
            case DOWN_SHOW:
                if (_downBookPD != null) {
                    _downBookPD.dismiss();
                }
                _downBookPD = new ProgressDialog(context, 0);
                _downBookPD.setMessage("正在下载课程");
                _downBookPD.setCancelable(false);
                _downBookPD.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                _downBookPD.show();
                break;
            case DOWN_COMP:
                if (_downBookPD != null) {
                    _downBookPD.dismiss();
                }
                break;

            case INIT_SHOW:
                if (pdialog != null) {
                    pdialog.dismiss();
                }
                pdialog = new ProgressDialog(context, 0);
                pdialog.setMessage("正在初始化数据，请耐心等待....");
                pdialog.setCancelable(false);
                pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pdialog.show();
                break;
            case INIT_COMP:
                if (pdialog != null) {
                    pdialog.dismiss();
                }
                break;

            case OFFLINE_SHOW:
                if (_offlineBookPD != null) {
                    _offlineBookPD.dismiss();
                }
                _offlineBookPD = new ProgressDialog(context, 0);
                _offlineBookPD.setMessage("正在准备课程");
                _offlineBookPD.setCancelable(false);
                _offlineBookPD.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                _offlineBookPD.show();
                break;
            case OFFLINE_COMP:
                if (_offlineBookPD != null) {
                    _offlineBookPD.dismiss();
                }
                break;
            default:
                break;
        }

        // Error codes fall through the switch to the default case and are handled here; the
        // download and init spinners are closed first so they do not cover the error dialog.
        if (values[0] > 50) {
            if (_downBookPD != null) {
                _downBookPD.dismiss();
            }
            if (pdialog != null) {
                pdialog.dismiss();
            }
            showError(values[0]);
        }
    }

    private void showError(int code) {
        // Messages are keyed by error code; a code missing from the map gives a null message.
        SparseArray<String> errorMap = new SparseArray<>();
        errorMap.put(ERROR_USER, "用户数据初始化失败");
        errorMap.put(ERROR_INIT, "数据库初始化失败");
        errorMap.put(ERROR_SYNC, "用户数据同步失败\n如果不同步会导致进度显示不正确");
        errorMap.put(ERROR_DOWNLOAD, "下载课程失败");

        // Only one error dialog at a time: while one is showing, later errors are dropped.
        if (_errorDialog == null || !_errorDialog.isShowing()) {
            AlertDialog.Builder adb = new AlertDialog.Builder(context);
            adb.setMessage(errorMap.get(code));
            adb.setCancelable(false);
            adb.setPositiveButton("重试", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Retry restarts the whole flow with a new task, since an AsyncTask instance
                    // can be executed only once.
                    ATDownBook task = new ATDownBook(context, dbInitFinishListener);
                    task.execute(DOWN_SHOW);
                }
            });
            if (code >= 70) {
                adb.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {}
                });
            }
            _errorDialog = adb.create();
            _errorDialog.show();
        }
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        // With no book id there is nothing to prepare, so the listener is called at once, on this
        // background thread, and the task reports true.
        if (Book.id == 0) {
            TopLog.e("Book id 为 0 ----- BUGBUGBUG");
            if (dbInitFinishListener != null) {
                dbInitFinishListener.initFinish();
            }
            return true;
        }
        // Only DOWN_SHOW starts work; any other code returns true without doing anything.
        switch (params[0]) {
            case DOWN_SHOW:
                TopLog.e("Morgan", "下载教程 开始");
                //数据库不存在或者有更新...复制数据库
                if (!_db.exist() || _db.showUpdate()) {
                    TopLog.e("Morgan", "初始化数据库------");
                    //修改数据库已下载的标志
                    _offdata.resetVersion();
                    File dbf = new File(_db.getDataBaseFilename());
                    if (dbf.exists()) {
                        // The old file is kept with the current database version appended; for
                        // example, version 3 renames it to its own name plus .bak.3.
                        dbf.renameTo(new File(dbf.getAbsoluteFile() + ".bak." + _db.version()));
                    }

                    publishProgress(INIT_SHOW);
                    // Forces a full fetch; the callbacks chain database init and then user data,
                    // so the rest of this path runs from inside downBook's callbacks.
                    downBook(true, new DownloadCallback() {
                        @Override
                        public void success(File file) {//课程下载完成
                            TopLog.e("Morgan", "下载教材结束------");
                            //数据库初始化
                            if (!initDB()) {
                                publishProgress(ERROR_INIT);
                            } else {
                                _db.setUpdate();
                             initUserData();
                            }
                        }

                        @Override
                        public void failed() {
                            publishProgress(ERROR_DOWNLOAD);
                        }
                    });
                } else {
                    publishProgress(INIT_SHOW);
                    initUserData();
                }
                break;
            default:
                break;
        }

        return true;
    }


    private void initUserData() {
        //用户数据库初始化
        if (!_offdata.showUpdate() && _db.checkInit()) {
            OfflineData.Instance(User.id, Book.id).uploadWordsToServer(true);
            publishProgress(INIT_COMP);
            if (dbInitFinishListener != null) {
                dbInitFinishListener.initFinish();
            }
            UserGuide.logEvent("B031_FinishSyncingData");
            TopLog.e("Morgan", "下载教程 结束");
        } else {
            _db.initOfflineWordTable(new CommonCallback() {
                @Override
                public void success() {//数据插入成功
                    //用户数据库同步
                    TopLog.e("用户数据同步");
                    // setUpdate runs only after a successful sync; on failure ERROR_SYNC opens the
                    // dialog, whose retry reruns the whole task.
                    ActivityUtil.syncData(new HTTPCallback() {
                        @Override
                        public void success(String message) {
                            _offdata.setUpdate();
                            OfflineData.Instance(User.id, Book.id).uploadWordsToServer(true);
                            publishProgress(INIT_COMP);
                            if (dbInitFinishListener != null) {
                                dbInitFinishListener.initFinish();
                            }
                            UserGuide.logEvent("B031_FinishSyncingData");
                            TopLog.e("Morgan", "用户数据同步 结束");
                        }

                        @Override
                        public void failed() {
                            publishProgress(ERROR_SYNC);
                        }
                    });

                }

                @Override
                public void failed() {
                    publishProgress(ERROR_USER);
                }
            });
        }
    }

    /**
     * Called when the database and user data are ready, or at once when Book.id is 0.
     */
    public interface DBInitFinishListener {
        void initFinish();
    }

    /**
     * 下载离线数据
     *
     * @param force    -- 是否是强制完整下载
     * @param callback
     */
    private void downBook(boolean force, final DownloadCallback callback) {
        // Does nothing unless the database is missing or force is set; the only caller here passes
        // true.
        if (!TowordsDB.Instance().exist() || force) {
            Constants.stopUnzip = false;
            final String url = "http://static.example/soundZipFiles/offline_" + Book.id + ".zip";

            //获取离线书籍
            publishProgress(OFFLINE_SHOW);
            TopLog.e("获取离线Book。。。name -- " + Book.name + "id --- " + Book.id);
            // Bundled assets are tried first, and the network only when the book is absent there
            // or the copy fails; for example, Book.id 7 looks for books/offline_7.zip and copies
            // it to the resource path as offline_7.zip.
            boolean isSuccessed = getOfflineBookById(Book.id, LocalSetting.getResourcePath() + "offline_" + Book.id + ".zip");
            publishProgress(OFFLINE_COMP);
            //是否成功获取到离线课程教材
            if (!isSuccessed) {
                TopLog.e("获取离线Book失败 ---  开始下载");
                //下载新书
                publishProgress(DOWN_SHOW);
                File localFile = new File(LocalSetting.getResourcePath() + "offline_" + Book.id + ".zip");
                // Downloads to the same local path the asset copy uses, so initDatabaseFile finds
                // the zip in one place either way.
                UserApi.downLoadFile("soundZipFiles/offline_" + Book.id + ".zip", localFile, new DownloadCallback() {
                    @Override
                    public void success(File file) {
                        TopLog.e("下载book成功");
                        //下载结束
                        publishProgress(DOWN_COMP);
                        initDatabaseFile(file, url, callback);
                    }

                    @Override
                    public void failed() {
                        TopLog.e("下载book失败！！！");
                        callback.failed();
                    }
                });
            } else {
                TopLog.e("获取离线Book成功");
                File localFile = new File(LocalSetting.getResourcePath() + "offline_" + Book.id + ".zip");
                initDatabaseFile(localFile, url, callback);
            }
        }
    }

    /**
     * 解压缩离线数据
     *
     * @param file
     * @param url
     * @param callback
     */
    private void initDatabaseFile(File file, String url, DownloadCallback callback) {
        // Takes the text after the last slash, offline_<id>.zip, so the source name matches
        // DstZipBookName.
        String donwLoadFileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        Constants.SrcEncryptBookName = LocalSetting.getResourcePath() + donwLoadFileName;
        Constants.DstZipBookName = LocalSetting.getResourcePath() + "offline_" + Book.id + ".zip";

        // The zip is unpacked into a folder named by the book id under the resource path, such as
        // the folder 7 for book 7.
        Constants.SrcXMLBookName = LocalSetting.getResourcePath() + Book.id;
        try {
            TopLog.e("开始解压课程");
            FileUtil.upzipFile(Constants.DstZipBookName, Constants.SrcXMLBookName);
            callback.success(file);
        } catch (Exception e) {
            TopLog.e("解压课程失败" + e);
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            callback.failed();
        } finally {
            File fileData = new File(Constants.DstZipBookName);
            if (fileData.isFile()) {
                fileData.delete();
            }
        }
    }

    //获取离线课程
    private boolean getOfflineBookById(int bookId, String dstPath) {
        boolean isSuccessed = false;
        InputStream myInput = null;
        FileOutputStream myOutput = null;
        String zipFilename = "offline_" + bookId + ".zip";
        try {
            // Lists the books asset folder first so a missing asset simply returns false.
            String[] bundled = context.getAssets().list("books");
            if (bundled != null && Arrays.asList(bundled).contains(zipFilename)) {
                myInput = context.getAssets().open("books" + File.separator + zipFilename);
                if (myInput != null) {

                    File dstFile = new File(dstPath);
                
                    myOutput = new FileOutputStream(dstFile);
                    // Copies in 1 KB chunks; success is set only after the whole stream is written
                    // and flushed.
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = myInput.read(buffer)) != -1) {
                        myOutput.write(buffer, 0, length);
                    }
                    myOutput.flush();
                    isSuccessed = true;
                }
            }

        } catch (Exception e) {
            Log.e("error", "some thing error", e);
        } finally {
            try {
                if (myOutput != null) {
                    myOutput.close();
                }
                if (myInput != null) {
                    myInput.close();
                }
            } catch (IOException e) {
                Log.e("error", "some thing error", e);
            }
        }
        return isSuccessed;
    }

    /**
     * Builds the user's offline database and marks the word database updated; any exception
     * becomes false, which doInBackground reports as ERROR_INIT.
     */
    private boolean initDB() {
        try {
            OfflineData offData = OfflineData.Instance(User.id, Book.id);
            offData.initDB();
            _db.setUpdate();
        } catch (Exception e) {
            TLog.d("数据库初始化失败", Log.getStackTraceString(e));
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
    }
}
