/*
 * A runtime-retained annotation with no elements that holds two int codes, 1 and -1. The same
 * codes are repeated in a nested constants class.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
public @interface TeamToolType {
    @NotNull
    public static final TeamToolTypeConstants Companion = TeamToolTypeConstants.INSTANCE;
    public static final int TYPE_INVITE_CARD = 1;
    public static final int TYPE_UN_KNOW = -1;

    /**
     * Repeats both codes. Its single INSTANCE is the object the annotation's Companion field
     * points to.
     */
    public static final class TeamToolTypeConstants {
        public static final TeamToolTypeConstants INSTANCE = new TeamToolTypeConstants();
        public static final int TYPE_INVITE_CARD = 1;
        public static final int TYPE_UN_KNOW = -1;
    }
}
