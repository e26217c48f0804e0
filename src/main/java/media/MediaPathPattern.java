package media;

import java.util.regex.Pattern;

/**
 * Recognises paths of audio and video files by their extension, e.g. the audio track that comes
 * with an image asset.
 */
public final class MediaPathPattern {
    private static final Pattern PATTERN =
            Pattern.compile("(?i).+\\.(mp3|m4a|aac|wav|flac|ogg|amr|mp4|m4v|mov|3gp|mkv|webm)$");

    private MediaPathPattern() {
    }

    public static Pattern getPattern() {
        return PATTERN;
    }
}
