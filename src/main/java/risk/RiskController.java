/*
 * Interface for querying device-environment risk signals as booleans, reporting RiskType codes
 * singly or in pairs, reporting device build details and reading a device id; it defines no
 * behavior itself.
 */
package risk;

import com.middleware.security.risk.RiskType;

public interface RiskController {

    boolean isRooted();

    boolean isDebugging();

    boolean isVirtual();

    boolean isEmulator();

    boolean isHooked();

    void reportRisk(@RiskType int risk);

    void reportRiskPair(@RiskType int risk1, @RiskType int risk2);

    String getDeviceId();

    boolean isDeveloperMode();

    boolean isCharging();

    boolean isProxy();

    boolean isActive();

    void reportDeviceInfo(String model, String brand, String buildTag, String androidVersion, String serialNumber);
}
