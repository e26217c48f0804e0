/*
 * Runnable that scrolls the slider's scroll view horizontally to the slider's target x, reading
 * that value when it runs rather than when it is built.
 */
package com.kwai.sun.hisense.ui.view.videoRangeSlider;

class InitialSeekTask implements Runnable {

    final VideoRangeSlider slider;

    InitialSeekTask(VideoRangeSlider videorangeslider)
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
