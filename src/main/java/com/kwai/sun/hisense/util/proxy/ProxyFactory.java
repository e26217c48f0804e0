package com.kwai.sun.hisense.util.proxy;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import com.velbeno.video.proxy.VideoProxy;

/**
 * Creates the app's video caching proxy, and interface proxies for ProxyProvider.
 */
public class ProxyFactory {

    public static VideoProxy newProxy(Context context) {
        return new VideoProxy(context);
    }

    /**
     * A dynamic proxy of the interface {@code type}, loaded by the type's own class loader, whose
     * calls all go to {@code handler}.
     */
    @SuppressWarnings("unchecked")
    public static <T> T newProxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
