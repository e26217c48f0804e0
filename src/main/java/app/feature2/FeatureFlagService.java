/*
 * Registers a DRouter service for FeatureFlag that reports the feature as enabled only on devices
 * that DeviceLevelManager classes as mid-end, unless a PatchProxy patch supplies the answer.
 */
package app.feature2;

import com.didi.drouter.annotation.Service;
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.flags.FeatureFlag;

@Service(
    function = {FeatureFlag.class},
    cache = 2
)
public final class FeatureFlagService implements FeatureFlag {
  @Override
  public boolean isFeatureEnabled() {
    Object applyResult = PatchProxy.apply((Object[]) null, this, FeatureFlagService.class, "1");
    return applyResult != PatchProxyResult.class ? (Boolean) applyResult : DeviceLevelManager.INSTANCE.isMidEndDevice();
  }
}
