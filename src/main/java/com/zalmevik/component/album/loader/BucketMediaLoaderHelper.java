/*
 * Queries the external MediaStore files table through a LoaderManager and groups the returned
 * media into AlbumFolder entries, one per parent directory. The host activity or fragment supplies
 * the Context and LoaderManager, and loaderId picks which of four queries onCreateLoader builds:
 * audio, video, JPEG/PNG images, or all images and videos. The duration bounds given to the
 * constructor shape the SQL selection and are checked again for each video row during parsing.
 * Results are parsed off the main thread and handed to the listener on the UI thread as a list
 * that starts with an aggregate folder, followed by the camera folder if one is found.
 */
package com.zalmevik.component.album.loader;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import androidx.loader.app.LoaderManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.album.AlbumFolder;
import download.DownloadFileUtils;
import app.util8.ThreadUtils2;

public class BucketMediaLoaderHelper {
    /**
     * Name of the media length column in milliseconds; it is read at PROJECTION index 4 and
     * compared in the SQL built by buildDurationSelection.
     */
    public static final String DURATION_COLUMN = "duration";
    /**
     * Newest modified first; parseCursor relies on this order when it picks folder covers.
     */
    public static final String SORT_ORDER = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";

    /**
     * Has no placeholders, which is why the ALL query passes null selection args; unlike the other
     * queries, it applies no size, MIME or duration filter.
     */
    public static final String IMAGE_AND_VIDEO_SELECTION =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                    + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    + " OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                    + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

    /**
     * buildArgs fills the single placeholder with the image media type; rows must also be
     * non-empty and JPEG or PNG.
     */
    public static final String IMAGE_SELECTION = MediaStore.Files.FileColumns.MEDIA_TYPE
            + "=? AND " + MediaStore.MediaColumns.SIZE + ">0 AND " +
            MediaStore.MediaColumns.MIME_TYPE + " IN ('image/jpeg', 'image/jpg', 'image/png')";
    /**
     * The external files table holds images, video and audio together, so every query targets it
     * and narrows the rows by media_type.
     */
    public static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    /**
     * Appended after the audio duration clause, so audio rows must also have the audio/mpeg type.
     */
    public static final String AUDIO_MIME_FILTER = " AND " + MediaStore.MediaColumns.MIME_TYPE + "=='audio/mpeg'";

