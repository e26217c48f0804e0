/*
 * Registry of ModuleBridge entries that lists names and excluded names, checks a name, and returns
 * a bridge from init or null.
 */
package app.zalnedex.bridge;

import androidx.annotation.Nullable;

import bx1.BaseRegistry;

public interface ModuleRegistry extends BaseRegistry<ModuleBridge<?>> {
  String[] getNames();

  String[] getExcludedNames();

  boolean isRegistered(String name);

  @Nullable
  ModuleBridge<?> init(String name);
}
