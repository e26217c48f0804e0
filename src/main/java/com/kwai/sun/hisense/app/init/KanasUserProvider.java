/*
 * Supplies the Kanas logging core with environment values: the device id is read on each call from
 * the user info store's new user id, the app and user ids come back empty, and geo info and extras
 * are null.
 */
package com.kwai.sun.hisense.app.init;

import com.kwai.kanas.core.Environment2;
import com.kwai.kanas.model.GeoInfo;
import com.kwai.sun.hisense.util.userinfo.UserInfoStore;

import java.util.Map;

class KanasUserProvider implements Environment2 {

    private final LogInitModule owner;

    KanasUserProvider(LogInitModule owner) {
        this.owner = owner;
    }

    @Override
    public String getAppId() {
        return "";
    }

    @Override
    public String getDeviceId() {
        return UserInfoStore.getInstance().getNewUserId();
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public GeoInfo getGeoInfo() {
        return null;
    }

    @Override
    public Map<String, String> getExtras() {
        return null;
    }
}
