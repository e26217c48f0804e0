/*
 * Describes one album and picks its display label either from an id and name or from a folder
 * path. Both constructors map special inputs to fixed labels. NO_ALBUM_ID or a null path gives
 * LABEL_RECENT and sets defaultAlbum. The camera name or CAMERA_DIR_PATH gives LABEL_PHONE_ALBUM.
 */
package app.album;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class AlbumFolder {

    public final static String LABEL_PHONE_ALBUM = "手机相册";
    public final static String LABEL_INTERNAL_STORAGE = "内部存储";
    public final static String LABEL_SCREENSHOTS = "屏幕截图";
    public final static String LABEL_RECENT = "最近项目";

    public long albumId;
    public String albumName;
    public String bucket;
    public String sourcePath;
    public boolean defaultAlbum;
    public int kind;

    public static String CAMERA_DIR_PATH =
            Environment.getExternalStorageDirectory()
            + File.separator + Environment.DIRECTORY_DCIM
            + File.separator + "Camera";

    public static final long NO_ALBUM_ID = -1;

    public AlbumFolder(long id, String name, String bucketPath) {
        this.albumId = id;
        this.albumName = name;
        this.bucket = bucketPath;

        if (id == NO_ALBUM_ID) {
            this.albumName = LABEL_RECENT;
            this.defaultAlbum = true;
        }

        // This check runs after the id test, so NO_ALBUM_ID with name "Camera" ends with
        // LABEL_PHONE_ALBUM while defaultAlbum stays true. TextUtils.equals accepts a null name.
        if (TextUtils.equals(name, "Camera")) {
            this.albumName = LABEL_PHONE_ALBUM;
        }
    }

    public AlbumFolder(String sourcePath) {
        this.sourcePath = sourcePath;

        if (sourcePath == null) {
            this.albumName = LABEL_RECENT;
            this.defaultAlbum = true;
        } else if (sourcePath.equals(CAMERA_DIR_PATH)) {
            this.albumName = LABEL_PHONE_ALBUM;
        } else if (sourcePath.isEmpty()) {
            this.albumName = LABEL_INTERNAL_STORAGE;
        } else {
            // For example, "/sdcard/Pictures" gives "Pictures", and a path with no slash is used
            // whole.
            int sep = sourcePath.lastIndexOf("/");
            if (sep < 0) {
                this.albumName = sourcePath;
            } else {
                this.albumName = sourcePath.substring(sep + 1);
            }
        }
    }
}
