/*
 * Stand-in for the link SDK's configuration manager (com.kwai.chat.kwailink.config is not in
 * src/main/java and no registry serves it): the instance id is made once per process; no link
 * config is fetched, so there is no configured ping domain (callers fall back to their default).
 */
package com.kwai.chat.kwailink.config;

import java.util.UUID;

public final class ConfigManager {
    private static final long INSTANCE_ID = UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;

    private ConfigManager() {
    }

    public static long getInstanceId() {
        return INSTANCE_ID;
    }

    public static String getPingDomain() {
        return null;
    }
}
