/*
 * Base for inspectors bound to an agent and an Android Looper. init wraps the Looper in a
 * KdsDevtoolsLooper, asks the subclass's createNative for a native handle and stores it in
 * mNative. The getters read name, type and UUID through that handle, and destroy or
 * destroyOnLooperThread release it. init has to run first, because mNative starts at zero and
 * every other method uses it.
 */
package com.kuaishou.kds.devtools.framework;

import android.os.Looper;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public abstract class KdsDevtoolsInspector {

    /**
     * Subclasses create their native inspector from the agent handle, the looper wrapper and the
     * name, and return its handle.
     */
    public abstract long createNative(long agentHandle, KdsDevtoolsLooper kdsDevtoolsLooper, String str);

    public static native void nativeDestroy(long inspectorHandle);

    public static native void nativeDestroyOnLooperThread(long inspectorHandle);

    public static native String nativeGetName(long inspectorHandle);

    public static native String nativeGetType(long inspectorHandle);

    public static native String nativeGetUUID(long inspectorHandle);

    public long mNative = 0;

    public KdsDevtoolsInspector() {
    }

    public void init(KdsDevtoolsAgent kdsDevtoolsAgent, Looper looper, String str) {
        if (PatchProxy.applyVoidThreeRefs(kdsDevtoolsAgent, looper, str, this, KdsDevtoolsInspector.class, "1")) {
            return;
        }

        // The agent's handle must still be live; after the agent's destroy it is zero.
        mNative = createNative(kdsDevtoolsAgent.getNative(), new KdsDevtoolsLooper(looper), str);

    }

    public String getUUID() {
        Object apply = PatchProxy.apply(null, this, KdsDevtoolsInspector.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return nativeGetUUID(mNative);
    }

    public String getName() {
        Object apply = PatchProxy.apply(null, this, KdsDevtoolsInspector.class, "3");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return nativeGetName(mNative);
    }

    public String getType() {
        Object apply = PatchProxy.apply(null, this, KdsDevtoolsInspector.class, "4");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return nativeGetType(mNative);
    }

    public void destroy() {
        if (PatchProxy.applyVoid(null, this, KdsDevtoolsInspector.class, "5")) {
            return;
        }
        nativeDestroy(mNative);
    }

    public void destroyOnLooperThread() {
        if (PatchProxy.applyVoid(null, this, KdsDevtoolsInspector.class, "6")) {
            return;
        }
        nativeDestroyOnLooperThread(mNative);
        // Setting mNative to zero here is what makes KdsDevtoolsCommonInspector.sendMessage drop
        // later messages instead of using a released handle.
        mNative = 0;
    }

    public long getNative() {
        return mNative;
    }
}
