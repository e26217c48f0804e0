/*
 * Wraps a native devtools agent handle. Construction creates the handle from a backend's native
 * handle and a listener. setName, setPlatform and addInspector forward to that handle, and destroy
 * releases it and sets mNative to zero. Calls that use the handle, such as addInspector or
 * registering the agent with a backend, belong before destroy.
 */
package com.kuaishou.kds.devtools.framework;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;

@Keep
public class KdsDevtoolsAgent {

    /**
     * Native agent handle returned by nativeCreate, and zero after destroy; getNative hands this
     * value to the backend and to inspectors.
     */
    public long mNative;

    public KdsDevtoolsAgent(KdsDevtoolsBackend backend) {
        this(backend, new KdsDevtoolsAgentListener());
    }

    public KdsDevtoolsAgent(KdsDevtoolsBackend kdsDevtoolsBackend, KdsDevtoolsAgentListener kdsDevtoolsAgentListener) {
        // A null listener is replaced with a default one, so nativeCreate always receives a
        // listener object.
        if (kdsDevtoolsAgentListener == null) kdsDevtoolsAgentListener = new KdsDevtoolsAgentListener();
        mNative = nativeCreate(kdsDevtoolsBackend.getNative(), kdsDevtoolsAgentListener);
    }

    public void setName(String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, KdsDevtoolsAgent.class, "1")) {
            return;
        }
        nativeSetName(mNative, str);
    }

    public void setPlatform(String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, KdsDevtoolsAgent.class, "2")) {
            return;
        }
        nativeSetPlatform(mNative, str);
    }

    public void addInspector(KdsDevtoolsInspector kdsDevtoolsInspector) {
        if (PatchProxy.applyVoidOneRefs(kdsDevtoolsInspector, this, KdsDevtoolsAgent.class, "3")) {
            return;
        }
        // Passes the inspector's own native handle, so the inspector must already have run init;
        // otherwise its handle is still zero.
        nativeAddInspector(mNative, kdsDevtoolsInspector.getNative());
    }

    public void destroy() {
        if (PatchProxy.applyVoid(null, this, KdsDevtoolsAgent.class, "4")) {
            return;
        }
        nativeDestroy(mNative);
        // Zeroing the field means any later getNative caller gets zero instead of a released
        // handle.
        mNative = 0;
    }

    public long getNative() {
        return mNative;
    }

    public static native void nativeAddInspector(long agentHandle, long inspectorHandle);

    public static native long nativeCreate(long backendHandle, KdsDevtoolsAgentListener kdsDevtoolsAgentListener);

    public static native void nativeDestroy(long agentHandle);

    public static native void nativeSetName(long agentHandle, String str);

    public static native void nativeSetPlatform(long agentHandle, String str);
}
