/*
 * Registers the KSFrogCanvasView component with the module bridge by creating a FrogCanvasAdapter
 * for that one name and caching it in proxyCache. init() walks supportedTags and creates an
 * adapter for each tag not yet cached, while init(String) builds one on request and returns null
 * for any other name. getNames exposes the CSS-style property names and getExcludedNames returns
 * the tag array. clear empties the cache, so a later init() builds fresh adapters.
 */
package app.frog;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.zalnedex.bridge.ModuleBridge;
import app.zalnedex.bridge.ModuleRegistry;

import app.util3.FeatureSwitch;

import frog.canvas.FrogCanvasAdapter;

import java.util.concurrent.ConcurrentHashMap;

public class FrogCanvasProxyRegistry implements ModuleRegistry {

    /**
     * The single tag this registry can build; init() iterates it.
     */
    public static final String[] supportedTags = new String[]{"KSFrogCanvasView"};

    /**
     * Concurrent map of created adapters keyed by tag; init() skips tags already present.
     */
    public final ConcurrentHashMap<String, ModuleBridge<?>> proxyCache = new ConcurrentHashMap<>(
            2);

    /**
     * Returned as is by getNames, without copying, so callers share this array.
     */
    public static final String[] cssPropertyNames = new String[]{
            "gradientBgColor",
            "borderLeftColor",
            "bottomRightRadius",
            "borderBottomStyle",
            "boxShadow",
            "visibility",
            "backgroundPosition",
            "backgroundColor",
            "topRightRadius",
            "borderLeftStyle",
            "zIndex",
            "borderTopRightRadius",
            "borderRightColor",
            "borderBottomColor",
            "borderRadius",
            "borderLeftWidth",
            "borderBottomWidth",
            "borderTopLeftRadius",
            "shadow",
            "background",
            "borderBottomRightRadius",
            "borderBottomLeftRadius",
            "borderTopWidth",
            "borderTopStyle",
            "borderStyle",
            "borderRightWidth",
            "backgroundImage",
            "borderRightStyle",
            "opacity",
            "bottomLeftRadius",
            "topLeftRadius",
            "borderWidth",
            "backgroundSize",
            "borderTopColor",
            "borderColor"
    };

    @Override
    public String[] getNames() {
        return cssPropertyNames;
    }

    @Override
    public String[] getExcludedNames() {
        return supportedTags;
    }

    @Override
    public ConcurrentHashMap<String, ModuleBridge<?>> getProxies() {
        return proxyCache;
    }

    @Override
    public void clear() {
        // A true result from the patch hook skips the built-in clear.
        if (PatchProxy.applyVoid(null, this, FrogCanvasProxyRegistry.class, "4")) {
            return;
        }
        proxyCache.clear();
    }

    @Override
    public boolean isRegistered(String jsName) {
        Object result = PatchProxy.applyOneRefs(jsName, this, FrogCanvasProxyRegistry.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        jsName.hashCode();
        // Matches only the exact, case-sensitive tag.
        return jsName.equals("KSFrogCanvasView");
    }

    @Nullable
    @Override
    public ModuleBridge init(String jsName) {
        Object result = PatchProxy.applyOneRefs(jsName, this, FrogCanvasProxyRegistry.class, "2");
        if (result != PatchProxyResult.class) {
            return (ModuleBridge) result;
        }
        jsName.hashCode();
        // Every successful call builds a new adapter and replaces any cached one under the same
        // key.
        if (!jsName.equals("KSFrogCanvasView")) {
            if (FeatureSwitch.isSupported()) {
                new StringBuilder().append("can't find class proxy ---> ").append(jsName);
            }
            return null;
        }
        FrogCanvasAdapter frogCanvasBridge = new FrogCanvasAdapter();
        proxyCache.put("KSFrogCanvasView", frogCanvasBridge);
        return frogCanvasBridge;
    }

    @Override
    public void init() {
        if (PatchProxy.applyVoid(null, this, FrogCanvasProxyRegistry.class, "3")) {
            return;
        }
        // The containsKey guard keeps existing adapters, so repeated init() calls create nothing
        // new until clear runs.
        for (String str : supportedTags) {
            if (!proxyCache.containsKey(str)) {
                init(str);
            }
        }
    }
}
