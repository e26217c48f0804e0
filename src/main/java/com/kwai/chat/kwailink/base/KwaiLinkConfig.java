/*
 * Holds process-wide tunables as mutable statics with defaults: ping thresholds in seconds for TCP
 * and QUIC, and sample ratios for command logging and network-flow cost events. The setters store
 * each value as given, with no range checks.
 */
package com.kwai.chat.kwailink.base;

public class KwaiLinkConfig {
    public static final int DEFAULT_QUIC_PING_THRESHOLD = 10;
    public static final int DEFAULT_TCP_PING_THRESHOLD = 180;
    public static final float DEFAULT_LOG_SAMPLE_RATIO = 1.0f;

    public static int tcpPingThresholdSec = DEFAULT_TCP_PING_THRESHOLD;
    public static int quicPingThresholdSec = DEFAULT_QUIC_PING_THRESHOLD;
    public static float commandSampleRatio = DEFAULT_LOG_SAMPLE_RATIO;
    /**
     * Both ratios start at 1.0. PushMonitor passes networkFlowCostSampleRate as the sample rate
     * for push events.
     */
    public static float networkFlowCostSampleRate = DEFAULT_LOG_SAMPLE_RATIO;

    public static int getQuicPingThresholdSec() {
        return quicPingThresholdSec;
    }

    public static int getTcpPingThresholdSec() {
        return tcpPingThresholdSec;
    }

    public static void setQuicPingThresholdSec(int seconds) {
        quicPingThresholdSec = seconds;
    }

    public static void setTcpPingThresholdSec(int seconds) {
        tcpPingThresholdSec = seconds;
    }

    public static float getCommandSampleRatio() {
        return commandSampleRatio;
    }

    public static void setCommandSampleRatio(float commandSampleRatio) {
        KwaiLinkConfig.commandSampleRatio = commandSampleRatio;
    }

    public static float getNetworkFlowCostSampleRate() {
        return networkFlowCostSampleRate;
    }

    public static void setNetworkFlowCostSampleRate(float networkFlowCostSampleRate) {
        KwaiLinkConfig.networkFlowCostSampleRate = networkFlowCostSampleRate;
    }
}
