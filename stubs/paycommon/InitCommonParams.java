// Stand-in for the pay SDK's common request parameters (paycommon.InitCommonParams): outside code
// that no registry serves; billing is not rebuilt. It answers what the app gave the SDK at init
// (PayInitConfig's common params and network config), for the pay pages' cookies.
package paycommon;

import android.content.Context;

import com.kwai.middleware.azeroth.configs.CommonParams;
import com.velbeno.gateway.pay.api.NetWorkGlobalConfig;

public class InitCommonParams {
    private final CommonParams commonParams;
    private final NetWorkGlobalConfig networkConfig;

    public InitCommonParams(CommonParams commonParams, NetWorkGlobalConfig networkConfig) {
        this.commonParams = commonParams;
        this.networkConfig = networkConfig;
    }

    public Context getContext() {
        return commonParams.getContext();
    }

    /** The token the pay web pages are signed in with. */
    public String getServiceToken() {
        return networkConfig.getUserH5ServiceToken();
    }

    public String getUserId() {
        return commonParams.getUserId();
    }

    public String getDeviceId() {
        return commonParams.getDeviceId();
    }

    public String getSysRelease() {
        return commonParams.getSysRelease();
    }

    public String getChannel() {
        return commonParams.getChannel();
    }

    public String getManufacturerAndModel() {
        return commonParams.getManufacturerAndModel();
    }

    public String getCountryIso() {
        return networkConfig.getCountryIso();
    }

    public String getAppVersion() {
        return networkConfig.getAppVersion();
    }

    public String getProductName() {
        return commonParams.getProductName();
    }

    /** The app's platform name, as the app's other common params give it. */
    public String getPlatform() {
        return "ANDROID_PHONE";
    }
}
