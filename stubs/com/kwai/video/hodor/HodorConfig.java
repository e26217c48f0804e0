// Stand-in for the Hodor download SDK's global config (outside code, not served): it keeps the
// failover config (JSON) that the app hands in; the SDK's downloader is not rebuilt.
package com.kwai.video.hodor;

public final class HodorConfig {

    private static volatile String failoverConfig;

    private HodorConfig() {
    }

    public static void setFailoverConfig(String json) {
        failoverConfig = json;
    }
}
