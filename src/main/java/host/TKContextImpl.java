package host;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kuaishou.tk.api.export.ITKContext;

import java.util.HashMap;
import java.util.Map;

import bridge.BridgeEvent;
import bundle.api.GardaTro;
import elvelia.Container;

/**
 * The script context that TKExportImp hands out: one bundle runtime (GardaTro) with the classes
 * registered for it and the resource fetcher it loads resources through. It runs from its creation
 * until onDestroy releases the runtime.
 */
public class TKContextImpl implements ITKContext {

    private final GardaTro runtime;
    private final long createTime = System.currentTimeMillis();
    private final Map<Object, Class> registeredClasses = new HashMap<>();
    private ResourceFetcher resourceFetcher;
    private String bundleId;
    private boolean prepared;
    private boolean destroyed;

    public TKContextImpl(GardaTro runtime) {
        this.runtime = runtime;
    }

    @Override
    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
        runtime.setBundleId(bundleId);
    }

    /** Pages are made by the page containers (KwaiContainerWrapper), not by a bare script context. */
    @Override
    public Container createInstance(Context ctx, String bundleName, Object... params) {
        return null;
    }

    @Override
    public void registerClasses(Map<Object, Class> clzMap) {
        if (clzMap != null) {
            registeredClasses.putAll(clzMap);
        }
    }

    @Override
    public void prepare() {
        prepared = true;
    }

    /** Runs the bundle's script in the runtime under the given name. */
    @Override
    public void attachEnv(BridgeEvent event, String name) {
        if (event != null && !destroyed) {
            runtime.evaluateScript(event.content, name, event.extraData, null);
        }
    }

    @Override
    public boolean isAvailable() {
        return !destroyed;
    }

    /** A script function's result; the runtime runs no script, so there is none. */
    @Override
    public Object callFunction(String bundleId, String moduleName, String funcName) {
        return null;
    }

    /** Fetches the resource through the fetcher set for this context and reports how it went. */
    @Override
    public void loadResource(String type, String path, String url, IRenderListener listener) {
        ResourceFetcher fetcher = resourceFetcher;
        try {
            Object resource = fetcher == null ? null
                    : url == null ? fetcher.fetchFallback(type, path, null) : fetcher.fetch(type, path, url, null);
            if (listener == null) {
                return;
            }
            if (resource != null) {
                listener.success();
            } else {
                listener.failed(new IllegalStateException("no resource " + type + " " + path + " for " + bundleId));
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.failed(e);
            }
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        runtime.release();
    }

    @Override
    public boolean isRunning() {
        return prepared && !destroyed;
    }

    /** The context's interface version. */
    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public void setResourceFetcher(@NonNull ResourceFetcher f) {
        resourceFetcher = f;
    }
}
