/*
 * Registers files with the media library. For an existing image, it first inserts a MediaStore row
 * with name, path, size, timestamps, optional dimensions and an extension-based MIME type. Then,
 * for any existing file, it sends a scan broadcast and asks MediaScannerConnection to scan the
 * path. Missing files are logged and skipped, and a non-positive timestamp means now.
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

public class MediaScanUtils {

    public static final String TAG = "a";

    /**
     * Builds the columns shared by image rows. DATE_MODIFIED and DATE_ADDED are in seconds, so a
     * dateTaken of 1,500 ms stores 1.
     */
    private static ContentValues buildImageValues(String imagePath,long dateTaken){
        ContentValues values = new ContentValues();

        File file = new File(imagePath);
        dateTaken = resolveTimestamp(dateTaken);

        values.put(MediaStore.Images.ImageColumns.TITLE, file.getName());
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateTaken / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateTaken / 1000);
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.SIZE, file.length());

        return values;
    }

    public static Uri insertImage(Context context, String imagePath,long dateTaken,int width,int height){
        // A missing file returns null before anything is inserted.
        if(!fileExists(imagePath)) return null;

        dateTaken = resolveTimestamp(dateTaken);
        ContentValues values = buildImageValues(imagePath, dateTaken);

        try {
            // DATE_TAKEN stays in milliseconds, unlike the second-based columns set in
            // buildImageValues.
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        } catch (Exception ex) {
        }
        // Zero or negative sizes are left out, which is how insertImageTimed omits them.
        if (width > 0) values.put(MediaStore.Images.ImageColumns.WIDTH,width);
        if(height > 0) values.put(MediaStore.Images.ImageColumns.HEIGHT,height);
        String mimeType = getMimeType(imagePath);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
        // Returns the URI of the new row in the external images table.
        return context.getApplicationContext().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);
    }

    public static Uri insertImageTimed(Context context, String imagePath,long dateTaken){
        return insertImage(context, imagePath,dateTaken,0,0);
    }

    private static long resolveTimestamp(long dateTaken){
        // For example, 0 or -1 becomes the current time, so callers can pass 0 to mean now.
        if(dateTaken <= 0) return System.currentTimeMillis();
        return dateTaken;

    }

    public static void scanFile(Context context, String path) {
        // Passing 0 means any inserted image row is stamped with the current time.
        scanFileNotify(context,path,0);
    }

    public static void scanFileNotify(Context context, String path,long dateTaken) {
        if(!fileExists(path)) return;

        // The MIME type here comes from MimeTypeUtils, not from the suffix check used for inserted
        // image rows.
        String mimeType = MimeTypeUtils.getInstance().getMimeType(path);
        if(MimeTypeUtils.getInstance().isImageFile(path)){
            Uri imageUri = insertImageTimed(context, path, dateTaken);
            KwaiLog.info(TAG,"scanFile -> image :"+imageUri);
        }else {
            MimeTypeUtils.getInstance().isImageFile(path);
        }

        {
            // The broadcast and the scanner connection below both run for every existing file,
            // images included.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(new File(path)));
            context.sendBroadcast(scanIntent);
        }

        MediaScannerConnection.scanFile(context, new String[] {path}, new String[] {mimeType },
         new MediaScannerConnection.OnScanCompletedListener(){
            public void onScanCompleted(String path, Uri uri) {
                KwaiLog.d("AlbumNotifyHelper","scanFile -> path=" + path + "; uri=" + uri);
            }
        });
    }

    private static String getMimeType(String imagePath){
        // Only the suffix is checked, without the dot, and any other suffix defaults to JPEG. For
        // example, "a.PNG" lowercases to image/png, while "a.webp" gets image/jpeg.
        String mimeType = "image/jpeg";
        String lowerCase = imagePath.toLowerCase();
        if (lowerCase.endsWith("jpg") || lowerCase.endsWith("jpeg")) {
            mimeType = "image/jpeg";
        } else if (lowerCase.endsWith("png")) {
            mimeType = "image/png";
        } else if (lowerCase.endsWith("gif")) {
            mimeType = "image/gif";
        }
        return mimeType;
    }


    private static boolean fileExists(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        } else {
            KwaiLog.error(TAG,"file is not exit! path = "+path);
            return false;
        }
    }

}
