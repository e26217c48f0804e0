/*
 * Registers the Frog canvas view with KRN: it supplies one view manager, KSFrogCanvasViewManager,
 * under that manager's NAME, and no native modules. @Keep stops code shrinking from removing or
 * renaming the class, since it is looked up as a package.
 */
package com.kuaishou.activity.center.kit.krn;

import androidx.annotation.Keep;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import krn.KrnPackageBase;

@Keep
public class ActCenterRnPackage extends KrnPackageBase {

    @Override
    public List<ModuleSpec> createKrnNativeModules(ReactApplicationContext reactContext) {
        Object apply = PatchProxy.applyOneRefs(reactContext, this, ActCenterRnPackage.class, "1");
        if (apply != PatchProxyResult.class) {
            return (List<ModuleSpec>) apply;
        }
        // No native modules are exported; JS reaches this feature only through the view and its
        // commands.
        return Collections.emptyList();
    }

    @Override
    public List<ModuleSpec> createKrnViewManagers(ReactApplicationContext reactContext) {
        Object apply = PatchProxy.applyOneRefs(reactContext, this, ActCenterRnPackage.class, "2");
        if (apply != PatchProxyResult.class) {
            return (List<ModuleSpec>) apply;
        }
        List<ModuleSpec> specs = new ArrayList<>();
        // The manager is built through the constructor reference when the spec is resolved. It is
        // registered under the same NAME that its getName returns, so the two names stay
        // consistent.
        specs.add(ModuleSpec.viewManagerSpec(KSFrogCanvasViewManager::new, KSFrogCanvasViewManager.NAME));
        return specs;
    }

    @Override
    public Map<String, ReactModuleInfo> getReactModuleInfos() {
        Object apply = PatchProxy.apply(null, this, ActCenterRnPackage.class, "3");
        if (apply != PatchProxyResult.class) {
            return (Map<String, ReactModuleInfo>) apply;
        }
        // An empty module info map matches the empty native module list above.
        return Collections.emptyMap();
    }
}
