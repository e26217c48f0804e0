/*
 * Declares what a script runtime context must offer: a bundle id, class registration, preparation,
 * Container creation per bundle, function calls into modules, resource loading and teardown.
 * Resources can come from a ResourceFetcher set through setResourceFetcher, and loading results
 * arrive through an IRenderListener.
 */
package com.kuaishou.tk.api.export;

import bridge.BridgeEvent;
import bridge.JsValue;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import elvelia.Container;

public interface ITKContext {

    void setBundleId(String bundleId);

    Container createInstance(Context ctx, String bundleName, Object... params);

    void registerClasses(Map<Object, Class> clzMap);

    void prepare();

    void attachEnv(BridgeEvent event, String name);

    boolean isAvailable();

    Object callFunction(String bundleId, String moduleName, String funcName);

    /**
     * Returns nothing, so the result only reaches the caller through the listener's success or
     * failed.
     */
    void loadResource(String type, String path, String url, IRenderListener listener);

    void onDestroy();

    boolean isRunning();

    int getVersion();

    long getCreateTime();

    interface ResourceFetcher {
        Object fetch(String type, String path, @Nullable String url, @Nullable JsValue options);

        // 不带 url 参数的版本
        Object fetchFallback(String type, @Nullable String path, @Nullable JsValue options);
    };

    interface IRenderListener {
        void success();

        void failed(Throwable t);
    }

    void setResourceFetcher(@NonNull ResourceFetcher f);
}
