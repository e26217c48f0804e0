/*
 * Source-retained int codes for which list of works is shown, from user works to BPO scoring; 4 is
 * not assigned. Companion copies every code, and the companion field exposes its $$INSTANCE.
 */
package com.zalmevik.components.feed.common.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface WorkListType {
    int USER_WORK = 1;
    int BARRAGE = 2;
    int FAVORITE = 3;
    int INVITE_TEAM = 5;
    int USER_SCORE = 6; // 评分历史
    int USER_REPORT_CHECK = 7;
    int FEED_COMMON = 8;
    int BPO_SCORE = 9; // BPO评分

    @NotNull
    Companion companion = Companion.$$INSTANCE;

    /**
     * Each number here must match its annotation constant, or the two ways of reading a code would
     * disagree.
     */
    final class Companion {
        public static final int USER_WORK = 1;
        public static final int BARRAGE = 2;
        public static final int FAVORITE = 3;
        public static final int INVITE_TEAM = 5;
        public static final int USER_SCORE = 6;
        public static final int USER_REPORT_CHECK = 7;
        public static final int FEED_COMMON = 8;
        public static final int BPO_SCORE = 9;
        public static final Companion $$INSTANCE = new Companion();
    }
}
