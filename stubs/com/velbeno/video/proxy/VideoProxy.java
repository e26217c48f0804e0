package com.velbeno.video.proxy;

import android.content.Context;

/**
 * Stand-in for the video caching proxy engine, which no registry serves. It caches nothing: the
 * player reads each video straight from its address.
 */
public class VideoProxy {

    private final Context context;

    public VideoProxy(Context context) {
        this.context = context.getApplicationContext();
    }
}
