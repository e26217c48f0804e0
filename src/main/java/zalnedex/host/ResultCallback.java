package zalnedex.host;

import bridge.BridgeEvent;

/**
 * Receives either an error with code, message and detail, or a bridge event.
 */
public interface ResultCallback {
    void onError(int code, String message, String detail);

    /** Callers that only watch for errors leave it out. */
    default void onResult(BridgeEvent bridgeEvent) {
    }
}
