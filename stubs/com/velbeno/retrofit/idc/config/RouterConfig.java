/*
 * Stand-in for the IDC router SDK's config (outside code, not served): what the app's settings
 * tell the router. The stand-in router uses the hosts of each route; the speed-test and failover
 * settings are kept for a router that tests hosts, which this one does not.
 */
package com.velbeno.retrofit.idc.config;

import com.kuaishou.godzilla.idc.KwaiDefaultIDCSpeedTestRequestGenerator;

import java.util.List;
import java.util.Map;

public class RouterConfig {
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
    private KwaiDefaultIDCSpeedTestRequestGenerator speedTestRequestGenerator;

    public Map<String, List<String>> getHosts() {
        return hosts;
    }

    public void setHosts(Map<String, List<String>> hosts) {
        this.hosts = hosts;
    }

    public void setServerIdcOnly(boolean serverIdcOnly) {
        this.serverIdcOnly = serverIdcOnly;
    }

    public void setSpeedTestTypeAndOrder(List<String> speedTestTypeAndOrder) {
        this.speedTestTypeAndOrder = speedTestTypeAndOrder;
    }

    public void setGoodIdcThresholdMs(long goodIdcThresholdMs) {
        this.goodIdcThresholdMs = goodIdcThresholdMs;
    }

    public void setTestSpeedTimeoutMs(long testSpeedTimeoutMs) {
        this.testSpeedTimeoutMs = testSpeedTimeoutMs;
    }

    public void setHttpsHosts(List<String> httpsHosts) {
        this.httpsHosts = httpsHosts;
    }

    public void setEnableAzAffinityList(List<String> enableAzAffinityList) {
        this.enableAzAffinityList = enableAzAffinityList;
    }

    public void setFailOverConfigMap(Map<String, String> failOverConfigMap) {
        this.failOverConfigMap = failOverConfigMap;
    }

    public void setPathListSpeedTest(List<String> pathListSpeedTest) {
        this.pathListSpeedTest = pathListSpeedTest;
    }

    public void setPathUnitListMap(Map<String, List<String>> pathUnitListMap) {
        this.pathUnitListMap = pathUnitListMap;
    }

    public void setSpeedTestRequestGenerator(KwaiDefaultIDCSpeedTestRequestGenerator generator) {
        this.speedTestRequestGenerator = generator;
    }
}
