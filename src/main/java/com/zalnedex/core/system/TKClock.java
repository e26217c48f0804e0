/*
 * Exposes two clock readings to JS as TKClock, each returned as a decimal string of milliseconds.
 */
package com.zalnedex.core.system;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.zalnedex.annotation.TK_EXPORT_CLASS;
import com.zalnedex.annotation.TK_EXPORT_METHOD;
import com.zalnedex.core.component.TKBaseNativeModule;

import tkbridge.BridgeContext;

@TK_EXPORT_CLASS(value = "TKClock")
@Deprecated
public class TKClock extends TKBaseNativeModule {

    public TKClock(@NonNull BridgeContext bridgeContext) {
        super(bridgeContext);
    }

    @TK_EXPORT_METHOD("elapsedRealtime")
    public String elapsedRealtime() {
        // Milliseconds since boot, counting deep sleep and unaffected by wall-clock changes.
        return String.valueOf(SystemClock.elapsedRealtime());
    }

    @TK_EXPORT_METHOD("currentTimeMillis")
    public String currentTimeMillis() {
        // Epoch milliseconds from the wall clock, which can jump when the system time is changed.
        return String.valueOf(System.currentTimeMillis());
    }


}
