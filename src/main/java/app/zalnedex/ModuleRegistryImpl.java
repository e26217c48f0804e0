/*
 * Keeps a name-keyed table of bridge modules: init fills it with six module instances and clear
 * empties it. getProxies returns the live map, so callers see later fills and clears. Both init
 * and clear first call PatchProxy.applyVoid and return early when it reports true.
 */
package app.zalnedex;

import com.kwai.robust.PatchProxy;

import app.zalnedex.bridge.BridgeModuleRegistry;
import app.zalnedex.bridge.ModuleBridge;

import app.zalnedex.module.InteractionManagerModule;
import app.zalnedex.module.ZalnedexModule;
import app.zalnedex.kds.KdsFeatureModule;
import app.zalnedex.keyboard.KeyboardModule;
import app.zalnedex.resource.ResourceUtilsModule;
import app.util3.ConsoleModule;

import java.util.concurrent.ConcurrentHashMap;

public class ModuleRegistryImpl implements BridgeModuleRegistry {

  /**
   * A ConcurrentHashMap lets readers iterate while init or clear runs on another thread without a
   * ConcurrentModificationException. The initial capacity of 9 covers the six entries init puts.
   */
  public final ConcurrentHashMap<String, ModuleBridge<?>> modules = new ConcurrentHashMap<>(9);

  @Override
  public ConcurrentHashMap<String, ModuleBridge<?>> getProxies() {
    // Returns the field itself rather than a copy, so changes made through the result alter the
    // registry.
    return modules;
  }

   @Override
  public void clear() {
    if (PatchProxy.applyVoid(null, this, ModuleRegistryImpl.class, "2")) {
      return;
    }
    modules.clear();
  }

  @Override
  public void init() {
    if (PatchProxy.applyVoid(null, this, ModuleRegistryImpl.class, "1")) {
      return;
    }
    // The keys are the names modules are looked up by. Because put overwrites, a second init
    // replaces each entry with a new instance rather than adding duplicates.
    modules.put("InteractionManager", new InteractionManagerModule());
    modules.put("KDSFeature", new KdsFeatureModule());
    modules.put("Keyboard", new KeyboardModule());
    modules.put("ResourceUtils", new ResourceUtilsModule());
    modules.put("Zalnedex", new ZalnedexModule());
    modules.put("console", new ConsoleModule());
  }
}
