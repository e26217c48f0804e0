/*
 * Stand-in for the SVGAPlayer library's parser (com.opensource.svgaplayer.SVGAParser), which is
 * published only on a repository this project does not reach. The animation renderer is not
 * rebuilt: the shared parser keeps the application context that init gives it and parses nothing.
 */
package com.opensource.svgaplayer;

import android.content.Context;

import java.net.URL;

public class SVGAParser {

    private static final SVGAParser SHARED = new SVGAParser();

    private volatile Context context;

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Told when a decode ends: with the animation, or with an error. */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Told the local files a decoded animation plays from (the stand-in decodes none). */
    public interface PlayCallback {
    }

    /**
     * Decodes the animation at url. The renderer is not rebuilt, so nothing is decoded: the callback
     * is told the decode failed, and callers fall back as they do for a bad file.
     */
    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        if (callback != null) {
            callback.onError();
        }
    }

    /**
     * Decodes an animation bundled in the app's assets (name without ".svga"). As for URLs, the
     * renderer is not rebuilt, so the callback is told the decode failed.
     */
    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        if (callback != null) {
            callback.onError();
        }
    }
}
