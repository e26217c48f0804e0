/*
 * Java side of a native V8 inspector tied to a devtools agent and to one V8InspectorGroup.
 * createNative passes the group's native handle into nativeCreate. The other methods forward to
 * static natives using the inherited mNative handle, registering and removing contexts, pausing,
 * and installing an event listener.
 */
package com.kuaishou.kds.devtools.v8;

import android.os.Looper;

import androidx.annotation.Keep;

import com.kuaishou.kds.devtools.framework.KdsDevtoolsAgent;
import com.kuaishou.kds.devtools.framework.KdsDevtoolsInspector;
import com.kuaishou.kds.devtools.framework.KdsDevtoolsLooper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public class V8Inspector extends KdsDevtoolsInspector {
    public V8InspectorGroup mGroup;

    /**
     * mGroup is assigned before init, so it is already set if createNative runs during init, since
     * createNative dereferences it.
     */
    public V8Inspector(KdsDevtoolsAgent agent, Looper looper, String tag, V8InspectorGroup group) {
        mGroup = group;
        init(agent, looper, tag);
    }

    @Override
    public long createNative(long agentNative, KdsDevtoolsLooper looper, String tag) {
        // A patch result other than PatchProxyResult.class is returned as the handle, and
        // nativeCreate is skipped.
        if (PatchProxy.isSupport(V8Inspector.class)) {
            Object result = PatchProxy.applyThreeRefs(agentNative, looper, tag, this, V8Inspector.class, "1");
            if (result != PatchProxyResult.class)
                return ((Number) result).longValue();
        }
        // If the group has already been destroyed, getNative returns 0 and that 0 is what gets
        // passed on.
        return nativeCreate(agentNative, looper, tag, mGroup.getNative());
    }

    /**
     * The same id is later passed to removeContext to drop this context.
     */
    public void addContext(long id, String origin) {
        if (PatchProxy.isSupport(V8Inspector.class) && PatchProxy.applyVoidTwoRefs(id, origin, this, V8Inspector.class, "2"))
            return;
        nativeAddContext(mNative, id, origin);
    }

    public void removeContext(long id) {
        if (PatchProxy.isSupport(V8Inspector.class) && PatchProxy.applyVoidOneRefs(id, this, V8Inspector.class, "3"))
            return;
        nativeRemoveContext(mNative, id);
    }

    public void waitForDebugger() {
        if (PatchProxy.applyVoid((Object[]) null, this, V8Inspector.class, "4")) {
            return;
        }
        nativeWaitForDebugger(mNative);
    }

    public void setPauseOnStart(boolean need) {
        if (PatchProxy.isSupport(V8Inspector.class) && PatchProxy.applyVoidOneRefs(need, this, V8Inspector.class, "5"))
            return;
        nativeSetPauseOnStart(mNative, need);
    }

    public void setEventListener(V8InspectorEventListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, V8Inspector.class, "6")) {
            return;
        }
        // A null listener is ignored, so this method never passes null to native code.
        if (listener == null) return;
        nativeSetEventListener(mNative, listener);
    }

    /**
     * Apart from nativeCreate, each native takes the inspector handle as its first argument.
     */
    static public native long nativeCreate(long agent, KdsDevtoolsLooper looper, String tag, long group);

    static public native void nativeAddContext(long inspector, long id, String origin);

    static public native void nativeRemoveContext(long inspector, long id);

    static public native void nativeWaitForDebugger(long inspector);

    static public native void nativeSetPauseOnStart(long inspector, boolean pause);

    static public native void nativeSetEventListener(long inspector, V8InspectorEventListener listener);
}
