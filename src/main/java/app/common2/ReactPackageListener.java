/*
 * Callbacks for React Native module handling: loading a named module into a ReactContext, handling
 * a module that was not found, and updating packages.
 */
package app.common2;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactContext;

public interface ReactPackageListener {
  public void loadModule(ReactContext reactContext, String moduleName);

  public void didNotFindModule(ReactInstanceManager reactInstanceManager, CatalystInstanceImpl catalystInstanceImpl, String moduleName);

  /**
   * reactContext and name may be null; the meaning of the boolean result is left to the
   * implementation.
   */
  public boolean updatePackages(ReactInstanceManager reactInstanceManager, @Nullable ReactContext reactContext, @Nullable String name);
}
