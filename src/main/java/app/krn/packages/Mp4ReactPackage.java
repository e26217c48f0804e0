/*
 * Exposes one React Native view manager, Mp4PlayerViewManager, and no native modules or module
 * infos. Each method first calls PatchProxy and returns its result when that is not the
 * PatchProxyResult.class marker; otherwise it builds the default answer. The manager is created by
 * the static factory that getViewManagers references.
 */
package app.krn.packages;

import krn.BaseReactPackage;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.zalmevik.component.krn.init.packagedef.mp4player.Mp4PlayerViewManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt__CollectionsKt;

import org.jetbrains.annotations.Nullable;

public final class Mp4ReactPackage extends BaseReactPackage {

    @Override
    @Nullable
    public List<ModuleSpec> getNativeModules(@Nullable ReactApplicationContext reactApplicationContext) {
        Object result = PatchProxy.applyOneRefs(reactApplicationContext, this, Mp4ReactPackage.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // Fallback is an empty list: this package adds no native modules.
        return new ArrayList<>();
    }

    @Override
    @Nullable
    public Map<String, ReactModuleInfo> getReactModuleInfos() {
        Object result = PatchProxy.apply(null, this, Mp4ReactPackage.class, "2");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        return new HashMap<>();
    }


    @Override
    @Nullable
    public List<ModuleSpec> getViewManagers(@Nullable ReactApplicationContext reactApplicationContext) {
        Object result = PatchProxy.applyOneRefs(reactApplicationContext, this, Mp4ReactPackage.class, "3");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // The method reference becomes the spec's provider, so no Mp4PlayerViewManager exists
        // until that provider is called. The view name string is what JavaScript refers to.
        return CollectionsKt__CollectionsKt.S(new ModuleSpec[]{ModuleSpec.nativeModuleSpec("HSRCTMP4View", Mp4ReactPackage::getViewManagers$lambda$0)});
    }

    public static final NativeModule getViewManagers$lambda$0() {
        Object result;
        Object result2 = PatchProxy.applyWithListener(null, null, Mp4ReactPackage.class, "4");
        if (result2 != PatchProxyResult.class) {
            return (NativeModule) result2;
        }
        // Each factory call builds a new manager. onMethodExit is reached only on this path, not
        // when PatchProxy supplied the result.
        result = new Mp4PlayerViewManager();
        PatchProxy.onMethodExit(Mp4ReactPackage.class, "4");
        return (NativeModule) result;
    }
}
