/*
 * Merges a stream of QoS samples into one summary record, with each field bound to a JSON key
 * through Gson's @SerializedName. appendInfo folds one more sample into this instance. Numeric
 * network, sender, receiver and CPU/memory figures are smoothed by halving-averages. Categorical
 * values (transport protocol, aAecSoft, sample rates, channel counts, server IP, mode and port)
 * are tallied in per-value count maps. toString renders the scalar fields under Chinese section
 * labels for network, sender, receiver, device and media. TidCpuTop holds one per-thread CPU entry
 * nested under tidCpuTop1 and tidCpuTop2.
 */
package com.kwai.hisense.live.component.controller.impl.arya.qos;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * The same type serves both as the deserialized form of a single sample and as the running
 * aggregate that appendInfo updates in place.
 */
public class AryaQosInfo extends BaseItem {
    @SerializedName("ktpSrtt")
    public int ktpSrtt;
    @SerializedName("ktpDLinkBw")
    public int ktpDLinkBw;
    @SerializedName("ktpSrtt_max")
    public int ktpSrtt_max;
    @SerializedName("ktpTransportProtocol")
    public String ktpTransportProtocol;
    @SerializedName("ktpTxQueueDelayMs")
    public int ktpTxQueueDelayMs;
    @SerializedName("ktpTotalQueueDelayMs")
    public int ktpTotalQueueDelayMs;
    @SerializedName("ktpAsbr")
    public int ktpAsbr;
    @SerializedName("ktpArbr")
    public int ktpArbr;
    @SerializedName("ktpEabr")
    public int ktpEabr;
    @SerializedName("atxProdKbps")
    public int atxProdKbps;
    @SerializedName("atxEncKbps")
    public int atxEncKbps;
    @SerializedName("ktpTxPktLostRateThousand")
    public int ktpTxPktLostRateThousand;
    @SerializedName("atxRecGainMx")
    public int atxRecGainMx;
    @SerializedName("aAecSoft")
    public int aAecSoft;
    @SerializedName("aAecErle")
    public String aAecErle;
    @SerializedName("atxRecSr")
    public int atxRecSr;
    @SerializedName("atxRecCh")
    public int atxRecCh;
    @SerializedName("aDevIn")
    public String aDevIn;
    @SerializedName("atxInputState")
    public String atxInputState;
    @SerializedName("arxRecvKbps")
    public int arxRecvKbps;
    @SerializedName("arxDecKbps")
    public int arxDecKbps;
    @SerializedName("ktpRxPktLostRateThousand")
    public int ktpRxPktLostRateThousand;
    @SerializedName("arxDecSr")
    public int arxDecSr;
    @SerializedName("arxDecCh")
    public int arxDecCh;
    @SerializedName("arxPlyGainMax")
    public int arxPlyGainMax;
    @SerializedName("arxPlcDur")
    public int arxPlcDur;
    @SerializedName("aDevOut")
    public String aDevOut;
    @SerializedName("arxSpkDevVol")
    public String arxSpkDevVol;
    @SerializedName("procCpu")
    public int procCpu;
    @SerializedName("sysCpu")
    public int sysCpu;
    @SerializedName("mem")
    public int mem;
    @SerializedName("cpuCoreNum")
    public int cpuCoreNum;
    @SerializedName("tidCpuTop1")
    public TidCpuTop tidCpuTop1;
    @SerializedName("tidCpuTop2")
    public TidCpuTop tidCpuTop2;
  // 服务器IP
    @SerializedName("serverIp")
    public String serverIp;
  // 服务器类型
    @SerializedName("serverMode")
    public String serverMode;
  // 服务器端口
    @SerializedName("serverPort")
    public String serverPort;
    /**
     * appendInfo never merges sessionId, streamId, aAecErle, aDevIn, atxInputState, aDevOut,
     * arxSpkDevVol or the tidCpuTop entries, so they keep whatever this instance already held.
     */
    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("streamId")
    public String streamId;

    /**
     * These counting maps are filled only by appendInfo. Each key is a value seen in an appended
     * sample, and each value is how many appended samples carried it. They start empty for every
     * instance and are not printed by toString.
     */
    public HashMap<String, Integer> ktpTransportProtocolMap = new HashMap<>();
    public HashMap<Integer, Integer> aAecSoftMap = new HashMap<>();
    public HashMap<Integer, Integer> atxRecSrMap = new HashMap<>();
    public HashMap<Integer, Integer> atxRecChMap = new HashMap<>();
    public HashMap<Integer, Integer> arxDecSrMap = new HashMap<>();
    public HashMap<Integer, Integer> arxDecChMap = new HashMap<>();
    public HashMap<String, Integer> serverIpMap = new HashMap<>();
    public HashMap<String, Integer> serverModeMap = new HashMap<>();
    public HashMap<String, Integer> serverPortMap = new HashMap<>();

