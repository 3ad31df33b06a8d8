package com.brabevel.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SdCardFileManager {

    /**
     * 将byte字节写入SD卡文件中
     *
     * @param buffer     buffer
     * @param folderPath 文件夹存放路径
     * @param fileName   自定义的文件名称
     * @param append     是否以追加的模式写入文件
     * @param autoLine   是否每写一份数据写入时换行
     */
    public synchronized static void writeFileToSDCard(final byte[] buffer, final String folderPath,
                                                      final String fileName, final boolean append, final boolean autoLine) {
        // Returns at once and does the write on a new thread. synchronized covers only starting
        // that thread, so the writes of separate calls finish in no fixed order; appends are
        // serialized on the class lock. IO errors are only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RandomAccessFile raf = null; //创建一个reader 可以以指定的读写方式读取到指定文件
                FileOutputStream fos = null; //创建一个输出流对象
                File reFile = null;

                try {
                    //判断SD卡是否可用 已挂载并且有读写权限
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String folderPath_;
                        //判断文件夹地址是否为空
                        if (TextUtils.isEmpty(folderPath)) {
                            // The folder is always relative to the external storage root.
                            // folderPath "logs" gives "<root>/logs/".
                            folderPath_ = Environment.getExternalStorageDirectory() + File.separator;
                        } else {
                            folderPath_ = Environment.getExternalStorageDirectory() + File.separator + folderPath + File.separator;
                        }
                        File folder = new File(folderPath_);
                        if (!folder.exists()) {
                            boolean result = folder.mkdirs();
                            // If the folder cannot be created, the data is dropped silently.
                            if (!result) return;
                        }

                        //判断文件名是否存在
                        if (TextUtils.isEmpty(fileName)) {
                            //如果文件名不存在，那么就自己创建一个值
                            reFile = new File(folderPath_ + "app_log.txt");
                        } else {
                            reFile = new File(folderPath_ + fileName);
                        }
                        if (append) {
                            synchronized (SdCardFileManager.class) {
                                //创建一个reader 可以以指定的读写方式读取到指定文件
                                raf = new RandomAccessFile(reFile, "rw");
                                //以文件大小的长度作为偏移，表示从文件末尾开始
                                raf.seek(reFile.length());
                                raf.write(buffer);

                                // The newline goes after each record, and only in append mode.
                                // autoLine has no effect when overwriting.
                                if (autoLine) raf.write("\n".getBytes());
                            }
                        } else {
                            //创建一个输出流对象
                            fos = new FileOutputStream(reFile);
                            //每次写入新的数据，都先清除之前的数据
                            fos.write(buffer);
                            fos.flush();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // At most one of raf and fos is ever non-null, so a failing close leaves
                        // nothing else open.
                        if (raf != null) {
                            raf.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

}
