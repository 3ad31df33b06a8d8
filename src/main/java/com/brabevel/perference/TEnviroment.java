/*
 * Holds network and storage environment state as statics. checkNetwork reads the carrier code and
 * the active connection to fill Constants and LocalSetting.isOnLine and to adjust the timeout.
 * askLoadSdcard lets the user choose between waiting for external storage and using phone memory,
 * and the two getters return writable directories. askLoadSdcard builds its dialog from _context,
 * so setContext must first be given a context able to show dialogs.
 */
package com.brabevel.perference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.brabevel.TowordsApp;
import com.brabevel.util.Constants;

import java.io.File;

public class TEnviroment {
    private static Context _context;
    /**
     * Lowered by checkNetwork to 24000 on a wap connection.
     */
    public static int networkTimeOut = 30000;
    public static String proxy;
    public static int proxyPort;
    public static boolean proxyUsed;

    public static void setContext(Context context) {
        _context = context;
    }

    public interface IWork {
        public void doWork();
    }

    /**
     * The dialog cannot be cancelled, so exactly one of onSd or onMem runs when a button is
     * pressed.
     */
    public static void askLoadSdcard(final IWork onSd, final IWork onMem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        builder.setCancelable(false);
        builder.setTitle("未检测到sd卡");
        builder.setMessage("请断开电脑连接，并确保SD卡已准备好，否则语音将保存到手机内存中");
        builder.setPositiveButton("准备好sd卡后，点此继续",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSd.doWork();
                    }
                });
        builder.setNegativeButton("同意保存到内存",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onMem.doWork();
                    }
                });
        builder.show();
    }

    public static void checkNetwork() {
        TelephonyManager telephonyManager = (TelephonyManager) TowordsApp.getInstance().appContext.getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) TowordsApp.getInstance().appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        String mccMnc = telephonyManager.getNetworkOperator();
        if (mccMnc != null){
            // getNetworkOperator gives the MCC followed by the MNC, so for "46001" the first three
            // characters "460" become Constants.mcc; a shorter value leaves the previous mcc in
            // place.
            if(mccMnc.length()>=5)
                Constants.mcc = mccMnc.substring(0, 3);
        }
        // Takes the first Mccs entry containing the code. An empty mcc is contained in every
        // string, so index 0 would match, and the next check then replaces it with 245.
        for(int i=0;i<Constants.Mccs.length;i++){
            if(Constants.Mccs[i].contains(Constants.mcc)){
                Constants.mccNum = i;
                break;
            }
        }
        if(Constants.mcc.equals("")){
            Constants.mccNum = 245;
        }
        if (netinfo != null) {
            LocalSetting.isOnLine = true;
            String net = netinfo.getExtraInfo();
            // The connection's extra info is compared in lower case, so "WAP" in any case counts.
            if (net != null && net.toLowerCase().contains("wap")) {
                networkTimeOut = 24000;
            } else {
                proxyUsed = false;
            }
        } else {
            LocalSetting.isOnLine = false;
        }
    }


    /**
     * 获取外置存储可写目录（用于保存文件）
     */
    public static File getExternalFilesDir() {
        // Creates <external storage>/towords with any missing parents when absent; the File is
        // returned either way.
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/towords";

        File targetFile = new File(savePath);
        //如果指定目录不存在,则建立目录
        if (!targetFile.exists() || !targetFile.isDirectory()) {
            targetFile.mkdirs();
        }
        return targetFile;
    }

    /**
     * 获取应用可写cache目录（通过applicationContext获取）
     */
    public static File getCacheDir() {
        return TowordsApp.getInstance().appContext.getCacheDir();
    }
}
