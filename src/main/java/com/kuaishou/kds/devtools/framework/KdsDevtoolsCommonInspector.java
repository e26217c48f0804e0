/*
 * An inspector whose native side is created with a type string as well as a name, and which passes
 * this object itself to nativeCreate. Outgoing messages go through sendMessage to the native
 * handle. The on* methods have empty bodies, so a subclass overrides the ones it needs.
 */
package com.kuaishou.kds.devtools.framework;

import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.json.JSONException;

@Keep
public class KdsDevtoolsCommonInspector extends KdsDevtoolsInspector {
    public static native long nativeCreate(long agent, KdsDevtoolsLooper looper, String name, String type,
                                           KdsDevtoolsCommonInspector kdsDevtoolsCommonInspector);

    public static native void nativeSendMessage(long inspectorHandle, String str);

    public static final String TAG = "KdsDevtoolsCommonInspec";

    public final String mType;

    public KdsDevtoolsCommonInspector(KdsDevtoolsAgent agent, Looper looper, @NonNull String name,
                                      @NonNull String type) {
        // This must come before init: init calls createNative, which passes mType to nativeCreate,
        // and with the order reversed the type sent would be null.
        mType = type;
        init(agent, looper, name);
    }

    public void onAdded() {
    }

    public void onRemoved() {
    }

    public void onDestroyed() {
    }

    public void onFrontendOpen() {
    }

    public void onFrontendClosed() {
    }

    public void onConnectionOpen() {
    }

    public void onConnectionClosed() {
    }

    /**
     * Declared to throw JSONException, so an override can parse the message as JSON without
     * catching the error itself.
     */
    public void onMessage(@NonNull String str) throws JSONException {
    }

    public void sendMessage(@NonNull String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, KdsDevtoolsCommonInspector.class, "2")) {
            return;
        }
        long nativeHandle = mNative;
        // A zero handle means destroyOnLooperThread has already run or init never set one, and the
        // message is dropped without reaching native code.
        if (nativeHandle == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("SendMessage: msg=");
            sb.append(str);
            sb.append(" after destroyed");
            return;
        }
        nativeSendMessage(nativeHandle, str);
    }

    @Override
    public long createNative(long agentHandle, KdsDevtoolsLooper kdsDevtoolsLooper, String str) {
        if (PatchProxy.isSupport(KdsDevtoolsCommonInspector.class)) {
            Object applyThreeRefs =
                    PatchProxy.applyThreeRefs(Long.valueOf(agentHandle), kdsDevtoolsLooper, str, this, KdsDevtoolsCommonInspector.class, "1");
            if (applyThreeRefs != PatchProxyResult.class) {
                return ((Number) applyThreeRefs).longValue();
            }
        }
        // Runs from init during the base-class setup in this constructor, so only fields assigned
        // before init, such as mType, hold values here.
        return nativeCreate(agentHandle, kdsDevtoolsLooper, str, mType, this);
    }
}
