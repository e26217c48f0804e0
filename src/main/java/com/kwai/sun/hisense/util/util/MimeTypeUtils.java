/*
 * Answers MIME questions about file paths through one eagerly created instance that delegates to
 * MimeTypeLookup. getMimeType returns its resolved type. The image and video checks look up a
 * media-type entry for the path and test that entry's MIME type.
 */
package com.kwai.sun.hisense.util.util;

import android.webkit.MimeTypeMap;

import media2.MimeTypeLookup;

public class MimeTypeUtils {

    private static MimeTypeUtils INSTANCE = new MimeTypeUtils();

    public static MimeTypeUtils getInstance() {
        return INSTANCE;
    }

    private final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

    private MimeTypeUtils() {
    }

    public String getMimeType(String path) {
        return MimeTypeLookup.resolveMimeType(path);
    }

    public boolean isImageFile(String path) {
        MimeTypeLookup.MediaTypeInfo entry = MimeTypeLookup.findMediaType(path);
        // A path with no known entry counts as neither image nor video.
        if (entry == null)
            return false;
        return MimeTypeLookup.isImageMimeType(entry.mimeType);
    }

    public boolean isVideoFile(String path) {
        MimeTypeLookup.MediaTypeInfo entry = MimeTypeLookup.findMediaType(path);
        if (entry == null)
            return false;
        return MimeTypeLookup.isVideoMimeType(entry.mimeType);
    }

}
