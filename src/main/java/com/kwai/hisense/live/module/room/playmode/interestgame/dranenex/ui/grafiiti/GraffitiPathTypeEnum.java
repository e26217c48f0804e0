/*
 * Integer constants for stroke types, plus one-line predicates that test a value against them.
 * GPTE has source retention, so its 0 to 4 range is a lint hint with no runtime check.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti;

import androidx.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GraffitiPathTypeEnum {

    public static final int TYPE_NONE = 0;

    public static final int TYPE_PEN = 1;

    public static final int TYPE_ERASER = 2;

    public static final int TYPE_CLEAR = 3;

    public static final int TYPE_FILL = 4;

    @IntRange(from = TYPE_NONE, to = TYPE_FILL)
    @Retention(RetentionPolicy.SOURCE)
    public @interface GPTE {
    }

    public static boolean isEraser(@GPTE int pathType) {
        return TYPE_ERASER == pathType;
    }

    public static boolean isPen(@GPTE int pathType) {
        return TYPE_PEN == pathType;
    }

    public static boolean isFill(@GPTE int pathType) {
        return TYPE_FILL == pathType;
    }

    public static boolean isClear(@GPTE int pathType) {
        return TYPE_CLEAR == pathType;
    }

    /** GraffitiView's undo increment: it names the stroke to remove by operationSeq. */
    public static final int TYPE_UNDO = 3;

    /** GraffitiView's redo increment: it brings back the stroke named by operationSeq. */
    public static final int TYPE_REDO = 4;

    /** A drawn line: GraffitiView's pen stroke. */
    public static boolean isLine(@GPTE int pathType) {
        // Only TYPE_PEN counts; eraser strokes give false.
        return isPen(pathType);
    }

    /**
     * TYPE_UNDO equals TYPE_CLEAR, so isUndo and isClear agree for every value; likewise isRedo
     * and isFill, since TYPE_REDO equals TYPE_FILL.
     */
    public static boolean isUndo(@GPTE int pathType) {
        return TYPE_UNDO == pathType;
    }

    public static boolean isRedo(@GPTE int pathType) {
        return TYPE_REDO == pathType;
    }

}
