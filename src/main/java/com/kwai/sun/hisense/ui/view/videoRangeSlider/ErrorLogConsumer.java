/*
 * RxJava error consumer that casts each received object to Throwable and logs it as a warning
 * under the slider's log tag.
 */
package com.kwai.sun.hisense.ui.view.videoRangeSlider;

import android.util.Log;

import io.reactivex.functions.Consumer;

class ErrorLogConsumer implements Consumer {

    final VideoRangeSlider slider;

    ErrorLogConsumer(VideoRangeSlider videorangeslider)
    {
        super();
        slider = videorangeslider;
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A non-Throwable argument raises ClassCastException here.
        logError((Throwable)obj);
    }

    public void logError(Throwable throwable)
            throws Exception
    {
        Log.w(slider.logTag, throwable);
    }
}
