/*
 * Holds tunable settings for host resolution, read from JSON through Gson field names and also
 * Java-serializable. Each numeric field starts at the value of its matching DEFAULT_ constant. The
 * host groups start as the shared DEFAULT_HOST_CONFIGS list, which the static block fills once
 * when the class loads. A JSON document that leaves out a key keeps that default, because Gson
 * builds the object through the no-argument constructor before it sets the fields that are
 * present.
 */
package com.velbeno.httpdns;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResolveConfig implements Serializable {
    public static final long DEFAULT_TIMEOUT_QUERY_IP = 5000L;
    public static final long DEFAULT_TIMEOUT_PING_IP = 3000L;
    public static final long DEFAULT_DEFAULT_TTL = 300000L;
    public static final long DEFAULT_FETCH_ADVANCE_TIME = 30000L;
    public static final long DEFAULT_GOOD_RTT_THRESHOLD = 100L;
    public static final int DEFAULT_NETWORK_RESOLVE_COUNT = 3;
    public static final int DEFAULT_LOCAL_RESOLVE_COUNT = 3;
    public static final int DEFAULT_PING_RESULT_COUNT = 2;
    /**
     * One list is shared by every ResolveConfig made by the constructor, so adding to or removing
     * from any instance's mHostConfigs changes it for all of them.
     */
    public static final List<ResolveConfig$HostConfig> DEFAULT_HOST_CONFIGS = new ArrayList();
    @SerializedName("resolveIpTimeout")
    public long mResolveIpTimeout = 5000L;
    @SerializedName("pingIpTimeout")
    public long mPingIpTimeout = 3000L;
    @SerializedName("ttl")
    public long mTtl = 300000L;
    @SerializedName("fetchAdvanceDuration")
    public long mFetchAdvanceDuration = 30000L;
    @SerializedName("networkResolveCount")
    public int mNetworkResolveCount = 3;
    @SerializedName("localResolveCount")
    public int mLocalResolveCount = 3;
    @SerializedName("pingResultCount")
    public int mPingResultCount = 2;
    @SerializedName("goodRttThreshold")
    public long mGoodRttThreshold = 100L;
    @SerializedName("hostConfigs")
    public List<ResolveConfig$HostConfig> mHostConfigs;
    /**
     * A fixed id keeps serialized instances readable for as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -2878878173178396459L;

    public ResolveConfig() {
        // Assigns the shared list itself, not a copy.
        this.mHostConfigs = DEFAULT_HOST_CONFIGS;
    }

    @Override
    public String toString() {
        return "ResolveConfig{mResolveIpTimeout=" + this.mResolveIpTimeout + ", mPingIpTimeout=" + this.mPingIpTimeout + ", mTtl=" + this.mTtl + ", mFetchAdvanceDuration=" + this.mFetchAdvanceDuration + ", mNetworkResolveCount=" + this.mNetworkResolveCount + ", mLocalResolveCount=" + this.mLocalResolveCount + ", mPingResultCount=" + this.mPingResultCount + ", mGoodRttThreshold=" + this.mGoodRttThreshold + ", mHostConfigs=" + this.mHostConfigs + '}';
    }

    static {
        // Builds nine groups in order. The names "ks", "ali" and "tx" each appear twice with
        // different hosts, so a name does not pick out a single group.
        List<String> ks = new ArrayList();
        ks.add("js.a.cdn.example");
        DEFAULT_HOST_CONFIGS.add(new ResolveConfig$HostConfig("ks", ks));
        List<String> ws = new ArrayList();
        ws.add("ws.pull.cdn.example");
        ws.add("ws01.pull.cdn.example");
        ws.add("ws02.pull.cdn.example");
        DEFAULT_HOST_CONFIGS.add(new ResolveConfig$HostConfig("ws", ws));
        List<String> tx = new ArrayList();
        tx.add("tx2.a.cdn.example");
        DEFAULT_HOST_CONFIGS.add(new ResolveConfig$HostConfig("tx", tx));
        List<String> ali = new ArrayList();
        ali.add("ali2.a.cdn.example");
        ali.add("alimov2.a.cdn.example");
        ali.add("aliimg.a.cdn.example");
        DEFAULT_HOST_CONFIGS.add(new ResolveConfig$HostConfig("ali", ali));
        List<String> ksPull = new ArrayList();
        ksPull.add("ks.pull.cdn.example");
        DEFAULT_HOST_CONFIGS.add(new ResolveConfig$HostConfig("ks", ksPull));
        List<String> aliPull = new ArrayList();
        aliPull.add("ali.pull.cdn.example");
        DEFAULT_HOST_CONFIGS.add(new ResolveConfig$HostConfig("ali", aliPull));
        List<String> txPull = new ArrayList();
        txPull.add("tx.pull.cdn.example");
        DEFAULT_HOST_CONFIGS.add(new ResolveConfig$HostConfig("tx", txPull));
        List<String> xyPull = new ArrayList();
        xyPull.add("xy.pull.cdn.example");
        DEFAULT_HOST_CONFIGS.add(new ResolveConfig$HostConfig("xy", xyPull));
        List<String> bdPull = new ArrayList();
        bdPull.add("bd.pull.cdn.example");
        DEFAULT_HOST_CONFIGS.add(new ResolveConfig$HostConfig("bd", bdPull));

    }
}
