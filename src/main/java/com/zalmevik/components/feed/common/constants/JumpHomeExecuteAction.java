/*
 * Source-retained int codes for the action to run after jumping home: 0 does nothing and 1 shows
 * the async publish progress. Values copies the numbers, and Companion holds its shared instance.
 */
package com.zalmevik.components.feed.common.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface JumpHomeExecuteAction {
    int NO_ACTION = 0;
    int SHOW_ASYNC_PUBLISH_PROGRESS = 1;

    final class Values {
        public static final int NO_ACTION = 0;
        public static final int SHOW_ASYNC_PUBLISH_PROGRESS = 1;
        public static final Values INSTANCE = new Values();
    }

    @NotNull Values Companion = Values.INSTANCE;
}
