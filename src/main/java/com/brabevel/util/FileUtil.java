package com.brabevel.util;

import com.brabevel.perference.LocalSetting;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * File helpers of the v1 book and sound downloads.
 */
public class FileUtil {

    /**
     * Puts a ".nomedia" file into the resource folder, so the gallery and the music player do not
     * list the downloaded sounds.
     */
    public static void nomedia() {
        String path = LocalSetting.getResourcePath();
        if (path == null) {
            return;
        }
        File dir = new File(path);
        dir.mkdirs();
        File nomedia = new File(dir, ".nomedia");
        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
                // the folder cannot be written: the sounds just stay visible to media apps
            }
        }
    }

    /** Unpacks every entry of the zip file into the folder (created when missing). */
    public static void upzipFile(String zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        folder.mkdirs();
        try (ZipFile zf = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            byte[] buffer = new byte[8192];
            String base = folder.getCanonicalPath();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                String targetPath = target.getCanonicalPath();
                if (!targetPath.equals(base) && !targetPath.startsWith(base + File.separator)) {
                    throw new IOException("Zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (InputStream in = new BufferedInputStream(zf.getInputStream(entry));
                     OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void recursionDeleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    recursionDeleteFile(child);
                }
            }
        }
        file.delete();
    }
}
