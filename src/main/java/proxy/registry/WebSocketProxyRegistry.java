/*
 * Registers one module name, WebSocket, through the ModuleRegistry interface. isRegistered
 * recognizes that name, init(name) builds a WebSocketPropBridge for it and caches it in proxies,
 * and init() builds bridges only for SUPPORTED_NAMES entries not already cached. clear empties the
 * cache, so a later init() builds fresh bridges. clear, isRegistered and both init methods can be
 * taken over by PatchProxy before their own logic runs.
 */
package proxy.registry;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.zalnedex.bridge.ModuleBridge;
import app.zalnedex.bridge.ModuleRegistry;
import app.zalnedex.bridge.ModuleRegistryHelper;

import app.util3.FeatureSwitch;

import app.jsbridge.WebSocketPropBridge;

import java.util.concurrent.ConcurrentHashMap;

public class WebSocketProxyRegistry implements ModuleRegistry {
    public static final String[] SUPPORTED_NAMES = new String[]{
            "WebSocket"
    };

    /**
     * A ConcurrentHashMap with initial capacity 2; here it only ever receives the WebSocket
     * bridge.
     */
    public final ConcurrentHashMap<String, ModuleBridge<?>> proxies = new ConcurrentHashMap<>(2);

    @Override
    public String[] getExcludedNames() {
        // Returns the shared SUPPORTED_NAMES array itself, so writing into the returned array
        // changes the registry's own list.
        return SUPPORTED_NAMES;
    }

    @Override
    public ConcurrentHashMap<String, ModuleBridge<?>> getProxies() {
        return proxies;
    }

    @Override
    public void clear() {
        if (PatchProxy.applyVoid(null, this, WebSocketProxyRegistry.class, "4")) {
            return;
        }
        proxies.clear();
    }

    @Override
    public boolean isRegistered(String name) {
        Object result = PatchProxy.applyOneRefs(name, this, WebSocketProxyRegistry.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // A switch on a String calls name.hashCode(), so a null name throws NullPointerException.
        switch (name) {
            case "WebSocket":
                return true;
            default:
                return false;
        }
    }

    @Override
    @Nullable
    public ModuleBridge init(String name) {
        Object result = PatchProxy.applyOneRefs(name, this, WebSocketProxyRegistry.class, "2");
        if (result != PatchProxyResult.class) {
            return (ModuleBridge) result;
        }
        ModuleBridge<?> bridge = null;
        switch (name) {
            case "WebSocket":
                bridge = new WebSocketPropBridge();
                // Calling init("WebSocket") again replaces the cached bridge with a new instance;
                // init() avoids that by checking containsKey first.
                proxies.put("WebSocket", bridge);
                break;
            default:
                // Unknown names return null, and the message built here is discarded.
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("can't find class proxy ---> ").append(name);
                }
        }
        return bridge;
    }

    @Override
    public void init() {
        if (PatchProxy.applyVoid(null, this, WebSocketProxyRegistry.class, "3")) {
            return;
        }
        for (String name : SUPPORTED_NAMES) {
            if (!proxies.containsKey(name)) {
                init(name);
            }
        }
    }

    @Override
    public String[] getNames() {
        // The name list comes from ModuleRegistryHelper rather than straight from SUPPORTED_NAMES.
        return ModuleRegistryHelper.getNames(this);
    }
}
