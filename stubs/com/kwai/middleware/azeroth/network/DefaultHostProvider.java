// Stand-in for the middleware SDK's default host (outside code, not served): the first host of the
// network config the app handed the middleware, "" while there is none.
package com.kwai.middleware.azeroth.network;

import com.kwai.middleware.azeroth.a_2;
import com.kwai.middleware.azeroth.configs.InitConfig;

import java.util.List;

public class DefaultHostProvider implements HostProvider {
    @Override
    public String getHost() {
        InitConfig config = a_2.d().h();
        List<String> hosts = config == null ? null : config.getNetworkConfig().getHosts();
        return hosts == null || hosts.isEmpty() ? "" : hosts.get(0);
    }
}
