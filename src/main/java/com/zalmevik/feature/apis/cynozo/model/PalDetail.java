/*
 * Holds int codes that name kinds of detail content, with -1 for an unknown kind. Apart from these
 * codes and an empty nested class, it adds nothing to BaseItem.
 */
package com.zalmevik.feature.apis.cynozo.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.NotNull;

public final class PalDetail extends BaseItem {

    /**
     * The codes run from 1 to 9 with no gaps. A new kind needs an unused value so that comparisons
     * against these constants stay distinct.
     */
    public static final int PAL_DETAIL_TYPE_UN_KNOW = -1;

    public static final int PAL_DETAIL_TYPE_MUSIC = 1;

    public static final int PAL_DETAIL_TYPE_SING = 2;

    public static final int PAL_DETAIL_TYPE_IMAGE = 3;

    public static final int PAL_DETAIL_TYPE_TEXT = 4;

    public static final int PAL_DETAIL_TYPE_RELATION = 5;

    public static final int PAL_DETAIL_TYPE_GAME = 6;

    public static final int PAL_DETAIL_TYPE_WATCH = 7;

    public static final int PAL_DETAIL_SAY_BAD = 8;

    public static final int PAL_DETAIL_EXCHANGE_STORY = 9;

    @NotNull
    public static final PalDetailCompanion Companion = new PalDetailCompanion();


    /**
     * Has only a public no-arg constructor and no members, so the static Companion instance
     * exposes nothing.
     */
    public static final class PalDetailCompanion {
        public PalDetailCompanion() {
        }

    }
}
