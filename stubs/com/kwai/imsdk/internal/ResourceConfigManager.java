package com.kwai.imsdk.internal;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IM SDK's resource (upload/download host) settings (part of the in-process IM SDK
 * stand-in): the host the app sets, the default resource config text, and whether a path names a
 * local file (no scheme, or file://) rather than an uploaded resource.
 */
public class ResourceConfigManager {

    private static final Map<String, ResourceConfigManager> INSTANCES = new ConcurrentHashMap<>();

    private static volatile String sHardcodeHost = "";
    private static volatile String sDefaultResourceConfig = "";

    public static ResourceConfigManager getInstance(String subBiz) {
        String key = subBiz == null ? "" : subBiz;
        ResourceConfigManager manager = INSTANCES.get(key);
        if (manager == null) {
            manager = new ResourceConfigManager();
            ResourceConfigManager old = INSTANCES.putIfAbsent(key, manager);
            if (old != null) {
                manager = old;
            }
        }
        return manager;
    }

    public static void setHardcodeHost(String host) {
        sHardcodeHost = host == null ? "" : host;
    }

    public static void setDefaultResourceConfig(String config) {
        sDefaultResourceConfig = config == null ? "" : config;
    }

    public static String getDefaultResourceConfig() {
        return sDefaultResourceConfig;
    }

    /**
     * True for a non-empty path without a scheme or with the file scheme.
     */
    public static boolean isFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String scheme = Uri.parse(path).getScheme();
        return scheme == null || "file".equalsIgnoreCase(scheme);
    }

    public String getResourceHost() {
        return sHardcodeHost;
    }
}
