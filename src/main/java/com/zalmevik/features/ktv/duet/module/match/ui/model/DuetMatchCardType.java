package com.zalmevik.features.ktv.duet.module.match.ui.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

/**
 * Values of DuetMatchCardInfo.type. Any other value gives report type 0.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DuetMatchCardType {
    public static final int TYPE_MATCH_CARD_USER = 0;
    public static final int TYPE_MATCH_CARD_SONG = 1;
    /**
     * Repeats the outer constants, so any change must be made in both places.
     */
    final class Companion {
        public static final int TYPE_MATCH_CARD_USER = 0;
        public static final int TYPE_MATCH_CARD_SONG = 1;
        public static final Companion instance = new Companion();
    }
    // reads the nested Companion's static singleton; the qualified form keeps it from naming this field itself
    @NotNull
    Companion Companion = DuetMatchCardType.Companion.instance;
}
