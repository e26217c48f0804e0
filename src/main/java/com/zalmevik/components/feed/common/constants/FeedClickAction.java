/*
 * Source-retained int codes for how a feed item's click areas are split: -1 means unsupported, and
 * 1 and 2 are the two separated modes. Values repeats the numbers, and Companion refers to its
 * single instance.
 */
package com.zalmevik.components.feed.common.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface FeedClickAction {
    /**
     * 不支持多区域点击
     */
    int UN_SUPPORT = -1;

    /**
     * 简介和原唱点击分开
     */
    int CLICK_SEPARATE_DESC = 1;

    int CLICK_SEPARATE_ORIGIN = 2;

    /**
     * Values copies the numbers by hand, so any change must be made both here and in the
     * annotation constants.
     */
    final class Values {
        public static final int UN_SUPPORT = -1;
        public static final int CLICK_SEPARATE_DESC = 1;
        public static final int CLICK_SEPARATE_ORIGIN = 2;
        public static final Values INSTANCE = new Values();
    }

    @NotNull
    Values Companion = Values.INSTANCE;
}
