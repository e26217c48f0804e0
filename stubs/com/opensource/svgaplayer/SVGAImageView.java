package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.cache3.PlaybackCallback;

/**
 * Stand-in for the SVGAPlayer library's animation view (the library is published only on a
 * repository this project does not reach). It is a plain ImageView: the SVGA renderer is not
 * rebuilt. Members are added as the project's callers come into the build.
 */
public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SVGAVideoEntity videoItem;
    private PlaybackCallback callback;

    /** The playback listener (start, step, pause, finish). */
    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    /** How many times the animation plays (0: it loops); kept only, as the stand-in renders nothing. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    private int loops;

    /** Sets the animation with the images and texts (dynamic items) that replace its placeholders. */
    public void setVideoItem(SVGAVideoEntity videoItem, app.cache3.ResourceCache dynamicItem) {
        this.videoItem = videoItem;
    }

    /** Plays the animation set: the stand-in renders nothing, so playback ends at once. */
    public void startAnimation() {
        if (callback != null) {
            callback.onStart();
            callback.onFinished();
        }
    }

    /** Stops playback; clear drops the animation set. */
    public void stopAnimation(boolean clear) {
        if (clear) {
            videoItem = null;
        }
    }
}
