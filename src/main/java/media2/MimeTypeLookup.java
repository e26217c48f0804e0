package media2;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Finds the MIME type of a media file from the extension of its path, through the platform's
 * MimeTypeMap, and tells image types from video types.
 */
public final class MimeTypeLookup {

    private MimeTypeLookup() {
    }

    /** The media type that a path's extension names. */
    public static final class MediaTypeInfo {
        public final String mimeType;

        public MediaTypeInfo(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    /** The MIME type for the path's extension, or null when it has none or it is not known. */
    public static String resolveMimeType(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1 || path.indexOf('/', dot) >= 0) {
            return null;
        }
        String extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /** The media type for the path, or null when its MIME type is not known. */
    public static MediaTypeInfo findMediaType(String path) {
        String mimeType = resolveMimeType(path);
        return mimeType == null ? null : new MediaTypeInfo(mimeType);
    }

    public static boolean isImageMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isVideoMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
