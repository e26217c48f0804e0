/*
 * Converts an editor alignment code to the alignment type used by subtitle effects and by Android
 * text layouts.
 */
package com.kwai.sun.hisense.ui.new_editor;

import android.text.Layout;

import com.kwai.video.clipkit.SubTitleEffectFilter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AlignmentUtils<annotation> {

    @Retention(RetentionPolicy.SOURCE)
    public @interface AligmentEnum {
        /**
         * The codes are plain ints checked only at source level, so any other int can still reach
         * the converters.
         */
        int ALIGMENT_LEFT = 0;
        int ALIGMENT_RIGHT = 1;
        int ALIGMENT_CENTER = 2;
    }

    public static SubTitleEffectFilter.TextAlignment toSubtitleAlignment(
        @AligmentEnum int aligment) {
        if (aligment == AligmentEnum.ALIGMENT_CENTER) {
            return SubTitleEffectFilter.TextAlignment.CENTER;
        } else if (aligment == AligmentEnum.ALIGMENT_LEFT) {
            return SubTitleEffectFilter.TextAlignment.LEFT;
        } else if (aligment == AligmentEnum.ALIGMENT_RIGHT) {
            return SubTitleEffectFilter.TextAlignment.RIGHT;
        }
        // 默认居中
        return SubTitleEffectFilter.TextAlignment.CENTER;
    }

    /**
     * Unlike toSubtitleAlignment, this method falls back to ALIGN_NORMAL, not centre, for unknown
     * codes. ALIGN_NORMAL and ALIGN_OPPOSITE follow text direction, so left maps to the right side
     * in right-to-left text.
     */
    public static Layout.Alignment toLayoutAlignment(
        @AligmentEnum int aligment) {
        if (aligment == AligmentEnum.ALIGMENT_CENTER) {
            return Layout.Alignment.ALIGN_CENTER;
        } else if (aligment == AligmentEnum.ALIGMENT_LEFT) {
            return Layout.Alignment.ALIGN_NORMAL;
        } else if (aligment == AligmentEnum.ALIGMENT_RIGHT) {
            return Layout.Alignment.ALIGN_OPPOSITE;
        }
        return Layout.Alignment.ALIGN_NORMAL;
    }
}
