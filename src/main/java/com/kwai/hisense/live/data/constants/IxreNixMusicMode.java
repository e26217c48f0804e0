/*
 * Source-only int annotation with two values, 0 and 1, retained in source only for both Java and
 * Kotlin.
 */
package com.kwai.hisense.live.data.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface IxreNixMusicMode {
    @NotNull
    Companion Companion = IxreNixMusicMode.Companion.INSTANCE;
    int ORDER_SONG = 0;
    int PLAY_MUSIC = 1;

    /**
     * Mirrors the interface constants as static finals. Any change must be made in both places.
     */
    final class Companion {
        public static final int ORDER_SONG = 0;
        public static final int PLAY_MUSIC = 1;

        public static final Companion INSTANCE = new IxreNixMusicMode.Companion();
    }
}
