package com.kwai.sun.hisense.ui.login.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

/**
 * One upload gateway of the endpoint list that GatewayInfoListModel carries: its host, port and protocol
 * ("TCP" or another transport), which the uploader turns into a KSGateWayInfo.
 */
public class GatewayInfoModel extends BaseItem {
    private String host;
    private int port;
    private String protocol;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }
}
