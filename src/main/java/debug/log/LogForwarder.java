/*
 * Receives bridge callbacks for a debug executor. Results go to CallbackDispatcher together with
 * this forwarder; errors go to the bridge's static bundle-load error handler along with the stored
 * activity and logger value.
 */
package debug.log;

import bridge.BridgeEvent;
import bridge.JsValue;

import com.zalnedex.debug.FaraDay.FaraDayExecuteBridge;

import zalnedex.host.CallbackDispatcher;
import zalnedex.host.ResultCallback;

public final class LogForwarder implements ResultCallback {
    public final FaraDayExecuteBridge debugActivity;
    public final JsValue logger;

    public LogForwarder(FaraDayExecuteBridge debugActivity, JsValue logger) {
        this.debugActivity = debugActivity;
        this.logger = logger;
    }

    @Override
    public void onResult(BridgeEvent event) {
        CallbackDispatcher.dispatch(this, event);
    }

    @Override
    public final void onError(int errorCode, String message, String detail) {
        FaraDayExecuteBridge.dispatchBundleLoadError(debugActivity, logger, errorCode, message, detail);
    }
}
