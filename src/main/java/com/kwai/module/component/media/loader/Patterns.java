package com.kwai.module.component.media.loader;

import java.util.regex.Pattern;

/**
 * The music files the audio loader lists, matched against a whole path, any case.
 */
final class Patterns {
    private static final Pattern LOCAL_MUSIC = Pattern.compile(".+\\.(mp3|m4a|aac|wav|ogg|amr|flac)$", Pattern.CASE_INSENSITIVE);

    private Patterns() {
    }

    static Pattern getLocalMusicPattern() {
        return LOCAL_MUSIC;
    }
}
