// Stand-in for the pay SDK's network configuration (outside code, not served): who the app, device
// and user are, as the app answers them for the SDK's requests.
package com.velbeno.gateway.pay.api;

import android.content.Context;

import com.velbeno.retrofit.model.LocationConfigModel;

public interface NetWorkGlobalConfig {
    Context getContext();

    String getAcceptLanguage();

    String getAppGlobalId();

    String getAppVersion();

    String getUserAgent();

    String getApp();

    String getVersion();

    String getRelease();

    String getManufacturer();

    String getKpn();

    String getCountryIso();

    String getDeviceID();

    String getClientKey();

    String getChannel();

    String getOriginChannel();

    String getPatchVersion();

    String getLocationTime();

    String getLatitude();

    String getLongitude();

    String getUserID();

    String getUserToken();

    String getUserApiServiceToken();

    String getUserH5ServiceToken();

    String getUserTokenClientSalt();

    LocationConfigModel getPrivacyLocationModel();
}
