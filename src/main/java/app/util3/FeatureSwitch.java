/*
 * Gives two boolean checks that ask the ZalnedexManager singleton on every call. Nothing is
 * cached, so a change to its modes shows on the next call.
 */
package app.util3;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.zalnedex.ZalnedexManager;

public class FeatureSwitch {

  public static boolean isSupported() {
    Object proxySupport = PatchProxy.apply(null, null, FeatureSwitch.class, "1");
    if (proxySupport != PatchProxyResult.class) {
      return (Boolean) proxySupport;
    }
    // True exactly when isDebugMode2 holds; isLocalMode plays no part here.
    return ZalnedexManager.getInstance().isDebugMode2();
  }

  public static boolean isEnabled() {
    Object proxySupport = PatchProxy.apply(null, null, FeatureSwitch.class, "2");
    if (proxySupport != PatchProxyResult.class) {
      return (Boolean) proxySupport;
    }
    // Mirrors isLocalMode alone and is independent of isSupported.
    return ZalnedexManager.getInstance().isLocalMode();
  }
}