    /**
     * parseCursor reads columns by their position in this array (1 path, 2 MIME type, 3 title, 4
     * duration, 5 modified date, 6 bucket id), so reordering it changes which column each value
     * comes from.
     */
    public static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.TITLE,
            DURATION_COLUMN,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Images.Media.BUCKET_ID
    };

    /**
     * Must be one of the CursorLoaderID values; any other id makes onCreateLoader return no
     * loader.
     */
    public int loaderId;
    /**
     * Duration bounds use the same unit as the duration column; 0 means unbounded on that side,
     * both in buildDurationSelection and in the per-row video check.
     */
    public long maxDuration;
    public long minDuration;
    /**
     * Only an Activity or a Fragment yields a Context and LoaderManager; any other value makes
     * both getters return null.
     */
    public Object host;

    public BucketMediaLoaderHelper(FragmentActivity activity, int id, long maxDuration, long minDuration) {
        this.host = activity;
        loaderId = id;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
    }

    /**
     * The audio query passes this as its min argument, so audio must last at least 10000, or
     * minDuration if that is larger.
     */
    public static final int DEFAULT_MAX_DURATION = 10 * 1000;

    /**
     * The values that loaderId is matched against in onCreateLoader.
     */
    private interface CursorLoaderID {
        int VIDEO = 0;
        int IMAGE = 2;
        int ALL = 3;
        int AUDIO = 1;
    }


    /**
     * Yields 'media_type=? AND _size>0 AND ' followed by the duration clause; the one placeholder
     * is filled from buildArgs.
     */
    public static String buildImageSelection(String durationSelect) {
        // Whenever PatchProxy returns something other than the PatchProxyResult.class marker, that
        // value is returned and the body is skipped; every method guarded this way in the file
        // follows the same rule.
        Object result = PatchProxy.applyOneRefs(durationSelect, null, BucketMediaLoaderHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return "media_type=? AND _size>0 AND " + durationSelect;
    }


    /**
     * Wraps a media type constant as the sole argument for the 'media_type=?' placeholder, as a
     * one-element array holding its decimal string.
     */
    public static String[] buildArgs(int id) {
        if (PatchProxy.isSupport(BucketMediaLoaderHelper.class)) {
            Object result = PatchProxy.applyOneRefs(id, null, BucketMediaLoaderHelper.class, "2");
            if (result != PatchProxyResult.class) {
                return (String[]) result;
            }
        }
        return new String[]{String.valueOf(id)};
    }

    public interface LocalMediaLoadListener {
        void loadComplete(List<AlbumFolder> folders);
    }

    public final Context getContext2() {
        Object result = PatchProxy.apply(null, this, BucketMediaLoaderHelper.class, "6");
        if (result != PatchProxyResult.class) {
            return (Context) result;
        }
        if (host instanceof Activity) {
            return (FragmentActivity) host;
        } else if (host instanceof Fragment) {
            // Fragment.getContext returns null when the fragment is not attached.
            return ((Fragment) host).getContext();
        }
        return null;
    }

    /**
     * loadLocalMedia calls initLoader on this result with no null check, so the host must be an
     * Activity or Fragment.
     */
    public final LoaderManager getLoaderManager2() {
        Object result = PatchProxy.apply(null, this, BucketMediaLoaderHelper.class, "5");
        if (result != PatchProxyResult.class) {
            return (LoaderManager) result;
        }
        if (host instanceof Activity) {
            return ((FragmentActivity) host).getSupportLoaderManager();
        } else if (host instanceof Fragment) {
            return ((Fragment) host).getLoaderManager();
        }
        return null;
    }

    // max 为 0 时只受 maxDuration 限制；下限取 min 与 minDuration 中的较大值
    public final String buildDurationSelection(long max, long min) {
        if (PatchProxy.isSupport(BucketMediaLoaderHelper.class)) {
            Object result = PatchProxy.applyTwoRefs(max, min, this, BucketMediaLoaderHelper.class, "4");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        // Example: maxDuration 60000 with max 0 gives 60000, and with max 30000 gives 30000; with
        // maxDuration 0 and max 0 the ceiling is Long.MAX_VALUE, so there is no upper limit.
        long realMax = max != 0 ? Math.min(maxDuration == 0 ? Long.MAX_VALUE : maxDuration, max) : (maxDuration == 0 ? Long.MAX_VALUE : maxDuration);

        // A lower bound of 0 uses a strict '<' so zero-length rows are dropped; otherwise '<='
        // keeps the bound itself. For example, min 0 gives '0 < duration and duration <= 60000',
        // and min 10000 gives '10000 <= duration and ...'. The fixed locale keeps the number
        // format independent of the device language.
        return String.format(Locale.CHINA, "%d <%s duration and duration <= %d", Math.max(min, minDuration), Math.max(min, minDuration) == 0 ? "" : "=", realMax);
    }

    /**
     * Starts or reattaches the loader for loaderId. The listener runs on the UI thread after each
     * finished load, but not when the cursor is null or parsing throws.
     */
    public void loadLocalMedia(final LocalMediaLoadListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, BucketMediaLoaderHelper.class, "7")) {
            return;
        }
        getLoaderManager2().initLoader(loaderId, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override

            @NonNull
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                if (PatchProxy.isSupport(getClass())) {
                    Object result = PatchProxy.applyTwoRefs(id, args, this, getClass(), "1");
                    if (result != PatchProxyResult.class)
                        return (Loader) result;
                }
                CursorLoader loader = null;
                // id is the loaderId passed to initLoader, so it selects the query.
                switch (id) {
                    case CursorLoaderID.AUDIO:
                        // Audio: no ceiling beyond maxDuration and a floor of at least
                        // DEFAULT_MAX_DURATION, with the MIME filter appended after the clause.
                        String audioDurationSelction = buildMediaSelection(getDurationSelection(BucketMediaLoaderHelper.this, 0, DEFAULT_MAX_DURATION));
                        String[] audioArgs = getSelectionArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
                        loader = new CursorLoader(contextOf(BucketMediaLoaderHelper.this), getFilesUri(), getProjection(), audioDurationSelction + AUDIO_MIME_FILTER, audioArgs, SORT_ORDER);
                        break;
                    case CursorLoaderID.VIDEO:
                        // Video: max and min are both 0, so the bounds come from the fields alone.
                        String durationSelction = buildMediaSelection(getDurationSelection(BucketMediaLoaderHelper.this, 0, 0));
                        String[] args2 = getSelectionArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                        loader = new CursorLoader(contextOf(BucketMediaLoaderHelper.this), getFilesUri(), getProjection(), durationSelction, args2, SORT_ORDER);
                        break;
                    case CursorLoaderID.IMAGE:
                        String[] imageArgs = getSelectionArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                        loader = new CursorLoader(contextOf(BucketMediaLoaderHelper.this), getFilesUri(), getProjection(), IMAGE_SELECTION, imageArgs, SORT_ORDER);
                        break;
                    case CursorLoaderID.ALL:
                        // Images and videos with no query-time filter; videos are still bounded by
                        // duration in parseCursor.
                        loader = new CursorLoader(contextOf(BucketMediaLoaderHelper.this), getFilesUri(), getProjection(), IMAGE_AND_VIDEO_SELECTION, null, SORT_ORDER);
                        break;
                    // An unknown id makes onCreateLoader return null.
                    default:
                        break;
                }
                return loader;
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
                if (PatchProxy.applyVoidTwoRefs(loader, data, this, getClass(), "2")) {
                    return;
                }
                // The loader may close its cursor at any time, so a copy is parsed on a pooled
                // background thread, and the listener is called back on the UI thread.
                Cursor rows = data == null ? null : com.kwai.sun.hisense.util.loader.LocalMediaLoader.copyRows(data);
                // A null cursor reaches parseCursor as null and produces no callback.
                Async.getCacheThreadPoolExecutor().execute(() -> parseCursor(rows, listener));
            }

            // Nothing to release, because no reference to the loader's cursor is kept.
            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {

            }

            // Builds one folder per parent directory of each accepted row and counts its files in
            // kind. It then orders the list as aggregate, camera, then the remaining folders.
            private void parseCursor(Cursor cursor, final LocalMediaLoadListener listener) {
                List<AlbumFolder> folderList = new ArrayList<>();
                Map<String, AlbumFolder> folderMap = new HashMap<>();
                try {
                    if (cursor != null) {
                        int count = cursor.getCount();
                        if (count > 0) {
                            // count > 0 guarantees a first row, so the do-while can read before it
                            // advances.
                            cursor.moveToFirst();
                            List<String> imagePaths = new ArrayList<>();
                            do {
                                // 获取当前文件路径
                                String path = cursor.getString(
                                        cursor.getColumnIndexOrThrow(getProjection()[1]));
                                // Drops rows whose file is gone from disk; continue inside a
                                // do-while still runs moveToNext.
                                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                    continue;
                                }
                                // 视频时长
                                String type = cursor.getString(
                                        cursor.getColumnIndexOrThrow(getProjection()[2]));
                                // A null MIME type counts as not a video, so such rows skip the
                                // duration check.
                                int isVideo = type!=null && type.startsWith("video") ? 1 : 0;
                                int duration = cursor.getInt(
                                        cursor.getColumnIndexOrThrow(getProjection()[4]));

                                // Repeats the bounds in code, with 0 disabling each side. For
                                // example, with min 3000 and max 60000, videos of 2000 and 70000
                                // are skipped and one of 60000 is kept. Non-video rows are never
                                // filtered here.
                                if (isVideo == 1 && ((getMinDuration(BucketMediaLoaderHelper.this) != 0 && duration < getMinDuration(BucketMediaLoaderHelper.this))
                                        || (getMaxDuration(BucketMediaLoaderHelper.this) != 0 && duration > getMaxDuration(BucketMediaLoaderHelper.this)))) {
                                    continue;
                                }

                                String name = cursor.getString(
                                        cursor.getColumnIndexOrThrow(getProjection()[3]));
                                long addedDate = cursor.getLong(
                                        cursor.getColumnIndexOrThrow(getProjection()[5]));
                                long bucketId = cursor.getLong(cursor.getColumnIndexOrThrow(getProjection()[6]));
                                // Rows are grouped by parent directory, not by the bucket id
                                // column.
                                String albumDirPath = DownloadFileUtils.getParentDirPath(path);

                                // The first accepted row for a directory sets its cover path and
                                // album id; with newest-first ordering, that is the directory's
                                // most recently modified file.
                                AlbumFolder folder = folderMap.get(albumDirPath);
                                if (folder == null) {
                                    folder = new AlbumFolder(albumDirPath);
                                    folder.bucket = path;
                                    folder.albumId = bucketId;
                                    folderMap.put(albumDirPath, folder);
                                }

                                folder.kind++;
                                imagePaths.add(path);
                            } while (cursor.moveToNext());

                            folderList = new ArrayList<>(folderMap.size());

                            // The camera folder goes right after the aggregate. It is removed from
                            // the map so the loop below does not add it twice; the other folders
                            // follow the HashMap's unspecified order.
                            AlbumFolder cameraFolder = folderMap.get(AlbumFolder.CAMERA_DIR_PATH);
                            if (cameraFolder != null) {
                                folderList.add(cameraFolder);
                                folderMap.remove(AlbumFolder.CAMERA_DIR_PATH);
                            }
                            Set<String> dirs = folderMap.keySet();
                            for (String dir : dirs) {
                                folderList.add(folderMap.get(dir));
                            }

                            // The aggregate folder has no path and album id -1; its kind is the
                            // sum of all folder counts, and its cover is the first accepted file
                            // overall.
                            AlbumFolder folderAll = new AlbumFolder(null);
                            if (!imagePaths.isEmpty()) {
                                folderAll.bucket = imagePaths.get(0);
                                for (AlbumFolder folder : folderList) {
                                    folderAll.kind += folder.kind;
                                }
                                folderAll.albumId = -1;
                            } else {
                                // Reached when rows existed but every one was skipped; the cover
                                // is empty and kind keeps its constructed value.
                                folderAll.bucket = "";
                                folderAll.albumId = -1;
                            }
                            // Inserted at index 0 so the aggregate always heads the list.
                            folderList.add(0, folderAll);


                            final List<AlbumFolder> folders = folderList;
                            ThreadUtils2.runOnUiThread(() -> listener.loadComplete(folders));
                        } else {
                            // An empty cursor still yields a one-element list holding only the
                            // aggregate folder.
                            AlbumFolder folderAll = new AlbumFolder(null);
                            folderAll.bucket = "";
                            folderAll.albumId = -1;

                            ThreadUtils2.runOnUiThread(() -> listener.loadComplete(Collections.singletonList(folderAll)));
                        }
                    }
                } catch (Exception e) {
                    // Errors are only printed, so the listener is not called for this load.
                    e.printStackTrace();
                }
            }
        });
    }

    public static String buildMediaSelection(String durationSelect) {
        return buildImageSelection(durationSelect);
    }

    /**
     * These static forwarders serve the anonymous callbacks; each one reads from or delegates to
     * the given helper.
     */
    public static String getDurationSelection(BucketMediaLoaderHelper helper, long max, long min) {
        return helper.buildDurationSelection(max, min);
    }

    public static long getMaxDuration(BucketMediaLoaderHelper helper) {
        return helper.maxDuration;
    }

    public static long getMinDuration(BucketMediaLoaderHelper helper) {
        return helper.minDuration;
    }

    public static String[] getProjection() {
        return PROJECTION;
    }

    public static Uri getFilesUri() {
        return FILES_URI;
    }

    /**
     * May return null, under the same conditions as getContext2.
     */
    public static Context contextOf(BucketMediaLoaderHelper helper) {
        return helper.getContext2();
    }

    public static String[] getSelectionArgs(int id) {
        return buildArgs(id);
    }


}
