/*
 * Holds one process-wide user-agent string behind an eagerly created singleton; it starts at the
 * field's default and changes through setUserAgent.
 */
package com.kwai.incubation.common;

import com.kwai.robust.PatchProxy;

public class ConfigHelper {

    public static final ConfigHelper instance = new ConfigHelper();

    public String mUserAgent = "okhttp/3.11.0";

    public static ConfigHelper getInstance() {
        return instance;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    public void setUserAgent(String userAgent) {
        if (PatchProxy.applyVoidOneRefs(userAgent, this, ConfigHelper.class, "1")) {
            return;
        }

        // Null or empty input is ignored, so the previous value is kept.
        if (userAgent == null || userAgent.isEmpty()) {
            return;
        }

        this.mUserAgent = userAgent;
    }


}
