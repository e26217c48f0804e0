// Stand-in for the middleware SDK's common-parameters interface (outside code, not served): who
// the app, device and user are, as the app answers them.
package com.kwai.middleware.azeroth.configs;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public interface CommonParams {
    Application getContext();

    String getServiceId();

    String getProductName();

    Intent buildWebIntent(Context context, Uri uri, boolean b, boolean b1);

    Intent resolveIntent(Context context, Uri uri);

    boolean isTestMode();

    float getScale();

    String getDeviceId();

    String getOaid();

    boolean isFeatureEnabled();

    String getGlobalId();

    boolean isDebugMode();

    String getChannel();

    String getUserId();

    String getSalt();

    String getSsecurity();

    String getPassToken();

    boolean isLogined();

    /** The device's language tag, e.g. "zh-CN". */
    default String getLanguage() {
        return java.util.Locale.getDefault().toLanguageTag();
    }

    /** Maker and model of the device, e.g. "Google(Pixel 5)". */
    default String getManufacturerAndModel() {
        return android.os.Build.MANUFACTURER + "(" + android.os.Build.MODEL + ")";
    }

    /** The Android release the app runs on. */
    default String getSysRelease() {
        return android.os.Build.VERSION.RELEASE;
    }

    /** The app's version name, from the package manager; "" when it can't be read. */
    default String getAppVersion() {
        try {
            Application context = getContext();
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** The short names the web bridges call: h() the login token, m() its security key. */
    default String h() {
        return getPassToken();
    }

    default String m() {
        return getSsecurity();
    }

    /** The short names the web bridges call: v() the Android release, p() maker and model. */
    default String v() {
        return getSysRelease();
    }

    default String p() {
        return getManufacturerAndModel();
    }
}
