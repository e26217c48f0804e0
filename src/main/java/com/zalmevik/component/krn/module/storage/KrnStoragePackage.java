/*
 * Registers one native module named "KrnStorage" with the React bridge, backed by
 * KrnStorageBridge, and no view managers. Each override first asks PatchProxy whether a patch
 * supplies the result. Only when PatchProxy returns the PatchProxyResult class sentinel does the
 * method build its own value.
 */
package com.zalmevik.component.krn.module.storage;

import androidx.annotation.Keep;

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

import krn.BaseKrnPackage;

@Keep
@DoNotStrip
public class KrnStoragePackage extends BaseKrnPackage {

  @Override
  public List<ModuleSpec> createKrnNativeModules(final ReactApplicationContext context) {
    // Any result other than the PatchProxyResult class is a patched list and is returned as is.
    // The strings "1", "2" and "3" tell PatchProxy which of the three methods is being called.
    Object result = PatchProxy.applyOneRefs(context, this, KrnStoragePackage.class, "1");
    if (result != PatchProxyResult.class) {
      return (List<ModuleSpec>) result;
    }
    List<ModuleSpec> list = new ArrayList<>();
    // The bridge is built by the lambda, not here, and uses the context captured from this call.
    list.add(ModuleSpec.nativeModuleSpec("KrnStorage", () -> new KrnStorageBridge(context)));

    return list;
  }

  @Override
  public List<ModuleSpec> createKrnViewManagers(final ReactApplicationContext context) {
    Object result = PatchProxy.applyOneRefs(context, this, KrnStoragePackage.class, "2");
    if (result != PatchProxyResult.class) {
      return (List<ModuleSpec>) result;
    }
    return new ArrayList<>();
  }

  @Override
  public Map<String, ReactModuleInfo> getReactModuleInfos() {
    Object result = PatchProxy.apply(null, this, KrnStoragePackage.class, "3");
    if (result != PatchProxyResult.class) {
      return (Map<String, ReactModuleInfo>) result;
    }
    Map<String, ReactModuleInfo> reactModuleInfos = new HashMap<>();
    // The name must match the "KrnStorage" spec above and the map key, so that the module info and
    // the module spec describe the same module.
    ReactModuleInfo              bridge01 = new ReactModuleInfo(
      "KrnStorage",
      false,
      false,
      false
    );
    reactModuleInfos.put("KrnStorage", bridge01);
    return reactModuleInfos;
  }


}
