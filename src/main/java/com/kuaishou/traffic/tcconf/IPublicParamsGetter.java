package com.kuaishou.traffic.tcconf;

/**
 * The app's public request parameters, read by TCConfManager whenever the native side asks for
 * them.
 */
public interface IPublicParamsGetter {
    String getUid();

    String getDid();

    String getKpf();

    String getKpn();

    String getAppVersion();

    String getFreeTrafficType();

    String getNetType();
}
