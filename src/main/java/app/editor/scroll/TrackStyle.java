/*
 * Resolves the track paddings (10dp each, in pixels) and the track colour resource once at class
 * load. Only topPadding has a getter.
 */
package app.editor.scroll;

import com.kwai.sun.hisense.R;

import app.process2.ResourcesHelper;

import display.ScreenUtils;

public final class TrackStyle {
    public static final int leftPadding;
    public static final int topPadding;
    public static final int trackColor;

    static {
        leftPadding = ScreenUtils.dpToPx(10.0F);
        trackColor = ResourcesHelper.getColor(R.color.color_20611CDC);
        topPadding = ScreenUtils.dpToPx(10.0F);
    }

    public static final int getTopPadding() {
        return topPadding;
    }
}
