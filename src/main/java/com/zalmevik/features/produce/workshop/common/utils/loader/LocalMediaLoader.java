/*
 * Loads media files from the MediaStore Files table through the host's LoaderManager and delivers
 * them as LocalMedia records grouped into AlbumFolder entries. onCreateLoader picks the query by
 * loader id: 0 is videos within a duration window, 1 is MPEG audio of at least MAX_DURATION, 2 is
 * JPEG and PNG images, and 3 is all images and videos. onLoadFinished copies the cursor, then
 * scans it on a cache thread pool, dropping missing files, out-of-range videos and webp images. It
 * then posts loadComplete on the UI thread with an all-items folder first. The host must be an
 * Activity or Fragment, or load cannot get a LoaderManager.
 */
package com.zalmevik.features.produce.workshop.common.utils.loader;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.loader.content.b_2;

import com.zalmevik.framework.common.tools.bugly.CustomException;
import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.album.AlbumFolder;
import app.crash.CrashReporter;
import download.DownloadFileUtils;
import app.switchconfig.SwitchConfigManagerImpl;
import app.util8.ThreadUtils2;

public class LocalMediaLoader {

    /**
     * Every query returns rows newest first. The folder covers chosen in onLoadFinished rely on
     * this order.
     */
    public static final String SORT_ORDER = "date_modified DESC";
    public static final String DURATION_COLUMN = "duration";
    /**
     * Appended only to the audio query, after its duration clause.
     */
    public static final String AUDIO_MIME_FILTER = " AND mime_type=='audio/mpeg'";
    /**
     * 10 * 1000 = 10000. It is passed as the page minimum for audio, so the audio query only keeps
     * rows with duration of at least 10000, which is 10 seconds since MediaStore durations are in
     * milliseconds.
     */
    public static final int MAX_DURATION = 10 * 1000;
    /**
     * Holds a single ? placeholder, which case 2 fills with MEDIA_TYPE_IMAGE.
     */
    public static final String IMAGE_SELECTION;
    public static final String VIDEO_SELECTION;
    public static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    /**
     * The row scan reads columns by index into this array: 1 is the file path, 2 the mime type, 3
     * the title, 4 the duration and 5 the modification time. Reordering it changes what is read.
     */
    public static final String[] PROJECTION = new String[] {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.TITLE,
            DURATION_COLUMN,
            MediaStore.Files.FileColumns.DATE_MODIFIED
    };

    static {
        IMAGE_SELECTION = "media_type=? AND _size>0 AND mime_type IN ('image/jpeg', 'image/jpg', 'image/png')";

        // In MediaStore, media_type 1 is an image and 3 is a video. There is no placeholder and no
        // size filter, so case 3 passes null arguments.
        VIDEO_SELECTION = "media_type=1 OR media_type=3";
    }

    /**
     * Passed to lm.e when loading, and copied into each record's loaderType.
     */
    public int loaderId;
    /**
     * A bound of 0 means no limit. Both bounds apply to the SQL duration clause, and they are
     * checked again for every row with a video mime type.
     */
    public long minDuration;
    public long maxDuration;

    // 保持对Activity或Fragment的引用
    public Object host;

    /**
     * The result starts "media_type=? AND _size>0 AND ", so the caller must supply exactly one
     * argument, the media type, through newSelectionArgs.
     */
    public static String buildMediaSelection(String selection) {
        Object result = PatchProxy.applyOneRefs(selection, null, LocalMediaLoader.class, "1");
        if(result != PatchProxyResult.class) {
            return (String) result;
        }
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.Files.FileColumns.SIZE + ">0 AND " + selection;
    }

    public static String[] newSelectionArgs(int fileType) {
    if (PatchProxy.isSupport(LocalMediaLoader.class)) {
            Object result = PatchProxy.applyOneRefs(fileType, null, LocalMediaLoader.class, "2");
            if(result != PatchProxyResult.class) {
                return (String[]) result;
            }
    }
        return new String[] {String.valueOf(fileType)};
    }

    public LocalMediaLoader(FragmentActivity activity, int loaderId, long maxDuration, long minDuration) {
        this.host = activity;
        this.loaderId = loaderId;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
    }

    /**
     * The upper bound starts at maxDuration, or Long.MAX_VALUE when that is 0, and shrinks to
     * pageMaxDuration when that is smaller and non-zero. The lower bound is the larger of the two
     * minimums. It is exclusive when it is 0 and inclusive otherwise. For example, with
     * maxDuration 60000, minDuration 0 and page values 0 and 0, this gives "0 < duration and
     * duration <= 60000". With page minimum 10000 it gives "10000 <= duration and ...".
     */
    public final String buildDurationSelection(long pageMaxDuration, long pageMinDuration) {
     if (PatchProxy.isSupport(LocalMediaLoader.class)) {
            Object result = PatchProxy.applyTwoRefs(pageMaxDuration, pageMinDuration, this, LocalMediaLoader.class, "4");
            if(result != PatchProxyResult.class) {
                return (String) result;
            }
     }
        long gMinDuration = this.maxDuration;
        if (gMinDuration == 0) {
            gMinDuration = Long.MAX_VALUE;
        }
        if (pageMaxDuration != 0) {
            gMinDuration = Math.min(gMinDuration, pageMaxDuration);
        }
        return String.format(Locale.CHINA, "%d <%s duration and duration <= %d", Math.max(pageMinDuration, minDuration),
                Math.max(pageMinDuration, minDuration) == 0 ? "" : "=",
                gMinDuration);
    }

