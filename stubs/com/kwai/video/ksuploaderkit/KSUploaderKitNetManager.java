// Stand-in for the uploader kit SDK's server switch (outside code, not served). It keeps the
// server environment it is set to, and the server address that KSUploaderKit sends files to; until
// one is set, that is the kit's own server, which here is the app's server (the global domain its
// API clients use).
package com.kwai.video.ksuploaderkit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;

public final class KSUploaderKitNetManager {
    public enum ServerEnvType {
        STAGING
    }

    private static ServerEnvType sServerEnvType;

    private KSUploaderKitNetManager() {
    }

    public static synchronized void setServerEnvType(ServerEnvType type) {
        sServerEnvType = type;
    }

    private static String sOnlineServerAddress;

    public static synchronized void setOnlineServerAddress(String address) {
        sOnlineServerAddress = address;
    }

    static synchronized String getOnlineServerAddress() {
        HttpUrl appServer = RetrofitUrlManager.getInstance().getGlobalDomain();
        return sOnlineServerAddress != null || appServer == null ? sOnlineServerAddress : appServer.toString();
    }
}
