/*
 * Adds local image and video files to the system media store and triggers media scanning for them.
 * scanFileAt is the entry point: it checks that the file exists, asks MimeTypeResolver for the
 * type, inserts an image row (or a video row on one device brand at API 29), then broadcasts a
 * scan intent and also starts MediaScannerConnection. The insert methods share one path:
 * fileExists, then getValidTimeMillis, then buildContentValues for the common columns, then
 * type-specific columns and a MIME type taken from the file suffix. Every method first consults
 * PatchProxy and skips its own body when it supplies a result (a value other than
 * PatchProxyResult.class, or true for the void methods).
 */
package media2;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velbeno.utility.KLogger;

import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

public class MediaStoreHelper {

    /**
     * Log tag used by every log call here, including the anonymous scan callback.
     */
    public static final String TAG = "a";
    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String path) {
        Object bool = PatchProxy.applyOneRefs(path, null, MediaStoreHelper.class, "11");
        if (bool != PatchProxyResult.class) {
            return (Boolean) bool;
        }
        // Only existence is checked. A missing file is logged and returns false, which makes the
        // insert and scan methods return early.
        boolean exists = new File(path).exists();
        if (!exists) {
            KwaiLog.f(TAG, "file is not exit! path = " + path);
        }
        return exists;
    }


    /**
     * Matches the lowercased name by suffix only, with no dot required, so "photo.PNG" gives
     * "image/png". Names ending in none of jpg, jpeg, png or gif get "image/jpeg".
     */
    public static String getImageMimeType(String fileName) {
        Object string = PatchProxy.applyOneRefs(fileName, null, MediaStoreHelper.class, "9");
        if (string != PatchProxyResult.class) {
            return (String) string;
        }
        String mimeType = "image/jpeg";
        String lowFileName = fileName.toLowerCase();
        if (lowFileName.endsWith("jpg") || lowFileName.endsWith("jpeg")) {
            mimeType = "image/jpeg";
        } else if (lowFileName.endsWith("png")) {
            mimeType = "image/png";
        } else if (lowFileName.endsWith("gif")) {
            mimeType = "image/gif";
        }
        return mimeType;
    }

    /**
     * Non-positive times are replaced with the current clock time, so 0 or -1 becomes now while
     * 5000 stays 5000. A positive result passes through unchanged if validated again.
     */
    public static long getValidTimeMillis(long timeMillis) {
        if (PatchProxy.isSupport(MediaStoreHelper.class)) {
            Object obj = PatchProxy.applyOneRefs(Long.valueOf(timeMillis), null, MediaStoreHelper.class, "6");
            if (obj != PatchProxyResult.class) {
                return ((Number) obj).longValue();
            }
        }
        if (timeMillis <= 0) {
            timeMillis = System.currentTimeMillis();
        }
        return timeMillis;
    }

    /**
     * Unknown suffixes fall back to "video/mp4". For example, "clip.3GP" gives "video/3gpp".
     */
    public static String getVideoMimeType(String fileName) {
        Object string = PatchProxy.applyOneRefs(fileName, null, MediaStoreHelper.class, "10");
        if (string != PatchProxyResult.class) {
            return (String) string;
        }
        String mimeType = "video/mp4";
        String lowFileName = fileName.toLowerCase();
        if (lowFileName.endsWith("mp4") || lowFileName.endsWith("mpeg4")) {
            mimeType = "video/mp4";
        } else if (lowFileName.endsWith("3gp")) {
            mimeType = "video/3gpp";
        }
        return mimeType;
    }

    /**
     * Fills the columns that images and videos share from the File: its name as both title and
     * display name, its absolute path, and its byte length (File.length() gives 0 for a missing
     * file). The validated time is divided by 1000 because DATE_ADDED and DATE_MODIFIED are stored
     * in seconds, so 5500 ms becomes 5.
     */
    public static ContentValues buildContentValues(String filePath, long dateTakenMs) {
        if (PatchProxy.isSupport(MediaStoreHelper.class)) {
            Object obj = PatchProxy.applyTwoRefs(filePath, Long.valueOf(dateTakenMs), null, MediaStoreHelper.class, "1");
            if (obj != PatchProxyResult.class) {
                return (ContentValues) obj;
            }
        }
        ContentValues values = new ContentValues();
        File file = new File(filePath);
        long validateTimeMillis = getValidTimeMillis(dateTakenMs);
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, validateTimeMillis / 1000);
        values.put(MediaStore.MediaColumns.DATE_ADDED, validateTimeMillis / 1000);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        return values;
    }


    /**
     * Passes width and height as 0, so insertImageWithSize leaves the size columns unset.
     */
    @Nullable
    public static Uri insertImage(Context context, String filePath, long dateTakenMs) {
        if (PatchProxy.isSupport(MediaStoreHelper.class)) {
            Object obj = PatchProxy.applyThreeRefs(context, filePath, Long.valueOf(dateTakenMs), null, MediaStoreHelper.class, "3");
            if (obj != PatchProxyResult.class) {
                return (Uri) obj;
            }
        }
        return insertImageWithSize(context, filePath, dateTakenMs, 0, 0);
    }

    /**
     * 将本地图片文件插入到系统图册中
     */
    @Nullable
    public static Uri insertImageWithSize(Context context, String filePath, long dateTakenMs, int width, int height) {
        if (PatchProxy.isSupport(MediaStoreHelper.class)) {
            Object obj = PatchProxy.apply(new Object[]{context, filePath, Long.valueOf(dateTakenMs), Integer.valueOf(width), Integer.valueOf(height)}, null, MediaStoreHelper.class, "2");
            if (obj != PatchProxyResult.class) {
                return (Uri) obj;
            }
        }
        // A missing file returns null before the media store is touched.
        if (!fileExists(filePath)) {
            return null;
        }
        // The time is validated here as well because DATE_TAKEN below is stored in milliseconds,
        // unlike the seconds that buildContentValues writes.
        long validateTimeMillis = getValidTimeMillis(dateTakenMs);
        ContentValues values = buildContentValues(filePath, validateTimeMillis);
        try {
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, validateTimeMillis);
            // Orientation is recorded as 0; a failure in either put is swallowed and the insert
            // goes ahead.
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        } catch (Exception e) {
            // 写入失败时忽略
        }
        // A width or height of 0 or less is treated as unknown and left out.
        if (width > 0) {
            values.put(MediaStore.Images.ImageColumns.WIDTH, width);
        }
        if (height > 0) {
            values.put(MediaStore.Images.ImageColumns.HEIGHT, height);
        }
        // The MIME type comes from the path suffix through getImageMimeType, not from the file
        // contents.
        String mime_type = getImageMimeType(filePath);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime_type);
        // insert returns null when no row is created, and that null goes back to the caller
        // unchanged.
        Uri uri = context
                .getApplicationContext()
                .getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            try {
                // On API 30 (R) and later, a second update with IS_PENDING 0 marks the new row as
                // no longer pending. An exception there is only printed, and the inserted URI is
                // still returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // values is cleared so the update writes only IS_PENDING rather than every
                    // column again.
                    values.clear();
                    values.put(MediaStore.Video.VideoColumns.IS_PENDING, 0);
                    context.getApplicationContext().getContentResolver().update(uri, values, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return uri;
    }

    /**
     * 将本地视频文件插入到系统图册中
     *
     * @param filePath      视频文件的本地路径
     * @param dateTakenMs   视频拍摄时间,UnixTime,单位ms
     * @param width         视频的宽度
     * @param height        视频的高度
     * @param durationMicro 视频的时长
     */
    @Nullable
    public static Uri insertVideoWithSize(Context context, String filePath, long dateTakenMs,
                                          int width, int height, long durationMicro) {
        if (PatchProxy.isSupport(MediaStoreHelper.class)) {
            Object obj = PatchProxy.apply(new Object[]{context, filePath, Long.valueOf(dateTakenMs), Integer.valueOf(width), Integer.valueOf(height), Long.valueOf(durationMicro)}, null, MediaStoreHelper.class, "5");
            if (obj != PatchProxyResult.class) {
                return (Uri) obj;
            }
        }
        if (!fileExists(filePath)) {
            return null;
        }
        long validateTimeMillis = getValidTimeMillis(dateTakenMs);
        // As in the image path, the time is validated here so the millisecond DATE_TAKEN and the
        // second-based columns come from the same value.
        ContentValues values = buildContentValues(filePath, validateTimeMillis);
        try {

            values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, validateTimeMillis);

        } catch (Exception e) {
            // 写入失败时忽略
        }
        // A positive durationMicro is stored as given. Otherwise the duration is read from the
        // file's metadata, and the retriever is closed when the try block ends.
        try {
            // 记录视频时长
            if (durationMicro > 0) {
                values.put(MediaStore.Video.VideoColumns.DURATION, durationMicro);
            } else {
                try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {

                    retriever.setDataSource(filePath);
                    String videoDuration = retriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // A missing or empty value leaves DURATION unset. A value that fails to parse
                    // throws, which the outer catch swallows, also leaving DURATION unset.
                    if (!TextUtils.isEmpty(videoDuration)) {
                        long durationMicroSecond = Long.parseLong(videoDuration);
                        values.put(MediaStore.Video.VideoColumns.DURATION, durationMicroSecond);
                    }
                }
            }
        } catch (Exception e) {
            // 读取时长失败时忽略
        }
        // A width or height of 0 or less is left out, as for images.
        if (width > 0) {
            values.put(MediaStore.Video.VideoColumns.WIDTH, width);
        }
        if (height > 0) {
            values.put(MediaStore.Video.VideoColumns.HEIGHT, height);

        }

        String mime_type = getVideoMimeType(filePath);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime_type);

        // Returns the URI of the new row, or null if the resolver created none.
        Uri uri = context.getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);


        return uri;
    }

    /**
     * Leaves width and height at 0, so those columns are skipped. A durationMicro of 0 or less
     * makes insertVideoWithSize read the duration from the file.
     */
    @Nullable
    public static Uri insertVideo(Context context, String filePath, long dateTakenMs, long durationMicro) {
        if (PatchProxy.isSupport(MediaStoreHelper.class)) {
            Object obj = PatchProxy.applyFourRefs(context, filePath, Long.valueOf(dateTakenMs), Long.valueOf(durationMicro), null, MediaStoreHelper.class, "4");
            if (obj != PatchProxyResult.class) {
                return (Uri) obj;
            }
        }
        return insertVideoWithSize(context, filePath, dateTakenMs, 0, 0, durationMicro);

    }

    /**
     * Delegates with a duration of 0, so any video insert reads its duration from the file's
     * metadata.
     */
    public static void scanFile(Context mContext, final String path) {
        if (PatchProxy.applyVoidTwoRefs(mContext, path, null, MediaStoreHelper.class, "7")) {
            return;
        }
        scanFileAt(mContext, path, 0L);
    }

    public static void scanFileAt(Context mContext, final String path, long durationMicro) {
        if (PatchProxy.isSupport(MediaStoreHelper.class) && PatchProxy.applyVoidThreeRefs(mContext, path, Long.valueOf(durationMicro), null, MediaStoreHelper.class, "8")) {
            return;
        }
        if (!fileExists(path)) {
            return;
        }
        // The MIME type is looked up once here for MediaScannerConnection; isImage and isVideo
        // below do their own lookups.
        String mimeType = MimeTypeResolver.getInstance().getMimeType(path);

        if (MimeTypeResolver.getInstance().isImage(path)) {
            // Images are inserted with the current time as the date taken. A failed insert only
            // logs a null URI, and scanning still runs.
            Uri uri = MediaStoreHelper.insertImage(mContext, path, System.currentTimeMillis());
            KLogger.d(TAG, "scanFile -> image :" + uri);
        } else if (MimeTypeResolver.getInstance().isVideo(path)) {
            // A video row is inserted directly only when the brand matches case-insensitively and
            // the API level is exactly 29. On other devices, videos rely on the scans below.
            if (Build.BRAND.equalsIgnoreCase("MEIZU") && Build.VERSION.SDK_INT == 29) {
                Uri uri = MediaStoreHelper.insertVideo(mContext, path, System.currentTimeMillis(), durationMicro);
                KLogger.d(TAG, "scanFile -> video :" + uri);
            }

        }
        // Both the scan broadcast and MediaScannerConnection run for every existing file, whether
        // or not an insert happened.
        Intent imageScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        imageScanIntent.setData(Uri.fromFile(new File(path)));
        mContext.sendBroadcast(imageScanIntent);
        MediaScannerConnection.scanFile(mContext, new String[]{path}, new String[]{mimeType},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // The completion callback only logs the scanned path and the URI it
                        // produced.
                        if (PatchProxy.applyVoidTwoRefs(path, uri, this, getClass(), "1")) {
                            return;
                        }
                        KLogger.d(MediaStoreHelper.TAG, "scanFile -> path=" + path + "; uri=" + uri);
                    }
                });
    }
}
