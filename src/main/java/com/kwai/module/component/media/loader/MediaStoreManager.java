/*
 * Loads image, video, audio and mixed image-plus-video lists from the Android MediaStore content
 * provider, and groups the accepted files by parent directory into album records. The abstract
 * base holds per-instance state: a default "all" album, a concurrent map of albums keyed by
 * lowercased directory path, and the last first-page result. It also holds the path filters. Four
 * nested subclasses each implement loadItems with their own queries and filters, and static
 * getters lazily create and cache one instance of each. Each load walks its cursors while a
 * cancellation check allows it, counts every accepted file into its album through
 * addIntoAlbumsMap, sorts the results newest first, and closes its cursors in a finally block.
 */
package com.kwai.module.component.media.loader;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.MediaColumns;
import android.provider.MediaStore.Video.Media;
import android.provider.MediaStore.Video.VideoColumns;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.google.common.collect.Iterables;
import com.kwai.module.component.media.gallery.R;
import com.kwai.module.component.media.model.QAlbum;
import com.kwai.module.component.media.model.QAudio;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.modules.base.log.AppLog;
import app.util6.AppContextHolder;
import com.velbeno.utility.Log;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class MediaStoreManager<TOutput> {
    /**
     * Item cap that loadFirstPage passes to loadItems as count.
     */
    private static final int FIRST_PAGE_CNT = 10;
    /**
     * 20971520 bytes is 20 × 1024 × 1024.
     */
    public static final int MAX_MP3_SIZE = 20971520;
    /**
     * Minimum duration used by the video and audio loaders. MediaStore durations are in
     * milliseconds, so shorter clips are skipped. The mixed loader uses its own 1000 threshold
     * instead.
     */
    private static final int MIN_DURATION = 3000;
    /**
     * The audio loader skips any file whose path starts with this directory.
     */
    private static final String SYSTEM_AUDIO_PATH = "/system/media/audio";
    /**
     * Each regex is matched against the whole file path by isMatchDisabledMediaDirs, and a match
     * excludes the file. Example: "/sdcard/app/flow/banner/a.jpg" matches, because ".+/" takes
     * "/sdcard/app/", the group takes "flow/banner", and ".*" takes "a.jpg".
     */
    static final String disabledDirsRegex[] = {
            //文件夹：flow下面的banner,filter,crash,imageAd，swipeCard 里面的文件
            ".+/(assets|westeros-assets|flow/(banner|filter.*|crash|imageAd|swipeCard))/.*"
    };

    /**
     * Compiled form of disabledDirsRegex, built on the first isMatchDisabledMediaDirs call and
     * reused afterwards.
     */
    private static List<Pattern> sDisabledDirPatterns;
    /**
     * Cached instances returned by the static getters; each is created on first request.
     */
    private static MixMediaStoreManager sMixMedia;
    private static AudioStoreManager sAudioStoreManager;
    private static ImageStoreManager sImageStoreManager;
    private static String TAG = "MediaStoreManager";
    private static VideoStoreManager sVideoStoreManager;
    /**
     * Set by the constructor before initDefaultAlbum runs, because the subclass overrides read
     * string resources through it.
     */
    protected Context mContext;

    /**
     * VideoStoreManager drops any video whose path starts with this directory's absolute path.
     */
    @SuppressLint("SdCardPath")
    public static File PHOTO_DIR = new File("/mnt/sdcard/valtalix");

    /**
     * Used by getCreatedTime to parse EXIF DateTime values. Locale.US keeps parsing independent of
     * the device locale.
     */
    private static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);


    /**
     * Loads still images from the internal and external image tables. Paths must match the
     * without-GIF image pattern. The default album is named with the all-photos string.
     */
    private static class ImageStoreManager extends MediaStoreManager<QMedia> {

        ImageStoreManager(Context context) {
            super(context, PREF_PHOTO_ALBUM);
        }

        @Override
        protected void initDefaultAlbum(QAlbum defaultAlbum) {
            // Writes to the mDefaultAlbum field rather than the parameter. Every call site in this
            // class passes that same field.
            mDefaultAlbum.setName(mContext.getResources().getString(R.string.all_photos));
        }



        @Override
        public synchronized Collection<QMedia> loadItems(String path, androidx.loader.content.Loader<?> loader, OnProgressListener<QMedia> progress, int count) {
            // Wraps the Loader as a Cancellable: an abandoned loader stops the scan, and a null
            // loader never cancels.
            return loadItems(path, () -> loader != null && loader.isAbandoned(), progress, count);
        }

        @Override
        public Collection<QMedia> loadItemInAsyncTask(String path, AsyncTask<Bundle, Integer, Collection<QMedia>> task, OnProgressListener<QMedia> progress, boolean readExif) {
            // No item limit here, and readExif plays no part in the image scan.
            return loadItems(path, () -> task != null && task.isCancelled(), progress, Integer.MAX_VALUE);
        }

        /**
         * Reads the internal cursor to its end (or to the cap) before the external one. A
         * non-empty path only filters rows: it never resets or adds to albums. progress is never
         * called. counts rises for every row that passes the path and validity checks, including
         * hidden files skipped later, so count limits rows examined-and-valid rather than the list
         * size.
         */
        synchronized Collection<QMedia> loadItems(String path, Cancellable cancellable, OnProgressListener<QMedia> progress, int count) {
            List<QMedia> list = new LinkedList<>();
            boolean external = false;
            int counts = 0;
            // Slot 0 holds internal, slot 1 holds external and stays null when storage is not
            // readable. The finally block closes whichever cursors are still set.
            Cursor[] cursors = new Cursor[]{null, null};
            try {
                String state = Environment.getExternalStorageState();
                // Mounted and read-only states both count as readable external storage.
                if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                    external = true;
                }
                cursors[0] = mContext.getContentResolver().query(
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.DATA, MediaColumns.DATE_ADDED, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT},
                        null,
                        null,
                        MediaStore.Images.Media.DATE_ADDED + " desc");// orderby DESC
                if (external) {
                    cursors[1] = mContext.getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.DATA, MediaColumns.DATE_ADDED, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT},
                            null,
                            null,
                            MediaStore.Images.Media.DATE_ADDED + " desc");// orderby DESC
                    // mRootDir is static, so it is shared by every manager, and the most recent
                    // load's value is what the checks below see.
                    mRootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                } else {
                    mRootDir = null;
                }
                // Only a full scan (empty path) clears the default album totals and the album map,
                // which addIntoAlbumsMap then rebuilds.
                if (TextUtils.isEmpty(path)) {
                    resetDefaultAlbum();
                    mAlbumsMap.clear();
                }
                for (Cursor cursor : cursors) {
                    if (cursor != null) {
                        // Stops on cancellation, at the end of the cursor, or when counts reaches
                        // count. With count 10 and ten valid internal images, the external cursor
                        // is never read.
                        while ((cancellable == null || !cancellable.isCancelled()) && cursor.moveToNext() && counts < count) {
                            String data = cursor.getString(1);
                            if (!TextUtils.isEmpty(data) && new File(data).exists()
                                    && MediaUtils.getImagePatternWithoutGif().matcher(data).matches()) {
                                // This is a substring test, not a prefix test. Path "Camera"
                                // accepts both "/sdcard/DCIM/Camera/a.jpg" and
                                // "/sdcard/CameraBackup/b.jpg".
                                if (!TextUtils.isEmpty(path) && !data.contains(path)) {
                                    continue;
                                }

                                if (!isValidImagePath(data)) {
                                    continue;
                                }

                                counts++;

                                File f = new File(data);
                                try {
                                    // When path equals mRootDir, only files whose parent directory
                                    // is exactly path are kept. Example: with root
                                    // "/storage/emulated/0", "/storage/emulated/0/a.jpg" stays and
                                    // "/storage/emulated/0/DCIM/b.jpg" is dropped.
                                    if (!TextUtils.equals(path, mRootDir)
                                            || TextUtils.equals(f.getParentFile().getAbsolutePath(), path)) {
                                        // Names starting with "." are skipped after counts has
                                        // already been incremented.
                                        if (!f.getName().startsWith(".")) {
                                            if (TextUtils.isEmpty(path)) {
                                                addIntoAlbumsMap(f);
                                            }
                                            // Column indexes follow the projection above: 0 _ID, 1
                                            // DATA, 3 DATE_TAKEN, 4 WIDTH, 5 HEIGHT.
                                            QMedia item = new QMedia(cursor.getLong(0), cursor.getString(1),
                                                    0, cursor.getLong(3), 0);
                                            item.mWidth = cursor.getInt(4);
                                            item.mHeight = cursor.getInt(5);
                                            list.add(item);
                                        }
                                    }
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }

                        }
                        cursor.close();
                    }
                }
                // Sorts descending by created to interleave the two tables newest first.
                // Collections.sort is stable, so equal times keep their cursor order.
                Collections.sort(list, new Comparator<QMedia>() {
                    @Override
                    public int compare(QMedia lhs, QMedia rhs) {
                        if (rhs.created > lhs.created) {
                            return 1;
                        } else if (rhs.created < lhs.created) {
                            return -1;
                        }
                        return 0;
                    }
                });

                // The newest image becomes the default album cover. An empty list leaves the cover
                // as resetDefaultAlbum or addIntoAlbumsMap set it.
                if (list.size() > 0) {
                    mDefaultAlbum.setSurface(list.get(0).path);
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            } finally {
                for (Cursor cursor : cursors) {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return list;
        }

    }

    private static class VideoStoreManager extends MediaStoreManager<QMedia> {

        VideoStoreManager(Context context) {
            super(context, PREF_VIDEO_ALBUM);
        }

        @Override
        protected void initDefaultAlbum(QAlbum defaultAlbum) {
            mDefaultAlbum.setName(mContext.getResources().getString(R.string.all_videos));
        }

        @Override
        public synchronized Collection<QMedia> loadItems(String path, androidx.loader.content.Loader<?> loader, OnProgressListener<QMedia> progress, int count) {
            return loadItems(path, () -> loader != null && loader.isAbandoned(), progress, count);
        }

        @Override
        public Collection<QMedia> loadItemInAsyncTask(String path, AsyncTask<Bundle, Integer, Collection<QMedia>> task, OnProgressListener<QMedia> progress, boolean readExif) {
            return loadItems(path, () -> task != null && task.isCancelled(), progress, Integer.MAX_VALUE);
        }

        /**
         * Unlike the image loader, a non-empty path is pushed into the SQL query as a LIKE filter.
         * The counts for that album are zeroed and then rebuilt by addIntoAlbumsMap. Only the
         * external video table is queried. The cap compares list.size() with count. progress
         * receives only onFinish.
         */
        synchronized Collection<QMedia> loadItems(String path, Cancellable cancellable, OnProgressListener<QMedia> progress, int count) {
            List<QMedia> list = new LinkedList<>();
            boolean external = false;
            Cursor[] cursors = new Cursor[]{null, null};
            try {
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                    external = true;
                }
                ContentResolver cr = mContext.getContentResolver();
                String[] projection = new String[]{VideoColumns._ID, VideoColumns.DATA, VideoColumns.DURATION, MediaColumns.DATE_ADDED};
                String selection = null;
                String[] selectionArgs = null;


                if (!TextUtils.isEmpty(path)) {
                    selection = VideoColumns.DATA + " LIKE ?";
                    // The path is wrapped in % wildcards, so "DCIM/Camera" becomes "%DCIM/Camera%"
                    // and matches it anywhere in DATA. A % or _ inside path also acts as a
                    // wildcard in SQLite LIKE.
                    selectionArgs = new String[]{"%" + path + "%"};
                    // Removes the album's old count from the default total before rescanning so
                    // re-added files are not counted twice. Example: default 50 and album 8 become
                    // 42 and 0, then eight rescanned files bring them back to 50 and 8.
                    String key = albumKey(path);
                    if (mAlbumsMap.containsKey(key)) {
                        QAlbum album = mAlbumsMap.get(key);
                        if (album != null) {
                            mDefaultAlbum.setNumOfFiles(mDefaultAlbum.getNumOfFiles() - album.getNumOfFiles());
                            album.setNumOfFiles(0);
                        }
                    }
                } else {
                    resetDefaultAlbum();
                    mAlbumsMap.clear();

                }

                // The internal slot is left null, so only external videos are read.
                Cursor c = null;

                cursors[0] = c;
                if (external) {
                    cursors[1] = cr.query(Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs,
                            Media.DATE_ADDED + " desc");
                    mRootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                } else {
                    mRootDir = null;
                }

                // Walks slots from last to first, so the external cursor is handled first and the
                // null slot 0 is skipped.
                for (int i = cursors.length - 1; i >= 0; i--) {
                    if (cursors[i] != null) {
                        while ((cancellable == null || !cancellable.isCancelled()) && cursors[i].moveToNext() && list.size() < count) {
                            try {
                                // DATE_ADDED is stored in seconds, so it is multiplied by 1000 to
                                // give milliseconds. The duration column is looked up by name.
                                QMedia item = new QMedia(cursors[i].getLong(0), cursors[i].getString(1), cursors[i].getLong(cursors[i].getColumnIndex(VideoColumns.DURATION)) , cursors[i].getLong(3) * 1000L, 1);
                                if (!TextUtils.isEmpty(item.path) && MediaUtils.getVideoPattern().matcher(item.path).matches()) {

                                    if(item.path.startsWith(PHOTO_DIR.getAbsolutePath())) {
                                        continue;
                                    }

                                    // Because && binds tighter than ||, a full scan accepts any
                                    // row that meets MIN_DURATION without touching the file
                                    // system. A filtered scan also requires the substring match,
                                    // an existing file, and a non-zero length.
                                    if (item.duration >= MIN_DURATION && (TextUtils.isEmpty(path) || item.path.contains(path) && new File(item.path).exists() && new File(item.path).length() > 0)) {
                                        addIntoAlbumsMap(new File(item.path));
                                        list.add(item);
                                    }
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                        cursors[i].close();
                    }
                }
                if (progress != null) {
                    progress.onFinish();
                }
                // After a filtered scan, an album that ended with zero files is removed from the
                // map.
                if (!TextUtils.isEmpty(path)) {
                    String key = albumKey(path);
                    if (mAlbumsMap.containsKey(key)) {
                        QAlbum album = mAlbumsMap.get(key);
                        if (album != null && album.getNumOfFiles() == 0) {
                            mAlbumsMap.remove(key);
                        }
                    }
                }


                // Orders the result newest first by created.
                Collections.sort(list, new Comparator<QMedia>() {
                    @Override
                    public int compare(QMedia lhs, QMedia rhs) {
                        if (rhs.created > lhs.created) {
                            return 1;
                        } else if (rhs.created < lhs.created) {
                            return -1;
                        }
                        return 0;
                    }
                });
            } catch (Throwable ex) {
                ex.printStackTrace();
            } finally {
                for (Cursor cursor : cursors) {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return list;
        }

    }

    /**
     * Loads audio tracks from the internal and external audio tables. The default album takes the
     * all-videos string as its name.
     */
    private static class AudioStoreManager extends MediaStoreManager<QAudio> {

        AudioStoreManager(Context context) {
            super(context, PREF_AUDIO_ALBUM);
        }

        @Override
        protected void initDefaultAlbum(QAlbum defaultAlbum) {
            mDefaultAlbum.setName(mContext.getResources().getString(R.string.all_videos));
        }

        /**
         * count is ignored, so every qualifying track is returned. Rows must match the local-music
         * pattern, meet MIN_DURATION, and lie outside SYSTEM_AUDIO_PATH. With a non-empty path, a
         * track's parent directory must equal path exactly, which is stricter than the video
         * loader's substring match. Each added item is reported through progress, followed by
         * onFinish.
         */
        @Override
        public synchronized Collection<QAudio> loadItems(String path, androidx.loader.content.Loader<?> loader, OnProgressListener<QAudio> progress, int count) {
            List<QAudio> list = new LinkedList<>();
            boolean external = false;
            Cursor[] cursors = new Cursor[]{null, null};
            try {
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                    external = true;
                }
                ContentResolver cr = mContext.getContentResolver();

                // Same zero-then-rebuild of the filtered album's count as in the video loader,
                // keeping the default total consistent.
                if (!TextUtils.isEmpty(path)) {
                    String key = albumKey(path);
                    if (mAlbumsMap.containsKey(key)) {
                        QAlbum album = mAlbumsMap.get(key);
                        if (album != null) {
                            mDefaultAlbum.setNumOfFiles(mDefaultAlbum.getNumOfFiles() - album.getNumOfFiles());
                            album.setNumOfFiles(0);
                        }
                    }
                } else {
                    resetDefaultAlbum();
                    mAlbumsMap.clear();
                }
                {
                    // A null projection returns all columns, which is why every value below is
                    // fetched through getColumnIndex by name.
                    cursors[0] = cr.query(Audio.Media.INTERNAL_CONTENT_URI, null, null, null,
                            "title_key");
                    if (external) {
                        cursors[1] = cr.query(Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                                "title_key");
                    }
                }

                for (Cursor cursor : cursors) {
                    if (cursor != null) {
                        while ((loader == null || !loader.isAbandoned()) && cursor.moveToNext()) {
                            try {
                                String title = cursor.getString(cursor.getColumnIndex(Audio.Media.TITLE));
                                String artist = cursor.getString(cursor.getColumnIndex(Audio.Media.ARTIST));
                                // MediaStore's "<unknown>" placeholder artist is turned into an
                                // empty string.
                                if ("<unknown>".equals(artist)) {
                                    artist = "";
                                }
                                int album_id = cursor.getInt(cursor.getColumnIndex(Audio.Media.ALBUM_ID));
                                String album = cursor.getString(cursor.getColumnIndex(Audio.Media.ALBUM));
                                long size = cursor.getLong(cursor.getColumnIndex(Audio.Media.SIZE));
                                long duration = cursor.getLong(cursor.getColumnIndex(Audio.Media.DURATION));
                                String path1 = cursor.getString(cursor.getColumnIndex(Audio.Media.DATA));
                                String name = cursor.getString(cursor.getColumnIndex(Audio.Media.DISPLAY_NAME));
                                // Last three characters of the display name, for example
                                // "song.mp3" gives "mp3". A null name or one shorter than three
                                // characters throws, and the catch below skips that row.
                                String format = name.substring(name.length() - 3);
                                Long id = cursor.getLong(cursor.getColumnIndex(Audio.Media.DATE_ADDED));

                                Matcher audioPattern = Patterns.getLocalMusicPattern().matcher(path1);
                                if (audioPattern.matches()) {
                                    if (duration < MIN_DURATION) {
                                        continue;
                                    }

                                    if (path1.startsWith(SYSTEM_AUDIO_PATH)) {
                                        continue;
                                    }

                                    QAudio item = new QAudio(album_id, path1, duration, id, title, artist, size, album);
                                    // A filtered scan also requires the file to exist and be
                                    // non-empty. The parent comparison is case-sensitive, unlike
                                    // albumKey.
                                    if (!TextUtils.isEmpty(item.mPath) && item.mDuration > 0
                                            && (TextUtils.isEmpty(path) || (path.equals(new File(item.mPath).getParent())
                                            && new File(item.mPath).exists() && new File(item.mPath).length() > 0))) {
                                        addIntoAlbumsMap(new File(item.mPath));
                                        // Items equal to one already collected (by QAudio.equals)
                                        // are not added a second time.
                                        if (!list.contains(item)) {
                                            list.add(item);
                                            if (progress != null) {
                                                progress.onProgress(item);
                                            }
                                        }
                                    }
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }

                        }
                        cursor.close();
                    }
                }
                if (progress != null) {
                    progress.onFinish();
                }
                if (!TextUtils.isEmpty(path)) {
                    String key = albumKey(path);
                    if (mAlbumsMap.containsKey(key)) {
                        QAlbum album = mAlbumsMap.get(key);
                        if (album != null && album.getNumOfFiles() == 0) {
                            mAlbumsMap.remove(key);
                        }
                    }
                }
                // writeToPref is an empty hook in the base class and is not overridden here.
                writeToPref();
                Collections.sort(list, new Comparator<QAudio>() {
                    @Override
                    public int compare(QAudio lhs, QAudio rhs) {
                        if (rhs.mCreated > lhs.mCreated) {
                            return 1;
                        } else if (rhs.mCreated < lhs.mCreated) {
                            return -1;
                        }
                        return 0;
                    }
                });
            } catch (Throwable ex) {
                // Failures are logged through AppLog with "extractfolder" as the tag, and the
                // partial list is returned.
                logMediaLoadError(ex, "extractfolder");
            } finally {
                for (Cursor cursor : cursors) {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return list;
        }

    }

    /**
     * Creates the manager from the application context on the first call and returns the cached
     * instance afterwards; the three getters below work the same way.
     */
    public static MediaStoreManager<QMedia> getImageStoreManager() {
        if (sImageStoreManager == null) {
            sImageStoreManager = new ImageStoreManager(AppContextHolder.getContext());
        }
        return sImageStoreManager;
    }

    public static MediaStoreManager<QMedia> getVideoStoreManager() {
        if (sVideoStoreManager == null) {
            sVideoStoreManager = new VideoStoreManager(AppContextHolder.getContext());
        }
        return sVideoStoreManager;
    }

    public static MediaStoreManager<QMedia> getMixMediaStoreManager() {
        if (sMixMedia == null) {
            sMixMedia = new MixMediaStoreManager(AppContextHolder.getContext());
        }
        return sMixMedia;
    }

    public static MediaStoreManager<QAudio> getAudioStoreManager() {
        if (sAudioStoreManager == null) {
            sAudioStoreManager = new AudioStoreManager(AppContextHolder.getContext());
        }
        return sAudioStoreManager;
    }

    public QAlbum getDefaultAlbum() {
        return mDefaultAlbum;
    }

    /**
     * Refreshes the default album's name, then runs a full, uncapped scan only when the map is
     * empty. Otherwise it returns the cached albums until clearAlbumsCache empties the map. The
     * result is a fresh ArrayList in ConcurrentHashMap iteration order, and the default album is
     * never part of it.
     */
    public synchronized List<QAlbum> loadAlbums(androidx.loader.content.Loader<?> loader) {
        initDefaultAlbum(mDefaultAlbum);

        if (mAlbumsMap.isEmpty()) {
            loadItems(null, loader, null, Integer.MAX_VALUE);
        }

        return new ArrayList<QAlbum>(mAlbumsMap.values());
    }

    /**
     * Runs a full scan capped at FIRST_PAGE_CNT. A full scan clears and rebuilds the album map
     * from only the rows it reads, so a later loadAlbums finds the map non-empty and returns those
     * albums without rescanning.
     */
    public synchronized List<QMedia> loadFirstPage(OnProgressListener<TOutput> progress) {
        initDefaultAlbum(mDefaultAlbum);

        mFirstPageList = (List<QMedia>) loadItems(null, null, progress, FIRST_PAGE_CNT);
        return mFirstPageList;
    }

    /**
     * A null or empty path means a full scan, loader may be null, and count caps the items read.
     */
    public abstract Collection<TOutput> loadItems(String path, androidx.loader.content.Loader<?> loader, OnProgressListener<TOutput> progress, int count);

    /**
     * The base returns null. The image, video and mixed managers override it; the audio manager
     * does not.
     */
    public Collection<TOutput> loadItemInAsyncTask(String path, AsyncTask<Bundle, Integer, Collection<TOutput>> task, OnProgressListener<TOutput> progress, boolean receiveYxData) {
        return null;
    }


    /**
     * Merges images and videos per storage volume into one time-ordered list, and can report each
     * item and a final update to listeners.
     */
    public static class MixMediaStoreManager extends MediaStoreManager<QMedia> {

        /**
         * These match the column positions in IMAGE_PROJECTION: 2 DATE_ADDED, 3 DATE_TAKEN, 4
         * DATE_MODIFIED, 5 WIDTH, 6 HEIGHT.
         */
        private static final int INDEX_ADD_DATE = 2;
        private static final int INDEX_IMAGE_HEIGHT = 6;
        private static final int INDEX_IMAGE_WIDTH = 5;
        private static final int INDEX_MODIFIED = 4;
        private static final int INDEX_TAKEN_DATE = 3;
        /**
         * Converts MediaStore second-based DATE_ADDED values to milliseconds.
         */
        private static final int MILLISECOND = 1000;
        public static final String VIDEO = "video";

        /**
         * Called after a load finishes and sorts. It is not called when the load was cancelled or
         * threw.
         */
        private DataUpdatedListener mDataUpdatedListener;

        protected MixMediaStoreManager(Context context) {
            super(context, PREF_ALL_MEDIA_ALBUM);
        }

        @Override
        protected void initDefaultAlbum(QAlbum defaultAlbum) {
            mDefaultAlbum.setName(mContext.getResources().getString(R.string.camera_album));
        }

        @Override
        public Collection<QMedia> loadItems(String path, androidx.loader.content.Loader<?> loader, OnProgressListener<QMedia> progress, int count) {
            // Loader-driven loads pass readExif as true.
            return loadItems(path, new Cancellable() {
                @Override
                public boolean isCancelled() {
                    return loader != null && loader.isAbandoned();
                }
            }, progress, true, count);
        }

        @Override
        public synchronized Collection<QMedia> loadItemInAsyncTask(String path, AsyncTask<Bundle, Integer, Collection<QMedia>> task, OnProgressListener<QMedia> progress, boolean readExif) {
            return loadItems(path, new Cancellable() {
                @Override
                public boolean isCancelled() {
                    return task != null && task.isCancelled();
                }
            }, progress, readExif, Integer.MAX_VALUE);
        }

        public void setDataUpdatedListener(DataUpdatedListener dataUpdatedListener) {
            mDataUpdatedListener = dataUpdatedListener;
        }

        /**
         * Advances the cursor by one row and returns a QMedia, or null when the row is rejected.
         * At the end of the cursor it closes the cursor, which is how the caller's isCursorClosed
         * tells exhaustion apart from a rejected row. An exception also returns null and leaves
         * the cursor open, so the next call moves to the following row.
         */
        private QMedia nextMedia(Cursor cursor, boolean readExif) {
            QMedia item = null;
            String path = "";
            try {
                if (cursor.moveToNext()) {
                    Pattern imagePattern = MediaUtils.getImagePattern();
                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));

                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        // Missing or zero-length files are rejected before any type check.
                        if (file.exists() && file.length() > 0) {
                            // The video test runs first. A video needs a duration over 1000 ms,
                            // which is lower than MIN_DURATION.
                            if (MediaUtils.getVideoPattern().matcher(path).matches() && isValidVideoPath(path)) {
                                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION));
                                if (duration > 1000) {
                                    // DATE_ADDED is scaled to milliseconds while DATE_MODIFIED is
                                    // passed unscaled, in seconds, the same way as for images.
                                    item = new QMedia(id, path, cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)), cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)) * MILLISECOND, cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)), 1);
                                    try {
                                        addIntoAlbumsMap(file);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (imagePattern.matcher(path).matches() && isValidImagePath(path)) {
                                // DATE_ADDED in seconds is scaled, so 42 becomes 42000. When it is
                                // 0, DATE_TAKEN is used as is, since it is already in
                                // milliseconds.
                                long date = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED));
                                if (date != 0) {
                                    date *= MILLISECOND;
                                } else {
                                    date = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                                }

                                item = new QMedia(id, path, 0, date, cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)), 0);
                                item.mWidth = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                                item.mHeight = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));

                                try {
                                    addIntoAlbumsMap(file);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    cursor.close();
                    return null;
                }
            } catch (Exception e) {
                Log.e(TAG, "nextMedia: " + path, e);
                return null;
            }
            return item;
        }

        /**
         * A null cursor, which a failed query can produce, is treated as exhausted, the same as a
         * closed one.
         */
        private static boolean isCursorClosed(Cursor cursor) {
            return cursor == null || cursor.isClosed();
        }

        /**
         * Closes only open cursors, so cursors that nextMedia already closed are not closed again.
         */
        private static void closeQuietly(Cursor cursor) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        /**
         * Albums are always reset, whatever path is. A non-empty path keeps only type-1 items, and
         * only when it equals "video"; any other non-empty path keeps nothing. The count cap
         * applies to the whole call across volumes. readExif is passed to nextMedia.
         */
        synchronized Collection<QMedia> loadItems(String path, Cancellable cancellable, OnProgressListener<QMedia> progress, boolean readExif, int count) {
            List<QMedia> list1 = new LinkedList<>();
            boolean external = false;
            List<Cursor> imageCursor = new ArrayList<>();
            List<Cursor> videoCursor = new ArrayList<>();

            try {
                long start = System.currentTimeMillis();
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                    external = true;
                }

                ContentResolver cr = mContext.getContentResolver();

                String[] IMAGE_PROJECTION = new String[]{MediaStore.MediaColumns._ID,
                        MediaStore.MediaColumns.DATA,
                        MediaStore.MediaColumns.DATE_ADDED,
                        MediaStore.Images.Media.DATE_TAKEN,
                        MediaStore.MediaColumns.DATE_MODIFIED,
                        MediaStore.Images.ImageColumns.WIDTH,
                        MediaStore.Images.ImageColumns.HEIGHT};

                String[] VIDEO_PROJECTION = new String[]{MediaStore.MediaColumns._ID,
                        MediaStore.MediaColumns.DATA,
                        MediaStore.MediaColumns.DATE_ADDED,
                        MediaStore.MediaColumns.DURATION,
                        MediaStore.MediaColumns.DATE_MODIFIED};


                // Every call rebuilds albums from scratch, so capped or filtered loads leave
                // albums for only what they read.
                resetDefaultAlbum();
                mAlbumsMap.clear();

                // External cursors are added first, so index 0 is external when storage is
                // mounted. Each volume adds one cursor to each list, which keeps imageCursor and
                // videoCursor aligned by index.
                if (external) {
                    imageCursor.add(cr.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            IMAGE_PROJECTION,
                            null,
                            null,
                            MediaStore.Files.FileColumns.DATE_ADDED + " desc"));

                    videoCursor.add(cr.query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            VIDEO_PROJECTION,
                            null,
                            null,
                            MediaStore.Files.FileColumns.DATE_ADDED + " desc"));
                }
                imageCursor.add(cr.query(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                        IMAGE_PROJECTION,
                        null,
                        null,
                        MediaStore.Files.FileColumns.DATE_ADDED + " desc"));

                videoCursor.add(cr.query(MediaStore.Video.Media.INTERNAL_CONTENT_URI,
                        VIDEO_PROJECTION,
                        null,
                        null,
                        MediaStore.Files.FileColumns.DATE_ADDED + " desc"));


                // Thumbnail paths keyed by media id. The second argument is 0 for images and 1 for
                // videos, matching item.type below.
                LongSparseArray<String> images = ThumbnailUtils.getThumnails(mContext, 0, true, external);
                LongSparseArray<String> videos = ThumbnailUtils.getThumnails(mContext, 1, true, external);

                int counts = 0;
                for (int i = 0; i < imageCursor.size(); i++) {
                    Cursor imageCur = imageCursor.get(i);
                    Cursor videoCur = videoCursor.get(i);

                    QMedia image = null;
                    QMedia video = null;
                    // Keeps going while either cursor of this volume still has rows, up to the
                    // shared cap.
                    while ((cancellable == null || !cancellable.isCancelled()) && (!isCursorClosed(videoCur) || !isCursorClosed(imageCur)) && counts < count) {
                        if (image == null && !isCursorClosed(imageCur)) {
                            image = nextMedia(imageCur, readExif);
                        }

                        if (video == null && !isCursorClosed(videoCur)) {
                            video = nextMedia(videoCur, readExif);

                        }

                        // Counts loop passes, not added items. With count 10, rejected rows or a
                        // held-back side can make the list shorter than ten.
                        counts++;

                        // 两者都有时先取修改时间较新的图片，否则只在另一游标读完后才取剩余一方
                        QMedia item = null;
                        if (image != null && video != null) {
                            // Example: image modified 200 and video 150 emits the image and keeps
                            // the video for the next pass. On a tie, the video goes first.
                            if (image.mModified > video.mModified) {
                                item = image;
                                image = null;
                            } else {
                                item = video;
                                video = null;
                            }
                        } else if (image != null && isCursorClosed(videoCur)) {
                            item = image;
                            image = null;
                        } else if (video != null && isCursorClosed(imageCur)) {
                            item = video;
                            video = null;
                        }

                        if (item != null) {
                            // Skipped items were already counted into albums by nextMedia.
                            if (!TextUtils.isEmpty(path) && (!"video".equals(path) || item.type != 1)) {
                                continue;
                            }
                            list1.add(item);

                            String thumnailPath;
                            if (item.type == 1) {
                                // Items without a thumbnail entry keep mThumbnailFile unset.
                                thumnailPath = videos.get(item.id);
                            } else {
                                thumnailPath = images.get(item.id);
                            }

                            if (thumnailPath != null) {
                                item.mThumbnailFile = new File(thumnailPath);
                            }

                            if (progress != null) {
                                progress.onProgress(item);
                            }
                        }
                    }
                }

                if (progress != null) {
                    progress.onFinish();
                }
                // On cancellation, progress has already received onFinish. An empty list is
                // returned, the partial album map is left as is, and the listener is not notified.
                if (cancellable != null && cancellable.isCancelled()) {
                    return new ArrayList<>();
                }

                // Looks up path as given, without albumKey's lowercasing and trimming.
                if (!TextUtils.isEmpty(path) && mAlbumsMap.containsKey(path)) {
                    QAlbum album = mAlbumsMap.get(path);
                    if (album != null && album.getNumOfFiles() == 0) {
                        mAlbumsMap.remove(path);
                    }
                }
                writeToPref();
                // The final order is by created, newest first, while the merge above ordered by
                // modification time.
                Collections.sort(list1, (lhs, rhs) -> {
                    if (rhs.created > lhs.created) {
                        return 1;
                    } else if (rhs.created < lhs.created) {
                        return -1;
                    }
                    return 0;
                });

                if (mDataUpdatedListener != null) {
                    mDataUpdatedListener.onDataUpdated();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                for (Cursor cursor : imageCursor) {
                    closeQuietly(cursor);
                }

                for (Cursor cursor : videoCursor) {
                    closeQuietly(cursor);
                }
            }
            return list1;
        }

    }

    public interface DataUpdatedListener {
        void onDataUpdated();
    }

    /**
     * Album key passed to the constructor; the other three managers have their own below.
     */
    static final String PREF_ALL_MEDIA_ALBUM = "photo_video_album";


    /**
     * Always empty, so the block-path checks in isValidImagePath and isValidVideoPath never reject
     * a path.
     */
    public static String getBlockFilePath() {
        return "";
    }


    static final String PREF_AUDIO_ALBUM = "audio_album";
    static final String PREF_PHOTO_ALBUM = "photo_album";
    static final String PREF_VIDEO_ALBUM = "video_album";

    /**
     * Returns the EXIF DateTime as epoch milliseconds, interpreted in the default time zone of
     * sDateFormat. It falls back to last when the file can't be read, the tag is empty, or parsing
     * fails.
     */
    public static long getCreatedTime(long last, String local) {
        long created = last;

        ExifInterface exif = null;

        try {
            exif = new ExifInterface(local);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        if (exif != null) {
            String date = exif.getAttribute(ExifInterface.TAG_DATETIME);
            if (!TextUtils.isEmpty(date)) {
                try {
                    Date parseDate = sDateFormat.parse(date);
                    created = parseDate.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        return created;
    }

    /**
     * Static, so it is shared by every manager. Each image or video load overwrites it with the
     * storage root, or null when storage isn't readable.
     */
    private static String mRootDir = "";
    private static String mBlockFilePath = null;
    /**
     * Holds the overall cover and total file count. It is never placed in mAlbumsMap.
     */
    protected final QAlbum mDefaultAlbum = new QAlbum("", "");
    /**
     * Maps albumKey of a parent directory path to its album. It is concurrent, but updates happen
     * inside the synchronized load methods.
     */
    protected ConcurrentHashMap<String, QAlbum> mAlbumsMap = new ConcurrentHashMap<String, QAlbum>();
    protected List<QMedia> mFirstPageList = new ArrayList<>();
    private String mPrefKey = "";
    protected boolean mEnableInternalMedia = false;

    /**
     * mContext is assigned before initDefaultAlbum because the overrides read resources through
     * it. The base class's field initializers have already run, so mDefaultAlbum exists at this
     * point.
     */
    protected MediaStoreManager(Context context, String key) {
        mContext = context;
        initDefaultAlbum(mDefaultAlbum);
    }

    protected void writeToPref() {
    }

    /**
     * Invalid patterns are printed and left out. The result is true when any pattern fully matches
     * path.
     */
    static boolean isMatchDisabledMediaDirs(String path) {
        if (sDisabledDirPatterns == null) {
            sDisabledDirPatterns = new ArrayList<>();

            for (String r : disabledDirsRegex) {
                Pattern pattern = null;
                try {
                    pattern = Pattern.compile(r);
                } catch (PatternSyntaxException e) {
                    e.printStackTrace();
                }
                if (pattern != null) {
                    sDisabledDirPatterns.add(pattern);
                }
            }
        }

        return Iterables.any(sDisabledDirPatterns, value -> value.matcher(path).matches());
    }

    /**
     * Rejects any path containing "system" anywhere, for example "/sdcard/systemshots/a.jpg". It
     * also requires the without-GIF pattern, so in nextMedia an image must match both image
     * patterns.
     */
    protected boolean isValidImagePath(String path) {
        String blockFilePath = getBlockFilePath();

        return !path.contains("system")
                && (TextUtils.isEmpty(blockFilePath) || !path.startsWith(blockFilePath))
                && !isMatchDisabledMediaDirs(path)
                && MediaUtils.getImagePatternWithoutGif().matcher(path).matches();
    }

    /**
     * Video paths get no "system" check and no type pattern here; callers test the video pattern
     * themselves.
     */
    protected boolean isValidVideoPath(String path) {
        String blockFilePath = getBlockFilePath();

        return (TextUtils.isEmpty(blockFilePath) || !path.startsWith(blockFilePath))
                && !isMatchDisabledMediaDirs(path);
    }

    protected abstract void initDefaultAlbum(QAlbum defaultAlbum);

    /**
     * Clears the cover and total but keeps the name set by initDefaultAlbum.
     */
    protected void resetDefaultAlbum() {
        mDefaultAlbum.setSurface(null);
        mDefaultAlbum.setNumOfFiles(0);
    }

    /**
     * The first file seen for a directory becomes that album's cover, which is the newest in its
     * cursor because loaders read by DATE_ADDED descending. Each call adds one to both the album
     * and the default total; files in /a/x.jpg and /a/y.jpg give album "a" 2. Files whose parent
     * is null or missing are not counted.
     */
    protected void addIntoAlbumsMap(File file) {
        File parent = file.getParentFile();
        if (parent != null && parent.exists()) {
            String parentPath = parent.getAbsolutePath();
            String key = albumKey(parentPath);
            QAlbum album = mAlbumsMap.get(key);
            if (album == null) {
                album = new QAlbum(parent.getName(), parentPath);
                album.setSurface(file.getAbsolutePath());
                mAlbumsMap.put(key, album);
            }
            if (TextUtils.isEmpty(mDefaultAlbum.getSurface())) {
                mDefaultAlbum.setSurface(file.getAbsolutePath());
            }
            album.setNumOfFiles(album.getNumOfFiles() + 1);
            mDefaultAlbum.setNumOfFiles(mDefaultAlbum.getNumOfFiles() + 1);
        }
    }

    /**
     * Lowercases with the default locale and trims surrounding whitespace, so "/Sdcard/DCIM " and
     * "/sdcard/dcim" share one album.
     */
    private static String albumKey(String path) {
        return path.toLowerCase().trim();
    }


    /**
     * onProgress receives each accepted item during a load, and onFinish is called once after the
     * cursors are read.
     */
    public interface OnProgressListener<T> {
        void onProgress(T file);

        void onFinish();
    }

    /**
     * method is used as the log tag.
     */
    private static void logMediaLoadError(Throwable e, String method) {
        AppLog.forTag(method).error(e);
    }

    /**
     * Empties the album cache so the next loadAlbums runs a full scan again.
     */
    public synchronized void clearAlbumsCache() {
        resetDefaultAlbum();
        mAlbumsMap.clear();
    }


    /**
     * Polled before each cursor step, letting a Loader or an AsyncTask stop a scan partway
     * through.
     */
    interface Cancellable {
        boolean isCancelled();
    }
}
