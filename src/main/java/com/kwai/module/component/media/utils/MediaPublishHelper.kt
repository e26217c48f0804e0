/*
 * Registers image and video files with the Android MediaStore so other apps can list them, and
 * asks the system media scanner to index them. The scanFile overloads check that the file exists
 * and use MediaFileUtils to choose an image or video insert. For a video they can also add a
 * thumbnail row, and then they send a scan broadcast and a MediaScannerConnection request. Both
 * insert functions build the shared name, path, size and date columns through
 * initCommonContentValues and add their own type columns. They return the new content Uri, or null
 * when the path is empty or missing or the insert throws.
 */
package com.kwai.module.component.media.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.kwai.common.android.media.MediaFileUtils
import com.kwai.modules.base.log.AppLog
import java.io.File
import kotlin.text.contains

object MediaPublishHelper {
    private val TAG = "MediaPublishHelper"

    /**
     * Passes 0 for width and height, and the full overload only writes those columns when they are
     * positive, so they are left out.
     */
    fun insertVideoToMediaStore(
        context: Context,
        filePath: String,
        timeTaken: Long,
        duration: Long,
    ): Uri? {
        return insertVideoToMediaStore(context, filePath, timeTaken, 0, 0, duration)
    }

    /**
     * Passes 0 for width and height, so the full overload leaves both columns out of the row.
     */
    fun insertImageToMediaStore(
        context: Context,
        filePath: String,
        timeTaken: Long,
    ): Uri? {
        return insertImageToMediaStore(context, filePath, timeTaken, 0, 0)
    }

    /**
     * Returns quietly for an empty or missing path. A file that MediaFileUtils treats as neither
     * image nor video gets no MediaStore row but still reaches the broadcast and the scanner
     * below.
     */
    fun scanFile(appContext: Context, filePath: String) {
        if (!checkFile(filePath)) {
            return
        }
        val mimeType = MediaFileUtils.getInstance().getMimeType(filePath)
        if (MediaFileUtils.getInstance().isImageFile(filePath)) {
            insertImageToMediaStore(appContext, filePath, System.currentTimeMillis())
        } else if (MediaFileUtils.getInstance().isVideoFile(filePath)) {
            // A duration of 0 means the DURATION column is not written.
            insertVideoToMediaStore(appContext, filePath, System.currentTimeMillis(), 0)
        }
        // The broadcast and the scanner request both run after the insert and no matter which
        // branch was taken; the scanner callback ignores the path and Uri it is given.
        val broadcastIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        broadcastIntent.data = Uri.fromFile(File(filePath));
        appContext.sendBroadcast(broadcastIntent);
        MediaScannerConnection.scanFile(
            appContext, arrayOf(filePath), arrayOf(mimeType)
        ) { _, _ -> }
    }

    /**
     * Works like the two-argument scanFile, except that album is treated as the path of a
     * thumbnail image for a video; image files ignore it.
     */
    fun scanFile(appContext: Context, filePath: String, album: String) {
        if (!checkFile(filePath)) {
            return
        }
        val mimeType = MediaFileUtils.getInstance().getMimeType(filePath)
        if (MediaFileUtils.getInstance().isImageFile(filePath)) {
            insertImageToMediaStore(appContext, filePath, System.currentTimeMillis())
        } else if (MediaFileUtils.getInstance().isVideoFile(filePath)) {
            val uri = insertVideoToMediaStore(appContext, filePath, System.currentTimeMillis(), 0)
            // The thumbnail is only registered when the album path is non-empty, exists and has a
            // length above zero.
            if (!TextUtils.isEmpty(album) && File(album).exists() && File(album).length() > 0) {
                // The last segment of the inserted video Uri is used as the video id, so a Uri
                // ending in /media/42 gives "42"; a null Uri from a failed insert skips the
                // thumbnail.
                uri?.lastPathSegment?.let { insertVideoThumbToMediaStore(appContext, it, album) }
            }
        }
        val broadcastIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        broadcastIntent.data = Uri.fromFile(File(filePath));
        appContext.sendBroadcast(broadcastIntent);
        MediaScannerConnection.scanFile(
            appContext, arrayOf(filePath), arrayOf(mimeType)
        ) { _, _ -> }
    }

