/*
 * Reads and writes local files, creates and deletes files and folders, unpacks zip archives and
 * reads text from the app's assets. The text readers join lines with a BufferedReader and return
 * an empty string on failure, and the writers overwrite the target file. Most methods log
 * exceptions through TopLog rather than throwing, but writeInputStreamToFile declares IOException.
 * makeFilePath relies on makeRootDirectory, clearFolder relies on the recursive deleteFile, and
 * writeInputStreamToFile buffers the whole stream through readInputStreamBuffer before writing.
 */
package com.brabevel.util;

import android.content.res.AssetManager;

import com.brabevel.TowordsApp;
import com.brabevel.util.log.TopLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.lang3.StringUtils;

/**
 * 本地文件操作工具类
 */
public class LocalFileUtil {

    /***
     * 读取文件中的数据
     *
     * @param fileName
     *            文件名
     * @return String
     */
    public static String readFromFile(String fileName) {
        // A missing path or a directory yields an empty string. Lines are appended without
        // separators, so "a\nb" comes back as "ab", and FileReader decodes with the platform
        // default charset.
        File file = new File(fileName);
        BufferedReader reader;
        StringBuilder sb = new StringBuilder();
        // 检查文件存不存在
        if (file.exists() && file.isFile()) {
            try {
                reader = new BufferedReader(new FileReader(file));
                try {
                    String tempString = null;
                    while ((tempString = reader.readLine()) != null) {
                        sb.append(tempString);
                    }
                } finally {
                    reader.close();
                }
            } catch (Exception e) {
                TopLog.e("读取文件失败：" + e.getMessage());
            }
        }
        return sb.toString();
    }

    /***
     * 将字符串写入文件中
     *
     * @param file
     *            指定文件路径及文件名
     * @param str
     *            写入内容
     */
    public static void writeToFile(File file, String str) {
        DataOutputStream out = null;
        try {
            // FileOutputStream truncates an existing file. The bytes come from String.getBytes in
            // the platform default charset, and a failure is only logged.
            out = new DataOutputStream(new FileOutputStream(file));
            out.write(str.getBytes());
            out.flush();
        } catch (Exception e) {
            TopLog.e("写入文件内容失败：" + e.getMessage());
        }
        finally {
            if (out != null) {
                try {
                    out.close();
                }
                catch (Exception e) {
                    TopLog.e("关闭OutputStream流失败：" + e.getMessage());
                }
            }
        }
    }

    /***
     * 创建文件
     *
     * @param rootdir
     *            指定文件夹
     * @param filename
     *            指定要生成的文件名
     * @return File
     */
    public static File makeFilePath(String rootdir, String filename) {
        // The directory is made with mkdir, which creates only the last level, so its parent must
        // already exist.
        makeRootDirectory(rootdir);

        File file = null;
        try {
            // rootdir and filename are joined with no separator, so rootdir must end with one,
            // e.g. "/data/x/" plus "a.txt". The File is returned even if creating it failed.
            file = new File(rootdir + filename);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            TopLog.e("生成文件失败：" + e.getMessage());
        }
        return file;
    }

