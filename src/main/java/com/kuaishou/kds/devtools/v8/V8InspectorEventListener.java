/*
 * Event receiver handed to V8Inspector.setEventListener. Both callbacks are empty apart from the
 * patch hook.
 */
package com.kuaishou.kds.devtools.v8;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;

@Keep
public class V8InspectorEventListener {
    public final static String TAG = "V8InspectorEventListener";

    @SuppressLint("LongLogTag")
    public void onPauseOnStartScheduled() {
        if (PatchProxy.applyVoid((Object[]) null, this, V8InspectorEventListener.class, "1")) {
            return;
        }
    }

    @SuppressLint("LongLogTag")
    public void onGetScriptSourceFinished() {
        if (PatchProxy.applyVoid((Object[]) null, this, V8InspectorEventListener.class, "2")) {
            return;
        }
    }
}
