package settings;

import java.util.List;
import java.util.Map;

/**
 * The router settings that the traffic config hands out under "api_domain_group" (JSON, read with
 * Gson): each route's hosts and how the router tests and picks them. RouterConfigManager copies
 * them into the router's config.
 */
public class RouterSettings {
    private Map<String, List<String>> hosts;
    private boolean serverIdcOnly;
    private List<String> speedTestTypeAndOrder;
    private long goodIdcThresholdMs;
    private long testSpeedTimeoutMs;
    private List<String> httpsHosts;
    private List<String> enableAzAffinityList;
    private Map<String, String> failOverConfigMap;
    private List<String> pathListSpeedTest;
    private Map<String, List<String>> pathUnitListMap;

    public Map<String, List<String>> getHosts() {
        return hosts;
    }

    public boolean getServerIdcOnly() {
        return serverIdcOnly;
    }

    public List<String> getSpeedTestTypeAndOrder() {
        return speedTestTypeAndOrder;
    }

    public long getGoodIdcThresholdMs() {
        return goodIdcThresholdMs;
    }

    public long getTestSpeedTimeoutMs() {
        return testSpeedTimeoutMs;
    }

    public List<String> getHttpsHosts() {
        return httpsHosts;
    }

    public List<String> getEnableAzAffinityList() {
        return enableAzAffinityList;
    }

    public Map<String, String> getFailOverConfigMap() {
        return failOverConfigMap;
    }

    public List<String> getPathListSpeedTest() {
        return pathListSpeedTest;
    }

    public Map<String, List<String>> getPathUnitListMap() {
        return pathUnitListMap;
    }
}
