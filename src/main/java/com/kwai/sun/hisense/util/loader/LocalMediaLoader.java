/*
 * Queries the external MediaStore files table through a LoaderManager and turns the result into
 * LocalMedia entries grouped by directory. loadMedia registers callbacks under the id stored in
 * loaderType, and onCreateLoader uses that id to pick one of four queries, each sorted newest
 * first. onLoadFinished copies the cursor with copyRows, then on a pool thread filters the rows,
 * builds the media list and per-directory MediaDir counts, prepends an aggregate folder and posts
 * both lists to the listener. The host, the duration bounds and the loader type are set once in
 * the constructor and read at each step.
 */
package com.kwai.sun.hisense.util.loader;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.zalmevik.framework.common.tools.bugly.CustomException;
import com.kwai.async.Async;

import app.crash.CrashReporter;
import file.PathUtils;
import media.MediaDir;
import app.util8.ThreadUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LocalMediaLoader {
    public static final Uri filesUri = MediaStore.Files.getContentUri("external");
    /**
     * Column order is relied on by index: the loading loop reads DATA, MIME_TYPE, TITLE, DURATION
     * and DATE_MODIFIED from positions 1 to 5, so reordering this array changes which column feeds
     * each field.
     */
    public static final String[] projection = {
            MediaStore.Files.FileColumns._ID,  // 0
            MediaStore.Files.FileColumns.DATA,  // 1
            MediaStore.Files.FileColumns.MIME_TYPE,  // 2
            MediaStore.Files.FileColumns.TITLE,  // 3
            MediaStore.Video.Media.DURATION,  // 4
            MediaStore.Files.FileColumns.DATE_MODIFIED  // 5
    };
    /**
     * Serves both as the LoaderManager id and as the switch value in onCreateLoader: 0 for videos,
     * 1 for mp3 audio, 2 for jpeg and png images, 3 for images and videos. It is also copied into
     * every LocalMedia produced.
     */
    public int loaderType;
    /**
     * A zero bound means no limit: buildDurationSelection treats a zero max as Long.MAX_VALUE, and
     * the row loop applies each bound only when it is non-zero.
     */
    public long maxDuration;
    public long minDuration;
    /**
     * Typed as Object so the resolve methods can accept an Activity or a Fragment, though this
     * constructor only ever stores a FragmentActivity.
     */
    public Object host;

    public LocalMediaLoader(FragmentActivity activity, int loaderType, long maxDuration, long minDuration) {
        host = activity;
        this.loaderType = loaderType;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
    }

    /**
     * Builds a clause with one placeholder for the media type, which buildTypeArgs fills, plus a
     * non-empty-file check and the given duration clause.
     */
    public static String buildBaseSelection(String durationCondition) {
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + " AND " + MediaStore.Files.FileColumns.SIZE + ">0"
                + " AND " + durationCondition;
    }

    public static String buildMediaSelection(String durationCondition) {
        return buildBaseSelection(durationCondition);
    }

    public static String[] buildTypeArgs(int mediaType) {
        return new String[]{String.valueOf(mediaType)};
    }

    public static String[] getTypeSelectionArgs(int mediaType) {
        return buildTypeArgs(mediaType);
    }

    public static String getDurationSelection(LocalMediaLoader loader, long videoMaxLimit, long videoMinLimit) {
        return loader.buildDurationSelection(videoMaxLimit, videoMinLimit);
    }

    public static Context getContextOf(LocalMediaLoader loader) {
        return loader.resolveContext();
    }

    public static Uri getFilesUri() {
        return filesUri;
    }

    public static String[] getProjection() {
        return projection;
    }

    public static long getMinDuration(LocalMediaLoader loader) {
        return loader.minDuration;
    }

    public static long getMaxDuration(LocalMediaLoader loader) {
        return loader.maxDuration;
    }

    public static int getLoaderType(LocalMediaLoader loader) {
        return loader.loaderType;
    }

    /**
     * Returns the Activity itself, or the Fragment's context, and null for any other host.
     */
    public final Context resolveContext() {
        if (host instanceof Activity) {
            return (FragmentActivity) host;
        } else if (host instanceof Fragment) {
            Fragment fragment = (Fragment) host;
            return fragment.getContext();
        }
        return null;
    }

    public final String buildDurationSelection(long videoMaxLimit, long videoMinLimit) {
        // Combines the instance bounds with the call-site limits, and the tighter max and the
        // larger min win. With both instance bounds at 0 and limits (0, 10000), max stays
        // Long.MAX_VALUE and min becomes 10000, giving 10000 <= duration and duration <=
        // 9223372036854775807. With a min of 0 the operator is a strict <, so zero-length entries
        // are excluded.
        long maxDuration = this.maxDuration == 0 ? Long.MAX_VALUE : this.maxDuration;
        if (videoMaxLimit != 0) {
            maxDuration = Math.min(maxDuration, videoMaxLimit);
        }
        long minDuration = Math.max(videoMinLimit, this.minDuration);
        return String.format(Locale.CHINA, "%d <%s duration and duration <= %d",
                minDuration, minDuration == 0 ? "" : "=", maxDuration);
    }

    /**
     * Returns the loader manager that matches the host type and null otherwise, so loadMedia needs
     * an Activity or Fragment host because it dereferences the result.
     */
    public final LoaderManager resolveLoaderManager() {
        if (host instanceof Activity) {
            FragmentActivity fragmentActivity = (FragmentActivity) host;
            return fragmentActivity.getSupportLoaderManager();
        } else if (host instanceof Fragment) {
            return ((Fragment) host).getLoaderManager();
        }
        return null;
    }

    public void loadAllMedia(androidx.core.util.Consumer<List<LocalMedia>> consumer) {
        loadMedia((list, folders) -> consumer.accept(list));
    }

    public void loadMedia(LocalMediaLoadListener listener) {
        LoaderManager loaderManager = resolveLoaderManager();
        LoaderManager.LoaderCallbacks<Cursor> callback = new LoaderManager.LoaderCallbacks<Cursor>() {
            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                CursorLoader cursorLoader = null;
                // The id equals loaderType; any value outside 0 to 3 leaves cursorLoader null.
                switch (id) {
                    case 0:
                        // videos
                        String selection = buildMediaSelection(getDurationSelection(LocalMediaLoader.this, 0, 0));
                        String[] selectionArgs = getTypeSelectionArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                        cursorLoader = new CursorLoader(getContextOf(LocalMediaLoader.this), getFilesUri(), getProjection(), selection, selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
                        break;
                    case 1:
                        // mp3 audio
                        String audioSelection = buildMediaSelection(getDurationSelection(LocalMediaLoader.this, 0, 10000));
                        String[] audioSelectionArgs = getTypeSelectionArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
                        audioSelection += " AND mime_type=='audio/mpeg'";
                        cursorLoader = new CursorLoader(getContextOf(LocalMediaLoader.this), getFilesUri(), getProjection(), audioSelection, audioSelectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
                        break;
                    case 2:
                        // jpeg and png images
                        String imageSelection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                                + " AND " + MediaStore.Files.FileColumns.SIZE + ">0"
                                + " AND " + MediaStore.Files.FileColumns.MIME_TYPE + " IN ('image/jpeg', 'image/jpg', 'image/png')";
                        // The image query has no duration clause and filters on the three listed
                        // MIME types; the argument array still fills the single media type
                        // placeholder.
                        String[] imageSelectionArgs = getTypeSelectionArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                        cursorLoader = new CursorLoader(getContextOf(LocalMediaLoader.this), getFilesUri(), getProjection(), imageSelection, imageSelectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
                        break;
                    case 3:
                        // images and videos
                        String imageVideoSelection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                        // The combined query writes both media type values directly into the
                        // selection, so it passes null arguments, and it applies neither the size
                        // check nor the duration check.
                        cursorLoader = new CursorLoader(getContextOf(LocalMediaLoader.this), getFilesUri(), getProjection(), imageVideoSelection, null, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
                        break;
                    default:
                        break;
                }
                return cursorLoader;
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
                // Cursor rows are copied here and the copy is walked on a pool thread, and the
                // listener is always invoked back on the main thread.
                Cursor rows = data == null ? null : copyRows(data);
                // The copy is made on the callback's thread before the handoff, so the pool thread
                // reads its own MatrixCursor rather than the loader-owned cursor, which the loader
                // may close when newer data arrives. When data is null the task still runs but
                // posts nothing to the listener.
                Async.getCacheThreadPoolExecutor().execute(() -> {
                    try {
                        List<LocalMedia> localMedias = new ArrayList<>();
                        Map<String, MediaDir> folders = new HashMap<>();
                        if (rows != null) {
                            int count = rows.getCount();
                            if (count > 0) {
                                rows.moveToFirst();
                                do {
                                    String path = rows.getString(rows.getColumnIndexOrThrow(getProjection()[1]));
                                    // Rows whose path is empty or no longer exists on disk are
                                    // skipped; continue jumps to the moveToNext condition, so a
                                    // skipped row still advances the cursor.
                                    if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                        continue;
                                    }
                                    String mimeType = rows.getString(rows.getColumnIndexOrThrow(getProjection()[2]));
                                    int duration = rows.getInt(rows.getColumnIndexOrThrow(getProjection()[4]));
                                    if (mimeType != null) {
                                        // Only video rows are filtered here. Because && binds
                                        // tighter than ||, a row is dropped when a non-zero
                                        // minimum is above its duration or a non-zero maximum is
                                        // below it. With minDuration 3000 and maxDuration 0, a
                                        // 2000 video is dropped and a 5000 one is kept.
                                        if (mimeType.startsWith("video") && (getMinDuration(LocalMediaLoader.this) != 0 && duration < getMinDuration(LocalMediaLoader.this) || getMaxDuration(LocalMediaLoader.this) != 0 && duration > getMaxDuration(LocalMediaLoader.this))) {
                                            continue;
                                        }
                                    }
                                    String title = rows.getString(rows.getColumnIndexOrThrow(getProjection()[3]));
                                    long lastModify = rows.getLong(rows.getColumnIndexOrThrow(getProjection()[5]));

                                    String dirPath = PathUtils.getDirPath(path);
                                    MediaDir localMediaFolder = folders.get(dirPath);
                                    // The first row seen for a directory becomes its cover, and
                                    // with the newest-first sort that is the most recently
                                    // modified file in it.
                                    if (localMediaFolder == null) {
                                        localMediaFolder = new MediaDir(dirPath);
                                        localMediaFolder.coverPath = path;
                                        folders.put(dirPath, localMediaFolder);
                                    }
                                    localMediaFolder.count++;
                                    LocalMedia localMedia = new LocalMedia(path, title, duration, getLoaderType(LocalMediaLoader.this), mimeType, lastModify);
                                    localMedia.setMediaDir(localMediaFolder);
                                    localMedias.add(localMedia);
                                } while (rows.moveToNext());
                                // Output order: a folder stored under MediaDir.ALL_DIR_KEY, if one
                                // exists, comes first, then the rest in HashMap iteration order,
                                // which is unspecified.
                                List<MediaDir> mediaDirs = new ArrayList<>(folders.size());
                                MediaDir allVideoLocalMediaDir = folders.get(MediaDir.ALL_DIR_KEY);
                                if (allVideoLocalMediaDir != null) {
                                    mediaDirs.add(allVideoLocalMediaDir);
                                    folders.remove(MediaDir.ALL_DIR_KEY);
                                }
                                Set<String> folderKeys = folders.keySet();
                                for (String dir : folderKeys) {
                                    mediaDirs.add(folders.get(dir));
                                }
                                // The aggregate folder, with a null dir, sums the per-directory
                                // counts and takes the first media path as its cover. With folders
                                // of 3 and 2 items its count is 5, and it is inserted at index 0
                                // ahead of all others.
                                MediaDir allVideoLocalMediaFolder = new MediaDir(null);
                                if (localMedias.size() > 0) {
                                    allVideoLocalMediaFolder.coverPath = localMedias.get(0).getPath();
                                    for (MediaDir localMediaFolder : mediaDirs) {
                                        allVideoLocalMediaFolder.count += localMediaFolder.count;
                                    }
                                } else {
                                    allVideoLocalMediaFolder.coverPath = "";
                                }
                                mediaDirs.add(0, allVideoLocalMediaFolder);
                                ThreadUtils2.post(() -> {
                                    listener.loadComplete(localMedias, mediaDirs);
                                });
                            } else {
                                // An empty cursor still yields an empty media list and a single
                                // aggregate folder with an empty cover path.
                                MediaDir allVideoLocalMediaFolder = new MediaDir(null);
                                allVideoLocalMediaFolder.coverPath = "";
                                ThreadUtils2.post(() -> {
                                    listener.loadComplete(localMedias, Collections.singletonList(allVideoLocalMediaFolder));
                                });
                            }
                        }
                    } catch (Exception e1) {
                        // Any failure while reading rows is printed and reported, and the listener
                        // is not called for that load.
                        e1.printStackTrace();
                        CrashReporter.report(new CustomException("Load Image Failed", e1));
                    }
                });
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {
            }
        };
        // initLoader reuses an existing loader registered under the same id instead of starting a
        // new query.
        loaderManager.initLoader(loaderType, null, callback);
    }

    public static Cursor copyRows(Cursor source) {
        // The source's column names and row count give the copy the same schema and its initial
        // capacity; an empty source yields a copy with no rows.
        MatrixCursor copy = new MatrixCursor(source.getColumnNames(), source.getCount());
        if (source.moveToFirst()) {
            do {
                Object[] row = new Object[source.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    // Each cell is copied according to its stored type, so integers stay Long and
                    // floats stay Double, and FIELD_TYPE_STRING falls to the default branch. The
                    // source is left positioned past its last row.
                    switch (source.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            row[i] = null;
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            row[i] = source.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row[i] = source.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            row[i] = source.getBlob(i);
                            break;
                        default:
                            row[i] = source.getString(i);
                            break;
                    }
                }
                copy.addRow(row);
            } while (source.moveToNext());
        }
        return copy;
    }

    /**
     * Receives the filtered media list and the folder list, whose first element is the aggregate
     * folder in both completion paths.
     */
    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMedia> list, List<MediaDir> folders);
    }
}
