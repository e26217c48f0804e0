/*
 * Integer-constant annotation naming two user-page kinds, 1 and 2. It uses SOURCE retention for
 * both Java and Kotlin, so it serves compile-time tooling and is absent at run time.
 */
package com.zalmevik.components.user.common.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface UpdateFeedUserPageType {
    public static final int HOME_FEED_USER_PAGE = 1;
    public static final int FEED_DETAIL_USER_PAGE = 2;

    @NotNull
    public static final UpdateFeedUserPageTypeCompanion Companion = UpdateFeedUserPageTypeCompanion.instance;

    /**
     * Holder that exposes the same two values under camelCase names through one shared instance.
     */
    public static final class UpdateFeedUserPageTypeCompanion {
        public static final int homeFeedUserPage = 1;

        public static final int feedDetailUserPage = 2;

        public static final UpdateFeedUserPageTypeCompanion instance = new UpdateFeedUserPageTypeCompanion();
    }
}