    /**
     * Once the current value of an averaged metric is positive, it becomes (current + sample) / 2,
     * truncated toward zero. While it is 0 or negative, the sample is taken as is. The newest
     * sample therefore weighs one half, the one before it one quarter, and so on. Example: ktpSrtt
     * 100 plus a sample of 61 gives 161 / 2.0f = 80.5, stored as 80. A sample of 0 still halves a
     * positive value. A null argument throws NullPointerException once its fields are read.
     */
    public void appendInfo(AryaQosInfo aryaQosInfo) {
        // When the patch hook reports that it handled the call, the method returns before touching
        // any field.
        if (PatchProxy.applyVoidOneRefs(aryaQosInfo, this, AryaQosInfo.class, "1")) return;
       // 网络
    // 平滑处理 RTT 和 带宽
        this.ktpSrtt = this.ktpSrtt > 0 ? (int) ((this.ktpSrtt + aryaQosInfo.ktpSrtt) / 2.0f) : aryaQosInfo.ktpSrtt;
        // Each averaged line applies the rule on its own, so a metric still at 0 keeps adopting
        // the latest sample while other metrics are already being smoothed.
        this.ktpDLinkBw = this.ktpDLinkBw > 0 ? (int) ((this.ktpDLinkBw + aryaQosInfo.ktpDLinkBw) / 2.0f) : aryaQosInfo.ktpDLinkBw;
        this.ktpSrtt_max = this.ktpSrtt_max > 0 ? (int) ((this.ktpSrtt_max + aryaQosInfo.ktpSrtt_max) / 2.0f) : aryaQosInfo.ktpSrtt_max;
        // This tallies how many samples reported each protocol string. HashMap accepts a null key,
        // so samples without a value are counted under null. The scalar ktpTransportProtocol field
        // itself is left unchanged.
        if (ktpTransportProtocolMap.containsKey(aryaQosInfo.ktpTransportProtocol)) {
            // get cannot return null here, because containsKey just matched and every stored count
            // is a boxed int, so unboxing for + 1 does not hit a null.
            ktpTransportProtocolMap.put(aryaQosInfo.ktpTransportProtocol, ktpTransportProtocolMap.get(aryaQosInfo.ktpTransportProtocol) + 1);
        } else {
            ktpTransportProtocolMap.put(aryaQosInfo.ktpTransportProtocol, 1);
        }
        this.ktpTxQueueDelayMs = this.ktpTxQueueDelayMs > 0 ? (int) ((this.ktpTxQueueDelayMs + aryaQosInfo.ktpTxQueueDelayMs) / 2.0f) : aryaQosInfo.ktpTxQueueDelayMs;
        this.ktpTotalQueueDelayMs = this.ktpTotalQueueDelayMs > 0 ? (int) ((this.ktpTotalQueueDelayMs + aryaQosInfo.ktpTotalQueueDelayMs) / 2.0f) : aryaQosInfo.ktpTotalQueueDelayMs;
        this.ktpAsbr = this.ktpAsbr > 0 ? (int) ((this.ktpAsbr + aryaQosInfo.ktpAsbr) / 2.0f) : aryaQosInfo.ktpAsbr;
        this.ktpArbr = this.ktpArbr > 0 ? (int) ((this.ktpArbr + aryaQosInfo.ktpArbr) / 2.0f) : aryaQosInfo.ktpArbr;
        this.ktpEabr = this.ktpEabr > 0 ? (int) ((this.ktpEabr + aryaQosInfo.ktpEabr) / 2.0f) : aryaQosInfo.ktpEabr;

       // 发送端
        this.atxProdKbps = this.atxProdKbps > 0 ? (int) ((this.atxProdKbps + aryaQosInfo.atxProdKbps) / 2.0f) : aryaQosInfo.atxProdKbps;
        this.atxEncKbps = this.atxEncKbps > 0 ? (int) ((this.atxEncKbps + aryaQosInfo.atxEncKbps) / 2.0f) : aryaQosInfo.atxEncKbps;
        this.ktpTxPktLostRateThousand = this.ktpTxPktLostRateThousand > 0 ? (int) ((this.ktpTxPktLostRateThousand + aryaQosInfo.ktpTxPktLostRateThousand) / 2.0f) : aryaQosInfo.ktpTxPktLostRateThousand;
        this.atxRecGainMx= this.atxRecGainMx > 0 ? (int) ((this.atxRecGainMx + aryaQosInfo.atxRecGainMx) / 2.0f) : aryaQosInfo.atxRecGainMx;
        // The same count-by-value pattern, with boxed int keys, covers aAecSoft, atxRecSr and
        // atxRecCh. Their scalar fields keep this instance's own values.
        if (aAecSoftMap.containsKey(aryaQosInfo.aAecSoft)) {
            aAecSoftMap.put(aryaQosInfo.aAecSoft, aAecSoftMap.get(aryaQosInfo.aAecSoft) + 1);
        } else {
            aAecSoftMap.put(aryaQosInfo.aAecSoft, 1);
        }
        if (atxRecSrMap.containsKey(aryaQosInfo.atxRecSr)) {
            atxRecSrMap.put(aryaQosInfo.atxRecSr, atxRecSrMap.get(aryaQosInfo.atxRecSr) + 1);
        } else {
            atxRecSrMap.put(aryaQosInfo.atxRecSr, 1);
        }
        if (atxRecChMap.containsKey(aryaQosInfo.atxRecCh)) {
            atxRecChMap.put(aryaQosInfo.atxRecCh, atxRecChMap.get(aryaQosInfo.atxRecCh) + 1);
        } else {
            atxRecChMap.put(aryaQosInfo.atxRecCh, 1);
        }
       // 接收端
        this.arxRecvKbps = this.arxRecvKbps > 0 ? (int) ((this.arxRecvKbps + aryaQosInfo.arxRecvKbps) / 2.0f) : aryaQosInfo.arxRecvKbps;
        this.arxDecKbps = this.arxDecKbps > 0 ? (int) ((this.arxDecKbps + aryaQosInfo.arxDecKbps) / 2.0f) : aryaQosInfo.arxDecKbps;
        this.ktpRxPktLostRateThousand = this.ktpRxPktLostRateThousand > 0 ? (int) ((this.ktpRxPktLostRateThousand + aryaQosInfo.ktpRxPktLostRateThousand) / 2.0f) : aryaQosInfo.ktpRxPktLostRateThousand;
        this.arxPlyGainMax = this.arxPlyGainMax > 0 ? (int) ((this.arxPlyGainMax + aryaQosInfo.arxPlyGainMax) / 2.0f) : aryaQosInfo.arxPlyGainMax;
        this.arxPlcDur = this.arxPlcDur > 0 ? (int) ((this.arxPlcDur + aryaQosInfo.arxPlcDur) / 2.0f) : aryaQosInfo.arxPlcDur;
        if (arxDecChMap.containsKey(aryaQosInfo.arxDecCh)) {
            arxDecChMap.put(aryaQosInfo.arxDecCh, arxDecChMap.get(aryaQosInfo.arxDecCh) + 1);
        } else {
            arxDecChMap.put(aryaQosInfo.arxDecCh, 1);
        }
        if (arxDecSrMap.containsKey(aryaQosInfo.arxDecSr)) {
            arxDecSrMap.put(aryaQosInfo.arxDecSr, arxDecSrMap.get(aryaQosInfo.arxDecSr) + 1);
        } else {
            arxDecSrMap.put(aryaQosInfo.arxDecSr, 1);
        }
       // 设备
        this.procCpu = this.procCpu > 0 ? (int) ((this.procCpu + aryaQosInfo.procCpu) / 2.0f) : aryaQosInfo.procCpu;
        this.sysCpu = this.sysCpu > 0 ? (int) ((this.sysCpu + aryaQosInfo.sysCpu) / 2.0f) : aryaQosInfo.sysCpu;
        this.mem = this.mem > 0 ? (int) ((this.mem + aryaQosInfo.mem) / 2.0f) : aryaQosInfo.mem;
        this.cpuCoreNum = aryaQosInfo.cpuCoreNum;  // CPU 核数取最新值
       // 媒体
        if (serverIpMap.containsKey(aryaQosInfo.serverIp)) {
            serverIpMap.put(aryaQosInfo.serverIp, serverIpMap.get(aryaQosInfo.serverIp) + 1);
        } else {
            serverIpMap.put(aryaQosInfo.serverIp, 1);
        }
        if (serverModeMap.containsKey(aryaQosInfo.serverMode)) {
            serverModeMap.put(aryaQosInfo.serverMode, serverModeMap.get(aryaQosInfo.serverMode) + 1);
        } else {
            serverModeMap.put(aryaQosInfo.serverMode, 1);
        }
        if (serverPortMap.containsKey(aryaQosInfo.serverPort)) {
            serverPortMap.put(aryaQosInfo.serverPort, serverPortMap.get(aryaQosInfo.serverPort) + 1);
        } else {
            serverPortMap.put(aryaQosInfo.serverPort, 1);
        }
    }

