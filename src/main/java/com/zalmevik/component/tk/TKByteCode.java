/*
 * Records a TK event only by forwarding the source, trace id, bridge event, error code and message
 * to PatchProxy. Without a supporting patch the call does nothing.
 */
package com.zalmevik.component.tk;

import bridge.BridgeEvent;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;

import tkevent.TKEventSource;

@Keep
public class TKByteCode {
  public static void recordEvent(final TKEventSource source, String traceId, final BridgeEvent bridgeEvent, String errorCode, String msg) {
    if (PatchProxy.isSupport(TKByteCode.class)) {
      PatchProxy.applyVoid(new Object[]{source, traceId, bridgeEvent, errorCode, msg}, null, TKByteCode.class, "1");
    }
  }
}
