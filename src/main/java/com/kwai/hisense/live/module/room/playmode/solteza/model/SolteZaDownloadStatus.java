/*
 * Source-only int annotation listing download states 0 to 4. In Java it applies to parameters and
 * type uses; in Kotlin it applies to properties, value parameters and types. The same constants
 * sit on both the annotation and its Companion, so Java and Kotlin callers read identical values.
 * With SOURCE retention the annotation is gone after compilation.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.TYPE_USE})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.TYPE})
public @interface SolteZaDownloadStatus {
    @NotNull
    SolteZaDownloadStatus.Companion Companion = SolteZaDownloadStatus.Companion.INSTANCE;
    int DOWNLOAD_NONE = 0;
    int DOWNLOAD_START = 1;
    int DOWNLOAD_SUCCESS = 2;
    int DOWNLOAD_CANCELED = 3;
    int DOWNLOAD_ERROR = 4;

    // Keep these values equal to the ones declared on the annotation; nothing in the code ties the
    // two sets together.
    final class Companion {
        public static final int DOWNLOAD_NONE = 0;
        public static final int DOWNLOAD_START = 1;
        public static final int DOWNLOAD_SUCCESS = 2;
        public static final int DOWNLOAD_CANCELED = 3;
        public static final int DOWNLOAD_ERROR = 4;
        public static final SolteZaDownloadStatus.Companion INSTANCE = new SolteZaDownloadStatus.Companion();
    }
}
