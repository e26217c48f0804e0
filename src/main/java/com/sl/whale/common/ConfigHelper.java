/*
 * Eagerly created singleton holding a user agent string, which starts at a built-in default until
 * a caller replaces it.
 */
package com.sl.whale.common;

public class ConfigHelper {
    private static final ConfigHelper instance = new ConfigHelper();
    public static ConfigHelper getInstance() {
        return instance;
    }

    private ConfigHelper() {
        mUserAgent = "okhttp/3.11.0";
    }

    private String mUserAgent;

    public void setUserAgent(String userAgent) {
        // Null or empty values are ignored, so the previous agent stays in place.
        if (userAgent != null && !userAgent.isEmpty()) {
            mUserAgent = userAgent;
        }
    }

    public String getUserAgent() {
        return mUserAgent;
    }
}
