/*
 * Holds one clip's VideoTrackData in a FrameLayout and invalidates whenever new data is set. The
 * constructor's setWillNotDraw(false) lets onDraw run for this container, since a FrameLayout
 * skips its own drawing by default; onDraw itself only calls the superclass.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.video;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData;

public class VideoFrameTrackItem extends FrameLayout {
    public VideoTrackData trackData;

    public VideoFrameTrackItem(Context context) {
        this(context, null);
    }

    public VideoFrameTrackItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoFrameTrackItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    public void setVideoTrackData(VideoTrackData data) {
        this.trackData = data;
        invalidate();
    }
}
