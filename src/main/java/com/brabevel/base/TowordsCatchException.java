package com.brabevel.base;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.brabevel.LaunchActivity;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.util.ActivityUtils;
import com.brabevel.util.SPUtil;
import com.brabevel.util.log.TopLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TowordsCatchException implements Thread.UncaughtExceptionHandler{
    private static TowordsCatchException mInstance;
    private Context context;

    private Thread.UncaughtExceptionHandler mDefaultException; //系统默认的异常处理类

    private Map<String, String> infos = new HashMap<>(); //用来存储设备信息和异常信息

    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"); //用于格式化日期

    private TowordsCatchException() {

    }

    public static TowordsCatchException getInstance() {
        if (mInstance == null) {
            mInstance = new TowordsCatchException();
        }
        return mInstance;
    }

    public void init(Context context) {
        this.context = context;
        mDefaultException = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private boolean handlerException(final Throwable throwable) {
        if (throwable == null) {
            return  false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(context, "拓词被暗杀，正在满血复活中", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }).start();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);

        CrashReport.postCatchedException(new Throwable(SUserCacheDataManager.getInstance().getCurLoginUserInfo().getUserId() + "[闪退]" + sw.toString()));

        pw.close();
        collectDeviceInfo(context);
        return true;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (!handlerException(e) && mDefaultException != null) {
            mDefaultException.uncaughtException(t, e);
        } else {
            //让Toast显示一会儿
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e1) {
                TopLog.e("info", "Error : ", e1);
            }

            //腾讯bugly错误日志
            CrashReport.postCatchedException(e,t);

            long curTime = System.currentTimeMillis();
            long lastTime = SPUtil.getInstance().getLong("lastTime", 0);
            //记录本地闪退时间
            SPUtil.getInstance().putLong("lastTime", curTime);
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            TopLog.e("闪退：" + sw.toString());

            //判断本次闪退距离上次闪退时间间隔
            if (curTime - lastTime > 10 * 1000) {
                Intent restartIntent = new Intent(context, LaunchActivity.class);
                PendingIntent restartPendingIntent = PendingIntent.getActivity(context.getApplicationContext(),
                        0, restartIntent, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                mAlarmManager.set(AlarmManager.ELAPSED_REALTIME, 0, restartPendingIntent);
            }

            ActivityUtils.finishAllActivity();
            System.exit(1);
        }
    }

    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
            String mem = getAvailMemory(ctx);
            if (!TextUtils.isEmpty(mem)) {
                infos.put("availMemory手机可用内存", mem);
            }
            String totalMem = getTotalMemory(ctx);
            if (!TextUtils.isEmpty(totalMem)) {
                infos.put("totalMemory手机总内存", totalMem);
            }

        } catch (PackageManager.NameNotFoundException e) {
            TopLog.e("an error occured when collect package info", e);
        }
        Field[] fileds = Build.class.getDeclaredFields();
        for (Field filed : fileds) {
            try {
                filed.setAccessible(true);
                infos.put(filed.getName(), filed.get(null).toString());
            } catch (Exception e) {
                TopLog.e("an error occured when collect crash info", e);
            }
        }
    }

    private double getDirSize(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return 0;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return (double) (dir.length() / 1024 / 1024);
        } else {
            double size = 0;
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    double fileSize = (double) (file.length() / 1024 / 1024);
                    size = size + fileSize;
                }
            }
            return size;
        }
    }

    private String saveCrashInfo2File(Throwable ex) {
        String dirPath = Environment.getExternalStorageDirectory().getPath() + "/crash/";
        double cacheSize = getDirSize(dirPath);
        if (cacheSize > 50) { //50M
            //删除之前存放的异常信息
            File dir = new File(dirPath);
            File[] fileArray = dir.listFiles();
            for (File file : fileArray) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }


        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        //将异常栈信息写入buffer,但不会关闭buffer
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());
        try {
            long timestamp = System.currentTimeMillis();
            String time = formatter.format(new Date());
            String fileName = "crash-" + time + "-" + timestamp + ".log";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(dirPath);
                if (!dir.exists())
                    dir.mkdirs();
                FileOutputStream fos = new FileOutputStream(dirPath + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
            return sb.toString();
        } catch (Exception e) {
            TopLog.e("an error occured while writing file...", e);
        }
        return null;
    }


    /**
     * 获取系统可用内存
     * @param context 应用上下文对象context
     * @return 当前内存大小
     */

    private String getAvailMemory(Context context) {
        //获取android当前可用内存大小
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        //mi.availMem 为当前系统的可用内存
        return Formatter.formatFileSize(context, mi.availMem);// 将获取的内存大小规格化

    }

    private String getTotalMemory(Context context) {

        String memInfoPath = "/proc/meminfo";// 系统内存信息文件

        String memTotalLine;

        String[] arrayOfString;

        long initial_memory = 0;

        try {
            FileReader localFileReader = new FileReader(memInfoPath);

            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);

            memTotalLine = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

            arrayOfString = memTotalLine.split("\\s+");

            for (String num : arrayOfString) {

                TopLog.i(memTotalLine, num + "\t");

            }

            initial_memory = Long.valueOf(arrayOfString[1]).longValue() * 1024;

// 获得系统总内存，单位是Byte，

            localBufferedReader.close();

        } catch (IOException e) {

        }

        return Formatter.formatFileSize(context, initial_memory);

// Byte转换为KB或者MB，内存大小规格化

    }
}
