/*
 * Registry of three named component bridges, plus a fixed list of style property names. init(name)
 * builds the bridge for one known component and stores it in proxyMap under that name, replacing
 * any earlier one. init() fills in only the names still missing, so calling it again keeps
 * existing bridges. clear() empties the map, after which init() builds all three again. Each
 * patchable method first asks PatchProxy and returns PatchProxy's result instead when it handles
 * the call.
 */
package app.zalnedex.components;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.zalnedex.bridge.ModuleBridge;
import app.zalnedex.bridge.ModuleRegistry;

import app.util3.FeatureSwitch;

import java.util.concurrent.ConcurrentHashMap;

public class ComponentRegistry implements ModuleRegistry {
    /**
     * init() iterates this array and getExcludedNames returns it, while isRegistered and
     * init(name) match the same three names as literals.
     */
    public static final String[] COMPONENT_NAMES = {"TKBlurImage", "TKLottieImageView", "TKScoreView"};
    public static final String[] STYLE_NAMES = {
            "topRightRadius", "borderTopLeftRadius", "resize", "boxShadow",
            "borderTopRightRadius", "borderBottomRightRadius", "borderTopStyle",
            "zIndex", "shadow", "borderLeftWidth", "visibility", "borderColor",
            "borderStyle", "gradientBgColor", "borderLeftColor", "backgroundColor",
            "borderLeftStyle", "borderRadius", "backgroundImage", "borderBottomLeftRadius",
            "topLeftRadius", "backgroundPosition", "bottomRightRadius", "bottomLeftRadius",
            "borderBottomStyle", "backgroundSize", "borderTopColor", "borderRightStyle",
            "borderRightColor", "background", "opacity", "borderWidth", "borderTopWidth",
            "borderRightWidth", "borderBottomWidth", "borderBottomColor"};

    /**
     * getProxies hands out this same map, so entries callers add or remove show up in this
     * registry too.
     */
    public final ConcurrentHashMap<String, ModuleBridge<?>> proxyMap;

    public ComponentRegistry() {
        this.proxyMap = new ConcurrentHashMap<>(5);
    }

    @Override
    public String[] getNames() {
        // Returns the style property list, not the component names, which come from
        // getExcludedNames.
        return STYLE_NAMES;
    }

    @Override
    public String[] getExcludedNames() {
        return COMPONENT_NAMES;
    }

    @Override
    public ConcurrentHashMap<String, ModuleBridge<?>> getProxies() {
        return proxyMap;
    }

    @Override
    public void clear() {
        if (PatchProxy.applyVoid(null, this, ComponentRegistry.class, "4")) {
            return;
        }
        proxyMap.clear();
    }

    @Override
    public boolean isRegistered(String key) {
        Object applyOneRefs = PatchProxy.applyOneRefs(key, this, ComponentRegistry.class, "1");
        // PatchProxyResult.class marks an unhandled call, and any other value is the patched
        // result.
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // A null key that reaches this switch throws NullPointerException, because switching on a
        // String dereferences it.
        switch (key) {
            case "TKScoreView":
            case "TKBlurImage":
            case "TKLottieImageView":
                return true;
            default:
                return false;
        }
    }

    @Nullable
    @Override
    public ModuleBridge init(String name) {
        Object result = PatchProxy.applyOneRefs(name, this, ComponentRegistry.class, "2");
        if (result != PatchProxyResult.class) {
            return (ModuleBridge) result;
        }
        switch (name) {
            // Each call creates a fresh bridge, so calling init(name) twice drops the first
            // instance from the map.
            case "TKScoreView": {
                TkScoreViewAdapter scoreView = new TkScoreViewAdapter();
                proxyMap.put("TKScoreView", scoreView);
                return scoreView;
            }
            case "TKBlurImage": {
                AnalyticsTracker blurImage = new AnalyticsTracker();
                proxyMap.put("TKBlurImage", blurImage);
                return blurImage;
            }
            case "TKLottieImageView": {
                CanvasTouchEvent lottieImageView = new CanvasTouchEvent();
                proxyMap.put("TKLottieImageView", lottieImageView);
                return lottieImageView;
            }
            default:
                if (FeatureSwitch.isSupported()) {
                    // the message is built but never logged
                    new StringBuilder().append("can't find class proxy ---> ").append(name);
                }
                // Unknown names get null and leave proxyMap unchanged.
                return null;
        }
    }

    @Override
    public void init() {
        if (PatchProxy.applyVoid(null, this, ComponentRegistry.class, "3")) {
            return;
        }
        String[] componentNames = COMPONENT_NAMES;
        for (String cls : componentNames) {
            // Skipping names already present keeps the bridges that callers obtained earlier.
            if (!this.proxyMap.containsKey(cls)) {
                init(cls);
            }
        }
    }
}
