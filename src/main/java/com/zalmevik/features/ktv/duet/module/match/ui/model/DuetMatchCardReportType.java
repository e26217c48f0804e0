/*
 * Runtime-retained int annotation listing the codes returned by
 * DuetMatchCardInfo.Companion.getReportType: 1 for a user card with several songs, 2 for one with
 * a single song, and 3 for a song list.
 */
package com.zalmevik.features.ktv.duet.module.match.ui.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
public @interface DuetMatchCardReportType {
    public static final int TYPE_REPORT_MATCH_CARD_MORE_SONG_USER = 1;
    public static final int TYPE_REPORT_MATCH_CARD_SINGLE_SONG_USER = 2;
    public static final int TYPE_REPORT_MATCH_CARD_SONG_LIST = 3;
    /**
     * The nested Companion repeats the same three values; a 0 from getReportType matches none of
     * them.
     */
    final class Companion {
        public static final int TYPE_REPORT_MATCH_CARD_MORE_SONG_USER = 1;
        public static final int TYPE_REPORT_MATCH_CARD_SINGLE_SONG_USER = 2;
        public static final int TYPE_REPORT_MATCH_CARD_SONG_LIST = 3;
        public static final Companion instance = new Companion();
    }
    // reads the nested Companion's static singleton; the qualified form keeps it from naming this field itself
    @NotNull
    Companion Companion = DuetMatchCardReportType.Companion.instance;
}
