/*
 * Holds shared, mutable static sizes for subtitle tracks; height and gap are converted from dp to
 * pixels when the class initializes.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track;

import com.kwai.sun.hisense.util.util.ScreenUtils;

public class TrackSizeConfig {
    /**
     * 轨道高度
     */
    public static int trackHeight = ScreenUtils.dpToPx(30.0f);
    /**
     * Unlike the height and gap, this value is not passed through dpToPx.
     */
    public static int minTrackWidth = 40;
    /**
     * 轨道间距
     */
    public static int trackGap = ScreenUtils.dpToPx(3.0f);
}
