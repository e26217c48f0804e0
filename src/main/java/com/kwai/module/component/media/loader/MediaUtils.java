package com.kwai.module.component.media.loader;

import java.util.regex.Pattern;

/**
 * File-name patterns of the media the album loaders list, matched against a whole path, any case.
 */
final class MediaUtils {
    private static final Pattern IMAGE = Pattern.compile(".+\\.(jpe?g|png|gif|webp|bmp|heic|heif)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMAGE_WITHOUT_GIF = Pattern.compile(".+\\.(jpe?g|png|webp|bmp|heic|heif)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern VIDEO = Pattern.compile(".+\\.(mp4|3gp|mov|mkv|webm|m4v)$", Pattern.CASE_INSENSITIVE);

    private MediaUtils() {
    }

    static Pattern getImagePattern() {
        return IMAGE;
    }

    static Pattern getImagePatternWithoutGif() {
        return IMAGE_WITHOUT_GIF;
    }

    static Pattern getVideoPattern() {
        return VIDEO;
    }
}
