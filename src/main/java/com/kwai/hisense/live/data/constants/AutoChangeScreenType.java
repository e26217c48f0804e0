/*
 * Defines three int values, 0, 1 and 2, for an int-typed annotation. SOURCE retention on both the
 * Java and Kotlin side means it exists only in source and cannot be read at runtime.
 */
package com.kwai.hisense.live.data.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface AutoChangeScreenType {
    @NotNull
    Companion Companion = AutoChangeScreenType.Companion.INSTANCE;
    int DEFAULT = 0;
    int AUTO_CHANGE = 1;
    int NOT_AUTO_CHANGE = 2;

    /**
     * Repeats the interface constants as static finals, so both sets must be kept equal.
     */
    final class Companion {
        public static final int DEFAULT = 0;
        public static final int AUTO_CHANGE = 1;
        public static final int NOT_AUTO_CHANGE = 2;

        public static final Companion INSTANCE = new AutoChangeScreenType.Companion();
    }
}
