/*
 * A singleton that hands MIME lookups and media-type checks to MediaTypeUtils. Both boolean checks
 * return false when getMediaTypeInfo gives null for the path, and otherwise they test the info's
 * fileType.
 */
package com.kwai.sun.hisense.util.util;

import android.webkit.MimeTypeMap;

public class MediaTypeHelper {
    /**
     * Created eagerly when the class loads; with the private constructor, this is the only
     * instance.
     */
    private static MediaTypeHelper instance = new MediaTypeHelper();
    private final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

    private MediaTypeHelper() {
    }

    public static MediaTypeHelper getInstance() {
        return instance;
    }

    public String getMimeType(String filePath) {
        return MediaTypeUtils.getMimeType(filePath);
    }

    /**
     * True only when the path resolves to type info whose fileType MediaTypeUtils accepts as
     * supported.
     */
    public boolean isSupportedMedia(String filePath) {
        MediaTypeUtils.MediaTypeInfo mediaType = MediaTypeUtils.getMediaTypeInfo(filePath);
        if(mediaType == null) {
            return false;
        }
        return MediaTypeUtils.isSupportedType(mediaType.fileType);
    }

    /**
     * Same lookup as isSupportedMedia, but it tests for an image type instead.
     */
    public boolean isImageFile(String filePath) {
        MediaTypeUtils.MediaTypeInfo mediaType = MediaTypeUtils.getMediaTypeInfo(filePath);
        if(mediaType == null) {
            return false;
        }
        return MediaTypeUtils.isImageType(mediaType.fileType);
    }
}
