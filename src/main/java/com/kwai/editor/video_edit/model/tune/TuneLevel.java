/*
 * Defines tuning levels, each carrying an int code, with a companion that maps a code back to its
 * constant.
 */
package com.kwai.editor.video_edit.model.tune;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public enum TuneLevel {
    NOT_FOUND(-1),
    ORIGIN(0),
    TINY(1),
    NORMAL(2);

    @NotNull
    public static final TuneLevelCompanion Companion = new TuneLevelCompanion(null);
    public final int level;

    public final int getLevel() {
        return level;
    }

    TuneLevel(int i) {
        this.level = i;
    }

    public static final class TuneLevelCompanion {
        public TuneLevelCompanion() {
        }

        @NotNull
        public final TuneLevel fromLevel(int i) {
            // Checks -1, 0, 1 and 2 in turn; any other code, such as 5, falls through to ORIGIN,
            // not NOT_FOUND.
            return i != -1 ? i != 0 ? i != 1 ? i != 2 ? TuneLevel.ORIGIN : TuneLevel.NORMAL : TuneLevel.TINY : TuneLevel.ORIGIN : TuneLevel.NOT_FOUND;
        }

        /**
         * Ignores the marker and delegates to the no-argument constructor.
         */
        public /* synthetic */ TuneLevelCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
