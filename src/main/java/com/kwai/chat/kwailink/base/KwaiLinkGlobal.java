package com.kwai.chat.kwailink.base;

import android.content.Context;

import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.log.KLog;

/**
 * Holds what the link needs in every part of the process: the global config, the app's info and
 * the context. init runs once from KwaiSignalManager.init; a later init replaces the values.
 */
public class KwaiLinkGlobal {
    /**
     * The version of this link client, written into the init log.
     */
    public static final String KWAI_LINK_VERSION = "local";

    private static volatile LinkGlobalConfig sLinkGlobalConfig;
    private static volatile ClientAppInfo sClientAppInfo;
    private static volatile Object sCommonInfo;
    private static volatile KLog sLogger;
    private static volatile String sKlinkConfig;

    public static void init(LinkGlobalConfig config, ClientAppInfo clientAppInfo, Object commonInfo,
                            KLog logger) {
        sLinkGlobalConfig = config;
        sClientAppInfo = clientAppInfo;
        sCommonInfo = commonInfo;
        sLogger = logger;
    }

    /**
     * The link's transport settings (JSON) that the app pushes in debuggable builds or when QUIC is
     * switched on; kept here for the link.
     */
    public static void setKlinkConfig(String configJson) {
        sKlinkConfig = configJson;
    }

    public static LinkGlobalConfig getLinkGlobalConfig() {
        return sLinkGlobalConfig;
    }

    public static Context getContext() {
        return sLinkGlobalConfig == null ? null : sLinkGlobalConfig.getContext();
    }

    public static ClientAppInfo getClientAppInfo() {
        return sClientAppInfo;
    }

    public static String getKwaiLinkVersion() {
        return KWAI_LINK_VERSION;
    }

    /**
     * Whether the link's connection runs over QUIC. This link client reaches no server and opens
     * no connection, so none runs over QUIC.
     */
    public static boolean isUseQuic() {
        return false;
    }
}
