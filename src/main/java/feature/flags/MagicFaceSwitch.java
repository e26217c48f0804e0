/*
 * Singleton switch for the magic face experiment: debuggable builds always get true; otherwise the
 * user-profile config key magicFaceExp decides, defaulting to false.
 */
package feature.flags;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bridge6.UserProfileProvider;

import org.jetbrains.annotations.NotNull;

import app.util6.AppContextHolder;

import service.ServiceLocator;

/**
 * desc:magicFaceExp 开关
 */
public final class MagicFaceSwitch {
  @NotNull
  public static final MagicFaceSwitch INSTANCE = new MagicFaceSwitch();

  public boolean isMagicFaceExpEnabled() {
    // A patch result other than the PatchProxyResult.class sentinel replaces the normal answer.
    Object proxyResult = PatchProxy.apply(null, this, MagicFaceSwitch.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (AppContextHolder.isDebuggable()) {
      return true;
    }
    return ServiceLocator.getService(UserProfileProvider.class)
            .getConfig("magicFaceExp", false);
  }
}
