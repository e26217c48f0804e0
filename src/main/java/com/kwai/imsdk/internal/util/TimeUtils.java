/*
 * Returns the time synchronized by the signal manager's link client via NTP, unless a PatchProxy
 * result replaces it.
 */
package com.kwai.imsdk.internal.util;

import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class TimeUtils {
  public static long getNtpTime() {
    Object proxyResult = PatchProxy.apply((Object[]) null, (Object) null, TimeUtils.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      // A patched result may be any Number; it is narrowed to long.
      return ((Number) proxyResult).longValue();
    } else {
      return KwaiSignalManager.getInstance().getKwaiLinkClient().getNtpSynchronizedTime();
    }
  }
}
