/*
 * Lets native code run tasks on a chosen Android Looper. post wraps a native task handle in a
 * NativeRunnable and posts it to a Handler on that looper, and when it runs it calls nativeRun
 * with the handle. When the runnable is garbage-collected, its finalizer calls nativeDestroy. The
 * native task is therefore released when Java collects the runnable, not when it finishes running.
 */
package com.kuaishou.kds.devtools.framework;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public class KdsDevtoolsLooper {
    public static class NativeRunnable implements Runnable {
        /**
         * The same handle serves both run and finalize, so it is kept after the task runs.
         */
        public long nativeHandle;

        public NativeRunnable(long nativeHandle) {
            this.nativeHandle = nativeHandle;
        }

        @Override
        public void finalize() {
            if (PatchProxy.applyVoid(null, this, NativeRunnable.class, "2")) {
                return;
            }
            KdsDevtoolsLooper.nativeDestroy(nativeHandle);
        }

        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, NativeRunnable.class, "1")) {
                return;
            }
            KdsDevtoolsLooper.nativeRun(nativeHandle);
        }
    }

    public static native void nativeDestroy(long nativeHandle);

    public static native void nativeRun(long nativeHandle);

    public Handler mHandler;

    public KdsDevtoolsLooper(Looper looper) {
        mHandler = new Handler(looper);
    }

    public int getID() {
        Object apply = PatchProxy.apply(null, this, KdsDevtoolsLooper.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Two wrappers built on the same Looper object return the same ID, because the value comes
        // from that Looper's hashCode.
        return mHandler.getLooper().hashCode();
    }

    public void post(long nativeHandle) {
        if (PatchProxy.isSupport(KdsDevtoolsLooper.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(nativeHandle), this, KdsDevtoolsLooper.class, "2")) {
            return;
        }
        // Each post creates a new runnable, so posting the same handle twice leads to two runs and
        // two nativeDestroy calls once both are collected.
        mHandler.post(new NativeRunnable(nativeHandle));
    }
}
