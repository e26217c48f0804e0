/*
 * Declares the calls an editor track view answers: horizontal and vertical scrolling and scroll
 * reads, parent touch interception, and updates to total duration, playback, padding, bottom line,
 * clip and subtitle-selection state.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer;

import java.util.List;

public interface IScrollChangedListener {
    void startHorizontalScroll(int dx, int margin);

    int getScrollX();

    void setParentInterceptEnable(boolean enabled);

    void startVerticalScroll(int dx);

    void startVerticalScrollToEnd();

    int getScrollY();

    void setEnableMaxSize(boolean isEnable);

    void refreshTotalTime(long duration);

    List<Double> getSeparationTime();

    void setBottomLineVisibleState(boolean show);

    void setVideoPlay(boolean isPlaying);

    void setPaddingBy(int padding, boolean top, boolean bottom);

    void setClipState(boolean isShow);

    void subtitleSelectChange(boolean isEnabled, long lastSubtitleStartTime, long lastSubtitleEndTime);
}
