/*
 * Static counterparts of the ModuleRegistry methods, each taking the registry as an explicit first
 * argument. initModule is marked nullable, so callers must handle a null bridge.
 */
package app.zalnedex.bridge;

import androidx.annotation.Nullable;

public final class ModuleRegistryHelper {
  public static String[] getNames(ModuleRegistry registry) {
    return null;
  }

  public static String[] getExcludedNames(ModuleRegistry registry) {
    return null;
  }

  public static boolean isRegistered(ModuleRegistry registry, String name) {
    return false;
  }

  @Nullable
  public static ModuleBridge initModule(ModuleRegistry registry, String module) {
    return null;
  }
}
