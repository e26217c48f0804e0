/*
 * Process-wide static settings read by the interceptor: feature flags, a callback thread pool
 * size, and three string lists. The lists decide which request paths are routed to
 * CronetInterceptorImpl and which route types may use POST early data. Each list arrives as a JSON
 * string that JsonHandler parses into an array. That array replaces the stored one only when the
 * parse result is non-null. A single method, isMatchList, serves all three lookups: prefix
 * matching for the URL lists and exact matching for route types.
 */
package com.kuaishou.aegon.okhttp;

import com.kuaishou.aegon.Log;
import com.kuaishou.aegon.utils.JsonHandler;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Cronet Interceptor 运行时配置类
 */
public class CronetInterceptorConfig {
    public static final String TAG = "CronetInterceptorConfig";

    /**
     * Starts true, unlike the other flags, which default to false.
     */
    public static boolean sModifyUserAgent = true;
    public static boolean sEnableHttpCache;
    public static volatile boolean sEnableFixStuck;
    public static volatile boolean sEnableCronetCallCancel;
    /**
     * Zero or negative means the processor count is used instead; see getCallbackThreadPoolSize.
     */
    public static int sCallbackThreadPoolSize;

    /**
     * The type string labels the log line written by setInterceptorList.
     */
    public enum ListType {
        WHITE_LIST("whitelist"),
        BLACK_LIST("blacklist");

        public String type;

        ListType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Null until set; while null, isInInterceptorWhitelist returns false for every path, so the
     * interceptor sends no request to CronetInterceptorImpl.
     */
    public static String[] sInterceptorWhitelist;

    /**
     * Null until set, in which case nothing counts as blacklisted.
     */
    public static String[] sInterceptorBlacklist;

    /**
     * Matched exactly against route types, not by prefix.
     */
    public static String[] sPostEarlyDataRouteWhitelist;

    public static boolean shouldModifyUserAgent() {
        return sModifyUserAgent;
    }

    public static void setModifyUserAgent(boolean modifyUserAgent) {
        sModifyUserAgent = modifyUserAgent;
    }

    public static boolean isEnableHttpCache() {
        return sEnableHttpCache;
    }

    public static void setEnableHttpCache(boolean sEnableHttpCache) {
        CronetInterceptorConfig.sEnableHttpCache = sEnableHttpCache;
    }

    public static boolean isEnableFixStuck() {
        return sEnableFixStuck;
    }

    public static boolean isEnableCronetCallCancel() {
        return sEnableCronetCallCancel;
    }

    public static void setEnableCronetCallCancel(boolean enableCronetCallCancel) {
        sEnableCronetCallCancel = enableCronetCallCancel;
    }

    public static void setEnableFixStuck(boolean enableFixStuck) {
        sEnableFixStuck = enableFixStuck;
    }

    public static int getCallbackThreadPoolSize() {
        Object result = PatchProxy.apply(null, null, CronetInterceptorConfig.class, "9");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Example: with the size left at 0 on an 8-core device the result is 8, while a set value
        // of 4 gives 4. The chosen size is logged on every call.
        int poolSize = (sCallbackThreadPoolSize > 0) ? sCallbackThreadPoolSize : Runtime.getRuntime().availableProcessors();
        Log.i(TAG, "Callback thread pool's size is " + poolSize);
        return poolSize;
    }

    public static void setCallbackThreadPoolSize(int sCallbackThreadPoolSize) {
        CronetInterceptorConfig.sCallbackThreadPoolSize = sCallbackThreadPoolSize;
    }

    public static void setInterceptorBlacklistJson(String json) {
        if (PatchProxy.applyVoidOneRefs(json, null, CronetInterceptorConfig.class, "4")) {
            return;
        }
        // A null parse result leaves the previous blacklist in place.
        setInterceptorList(JsonHandler.ParseJsonStringList(json), ListType.BLACK_LIST);
    }

    public static void setInterceptorWhitelistJson(String json) {
        if (PatchProxy.applyVoidOneRefs(json, null, CronetInterceptorConfig.class, "3")) {
            return;
        }
        setInterceptorList(JsonHandler.ParseJsonStringList(json), ListType.WHITE_LIST);
    }

    public static boolean isInInterceptorWhitelist(String url) {
        Object result = PatchProxy.applyOneRefs(url, null, CronetInterceptorConfig.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Prefix match: an entry "/api" accepts "/api/user" and also "/apix".
        return isMatchList(url, sInterceptorWhitelist, true);
    }

    public static boolean isInInterceptorBlacklist(String url) {
        Object result = PatchProxy.applyOneRefs(url, null, CronetInterceptorConfig.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return isMatchList(url, sInterceptorBlacklist, true);
    }

    public static void setPostEarlyDataRouteWhitelistJson(String json) {
        if (PatchProxy.applyVoidOneRefs(json, null, CronetInterceptorConfig.class, "7")) {
            return;
        }
        setPostEarlyDataRouteWhitelist(JsonHandler.ParseJsonStringList(json));
    }

    public static boolean isInPostEarlyDataRouteWhitelist(String routeType) {
        Object result = PatchProxy.applyOneRefs(routeType, null, CronetInterceptorConfig.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Exact match: routeType "feed" matches the entry "feed" but not "feed2".
        return isMatchList(routeType, sPostEarlyDataRouteWhitelist, false);
    }

    /**
     * Returns true at the first entry that is "*", or that the target starts with when isUrl is
     * set, or that equals the target when it is not. A null target or list gives false, null
     * entries are skipped, and an empty list gives false.
     */
    public static boolean isMatchList(String target, String[] list, boolean isUrl) {
        // isSupport is checked before the three-argument patch call; when it is false the hook is
        // skipped entirely.
        if (PatchProxy.isSupport(CronetInterceptorConfig.class)) {
            Object result = PatchProxy.applyThreeRefs(target, list, isUrl, null, CronetInterceptorConfig.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        if (target == null || list == null)
            return false;

        for (String s : list) {
            if (s == null)
                continue;

            if ("*".equals(s)) {
                return true;
            } else if (isUrl && target.startsWith(s)) {
                return true;
            } else if (!isUrl && target.equals(s)) {
                return true;
            }
        }
        return false;
    }

    public static void setPostEarlyDataRouteWhitelist(String[] routes) {
        // A null input is ignored and the old list is kept; otherwise the array reference itself
        // is stored, so later changes to it by the caller affect matching.
        if (routes == null)
            return;
        sPostEarlyDataRouteWhitelist = routes;
    }

    public static void setInterceptorList(String[] list, ListType listType) {
        if (PatchProxy.applyVoidTwoRefs(list, listType, null, CronetInterceptorConfig.class, "2")) {
            return;
        }
        if (list == null)
            return;

        // Each entry is logged before the list is swapped in.
        for (String item : list) {
            Log.i(TAG, String.format("Set cronet interceptor %s: %s", listType.getType(), item));
        }

        // The new array replaces the old one outright; entries are not merged.
        if (listType == ListType.WHITE_LIST) {
            sInterceptorWhitelist = list;
        } else if (listType == ListType.BLACK_LIST) {
            sInterceptorBlacklist = list;
        }
    }
}
