/*
 * Copies six remote switches into FeatureFlags fields and keeps them updated.
 * SwitchManager.setDelegate runs initAll, which calls each init method in turn. Each init reads
 * the current value through SwitchManager, writes it to its field, then registers a ChangeListener
 * whose static setter overwrites the field when the switch changes. Failures are caught per
 * switch, so one failing read or subscription does not stop the others.
 */
package app.braveto;

import logging.KdsLogger;

public class FlagInitializer {
  public static FlagInitializer getInstance() {
    return Holder.getInstance();
  }

  /**
   * The setters take Boolean and unbox it on assignment, so a listener delivering null throws
   * NullPointerException.
   */
  public static void setStackCaptureInPromise(Boolean value) {
    FeatureFlags.stackCaptureInPromise = value;
  }

  public static void setComponentNameMap(Boolean value) {
    FeatureFlags.componentNameMap = value;
  }

  public static void setJsQueueMonitor(Boolean value) {
    FeatureFlags.jsQueueMonitor = value;
  }

  public static void setNativeModuleOptimize(Boolean value) {
    FeatureFlags.nativeModuleOptimize = value;
  }

  public static void setPackageOrderFix(Boolean value) {
    FeatureFlags.packageOrderFix = value;
  }

  public static void setUseSnapshotWhenCreating(Boolean value) {
    FeatureFlags.useSnapshotWhenCreating = value;
  }

  public final void initStackCaptureInPromise() {
    try {
      // Reading before observe means the field holds the current value even before the listener
      // first fires.
      FeatureFlags.stackCaptureInPromise = SwitchManager.getInstance().getBoolean("KDSEnableStackCaptureInPromise", true);
      SwitchManager.getInstance().observe("KDSEnableStackCaptureInPromise", boolean.class, true, value -> setStackCaptureInPromise(value));
    } catch (Throwable throwable) {
      KdsLogger.logWithThrowable("ReactNative", "initEnableCaptureNativeStackInPromise failed ", throwable);
    }
  }

  public final void initComponentNameMap() {
    try {
      FeatureFlags.componentNameMap = SwitchManager.getInstance().getBoolean("kdsComponentNameMap", false);
      SwitchManager.getInstance().observe("kdsComponentNameMap", boolean.class, false, value -> setComponentNameMap(value));
    } catch (Throwable throwable) {
      KdsLogger.log("ReactNative", "initEnableComponentNameMap failed ");
    }
  }

  public final void initJsQueueMonitor() {
    try {
      FeatureFlags.jsQueueMonitor = SwitchManager.getInstance().getBoolean("KDSEnableJSQueueMonitor", false);
      SwitchManager.getInstance().observe("KDSEnableJSQueueMonitor", boolean.class, false, value -> setJsQueueMonitor(value));
    } catch (Throwable throwable) {
      KdsLogger.logWithThrowable("ReactNative", "initEnableJSQueueMonitor failed ", throwable);
    }
  }

  public final void initNativeModuleOptimize() {
    try {
      FeatureFlags.nativeModuleOptimize = SwitchManager.getInstance().getBoolean("KrnNativeModuleOptimize", true);
      SwitchManager.getInstance().observe("KrnNativeModuleOptimize", boolean.class, true, value -> setNativeModuleOptimize(value));
    } catch (Throwable throwable) {
      KdsLogger.log("ReactNative", "initNativeModuleOptimize failed ");
    }
  }

  public final void initPackageOrderFix() {
    try {
      FeatureFlags.packageOrderFix = SwitchManager.getInstance().getBoolean("KrnPackageOrderFix", true);
      SwitchManager.getInstance().observe("KrnPackageOrderFix", boolean.class, true, value -> setPackageOrderFix(value));
    } catch (Throwable throwable) {
      KdsLogger.logWithThrowable("ReactNative", "initPackageOrderFix failed ", throwable);
    }
  }

  /**
   * Runs the six inits in this fixed order; they are independent of each other. Every setDelegate
   * call runs this again, registering new listeners with the new delegate.
   */
  public void initAll() {
    initNativeModuleOptimize();
    initUseSnapshotWhenCreating();
    initComponentNameMap();
    initJsQueueMonitor();
    initPackageOrderFix();
    initStackCaptureInPromise();
  }

  public final void initUseSnapshotWhenCreating() {
    try {
      FeatureFlags.useSnapshotWhenCreating = SwitchManager.getInstance().getBoolean("krnUseSnapshotWhenCreating", false);
      SwitchManager.getInstance().observe("krnUseSnapshotWhenCreating", boolean.class, false, value -> setUseSnapshotWhenCreating(value));
    } catch (Throwable throwable) {
      KdsLogger.log("ReactNative", "initUseSnapshotWhenCreating failed ");
    }
  }

  /**
   * The JVM creates INSTANCE on first use of Holder, which is the first getInstance() call; class
   * initialization does this once, even across threads.
   */
  public static final class Holder {
    public static final FlagInitializer INSTANCE = new FlagInitializer();

    public static FlagInitializer getInstance() {
      return INSTANCE;
    }
  }
}
