/*
 * Provides a lazily created singleton of a debug call recorder whose onMessage ignores every
 * message, so it serves only through the calls it inherits. getInstance first lets PatchProxy
 * supply a replacement result. It creates the instance only when BuildConfig2.falseValue is set;
 * otherwise it returns the field as it stands, which may be null.
 */
package app.bridge2;

import androidx.annotation.NonNull;

import app.zalnedex.BuildConfig2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import valtevex.DebugCallRecorder;

import org.json.JSONObject;

public class BridgeNoopHandler extends DebugCallRecorder {

    public static volatile BridgeNoopHandler instance;

    public static BridgeNoopHandler getInstance() {
        Object apply = PatchProxy.apply(null, null, BridgeNoopHandler.class, "1");
        if (apply != PatchProxyResult.class) {
            return (BridgeNoopHandler) apply;
        }

        // Double-checked locking on the class; the volatile field makes the finished instance
        // visible to other threads.
        if (BuildConfig2.falseValue && instance == null) {
            synchronized(BridgeNoopHandler.class) {
                if (instance == null) {
                    instance = new BridgeNoopHandler();
                }
            }
        }

        return instance;
    }

    @Override
    public void onMessage(@NonNull final String sessionId, final long callbackId, final String name, final JSONObject data) {

    }

}
