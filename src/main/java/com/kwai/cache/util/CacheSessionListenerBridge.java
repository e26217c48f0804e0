/*
 * Forwards cache-session events from native code to a Java CacheSessionListener. Native callers
 * pass an opaque Object that holds a WeakReference to the listener. Each static entry point
 * unwraps it through getListener and calls the matching listener method with its arguments
 * unchanged. Because the listener is held weakly, native code does not keep it alive, and once it
 * is collected the events are silently dropped.
 */
package com.kwai.cache.util;

import com.kwai.cache.CacheSessionListener;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.annotations.CalledByNative;

public class CacheSessionListenerBridge
{
    /**
     * Returns null for a null handle, and also when the weakly held listener has already been
     * collected. A handle that is not a WeakReference fails with ClassCastException.
     */
    private static CacheSessionListener getListener(Object obj)
    {
        if(obj == null)
            return null;
        obj = (CacheSessionListener)((WeakReference)obj).get();
        return ((CacheSessionListener) (obj));
    }

    @CalledByNative
    public static void onDownloadPaused(Object obj)
    {
        CacheSessionListener listener = getListener(obj);
        // A null listener means there was no handle or the listener is gone, so the event is
        // ignored rather than failing.
        if(listener != null)
            listener.onDownloadPaused();
    }

    @CalledByNative
    public static void onDownloadProgress(Object obj, long l, long l1)
    {
        CacheSessionListener listener = getListener(obj);
        if(listener != null)
            listener.onDownloadProgress(l, l1);
    }

    @CalledByNative
    public static void onDownloadResumed(Object obj)
    {
        CacheSessionListener listener = getListener(obj);
        if(listener != null)
            listener.onDownloadResumed();
    }

    @CalledByNative
    public static void onDownloadStarted(Object obj, long l, String s, String s1, String s2, int i, 
            long l1)
    {
        CacheSessionListener listener = getListener(obj);
        if(listener != null)
            listener.onDownloadStarted(l, s, s1, s2, i, l1);
    }

    @CalledByNative
    public static void onDownloadStopped(Object obj, int i, long l, long l1, String s, int j)
    {
        CacheSessionListener listener = getListener(obj);
        if(listener != null)
            listener.onDownloadStopped(i, l, l1, s, j);
    }

    @CalledByNative
    public static void onSessionClosed(Object obj, int i, long l, long l1, long l2, String s, boolean flag)
    {
        CacheSessionListener listener = getListener(obj);
        if(listener != null)
            listener.onSessionClosed(i, l, l1, l2, s, flag);
    }

    @CalledByNative
    public static void onSessionStart(Object obj, String s, long l, long l1, long l2)
    {
        CacheSessionListener listener = getListener(obj);
        if(listener != null)
            listener.onSessionStart(s, l, l1, l2);
    }
}
