// Stand-in for the middleware SDK's init configuration (outside code, not served): what the app
// hands the middleware at start.
package com.kwai.middleware.azeroth.configs;

import com.kwai.middleware.azeroth.network.ApiParams;
import com.kwai.middleware.azeroth.network.HostProvider;
import com.kwai.middleware.azeroth.network.NetworkConfig;

public interface InitConfig {
    CommonParams getCommonParams();

    DeviceRequestParams getRequestParams();

    long getDelayMillis();

    NetworkConfig getNetworkConfig();

    HostProvider getHostProvider(String name);

    ApiParams getApiParams(String name);
}
