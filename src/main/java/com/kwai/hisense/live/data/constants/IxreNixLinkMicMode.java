/*
 * Source-only annotation with two int values, 0 and 1. It is SOURCE-retained on both the Java and
 * Kotlin side, so no runtime check can see it.
 */
package com.kwai.hisense.live.data.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface IxreNixLinkMicMode {
    @NotNull
    Companion Companion = IxreNixLinkMicMode.Companion.INSTANCE;
    /**
     * KtvActionInfo.buildDefault compares a room's singApplyMode against this value.
     */
    int SING_MODE_APPLY = 0;
    int SING_MODE_AUTO = 1;

    /**
     * Static copies of the interface constants, which must stay equal to them.
     */
    final class Companion {
        public static final int SING_MODE_APPLY = 0;
        public static final int SING_MODE_AUTO = 1;

        public static final Companion INSTANCE = new IxreNixLinkMicMode.Companion();
    }
}
