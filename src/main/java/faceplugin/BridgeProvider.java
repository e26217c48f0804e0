package faceplugin;

import android.app.Activity;

import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.yoda.bridge.YodaJavascriptBridge;

/**
 * Plugin that registers extra bridge functions on the face page's web view.
 */
public interface BridgeProvider {
    void doRegister(YodaJavascriptBridge bridge, Activity activity, OnVerifyResultListener listener);
}
