// Stand-in for the uploader kit SDK's server switch (outside code, not served). It keeps the
// server environment it is set to, and the server address that KSUploaderKit sends files to.
package com.kwai.video.ksuploaderkit;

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
        return sOnlineServerAddress;
    }
}
