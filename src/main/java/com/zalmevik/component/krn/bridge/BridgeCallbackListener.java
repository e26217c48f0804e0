/*
 * Bridge callback that ignores successes. On an error it flattens the error code, the message and
 * every Bundle entry into a string map, and reports that map through KanasReporter under
 * bridge_center_custom_error.
 */
package com.zalmevik.component.krn.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.bridge.callback.CallbackListener;
import com.kwai.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import bridge.context.BridgeRequestContext;
import app.analytics.KanasReporter;

public class BridgeCallbackListener implements CallbackListener {
    @Override
    public void onSuccess(@NonNull BridgeRequestContext bridgeRequestContext, @Nullable Object o) {

    }

    @Override
    public void onError(@NonNull BridgeRequestContext requestContext, int errorCode, @Nullable String errorMsg, @Nullable Bundle bundle) {
        // If PatchProxy is supported and takes over the call, nothing is reported.
        if (PatchProxy.isSupport(BridgeCallbackListener.class) && PatchProxy.applyVoidFourRefs(requestContext, errorCode, errorMsg, bundle, this, BridgeCallbackListener.class, "1")) {
            return;
        }
        Map<String, String> errorMap = new HashMap<>();
        StringBuilder bf = new StringBuilder();
        // The prefix is written even when bundle is null. A missing bundle reports just
        // "bundleInfo:", and a bundle holding a=1 reports "bundleInfo: a => 1;".
        bf.append("bundleInfo:");
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                bf.append(" ").append(key).append(" => ").append(bundle.get(key)).append(";");
            }
        }
        // errorMsg may be null, and HashMap stores it as a null value.
        errorMap.put("errorMsg", errorMsg);
        errorMap.put("errorCode", String.valueOf(errorCode));
        errorMap.put("bundle", bf.toString());
        KanasReporter.reportCustomStatWithMap("bridge_center_custom_error", errorMap, true);
    }
}
