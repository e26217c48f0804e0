/*
 * Default callbacks for the frontend opening and closing, passed to the native agent; both bodies
 * are empty, so a subclass overrides them to react.
 */
package com.kuaishou.kds.devtools.framework;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;

@Keep
public class KdsDevtoolsAgentListener {
    public static final String TAG = "KdsDevtoolsAgentListen";

    public void onFrontendOpen() {
        if (PatchProxy.applyVoid(null, this, KdsDevtoolsAgentListener.class, "1")) {
            return;
        }
    }

    public void onFrontendClosed() {
        if (PatchProxy.applyVoid(null, this, KdsDevtoolsAgentListener.class, "2")) {
            return;
        }
    }
}
