/*
 * Receives the codes posted by PTDownload and turns them into UI: a percentage on the sliding
 * menu, an optional progress dialog, and dialogs for success, failure and cancel. Every message
 * first goes to showProgress, which ignores negative codes; after that, cancel, DOWN_FAIL and
 * DOWN_FINISH are handled in that order. It uses the default Handler constructor, so it runs on
 * the looper of the thread that creates it, and that thread must be able to show dialogs.
 */
package com.brabevel.concurrent;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.brabevel.MainActivity;
import com.brabevel.sound.Sound;
import com.brabevel.user.UserGuide;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.Constants;
import com.brabevel.view.SlidingMenuFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PTDownloadHder extends Handler {

    private final MainActivity _towords;
    private ProgressDialog mPDialogDownloadSound;
    /**
     * Guards against handling DOWN_FINISH twice.
     */
    private boolean _finished = false;

    /**
     * When false, only the sliding-menu percentage is updated and no progress dialog is shown.
     */
    private boolean mShoudShowDialog = true;

    public PTDownloadHder(MainActivity t, boolean shoudShowDialog) {
        _towords = t;
        mShoudShowDialog = shoudShowDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        int total = msg.getData().getInt("total");
        showProgress(total);
        // 然后根据受到消息的不同，执行不同的操作，
        // 这里用switch分开
        if (Constants.stopDownload || total == PTDownload.DOWN_INTERUPT) {// 取消被点击
            // A cancel is acted on as soon as any message arrives while the flag is set, and the
            // flag is cleared here so the next download is not stopped at once.
            stop();
            ActivityUtil.toast("取消下载");
            Constants.stopDownload = false;
            if (Constants.menu == 505) {
                _towords.menuStart(0);
            }
            return;
        }

        // Progress counts match no case and are handled only by showProgress.
        switch (total) {
            case PTDownload.DOWN_FAIL:
                stop();
                downFail();
                break;
            case PTDownload.DOWN_FINISH:
                if (mPDialogDownloadSound != null){
                    mPDialogDownloadSound.dismiss();
                }
                if (!_finished) {
                    complete();
                }
                break;
        }
    }

    /**
     * Last percentage shown, so the menu is updated only when the whole percent changes.
     */
    private int mPer = 0;
    private void showProgress(int currentSize) {
        // Negative codes are skipped, as is a total size of 0, which avoids a division by zero.
        if (currentSize < 0 || Constants.downloadFileSize == 0) {
            return;
        }
        // Multiplies in long to avoid int overflow: 30,000,000 bytes times 100 exceeds the int
        // range; 15,000,000 of 30,000,000 gives 50.
        int per = (int) (currentSize * 100L / Constants.downloadFileSize);
        if (SlidingMenuFragment.mDownLoadHint != null && mPer != per) {
            mPer = per;
            _towords.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SlidingMenuFragment.updateDownLoadPercentage(mPer);
                }
            });
        }

        if(!mShoudShowDialog){
            return;
        }

        // A new dialog is built whenever none is showing; its progress starts at 0, and this
        // message's count appears only from the next message on.
        if (mPDialogDownloadSound != null && mPDialogDownloadSound.isShowing()) {
            mPDialogDownloadSound.setProgress(currentSize);
            initFormat();
        } else {
            mPDialogDownloadSound = new ProgressDialog(_towords);
            mPDialogDownloadSound.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mPDialogDownloadSound.setMessage("正在下载语音包……");
            mPDialogDownloadSound.setMax(Constants.downloadFileSize);
            // Subtracting the current progress resets the bar to 0.
            mPDialogDownloadSound.incrementProgressBy(-mPDialogDownloadSound.getProgress());
            mPDialogDownloadSound.setCanceledOnTouchOutside(false);
            initFormat();
            mPDialogDownloadSound.show();
        }
    }

    /**
     * Shows progress and total in megabytes with two decimals, e.g. 1,572,864 of 5,242,880 bytes
     * reads "1.50M/5.00M". Locale.US keeps the decimal point, so Float.valueOf can parse the
     * formatted text.
     */
    private void initFormat() {
        float max = 0;
        float current = 0;
        DecimalFormat decimalFormat = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));// 最多保留两位小数
        max = Constants.downloadFileSize / 1024f / 1024f;
        max = Float.valueOf(decimalFormat.format(max));//format 返回的是字符串
        current = mPDialogDownloadSound.getProgress() / 1024f / 1024f;
        current = Float.valueOf(decimalFormat.format(current));
        String str = String.format("%.2fM/%.2fM", current, max);
        mPDialogDownloadSound.setProgressNumberFormat(str);
    }

    /**
     * Runs once per handler: it marks the handler finished, clears the menu hint and dialog, logs
     * the event, tells the user and reloads sounds.
     */
    private void complete() {
        _finished = true;
        // 完成
        SlidingMenuFragment.finishDownLoadSound();
        stop();

        UserGuide.logEvent("B033_DownloadComplete");

        new AlertDialog.Builder(_towords)
                .setMessage("语音包下载完成")
                .setPositiveButton("确定", null).show();
        Sound.Inst().reload();
    }

    private void stop() {
        if (SlidingMenuFragment.mDownLoadHint != null){
            SlidingMenuFragment.mDownLoadHint.setText("");
        }
        if(mPDialogDownloadSound != null){
            mPDialogDownloadSound.dismiss();
        }
    }

    private void downFail() {
        if (mPDialogDownloadSound != null){
            mPDialogDownloadSound.dismiss();
        }
        // The dialog cannot be dismissed without a choice. Retrying starts a new PTDownload with a
        // fresh handler that keeps the same dialog setting, while declining returns to menu 0 when
        // the current menu is 201 or 505.
        new AlertDialog.Builder(_towords).setCancelable(false)
                .setMessage("语音包下载失败，请检查网络状况").setPositiveButton("以后再说"
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialoginterface, int i) {
                        if (Constants.menu == 201 || Constants.menu == 505) {
                            _towords.menuStart(0);
                        }
                    }
                })
                .setNegativeButton("继续下载", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        new PTDownload(new PTDownloadHder(_towords, mShoudShowDialog)).start();
                    }
                }).show();
    }
}
