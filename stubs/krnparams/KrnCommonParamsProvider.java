/*
 * Stand-in for the React Native container's (KRN) interface through which the host app supplies the
 * common request parameters and settings (outside code, not served). Only the members the app's
 * provider (KrnHisenseCommonParams) implements.
 */
package krnparams;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public interface KrnCommonParamsProvider {
    boolean isOnlineEnv();

    Gson getGson();

    String getOaid();

    int getVersionCode();

    String getAppVersion();

    String getDeviceId();

    String getGlobalId();

    String getLocale();

    String getPlatform();

    String getProductName();

    SharedPreferences getSharedPreferences(String name, int mode);

    String getUserAgent();

    boolean isDebugMode();
}
