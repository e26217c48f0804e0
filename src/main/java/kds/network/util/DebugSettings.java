/*
 * Contract for debug-time settings. Only the Klink-proxy flag and the debug server host have
 * defaults; they go through DebugSettingsHelper and yield false and null unless an implementation
 * overrides them.
 */
package kds.network.util;

public interface DebugSettings {
    default boolean isKlinkProxyEnabled() {
        return DebugSettingsHelper.isKlinkProxyEnabled(this);
    }

    default String getDebugServerHost() {
        return DebugSettingsHelper.getDebugServerHost(this);
    }

    void setDebugServerHost(String value);

    String getDebugBundleId();

    void setDebugBundleId(String value);

    void clearDebugSession();

    void showToast(String message);

    boolean isShowNetworkOptimizerNoHitToastEnabled();
}
