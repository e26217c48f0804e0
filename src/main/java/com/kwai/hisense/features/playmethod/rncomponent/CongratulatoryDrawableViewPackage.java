/*
 * Registers one React Native view manager and no native modules. getNativeModules and
 * getReactModuleInfos return fresh empty collections on each call. getViewManagers passes a
 * one-element array holding a spec named "IMVCongratulatoryDrawableView" to
 * CollectionsKt__CollectionsKt.S. Each of the three methods first checks PatchProxy and returns
 * its result instead when it is not the PatchProxyResult.class marker.
 */
package com.kwai.hisense.features.playmethod.rncomponent;

import androidx.annotation.Keep;

import cb.BaseReactPackage;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt__CollectionsKt;

import org.jetbrains.annotations.Nullable;

@Keep
@DoNotStrip
public final class CongratulatoryDrawableViewPackage extends BaseReactPackage {
    @Override
    @Nullable
    public List<ModuleSpec> getNativeModules(@Nullable ReactApplicationContext context) {
        Object o = PatchProxy.applyOneRefs(context, this, CongratulatoryDrawableViewPackage.class, "1");
        if (o != PatchProxyResult.class) {
            return (List) o;
        }
        return new ArrayList();
    }

    @Override
    @Nullable
    public Map<String, ReactModuleInfo> getReactModuleInfos() {
        Object o = PatchProxy.apply(null, this, CongratulatoryDrawableViewPackage.class, "2");
        if (o != PatchProxyResult.class) {
            return (Map) o;
        }
        return new HashMap();
    }

    @Override
    @Nullable
    public List<ModuleSpec> getViewManagers(@Nullable ReactApplicationContext context) {
        Object o = PatchProxy.applyOneRefs(context, this, CongratulatoryDrawableViewPackage.class, "3");
        if (o != PatchProxyResult.class) {
            return (List) o;
        }
        // The lambda defers building CongratulatoryDrawableViewManager until React Native asks the
        // spec's provider for it, so listing the package creates no manager by itself.
        return CollectionsKt__CollectionsKt.S(new ModuleSpec[]{ModuleSpec.nativeModuleSpec("IMVCongratulatoryDrawableView", () -> new CongratulatoryDrawableViewManager())});
    }
}
