/*
 * Registers media files with the device's media store and scanner. insertImage turns a file's
 * name, path, size and timestamps into a row for the external images table and returns the new
 * row's URI. scanFile checks that the file exists, inserts an image row first when
 * MimeTypeResolver classes the file as an image, then sends a scan-file broadcast and also asks
 * MediaScannerConnection to scan it. Both entry points log and skip files that do not exist.
 */
package com.kwai.sun.hisense.util.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.kwai.logger.KwaiLog;

import java.io.File;

import media2.MimeTypeResolver;

public class AlbumNotifyHelper {
    public static final String TAG = "a";

    /**
     * DATE_MODIFIED and DATE_ADDED are stored in seconds: the millisecond input is divided by
     * 1000, so 5000 ms becomes 5. A zero or negative input is first replaced by the current time.
     */
    private static ContentValues buildImageValues(String filePath, long dateTaken){
        ContentValues values = new ContentValues();
        File file = new File(filePath);
        long dateModify = resolveTimestamp(dateTaken) / 1000;
        values.put(MediaStore.Images.ImageColumns.TITLE, file.getName());
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateModify);
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateModify);
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
        return values;
    }

    /**
     * Returns null when the file is missing, otherwise the URI that ContentResolver.insert gives
     * for the new row. Width and height are written only when positive, so passing 0 leaves those
     * columns unset. DATE_TAKEN stays in milliseconds, while the modified and added columns are in
     * seconds.
     */
    public static Uri insertImage(Context context, String filePath, long dateTaken, int width,
        int height) {
        if (!fileExists(filePath)) {
            return null;
        }
        // Resolved here so that a non-positive input becomes the current time for DATE_TAKEN, the
        // same value that buildImageValues then turns into seconds.
        dateTaken = resolveTimestamp(dateTaken);
        ContentValues values = buildImageValues(filePath, dateTaken);
        try {
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
            int oritation = 0;
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, oritation);
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, oritation);
        } catch (Exception e) {}
        if(width > 0) values.put(MediaStore.Images.ImageColumns.WIDTH, width);
        if(height > 0) values.put(MediaStore.Images.ImageColumns.HEIGHT, height);
        // The MIME type comes from the path's ending, not from the file's contents.
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, getMimeType(filePath));
        return context.getApplicationContext().getContentResolver()
            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static Uri insertImage(Context context, String filePath, long dateTaken) {
        return insertImage(context, filePath, dateTaken, 0, 0);
    }

    /**
     * Any value of zero or less means "now"; positive values pass through unchanged.
     */
    private static long resolveTimestamp(long time){
        return time <= 0 ? System.currentTimeMillis() : time;
    }

    public static void notifyMediaScanner(Context context, String filePath){
        scanFile(context, filePath, 0L);
    }

    /**
     * For an existing image file, a row is inserted with the current time before both scan
     * requests are made. Every existing file gets the broadcast and the scanner connection
     * request.
     */
    public static void scanFile(Context context, String filePath, long dateModify) {
        if (!fileExists(filePath)) {
            return;
        }
        // Resolved once here so the same type is handed to the scanner connection below.
        String mimeType = MimeTypeResolver.getInstance().getMimeType(filePath);
        if (MimeTypeResolver.getInstance().isImage(filePath)) {
            long now = System.currentTimeMillis();
            Uri imageId = insertImage(context, filePath, now);
            KwaiLog.d(TAG, "scanFile -> image :" + imageId);
        } else {
            MimeTypeResolver.getInstance().isVideo(filePath);
        }
        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri = Uri.fromFile(new File(filePath));
        scanIntent.setData(uri);
        context.sendBroadcast(scanIntent);

        // The completion callback only logs the path and URI that the scanner reports.
        MediaScannerConnection.scanFile(context, new String[]{filePath}, new String[]{mimeType},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(final String path, final Uri uri) {
                        KwaiLog.info("AlbumNotifyHelper", "scanFile -> path=" + path + "; uri=" + uri);
                    }
                });
    }

    /**
     * Matches on the lowercased ending, so "A.PNG" gives image/png. Any unmatched ending falls
     * back to image/jpeg, and because there is no dot in the check, a name ending in "xjpg" also
     * matches jpeg.
     */
    private static String getMimeType(String filePath) {
        String lowerPath = filePath.toLowerCase();
        if (lowerPath.endsWith("jpg") || lowerPath.endsWith("jpeg")) {
            return "image/jpeg";
        } else if (lowerPath.endsWith("png")) {
            return "image/png";
        } else if (lowerPath.endsWith("gif")) {
            return "image/gif";
        } else {
            return "image/jpeg"; //default to image/jpeg
        }
    }

    /**
     * Logs the missing path at error level, so callers only need to return early.
     */
    private static boolean fileExists(String path){
        boolean exists = new File(path).exists();
        if(!exists){
            KwaiLog.error(TAG, "file is not exit! path = " + path);
            return false;
        }
        return true;
    }
}
