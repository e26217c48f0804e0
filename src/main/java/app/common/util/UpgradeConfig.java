/*
 * Provides the enable_not_show_upgrade switch, read from SwitchConfigManagerImpl with a default of
 * true, and caches it in a kotlin Lazy so the config is queried only on the first
 * isNotShowUpgradeEnabled call.
 */
package app.common.util;

import app.switchconfig.SwitchConfigManagerImpl;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class UpgradeConfig {

    @NotNull
    public static final UpgradeConfig INSTANCE = new UpgradeConfig();

    /**
     * Once computed, the value is kept for the life of the class, so later switch changes are not
     * picked up.
     */
    @NotNull
    public static final Lazy enableNotShowUpgradeLazy = LazyKt.lazy(() -> readEnableNotShowUpgrade());

    public final boolean isNotShowUpgradeEnabled() {
        Object result = PatchProxy.apply(null, this, UpgradeConfig.class, "1");
        return (Boolean) (result == PatchProxyResult.class ? enableNotShowUpgradeLazy.getValue() : result);
    }

    public static final boolean readEnableNotShowUpgrade() {
        Object result = PatchProxy.applyWithListener(null, null, UpgradeConfig.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        boolean enabled = SwitchConfigManagerImpl.getInstance().getBoolean("enable_not_show_upgrade", true);
        PatchProxy.onMethodExit(UpgradeConfig.class, "2");
        return enabled;
    }
}
