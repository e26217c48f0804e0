package com.kwai.sun.hisense.util.proxy;

import android.content.Context;

import com.velbeno.video.proxy.VideoProxy;

/**
 * Creates the app's video caching proxy.
 */
public class ProxyFactory {

    public static VideoProxy newProxy(Context context) {
        return new VideoProxy(context);
    }
}
