/*
 * Converts the track divider width (1.5dp) and thumb size (13dp) to pixels once, at class load,
 * and exposes both.
 */
package app.editor.scroll;

import display.ScreenUtils;

public final class TrackDimens {
    public static final int dividerWidth;
    public static final int thumbSize;

    static {
        dividerWidth = ScreenUtils.dpToPx(1.5F);
        thumbSize = ScreenUtils.dpToPx(13.0F);
    }

    public static final int getDividerWidth() {
        return dividerWidth;
    }

    public static final int getThumbSize() {
        return thumbSize;
    }
}
