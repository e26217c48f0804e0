/*
 * Registers one React Native view manager, PAGPlayerViewManager, and declares no native modules or
 * module infos. Every method gives PatchProxy the first answer and falls back to its own only when
 * PatchProxy returns the PatchProxyResult.class marker. The manager is made on demand by the
 * static factory referenced from the spec.
 */
package app.krn.packages;

import krn.BaseReactPackage;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.zalmevik.component.krn.init.packagedef.pagplayer.PAGPlayerViewManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt__CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PagReactPackage extends BaseReactPackage {
    @Override
    @NotNull
    public List<ModuleSpec> getNativeModules(@Nullable ReactApplicationContext reactApplicationContext) {
        Object result = PatchProxy.applyOneRefs(reactApplicationContext, this, PagReactPackage.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // Annotated @NotNull, so the fallback is an empty list rather than null.
        return new ArrayList<>();
    }

    @Override
    @NotNull
    public Map<String, ReactModuleInfo> getReactModuleInfos() {
        Object result = PatchProxy.apply(null, this, PagReactPackage.class, "2");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        return new HashMap<>();

    }

    @Override
    @NotNull
    public List<ModuleSpec> getViewManagers(@Nullable ReactApplicationContext reactApplicationContext) {
        Object result = PatchProxy.applyOneRefs(reactApplicationContext, this, PagReactPackage.class, "3");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // The factory is passed as a method reference, so building this list creates no
        // PAGPlayerViewManager; one is made only when the spec's provider is asked.
        return CollectionsKt__CollectionsKt.S(new ModuleSpec[]{ModuleSpec.nativeModuleSpec("HSRCTPAGView", PagReactPackage::getViewManagers$lambda$0)});
    }

    public static final NativeModule getViewManagers$lambda$0() {
        Object result;
        Object result2 = PatchProxy.applyWithListener(null, null, PagReactPackage.class, "4");
        if (result2 != PatchProxyResult.class) {
            return (NativeModule) result2;
        }
        // A new manager per call. The onMethodExit notice follows only this locally built path.
        result = new PAGPlayerViewManager();
        PatchProxy.onMethodExit(PagReactPackage.class, "4");
        return (NativeModule) result;
    }
}
