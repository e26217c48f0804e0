/*
 * Relays each ProxyListener callback to a list of listeners without calling them directly: for
 * every listener it wraps the call in a Runnable and hands it to UiThread.post, so delivery
 * happens whenever that Runnable is run. All seven methods share this loop-and-post shape, and the
 * caller returns once the posts are made.
 */
package com.velbeno.video.proxy.tools;

import com.velbeno.utility.UiThread;
import com.velbeno.video.proxy.ProxyListener;
import com.velbeno.video.proxy.ProxyTask;

import java.util.List;

public class UiDispatchListener implements ProxyListener {
    /**
     * Stored by reference, not copied: changing the caller's list changes who receives later
     * callbacks, and a null list makes each callback throw NullPointerException at its loop.
     */
    private final List<ProxyListener> listeners;

    public UiDispatchListener(List<ProxyListener> listeners) {
        this.listeners = listeners;
    }

    @Override // com.velbeno.video.proxy.ProxyListener
    public void onProgress(final long cachedSize, final long totalSize, final ProxyTask task) {
        // The loop runs on the calling thread and posts once per listener; with three listeners
        // one progress event becomes three Runnables, and an empty list posts nothing.
        for (final ProxyListener listener : this.listeners) {
            UiThread.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    // The two counts are copied into the Runnable at call time, but task is the
                    // same object, so the listener sees its state as of when the Runnable runs.
                    listener.onProgress(cachedSize, totalSize, task);
                }
            });
        }
    }

    @Override // com.velbeno.video.proxy.ProxyListener
    public void onCompleted(final ProxyTask task) {
        for (final ProxyListener listener : this.listeners) {
            UiThread.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    listener.onCompleted(task);
                }
            });
        }
    }

    @Override // com.velbeno.video.proxy.ProxyListener
    public void onFailed(final Throwable t, final ProxyTask task) {
        for (final ProxyListener listener : this.listeners) {
            UiThread.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    // Every listener's Runnable receives the same throwable instance.
                    listener.onFailed(t, task);
                }
            });
        }
    }

    @Override // com.velbeno.video.proxy.ProxyListener
    public void onCancelled(final ProxyTask task) {
        for (final ProxyListener listener : this.listeners) {
            UiThread.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    listener.onCancelled(task);
                }
            });
        }
    }

    @Override // com.velbeno.video.proxy.ProxyListener
    public void onPrefetchCompleted(final ProxyTask task) {
        for (final ProxyListener listener : this.listeners) {
            UiThread.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    listener.onPrefetchCompleted(task);
                }
            });
        }
    }

    @Override // com.velbeno.video.proxy.ProxyListener
    public void onPrefetchFailed(final Throwable t, final ProxyTask task) {
        for (final ProxyListener listener : this.listeners) {
            UiThread.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    listener.onPrefetchFailed(t, task);
                }
            });
        }
    }

    @Override // com.velbeno.video.proxy.ProxyListener
    public void onPrefetchCancelled(final ProxyTask task) {
        // Adding a callback to ProxyListener means adding another loop of this form here.
        for (final ProxyListener listener : this.listeners) {
            UiThread.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    listener.onPrefetchCancelled(task);
                }
            });
        }
    }
}
