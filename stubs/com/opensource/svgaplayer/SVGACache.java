/*
 * Stand-in for the SVGAPlayer library's download cache (com.opensource.svgaplayer.SVGACache); the
 * library is published only on a repository this project does not reach. It keeps the cache type and
 * the folder it would cache parsed animations in (created on onCreate); no animation is cached.
 */
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;

public final class SVGACache {

    public enum Type {
        DEFAULT,
        FILE
    }

    private static volatile Type type = Type.DEFAULT;
    private static volatile File cacheDir;

    private SVGACache() {
    }

    public static void onCreate(Context context, Type cacheType) {
        type = cacheType;
        File dir = new File(context.getCacheDir(), "svga");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir;
    }
}
