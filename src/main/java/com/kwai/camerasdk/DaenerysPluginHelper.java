package com.kwai.camerasdk;

/**
 * Looks up the optional camera back ends (camera kit, camera unit, vivo) by name, so the SDK runs
 * without them: a back end that is not packaged gives ClassNotFoundException, which the callers
 * catch.
 */
public final class DaenerysPluginHelper {
  private DaenerysPluginHelper() {
  }

  public static Class getClassForName(String className) throws ClassNotFoundException {
    return Class.forName(className);
  }
}
