/*
 * Converts an int subtitle alignment code to the clipkit filter alignment and to Android's Layout
 * alignment, and converts a Layout alignment back to a code. Unknown codes fall back to CENTER for
 * the filter but to ALIGN_NORMAL for the layout, so toLayoutAlignment(5) gives ALIGN_NORMAL and
 * fromLayoutAlignment then gives 0.
 */
package com.kwai.sun.hisense.ui.new_editor;

import android.text.Layout;

import com.kwai.video.clipkit.SubTitleEffectFilter;

// 对齐方式取值：0 左对齐，1 右对齐，2 居中
public class SubtitleAlignmentConverter<T> {

    public static SubTitleEffectFilter.TextAlignment toTextAlignment(int alignment) {
        if (alignment == 2) {
            return SubTitleEffectFilter.TextAlignment.CENTER;
        } else if (alignment == 0) {
            return SubTitleEffectFilter.TextAlignment.LEFT;
        } else if (alignment == 1) {
            return SubTitleEffectFilter.TextAlignment.RIGHT;
        }
        return SubTitleEffectFilter.TextAlignment.CENTER;
    }

    public static Layout.Alignment toLayoutAlignment(int alignment) {
        if (alignment == 2) {
            return Layout.Alignment.ALIGN_CENTER;
        } else if (alignment == 0) {
            return Layout.Alignment.ALIGN_NORMAL;
        } else if (alignment == 1) {
            return Layout.Alignment.ALIGN_OPPOSITE;
        }
        return Layout.Alignment.ALIGN_NORMAL;
    }

    /**
     * Anything other than ALIGN_NORMAL or ALIGN_OPPOSITE, including ALIGN_CENTER and null, returns
     * 2.
     */
    public static int fromLayoutAlignment(Layout.Alignment alignment) {
        if (alignment == Layout.Alignment.ALIGN_NORMAL) {
            return 0;
        } else if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
            return 1;
        } else if (alignment == Layout.Alignment.ALIGN_CENTER) {

        }
        return 2;
    }
}
