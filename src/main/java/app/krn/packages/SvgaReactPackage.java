/*
 * Offers one React Native view manager, SVGAPlayerViewManager, and no native modules or module
 * infos. Each method checks PatchProxy first and uses its value unless it is the
 * PatchProxyResult.class marker, then falls back to a default. The manager comes from a static
 * factory that the view spec points to.
 */
package app.krn.packages;

import krn.BaseReactPackage;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.zalmevik.component.krn.init.packagedef.svgaplayer.SVGAPlayerViewManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt__CollectionsKt;

import org.jetbrains.annotations.Nullable;

public final class SvgaReactPackage extends BaseReactPackage {
    @Override
    @Nullable
    public List<ModuleSpec> getNativeModules(@Nullable ReactApplicationContext reactApplicationContext) {
        Object result = PatchProxy.applyOneRefs(reactApplicationContext, this, SvgaReactPackage.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // No native modules: the fallback is a new empty list.
        return new ArrayList<>();
    }

    @Override
    @Nullable
    public Map<String, ReactModuleInfo> getReactModuleInfos() {
        Object result = PatchProxy.apply(null, this, SvgaReactPackage.class, "2");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        return new HashMap<>();
    }

    @Override
    @Nullable
    public List<ModuleSpec> getViewManagers(@Nullable ReactApplicationContext reactApplicationContext) {
        Object result = PatchProxy.applyOneRefs(reactApplicationContext, this, SvgaReactPackage.class, "3");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // Wrapping the method reference as a provider defers building SVGAPlayerViewManager until
        // the spec's provider is called.
        return CollectionsKt__CollectionsKt.S(new ModuleSpec[]{ModuleSpec.nativeModuleSpec("HSRCTSVGAView", SvgaReactPackage::getViewManagers$lambda$0)});
    }

    public static final NativeModule getViewManagers$lambda$0() {
        Object result;
        Object result2 = PatchProxy.applyWithListener(null, null, SvgaReactPackage.class, "4");
        if (result2 != PatchProxyResult.class) {
            return (NativeModule) result2;
        }
        // Every call yields a fresh manager. onMethodExit runs only here, never on the early
        // PatchProxy return.
        result = new SVGAPlayerViewManager();
        PatchProxy.onMethodExit(SvgaReactPackage.class, "4");
        return (NativeModule) result;
    }
}