    /**
     * Adds a Thumbnails row that links videoId to the image file at album. Any exception is logged
     * and not rethrown, and the resulting Uri is only logged, never returned.
     */
    fun insertVideoThumbToMediaStore(
        context: Context,
        videoId: String,
        album: String,
    ) {
        try {
            val values = ContentValues()
            values.put(MediaStore.Video.Thumbnails.VIDEO_ID, videoId)
            values.put(MediaStore.Video.Thumbnails.DATA, album)
            val uri =
                context.applicationContext.contentResolver
                    .insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, values)
            Log.d(TAG, "insertVideoThumb: $videoId $album $uri")
        } catch (e: Exception) {
            Log.e(TAG, "insertVideoThumb: $videoId $album exception", e)
        }
    }

    fun scanAllFile(context: Context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                val scanIntent = Intent(
                    Intent.ACTION_MEDIA_MOUNTED, Uri.parse(
                        "file://" + Environment.getExternalStorageDirectory().absolutePath
                    )
                )
                context.sendBroadcast(scanIntent)
            } else {
                MediaScannerConnection.scanFile(
                    context, arrayOf(
                        Environment.getExternalStorageDirectory().absolutePath,
                        Environment.getDataDirectory().absolutePath
                    ), arrayOf("image/*"), null
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * DATE_ADDED and DATE_MODIFIED get the value that the callers also store as DATE_TAKEN, in
     * seconds.
     */
    private fun initCommonContentValues(path: String, timeWrap: Long): ContentValues {
        val values = ContentValues()
        val file = File(path)
        values.put(MediaStore.MediaColumns.TITLE, file.name)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        // Milliseconds are turned into seconds by integer division, so 12345678 becomes 12345.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, timeWrap / 1000)
        values.put(MediaStore.MediaColumns.DATE_ADDED, timeWrap / 1000)
        values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
        // The size is read when the row is built; callers have already checked with checkFile that
        // the file exists.
        values.put(MediaStore.MediaColumns.SIZE, file.length())
        return values
    }

    fun insertImageToMediaStore(
        context: Context,
        filePath: String,
        timeTaken: Long,
        width: Int,
        height: Int,
    ): Uri? {
        if (!checkFile(filePath)) {
            return null
        }
        try {
            // A timeTaken of 0 or less is replaced by the current time, so the dates are never
            // zero.
            val timeWrap = getTimeWrap(timeTaken)
            val values = initCommonContentValues(filePath, timeWrap)
            // DATE_TAKEN keeps the millisecond value, while the shared DATE_ADDED and
            // DATE_MODIFIED columns hold the same moment in seconds.
            values.put(MediaStore.Images.Media.DATE_TAKEN, timeWrap)
            values.put(MediaStore.Images.Media.DESCRIPTION, "Yi Tian Camera")
            values.put(MediaStore.Images.Media.ORIENTATION, 0)
            values.put("orientation", 0)
            // Width and height are only written above JELLY_BEAN and only when positive.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                if (width > 0) {
                    values.put(MediaStore.Images.Media.WIDTH, width)
                }
                if (height > 0) {
                    values.put(MediaStore.Images.Media.HEIGHT, height)
                }
            }
            // The type is chosen from the path's ending, so "a.PNG" gives image/png, and unknown
            // endings fall back to image/jpeg.
            val mimeType = getPhotoMimeType(filePath)
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            // The insert goes through the application context's resolver; a thrown exception falls
            // through to return null.
            return context.applicationContext.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun insertVideoToMediaStore(
        context: Context,
        filePath: String,
        timeTaken: Long,
        width: Int,
        height: Int,
        duration: Long,
    ): Uri? {
        if (!checkFile(filePath)) {
            return null
        }
        try {
            val timeWrap = getTimeWrap(timeTaken)
            val values = initCommonContentValues(filePath, timeWrap)
            values.put(MediaStore.Video.Media.DATE_TAKEN, timeWrap)
            // Zero or negative durations leave the column unset.
            if (duration > 0) {
                values.put(MediaStore.Video.Media.DURATION, duration)
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                if (width > 0) {
                    values.put(MediaStore.Video.Media.WIDTH, width)
                }
                if (height > 0) {
                    values.put(MediaStore.Video.Media.HEIGHT, height)
                }
            }
            // This matches on the ending the same way. For example, "clip.3GP" gives video/3gpp,
            // and anything else is treated as video/mp4.
            val mimeType = getVideoMimeType(filePath)
            values.put(MediaStore.Video.Media.MIME_TYPE, mimeType)
            return context.contentResolver
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun isSystemDcim(path: String): Boolean {
        return path.lowercase().contains("dcim") || path.lowercase()
            .contains("camera")
    }

    /**
     * The ending is matched without a dot, so "photojpg" also counts as JPEG.
     */
    private fun getPhotoMimeType(path: String): String {
        val lowerCasePath = path.lowercase()
        var mime = "image/jpeg"
        if (lowerCasePath.endsWith("jpg") || lowerCasePath.endsWith("jpeg")) {
            mime = "image/jpeg"
        } else if (lowerCasePath.endsWith("png")) {
            mime = "image/png"
        } else if (lowerCasePath.endsWith("gif")) {
            mime = "image/gif"
        }
        return mime
    }

    /**
     * Both "mp4" and "mpeg4" endings give video/mp4, the same as the default.
     */
    private fun getVideoMimeType(path: String): String {
        val lowerCasePath = path.lowercase()
        var mime = "video/mp4"
        if (lowerCasePath.endsWith("mp4") || lowerCasePath.endsWith("mpeg4")) {
            mime = "video/mp4"
        } else if (lowerCasePath.endsWith("3gp")) {
            mime = "video/3gpp"
        }
        return mime
    }

    /**
     * Any non-positive time means "now", in milliseconds.
     */
    private fun getTimeWrap(timeTaken: Long): Long {
        return if (timeTaken <= 0) System.currentTimeMillis() else timeTaken
    }

    /**
     * An empty path returns false without logging; a path that does not exist is logged and
     * returns false.
     */
    private fun checkFile(path: String): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }
        val exit = File(path).exists()
        if (!exit) {
            AppLog.e(TAG, "file is not exit! path = $path")
        }
        return exit
    }
}