    @Override
    public String toString() {
        // If the patch hook returns anything other than the PatchProxyResult.class sentinel, that
        // value is returned in place of the string built below.
        Object result = PatchProxy.apply(null, this, AryaQosInfo.class, "2");
        if (result != PatchProxyResult.class) { return (String) result; }
        // Only scalar fields are printed. For an aggregated instance, this shows the averaged
        // numbers alongside categorical values that appendInfo never changed, and none of the
        // tally maps. Unset strings print as null.
        return "AryaQosInfo{" +
                "网络：" +
                "ktpSrtt=" + ktpSrtt +
                ", ktpDLinkBw=" + ktpDLinkBw +
                ", ktpSrtt_max=" + ktpSrtt_max +
                ", ktpTransportProtocol='" + ktpTransportProtocol + '\'' +
                ", ktpTxQueueDelayMs=" + ktpTxQueueDelayMs +
                ", ktpTotalQueueDelayMs=" + ktpTotalQueueDelayMs +
                ", ktpAsbr=" + ktpAsbr +
                ", ktpArbr=" + ktpArbr +
                ", ktpEabr=" + ktpEabr +
                ",    " +
                "发送端：" +
                "atxProdKbps=" + atxProdKbps +
                ", atxEncKbps=" + atxEncKbps +
                ", ktpTxPktLostRateThousand=" + ktpTxPktLostRateThousand +
                ", atxRecGainMx=" + atxRecGainMx +
                ", aAecSoft=" + aAecSoft +
                ", aAecErle='" + aAecErle + '\'' +
                ", atxRecSr=" + atxRecSr +
                ", atxRecCh=" + atxRecCh +
                ", aDevIn='" + aDevIn + '\'' +
                ", atxInputState='" + atxInputState + '\'' +
                ",    " +
                "接收端：" +
                "arxRecvKbps=" + arxRecvKbps +
                ", arxDecKbps=" + arxDecKbps +
                ", ktpRxPktLostRateThousand=" + ktpRxPktLostRateThousand +
                ", arxDecSr=" + arxDecSr +
                ", arxDecCh=" + arxDecCh +
                ", arxPlyGainMax=" + arxPlyGainMax +
                ", arxPlcDur=" + arxPlcDur +
                ", aDevOut='" + aDevOut + '\'' +
                ", arxSpkDevVol=" + arxSpkDevVol +
                ",    " +
                "设备：" +
                "procCpu=" + procCpu +
                ", sysCpu=" + sysCpu +
                ", mem=" + mem +
                ", cpuCoreNum=" + cpuCoreNum +
                ", tidCpuTop1=" + tidCpuTop1 +
                ", tidCpuTop2=" + tidCpuTop2 +
                ",    " +
                "媒体：" +
                "serverIp='" + serverIp + '\'' +
                ", serverMode='" + serverMode + '\'' +
                ", serverPort='" + serverPort + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", streamId='" + streamId + '\'' +
                '}';
    }

    /**
     * One entry in the per-thread CPU ranking. Gson maps the JSON keys repeat and tidCpu onto
     * repeatCount and tidCpuUsage.
     */
    public static class TidCpuTop {

        @SerializedName("repeat")
        public int repeatCount;
        @SerializedName("tidCpu")
        public int tidCpuUsage;
        @SerializedName("tidName")
        public String tidName;

        @Override
        public String toString() {
            // This uses the same patch-hook shortcut as the outer toString.
            Object result = PatchProxy.apply(null, this, TidCpuTop.class, "1");
            if (result != PatchProxyResult.class) { return (String) result; }
            // The labels use the JSON key names rather than the Java field names.
            return "TidCpuTop{" +
                    "repeat=" + repeatCount +
                    ", tidCpu=" + tidCpuUsage +
                    ", tidName='" + tidName + '\'' +
                    '}';
        }
    }
}