    /***
     * 创建根文件夹
     *
     * @param filePath
     *            根文件夹地址
     */

    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            TopLog.e("生成文件夹失败：" + e.getMessage());
        }
    }


    /**
     * 文件流写入文件
     * @param inputStream
     * @param file
     * @throws IOException
     */
    public static void writeInputStreamToFile(InputStream inputStream, File file)
            throws IOException {
        // A null stream or file makes this a no-op. The input stream is read to its end but not
        // closed here, so the caller still owns it; the output stream is closed in finally.
        if ((inputStream != null) && (file != null)) {
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                outputStream.write(readInputStreamBuffer(inputStream));
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        }
    }

    /**
     * 文件流写入缓冲区
     * @param inputStream
     * @return
     * @throws IOException
     */
    private static byte[] readInputStreamBuffer(InputStream inputStream)
            throws IOException {
        // Copies in 1024-byte chunks until read returns -1, so the whole content is held in memory
        // before it is written.
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();

        return bos.toByteArray();
    }

    /**
     * 解压音频压缩包到指定目录
     *
     * @param zipFilePath
     * @param outputPathDir
     */
    public static void unzipAudioZipFile(String zipFilePath, String outputPathDir) {
        ZipFile zip = null;
        try {
            File zipFile = new File(zipFilePath);
            // A missing archive does nothing. A trailing separator is ensured so entry names can
            // be appended directly.
            if (zipFile.exists()) {//文件存在
                if (!outputPathDir.endsWith(File.separator)) {
                    outputPathDir += File.separator;
                }

                File pathFile;
                InputStream inputStream;
                OutputStream outputStream;
                String outPath;
                byte[] buf = new byte[4096];
                int readedBytes;
                int currentNum = 0;
                int progress = 0;
                zip = new ZipFile(zipFilePath);
                // Entries are collected first, so their count is known before extraction begins.
                List<ZipEntry> arrayList = new ArrayList<>();
                ZipEntry zipEntry;
                for (Enumeration<? extends ZipEntry> enumeration = zip.entries(); enumeration.hasMoreElements(); ) {
                    zipEntry = (ZipEntry) enumeration.nextElement();
                    arrayList.add(zipEntry);
                }
                int size = arrayList.size();
                float perSize = 100f / size;
                // The canonical output directory, with a trailing separator, is the prefix every
                // extracted path must start with. Comparing with the separator stops a sibling
                // such as /out2 from matching /out.
                String baseCanonicalPath = new File(outputPathDir).getCanonicalPath();
                String basePrefix = baseCanonicalPath.endsWith(File.separator)
                        ? baseCanonicalPath : baseCanonicalPath + File.separator;
                for (int i1 = 0; i1 < arrayList.size(); i1++) {
                    zipEntry = arrayList.get(i1);
                    currentNum = i1 + 1;
                    int curProgress = (int) (currentNum * perSize);
                    if (curProgress >= progress) {
                        progress = curProgress;
                    }
                    // Backslashes in entry names become forward slashes before resolving, so
                    // "..\a.mp3" is resolved like "../a.mp3". Any entry whose canonical path lands
                    // outside the output directory is logged and skipped.
                    outPath = (outputPathDir + zipEntry.getName()).replaceAll("\\\\", "/");
                    String entryCanonicalPath = new File(outPath).getCanonicalPath();
                    if (!entryCanonicalPath.startsWith(basePrefix)
                            && !entryCanonicalPath.equals(baseCanonicalPath)) {
                        TopLog.e("压缩包条目路径不在解压目录内：" + zipEntry.getName());
                        continue;
                    }
                    if (zipEntry.isDirectory()) {//如果ZipEntry是文件夹的话，在本地创建此文件夹
                        new File(outPath).mkdirs();
                    } else {
                        // Parent folders are created here as well, since a file entry can appear
                        // without a directory entry for its folder.
                        pathFile = new File(outPath).getParentFile();
                        pathFile.mkdirs();
                        File file = new File(outPath);
                        outputStream = new FileOutputStream(file);//新建输出流，写文件
                        // The nested finally blocks close the entry stream and then the file
                        // stream even when a copy fails. Such a failure stops the remaining
                        // entries through the outer catch, and the archive is closed in the outer
                        // finally.
                        try {
                            inputStream = zip.getInputStream(zipEntry);
                            try {
                                while ((readedBytes = inputStream
                                        .read(buf)) != -1) {
                                    outputStream.write(buf, 0, readedBytes);
                                }
                            } finally {
                                inputStream.close();
                            }
                        } finally {
                            outputStream.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            TopLog.e("解压音频压缩包失败：" + e.getMessage());
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception e) {
                    TopLog.e("关闭ZipFile失败：" + e.getMessage());
                }
            }
        }
    }

    /**
     * 清除文件夹中所有文件
     *
     * @param folderPath 路径
     */
    public static void clearFolder(String folderPath) {
        if (StringUtils.isNotBlank(folderPath)) {
            File folder = new File(folderPath);
            // Deletes every child but keeps the folder itself; a blank path does nothing.
            for (File file : folder.listFiles()) {
                deleteFile(file.getPath());
            }
        }
    }

    /**
     * 删除文件(夹)
     *
     * @param fileName 文件路径名称
     */
    public static void deleteFile(String fileName) {
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                return;
            }

            // Children are removed depth-first before the directory itself, because File.delete
            // does not remove a non-empty directory.
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    deleteFile(f.getPath());
                }
            }
            file.delete();
        } catch (Exception e) {
            TopLog.e("删除文件失败：" + e.getMessage());
        }
    }

    /**
     * 判定文件是否为zip
     */
    public static boolean checkZipFile(String filePath) {
        // Matches ".zip" anywhere after the first character, not only as a suffix: "a.zip" and
        // "a.zip.bak" give true, while ".zip" gives false because its index is 0.
        if (StringUtils.isNotBlank(filePath) && filePath.indexOf(".zip") > 0) {
            return true;
        }
        return false;
    }

    /**
     * 从asset资源文件中读取字符串内容
     * 【assets文件夹是存放不经过ADT编译资源的，需要借助AssetManager来得到，而res文件是经过编译的，可以参考R.sting得到】
     *
     * @param path
     * @return
     */
    public static String readAssetFileContent(String path) {
        try {
            StringBuilder sb = new StringBuilder();
            AssetManager am = TowordsApp.getInstance().appContext.getAssets();
            // Takes the AssetManager from the application singleton's context. Lines are joined
            // without separators, and any failure, such as a missing asset, gives an empty string.
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(path)));
            try {
                String str = null;
                while ((str = br.readLine()) != null) {
                    sb.append(str);
                }

                return sb.toString();
            } finally {
                br.close();
            }
        } catch (Exception e) {
            TopLog.e("从asset资源文件中读取字符串内容失败：" + e.getMessage());
        }

        return "";
    }

    /**
     * 从asset资源文件中读取字符串内容
     * 【assets文件夹是存放不经过ADT编译资源的，需要借助AssetManager来得到，而res文件是经过编译的，可以参考R.sting得到】
     *
     * @param path
     * @return
     */
    public static String readAssetFileContentWithLineFeed(String path) {
        try {
            StringBuilder sb = new StringBuilder();
            AssetManager am = TowordsApp.getInstance().appContext.getAssets();
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(path)));
            try {
                String str = null;
                // Unlike readAssetFileContent, each line, including the last, is followed by "\n",
                // so a two-line asset "a", "b" returns "a\nb\n".
                while ((str = br.readLine()) != null) {
                    sb.append(str);
                    sb.append("\n");
                }

                return sb.toString();
            } finally {
                br.close();
            }
        } catch (Exception e) {
            TopLog.e("从asset资源文件中读取字符串内容失败：" + e.getMessage());
        }

        return "";
    }
}
