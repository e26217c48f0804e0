/*
 * Stand-in for the SVGAPlayer library's parser (com.opensource.svgaplayer.SVGAParser), which is
 * published only on a repository this project does not reach. The animation renderer is not
 * rebuilt: the shared parser keeps the application context that init gives it and parses nothing.
 */
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {

    private static final SVGAParser SHARED = new SVGAParser();

    private volatile Context context;

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
