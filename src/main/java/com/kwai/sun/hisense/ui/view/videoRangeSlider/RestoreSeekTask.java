/*
 * Runnable that scrolls the slider's scroll view to the slider's target x, using whatever value
 * that field holds when it runs.
 */
package com.kwai.sun.hisense.ui.view.videoRangeSlider;

class RestoreSeekTask implements Runnable {

    final VideoRangeSlider slider;

    RestoreSeekTask(VideoRangeSlider videorangeslider)
    {
        super();
        slider = videorangeslider;
    }

    @Override
    public void run()
    {
        slider.scrollView.scrollTo(slider.scrollTargetX, 0, true);
    }
}