    public final Context getContext() {
        Object result = PatchProxy.apply(null, this, LocalMediaLoader.class, "6");
        if(result != PatchProxyResult.class) {
            return (Context) result;
        }
        // The constructor only accepts a FragmentActivity, so this cast holds. A Fragment host can
        // return null once it is detached.
        if (host instanceof Activity) {
            return (FragmentActivity)host;
        } else if (host instanceof Fragment) {
            return  ((Fragment) host).getContext();
        }
        return null;
    }

    public final LoaderManager getLoaderManager() {
        Object result = PatchProxy.apply(null, this, LocalMediaLoader.class, "5");
        if(result != PatchProxyResult.class) {
            return (LoaderManager) result;
        }
        // Returns null for any other host type. load dereferences the result without a check.
        if (host instanceof Activity) {
            return ((FragmentActivity)host).getSupportLoaderManager();
        } else if (host instanceof Fragment) {
            return  ((Fragment) host).getLoaderManager();
        }
        return null;
    }

    public void load(final LocalMediaLoadListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, LocalMediaLoader.class, "7")) {
            return;
        }
        LoaderManager lm = getLoaderManager();
        // onCreateLoader builds the query for the given id. onLoadFinished turns the result into
        // records and folders and reports them through listener.
        lm.e(loaderId, null, new LoaderManager.LoaderCallbacks<Cursor>() {

            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
                CursorLoader cursorLoader = null;
                if(PatchProxy.isSupport(this.getClass())) {
                    Object result = PatchProxy.applyTwoRefs(i, bundle, this, this.getClass(), "1");
                    if(result != PatchProxyResult.class) {
                        return (Loader<Cursor>) result;
                    }
                }
                String[] params = null;
                String selection = null;
                // An id outside 0 to 3 leaves cursorLoader null, and null is returned.
                switch (i) {
                    case 0://查询视频
                        // The video window comes only from this instance's bounds. The single
                        // argument is MEDIA_TYPE_VIDEO.
                        selection = buildMediaSelection(buildDurationSelection(0 , 0));
                        params=newSelectionArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                        cursorLoader= new CursorLoader(
                                getContext(),
                                FILES_URI,
                                PROJECTION,
                                selection,
                                params,
                                SORT_ORDER);
                        break;
                    case 1://查询音频
                        selection = buildMediaSelection(buildDurationSelection(0 , MAX_DURATION));
                        params=newSelectionArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
                        cursorLoader= new CursorLoader(
                                getContext(),
                                FILES_URI,
                                PROJECTION,
                                selection+AUDIO_MIME_FILTER,
                                params,
                                SORT_ORDER);
                        break;
                    case 2://尽加载图片
                    	// IMAGE_SELECTION already contains the media_type=? and _size>0 checks, so
                    	// it is not passed through buildMediaSelection.
                    	selection = IMAGE_SELECTION;
                        params=newSelectionArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                        cursorLoader = new CursorLoader(
                                getContext(),
                                FILES_URI,
                                PROJECTION,
                                selection,
                                params,
                                SORT_ORDER);
                        break;
                    case 3://加载图片和视频
                      // The b_2 loader is used only on API 33 and above when the
                      // "useTrickCursorLoader" switch is on, which is its default. Otherwise a
                      // plain CursorLoader runs the same query.
                      if (Build.VERSION.SDK_INT >= 33
                          && SwitchConfigManagerImpl.getInstance().getBoolean("useTrickCursorLoader", true)) {
                        cursorLoader = new b_2(getContext(),
                            FILES_URI,
                            PROJECTION,
                            VIDEO_SELECTION,
                            null,
                            SORT_ORDER);
                      } else {
                        cursorLoader = new CursorLoader(getContext(),
                            FILES_URI,
                            PROJECTION,
                            VIDEO_SELECTION,
                            null,
                            SORT_ORDER);
                      }
                        break;
                    default:
                        break;
                }
                return cursorLoader;
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
                if (PatchProxy.applyVoidTwoRefs(loader, data, this, this.getClass(), "2")) {
                    return;
                }
                // When data is null the background task does nothing, and the listener is never
                // called.
                final Cursor cursor = data == null ? null
                        : com.kwai.sun.hisense.util.loader.LocalMediaLoader.copyRows(data);
                // Rows are copied on the UI thread and then read on a background executor, and
                // the listener is called back on the UI thread.
                Async.getCacheThreadPoolExecutor().execute(() -> {
                    // 扫描完成后的数据结构
                    try {
                        final List<LocalMedia> mediaList = new ArrayList<>();
                        Map<String, AlbumFolder> folderList = new HashMap<>();
                        if (cursor != null) {
                            if(cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                do {
                                    String path = cursor.getString(
                                            cursor.getColumnIndexOrThrow(PROJECTION[1]));

                                    // A cursor closed during the scan ends the loop early.
                                    // Everything collected up to that point is still reported.
                                    if(cursor.isClosed()) {
                                        break;
                                    }

                                    // Rows whose file no longer exists on disk are skipped. Inside
                                    // this do-while, continue still runs moveToNext, so the scan
                                    // advances.
                                    if(TextUtils.isEmpty(path) || !new File(path).exists()) {
                                        continue;
                                    }

                                    String mimeType = cursor.getString(
                                            cursor.getColumnIndexOrThrow(PROJECTION[2]));
                                    // Duration
                                    int duration = cursor.getInt(
                                            cursor.getColumnIndexOrThrow(PROJECTION[4]));
                                    // Only video mime types are range-checked. For example, with
                                    // minDuration 3000 and maxDuration 60000, videos of 2000 and
                                    // 70000 are skipped and 30000 is kept. Images pass whatever
                                    // their duration.
                                    if (mimeType != null && mimeType.startsWith("video")
                                            && ((minDuration != 0 && duration < minDuration
                                            || (maxDuration != 0 && duration > maxDuration)))){
                                        // 忽略长度有问题的文件
                                        continue;
                                    }
                                    // 忽略webp格式图片
                                    if (mimeType != null && mimeType.startsWith("image/webp")){
                                        continue;
                                    }
                                    String title = cursor.getString(
                                            cursor.getColumnIndexOrThrow(PROJECTION[3]));
                                    long lastModify = cursor.getLong(
                                            cursor.getColumnIndexOrThrow(PROJECTION[5]));

                                    // Files are grouped by parent directory. Rows arrive newest
                                    // first, so the first file seen in a directory becomes that
                                    // folder's bucket. kind counts the files kept for that folder.
                                    String dirKey = DownloadFileUtils.getParentPath(path);
                                    AlbumFolder folder = folderList.get(dirKey);
                                    if (folder == null) {
                                        folder = new AlbumFolder(dirKey);
                                        folder.bucket = path;
                                        folderList.put(dirKey, folder);
                                    }
                                    folder.kind++;
                                    LocalMedia fileInfo = new LocalMedia(path, title, duration,
                                            loaderId, mimeType, lastModify);
                                    fileInfo.setMediaDir(folder);
                                    mediaList.add(fileInfo);
                                } while (cursor.moveToNext());
                                // The camera folder goes first when present, and the rest follow
                                // in HashMap order, which is unspecified. The all-items folder is
                                // inserted at index 0 afterwards, so the final order is all, then
                                // camera, then the others.
                                final List<AlbumFolder> folders = new ArrayList<>(folderList.size());

                                AlbumFolder cameraDefaultFolder = folderList.get(AlbumFolder.CAMERA_DIR_PATH);
                                if(cameraDefaultFolder!=null){
                                    folders.add(cameraDefaultFolder);
                                    folderList.remove(AlbumFolder.CAMERA_DIR_PATH);
                                }
                                for (String key : folderList.keySet()) {
                                    folders.add(folderList.get(key));
                                }

                                // For the all-items folder, bucket is the newest kept file and
                                // kind is the sum of all folder counts, which equals
                                // mediaList.size(). If every row was filtered out, bucket is ""
                                // and kind keeps its initial value.
                                AlbumFolder folderAll = new AlbumFolder(null);
                                if (mediaList.size() > 0) {
                                    folderAll.bucket = mediaList.get(0).getPath();
                                    for (AlbumFolder f : folders) {
                                        folderAll.kind += f.kind;
                                    }
                                } else {
                                    folderAll.bucket = "";
                                }
                                folders.add(0, folderAll);

                                // The listener always runs on the UI thread, even though the scan
                                // ran on the pool.
                                ThreadUtils2.runOnUiThread(() -> listener.loadComplete(mediaList, folders));

                            } else {
                                // For an empty cursor the listener gets an empty list and a single
                                // folder with an empty bucket.
                                final AlbumFolder folder = new AlbumFolder(null);
                                folder.bucket = "";
                                ThreadUtils2.runOnUiThread(() -> listener.loadComplete(mediaList, Collections.singletonList(folder)));
                            }

                        }
                    } catch (Exception e) {
                        // Any failure during the scan is only logged and reported, so the listener
                        // is not called in that case.
                        e.printStackTrace();
                        CrashReporter.report(new CustomException("Load Image Failed", e));
                    }
                });
            }

            // No cleanup is needed here, because the scan works on the copied cursor rather than
            // the loader's own cursor.
            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {

            }
        });
    }

    /**
     * Receives the kept media in cursor order, newest first, and the folders with the all-items
     * folder at index 0.
     */
    public interface LocalMediaLoadListener {

        void loadComplete(List<LocalMedia> imageList, List<AlbumFolder> folderList);
    }
}
