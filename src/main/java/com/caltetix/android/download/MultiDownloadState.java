/*
 * Source-retained annotation whose constants mark the start and end of a multi-download.
 */
package com.caltetix.android.download;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

/**
 * 下载状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MultiDownloadState {

    final class Companion {

        public static final int STATE_START = 4;

        public static final int STATE_END = 5;

        public static final Companion INSTANCE = new Companion();
    }

    /**
     * The Companion instance repeats the interface constants, so either start constant reads 4 and
     * either end constant reads 5.
     */
    @NotNull
    MultiDownloadState.Companion Companion = MultiDownloadState.Companion.INSTANCE;

    int STATE_MULTI_DOWNLOAD_START = 4;

    int STATE_MULTI_DOWNLOAD_END = 5;
}
