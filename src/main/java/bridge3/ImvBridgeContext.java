/*
 * Supplies the bridge framework with a context for the "imv" business: getContext returns the
 * application context from AppContextHolder, and getBizId always returns that fixed identifier.
 */
package bridge3;

import android.content.Context;

import app.util8.AppContextHolder;

import com.kwai.bridge.context.AbsBridgeContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImvBridgeContext extends AbsBridgeContext {

    @Override
    @Nullable
    public Context getContext() {
        // Any result from PatchProxy other than the PatchProxyResult class is returned as the
        // context in place of the body.
        Object apply = PatchProxy.apply(null, this, ImvBridgeContext.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Context) apply;
        }
        return AppContextHolder.getAppContext();
    }

    @Override
    @NotNull
    public String getBizId() {
        return "imv";
    }

}
