// Stand-in for the Aegon network SDK's HTTP DNS switch (outside code, not served): it keeps the
// config JSON the app hands in and the logger that resolutions are reported to. The SDK's DNS
// servers are not reached from this build, so no resolution is reported.
package com.kuaishou.aegon.httpdns;

public final class HttpDnsResolver {
    private static volatile String config = "";
    private static volatile Logger logger;

    private HttpDnsResolver() {
    }

    public interface Logger {
        void onResolveFinished(ResolveFinishedInfo info);
    }

    public static void setLogger(Logger newLogger) {
        logger = newLogger;
    }

    public static void updateConfig(String newConfig) {
        config = newConfig == null ? "" : newConfig;
    }

    public static String getConfig() {
        return config;
    }
}
