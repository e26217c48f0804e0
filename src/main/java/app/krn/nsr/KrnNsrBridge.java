/*
 * Forwards a JS function call for a bundle through BridgeCenter. It uses a react view that the
 * app-wide NSR page host builds from the root view's host activity and current React context.
 * Bridge errors are only logged, and success is ignored.
 */
package app.krn.nsr;

import android.content.Context;
import android.os.Bundle;

import app.common2.ReactPageHost;

import bridge2.LoadCallback;

import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.widget.react.KrnReactRootView;
import com.kwai.bridge.BridgeCenter;
import com.kwai.robust.PatchProxy;

import app.krn2.KrnLogger;

import nsrbridge.NsrBridge;

import org.jetbrains.annotations.Nullable;

public class KrnNsrBridge implements NsrBridge {
    public KrnReactRootView rootView;
    public KrnNsrBridge(KrnReactRootView view) {
        this.rootView = view;
    }

    @Override
    public void invokeBridge(Context context, String bundleId, String jsFunction, String params) {
        // When PatchProxy returns true, the call has been handled by the patch and the body is
        // skipped.
        if (PatchProxy.applyVoidFourRefs(context, bundleId, jsFunction, params, this, KrnNsrBridge.class, "1")) {
            return;
        }

        ReactPageHost pageHost = KrnManager.get().getInitConfig().getNsrCommonConfig();
        if (pageHost == null) {
            // This is thrown outside the try block, so a missing page host reaches the caller
            // instead of being logged.
            throw new RuntimeException("KrnNsrCommonConfig must be set!");
        }
        try {
            // Any exception from the getter chain or from the invoke is caught below and logged,
            // not rethrown. This includes a null delegate or a null React context.
            BridgeCenter.invoke(pageHost.createReactView(rootView.getKrnDelegate().getHostActivity(), rootView.getKrnDelegate().getKrnContext().getReactInstanceManager().getCurrentReactContext()), bundleId, jsFunction, params, new LoadCallback<Object>() {
                @Override
                public void onError(int code, @Nullable String message, @Nullable Bundle bundle) {
                    if (PatchProxy.isSupport(getClass())
                            && PatchProxy.applyVoidThreeRefs(code, message, bundle, this, getClass(), "1")) {
                        return;
                    }
                    KrnLogger.error("KdsNsr", "KrnNsrBridge invoke Error: " + message, null);
                }

                @Override
                public void onSuccess(@Nullable Object o) {

                }
            });
        } catch (Exception e) {
            KrnLogger.error("KdsNsr", "KrnNsrBridge invoke Exception: " + e, null);
        }
    }
}
