// Stand-in for the uploader SDK's upload-token answer (outside code, not served): the token and
// the servers that the upload may go to, in order.
package com.ks.ksapi;

import java.util.ArrayList;
import java.util.List;

public class RickonTokenResponse {
    public String mToken;
    public List<ServerInfo> mServers = new ArrayList<>();

    public static class ServerInfo {
        public final String mHost;
        public final int mPort;
        public final String mProtocol;

        public ServerInfo(String host, int port, String protocol) {
            mHost = host;
            mPort = port;
            mProtocol = protocol;
        }
    }
}
