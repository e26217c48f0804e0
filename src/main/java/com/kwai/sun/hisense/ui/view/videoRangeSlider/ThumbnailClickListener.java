/*
 * Click handler bound to one thumbnail: it records that thumbnail as the slider's current one
 * before delegating, so currentThumbnail is already set when onThumbnailClick runs.
 */
package com.kwai.sun.hisense.ui.view.videoRangeSlider;

import android.view.View;

class ThumbnailClickListener implements android.view.View.OnClickListener {

    final VideoRangeSlider slider;
    final ThumbnailView thumbnail;

    ThumbnailClickListener(VideoRangeSlider videorangeslider, ThumbnailView thumbnailview)
    {
        slider = videorangeslider;
        thumbnail = thumbnailview;
    }

    @Override
    public void onClick(View view)
    {
        slider.currentThumbnail = thumbnail;
        slider.onThumbnailClick(view);
    }
}
