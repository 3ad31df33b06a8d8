/*
 * Converts a Uri returned by the photo picker into a path on the file system. getImageAbsolutePath
 * sorts the Uri into one of three cases. Document Uris are handled by their provider authority,
 * plain content Uris are looked up through the media DATA column, and file Uris give their path
 * directly. Each provider lookup goes through getDataColumn. Any case that is not handled gives
 * null.
 */
package com.brabevel.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 图片Uri转为文件绝对路径
 */
public class ImageUtil {

    /**
     * 从相册返回的Uri取得图片的绝对路径（支持file、content和DocumentProvider的Uri），取不到返回null
     */
    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        if (context == null || imageUri == null) {
            return null;
        }
        // The SDK check comes first because DocumentsContract only exists from KitKat on; older
        // devices go straight to the content and file checks below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, imageUri)) {
            String authority = imageUri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // A document id such as "primary:DCIM/a.jpg" splits into "primary" and
                // "DCIM/a.jpg", giving the external storage directory plus "/DCIM/a.jpg"; ids for
                // any other volume fall through to the null at the end of this branch.
                String[] split = DocumentsContract.getDocumentId(imageUri).split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                String id = DocumentsContract.getDocumentId(imageUri);
                // An id of the form "raw:/storage/x.jpg" already holds the path, so the first four
                // characters are cut off.
                if (id.startsWith("raw:")) {
                    return id.substring(4);
                }
                try {
                    // Any other download id must be a numeric row id appended to the public
                    // downloads Uri; a non-numeric id ends in null instead of an exception.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // An id such as "image:42" picks the images table and queries the row whose _ID is
                // 42.
                String[] split = DocumentsContract.getDocumentId(imageUri).split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // A type other than image, video or audio, or an id with nothing after the colon,
                // gives null.
                if (contentUri == null || split.length < 2) {
                    return null;
                }
                return getDataColumn(context, contentUri, MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        // A content Uri that is not a document Uri is queried as it is, with no selection.
        if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            return getDataColumn(context, imageUri, null, null);
        }
        if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        return null;
    }

    /**
     * Queries only the DATA column and returns its value from the first row. It returns null when
     * the resolver gives no cursor, the result has no rows, or the query throws; the finally block
     * closes the cursor on every one of these paths.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
