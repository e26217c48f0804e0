/*
 * Queries the device media store through an AndroidX loader, groups the resulting files by parent
 * directory on a worker thread, and reports the folders to a listener. load registers callbacks
 * under loaderId, and onCreateLoader uses that id to pick one of four queries. onLoadFinished
 * copies the cursor and hands it to processCursor on an executor from Async. processCursor drops
 * rows whose files are missing, and videos outside the duration bounds. It then posts a folder
 * list that starts with an aggregate folder. The host and the duration bounds are shared by the
 * SQL builders and the row filter.
 */
package com.zalmevik.component.album.loader;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import file.PathUtils;
import model.MediaFolder;
import thread.MainThreadRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocalMediaLoader {

    /**
     * Supplies the Context and the LoaderManager. The constructor only stores a FragmentActivity,
     * but getContext and getLoaderManager also accept a Fragment and return null for anything
     * else.
     */
    public Object host;
    /**
     * Passed to initLoader and received back as the id in onCreateLoader. There 0 selects videos,
     * 1 MP3 audio, 2 images, and 3 images or videos; any other value yields a null loader.
     */
    public int loaderId;

    /**
     * Both bounds use the units of the DURATION column, and 0 means no bound, both in the SQL
     * clause and in the row filter.
     */
    public long maxDuration;
    public long minDuration;

    /**
     * The order is significant because processCursor reads columns by index into this array: path
     * 1, MIME type 2, title 3, duration 4, modified date 5, bucket 6.
     */
    public static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.BUCKET_ID
    };
    public static final String DURATION_COLUMN = MediaStore.Video.VideoColumns.DURATION;
    // 过滤 10 秒以下的音频
    public static final int MAX_DURATION = 10000;
    /**
     * Appended after the audio duration clause; SQLite treats == as equality, so only audio/mpeg
     * rows remain.
     */
    public static final String MP3_FILTER = " AND " + MediaStore.Files.FileColumns.MIME_TYPE + "=='audio/mpeg'";
    /**
     * The external files table holds images, video and audio together, which is why every
     * selection filters on MEDIA_TYPE.
     */
    public static final Uri CONTENT_URI = MediaStore.Files.getContentUri("external");
    /**
     * Its single ? is bound to a media type by getSelectionArgs. It also requires a non-zero size
     * and one of three image MIME types.
     */
    public static final String IMAGE_SELECTION =
            FileColumns.MEDIA_TYPE + "=? AND " + FileColumns.SIZE + ">0"
                    + " AND " + FileColumns.MIME_TYPE + " IN " + "('image/jpeg', 'image/jpg', 'image/png')";

    /**
     * Matches image or video media types with the constants inlined, so it is used with null
     * selection args.
     */
    public static final String AUDIO_VIDEO_SELECTION =
            FileColumns.MEDIA_TYPE + "=" + FileColumns.MEDIA_TYPE_IMAGE
                    + " OR "
                    + FileColumns.MEDIA_TYPE + "=" + FileColumns.MEDIA_TYPE_VIDEO;

    /**
     * Newest first, so the first kept row of each folder becomes that folder's cover, and the
     * first kept row overall becomes the aggregate cover.
     */
    public static final String SORT_ORDER = FileColumns.DATE_MODIFIED + " DESC";

    public LocalMediaLoader(FragmentActivity activity, int loaderId, long maxDuration, long minDuration) {
        this.host = activity;
        this.loaderId = loaderId;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
    }

    public final Context getContext() {
        // When PatchProxy returns anything other than the PatchProxyResult.class marker, that
        // value replaces the body below; the same pattern recurs in the other methods.
        Object result = PatchProxy.apply(null, this, LocalMediaLoader.class, "6");
        if (result != PatchProxyResult.class) {
            return (Context) result;
        }
        if (host instanceof Activity) {
            return (FragmentActivity) host;
        } else if (host instanceof Fragment) {
            return ((Fragment) host).getContext();
        }
        return null;
    }

    /**
     * load calls initLoader on this result without a null check, so the host must be an Activity
     * or a Fragment.
     */
    public final LoaderManager getLoaderManager() {
        Object result = PatchProxy.apply(null, this, LocalMediaLoader.class, "5");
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

    public void load(LocalMediaLoadListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, LocalMediaLoader.class, "7")) {
            return;
        }
        // If a loader already exists for loaderId, initLoader reuses it instead of calling
        // onCreateLoader again.
        getLoaderManager().initLoader(loaderId, null, new LoaderManager.LoaderCallbacks<Cursor>() {

            // Builds folder data from the cursor. A null cursor posts nothing, and an exception is
            // printed without notifying the listener, so in both cases loadComplete is never
            // called.
            private void processCursor(Cursor cursor, LocalMediaLoadListener listener) {
                try {
                    List<MediaFolder> dirs;
                    List<String> images = new ArrayList<>();
                    if (cursor != null) {
                        Map<String, MediaFolder> folderData = new HashMap<>();
                        int count = cursor.getCount();
                        if (count > 0) {
                            cursor.moveToFirst();
                            // In this do-while, continue jumps to the moveToNext condition, so
                            // skipped rows still advance the cursor.
                            do {
                                String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                    continue;
                                }
                                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                                // The duration is read for every row but only checked for video
                                // MIME types.
                                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[4]));
                                boolean isVideo = mimeType != null && mimeType.startsWith("video");
                                if (isVideo) {
                                    long filterMinDuration = getMinDuration(LocalMediaLoader.this);
                                    long filterMaxDuration = getMaxDuration(LocalMediaLoader.this);
                                    // A zero bound disables that side. For example, with min 3000
                                    // and max 60000, a video of 2000 is skipped and one of 30000
                                    // is kept.
                                    if ((filterMinDuration != 0 && duration < filterMinDuration) ||
                                            (filterMaxDuration != 0 && duration > filterMaxDuration)) {
                                        continue;
                                    }
                                }
                                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[3]));
                                long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[5]));
                                long bucketId = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[6]));
                                String parentFolder = PathUtils.getParentPath(path);
                                // Folders are keyed by parent path. Only the first row seen sets
                                // the cover and bucketId, so later rows with another bucket id in
                                // the same directory only raise the count.
                                MediaFolder folderData1 = folderData.get(parentFolder);
                                if (folderData1 == null) {
                                    folderData1 = new MediaFolder(parentFolder);
                                    folderData1.coverPath = path;
                                    folderData1.bucketId = bucketId;
                                    folderData.put(parentFolder, folderData1);
                                }
                                folderData1.count++;
                                images.add(path);
                            } while (cursor.moveToNext());

                            // The camera folder, if present, goes first; the others follow HashMap
                            // iteration order, which is unspecified.
                            dirs = new ArrayList<>(folderData.size());
                            MediaFolder cameraPhoto = folderData.get(MediaFolder.CAMERA_PATH);
                            if (cameraPhoto != null) {
                                dirs.add(cameraPhoto);
                                folderData.remove(MediaFolder.CAMERA_PATH);
                            }
                            for (String key : folderData.keySet()) {
                                dirs.add(folderData.get(key));
                            }
                            // add all

                            MediaFolder allFolder = new MediaFolder(null);
                            // The summed count equals images.size(). If every row was skipped,
                            // dirs is empty, and the aggregate folder with an empty cover is the
                            // only entry.
                            if (!images.isEmpty()) {
                                allFolder.coverPath = images.get(0);
                                for (MediaFolder folder : dirs) {
                                    allFolder.count += folder.count;
                                }
                                allFolder.bucketId = -1;
                            } else {
                                allFolder.coverPath = "";
                                allFolder.bucketId = -1;
                            }
                            // Index 0 puts the aggregate folder (null path, bucketId -1) ahead of
                            // the camera folder.
                            dirs.add(0, allFolder);
                        } else {
                            // An empty cursor reports a singleton list with the same empty
                            // aggregate folder, through notifySingle instead of notifyComplete.
                            MediaFolder allFolder = new MediaFolder(null);
                            allFolder.coverPath = "";
                            allFolder.bucketId = -1;
                            MainThreadRunner.post(() -> notifySingle(listener, allFolder));
                            return;
                        }
                        MainThreadRunner.post(() -> notifyComplete(listener, dirs));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            @NonNull
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                if (PatchProxy.isSupport(getClass())) {
                    Object result = PatchProxy.applyTwoRefs(id, args, this, getClass(), "1");
                    if (result != PatchProxyResult.class) {
                        return (Loader<Cursor>) result;
                    }
                }
                CursorLoader cursorLoader = null;
                switch (id) {
                    case 0: {
                        // Only the instance bounds apply here. With maxDuration 60000 and
                        // minDuration 0, the selection is media_type=? AND _size>0 AND 0 <
                        // duration and duration <= 60000.
                        String selection = wrapSelection(getDurationSelection(0, 0));
                        String[] selectionArgs = getSelectionArgs(FileColumns.MEDIA_TYPE_VIDEO);
                        cursorLoader = new CursorLoader(getContext(), getContentUri(),
                                getProjection(), selection, selectionArgs, SORT_ORDER);
                        break;
                    }
                    case 1: {
                        // The arguments are (max, min), so MAX_DURATION is the minimum. With no
                        // instance bounds, the clause is 10000 <= duration and duration <=
                        // 9223372036854775807.
                        String selection = wrapSelection(getDurationSelection(0, MAX_DURATION));
                        String[] selectionArgs = getSelectionArgs(FileColumns.MEDIA_TYPE_AUDIO);
                        selection = selection + MP3_FILTER;
                        cursorLoader = new CursorLoader(getContext(), getContentUri(),
                                getProjection(), selection, selectionArgs, SORT_ORDER);
                        break;
                    }
                    case 2: {
                        String[] selectionArgs = getSelectionArgs(FileColumns.MEDIA_TYPE_IMAGE);
                        cursorLoader = new CursorLoader(getContext(), getContentUri(),
                                getProjection(), IMAGE_SELECTION, selectionArgs, SORT_ORDER);
                        break;
                    }
                    case 3: {
                        // There is no duration clause in SQL, but processCursor still drops videos
                        // outside the instance bounds.
                        cursorLoader = new CursorLoader(getContext(), getContentUri(),
                                getProjection(), AUDIO_VIDEO_SELECTION, null, SORT_ORDER);
                        break;
                    }
                }
                return cursorLoader;
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
                if (PatchProxy.applyVoidTwoRefs(loader, cursor, this, getClass(), "2")) {
                    return;
                }
                // The cursor belongs to the loader, so its rows are passed to the worker through
                // copyRows, and a null cursor stays null, which processCursor ignores.
                Cursor finalCursor = cursor == null ? null : com.kwai.sun.hisense.util.loader.LocalMediaLoader.copyRows(cursor);
                Async.getCacheThreadPoolExecutor().execute(() -> {
                    processCursor(finalCursor, listener);
                });
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {

            }
        });
    }

    /**
     * Receives a list whose first entry is always the aggregate folder; an empty media query
     * delivers a list of that folder alone.
     */
    public interface LocalMediaLoadListener {
        void loadComplete(List<MediaFolder> folders);
    }

    public static String durationSelectionOf(LocalMediaLoader loader, long maxSelectDuration, long minSelectDuration) {
        return loader.getDurationSelection(maxSelectDuration, minSelectDuration);
    }

    public static String wrapSelection(String duration) {
        return buildSelection(duration);
    }

    public static String[] selectionArgsOf(int type) {
        return getSelectionArgs(type);
    }

    /**
     * The duration clause is appended without parentheses. This keeps the AND chain correct only
     * while that clause contains no OR.
     */
    public static String buildSelection(String duration) {
        Object result = PatchProxy.applyOneRefs(duration, null, LocalMediaLoader.class, "1");
        if (result != PatchProxyResult.class) {
            return (String)result;
        }
        return FileColumns.MEDIA_TYPE + "=? AND " + FileColumns.SIZE + ">0 AND " + duration;
    }

    public static String[] getSelectionArgs(final int type) {
        if (PatchProxy.isSupport(LocalMediaLoader.class)) {
            Object result = PatchProxy.applyOneRefs(type, null, LocalMediaLoader.class, "2");
            if (result != PatchProxyResult.class) {
                return (String[])result;
            }
        }
        // This is a single decimal string for the one placeholder; for example, MEDIA_TYPE_VIDEO
        // (3) gives {"3"}.
        return new String[]{String.valueOf(type)};
    }

    public final String getDurationSelection(long maxSelectDuration, long minSelectDuration) {
        if (PatchProxy.isSupport(LocalMediaLoader.class)) {
            Object result = PatchProxy.applyTwoRefs(maxSelectDuration, minSelectDuration, this, LocalMediaLoader.class, "4");
            if (result != PatchProxyResult.class) {
                return (String)result;
            }
        }
        // An instance max of 0 becomes Long.MAX_VALUE, and a non-zero caller max can only narrow
        // it; the minimum is the larger of the two.
        long maxDuration = this.maxDuration == 0 ? Long.MAX_VALUE : this.maxDuration;
        if (maxSelectDuration != 0) {
            maxDuration = Math.min(maxDuration, maxSelectDuration);
        }

        long minDuration = Math.max(minSelectDuration, this.minDuration);

        // A minimum of 0 uses a strict < so that zero-length rows are excluded; otherwise <= is
        // used. The fixed locale keeps the %d output independent of the device locale.
        return String.format(Locale.CHINA, "%d <%s " + DURATION_COLUMN + " and " + DURATION_COLUMN + " <= %d", minDuration, minDuration == 0 ? "" : "=", maxDuration);
    }

    public static Uri getContentUri() {
        return CONTENT_URI;
    }

    public static String[] getProjection() {
        return PROJECTION;
    }

    /**
     * These static accessors let the anonymous callbacks read the bounds of the enclosing loader.
     */
    public static long getMinDuration(LocalMediaLoader loader) {
        return loader.minDuration;
    }

    public static long getMaxDuration(LocalMediaLoader loader) {
        return loader.maxDuration;
    }

    public static Context getFinalHostContext(LocalMediaLoader loader) {
        return loader.getContext();
    }

    private static void notifyComplete(final LocalMediaLoadListener listener, List<MediaFolder> allFolder) {
        // This is posted through MainThreadRunner by processCursor rather than called on the
        // worker thread.
        listener.loadComplete(allFolder);
    }

    private static void notifySingle(final LocalMediaLoadListener listener, MediaFolder finalAllFolder) {
        listener.loadComplete(Collections.singletonList(finalAllFolder));
    }
}
