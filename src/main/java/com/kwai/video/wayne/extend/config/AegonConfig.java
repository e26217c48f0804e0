/*
 * Holds network-stack settings that Gson fills through the @SerializedName keys, and turns them
 * into the JSON string handed to the network library at startup. getAegonConfigJson writes the
 * scalar settings under snake_case keys. It expands each quic hint string through
 * convertQuicHintModel and parseHintModel into a [host, port, quicPort(, version)] array. Each
 * public method first asks PatchProxy; if that returns anything other than the PatchProxyResult
 * class sentinel, the value is returned and the body is skipped.
 */
package com.kwai.video.wayne.extend.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AegonConfig {
    @SerializedName("enableQuic")
    public boolean mEnableQuic = true;

    @SerializedName("quicIdleTimeoutSec")
    public int mQuicIdleTimeoutSec = 30;

    @SerializedName("preconnectNumStreams")
    public int mPreconnectNumStreams = 3;

    @SerializedName("preconnectNonAltsvc")
    public boolean mPreconnectNonAltsvc = true;

    @SerializedName("altsvcBrokenTimeBase")
    public int mAltsvcBrokenTimeBase = 300;

    @SerializedName("altsvcBrokenTimeMax")
    public int mAltsvcBrokenTimeMax = 86400;

    @SerializedName("enableAegon")
    public boolean mEnableAegon = true;

    /**
     * Each entry is "host", "host:port", "host:port:quicPort" or "host:port:quicPort:version";
     * parseHintModel decides how any other shape is treated.
     */
    @SerializedName("quicHints")
    public List<String> mQuicHints;

    @SerializedName("nqLevels") // 当前 Aegon 通信质量等级
    public List<Integer> mQualityLevel;

    @SerializedName("quicUseBbr")
    public boolean mQuicUseBbr = true;

    /**
     * Returns a new list with one parsed model per hint, in input order; null or empty input
     * yields an empty list rather than null.
     */
    public final List<QuicHintModel> convertQuicHintModel(List<String> hints) {
        Object applyOneRefs = PatchProxy.applyOneRefs(hints, this, AegonConfig.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (List) applyOneRefs;
        }
        ArrayList arrayList = new ArrayList();
        if (hints != null && !hints.isEmpty()) {
            for (String str : hints) {
                arrayList.add(parseHintModel(str));
            }
        }
        return arrayList;
    }

    public String getAegonConfigJson() {
        Object apply = PatchProxy.apply(null, this, AegonConfig.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Only these settings are written; mEnableAegon and mQualityLevel are not part of this
        // JSON.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("enable_quic", this.mEnableQuic);
            jSONObject.put("quic_idle_timeout_sec", this.mQuicIdleTimeoutSec);
            jSONObject.put("preconnect_num_streams", this.mPreconnectNumStreams);
            jSONObject.put("preconnect_non_altsvc", this.mPreconnectNonAltsvc);
            jSONObject.put("altsvc_broken_time_base", this.mAltsvcBrokenTimeBase);
            jSONObject.put("altsvc_broken_time_max", this.mAltsvcBrokenTimeMax);
            jSONObject.put("quic_use_bbr", this.mQuicUseBbr);

            JSONArray jSONArray = new JSONArray();
            if (this.mQuicHints != null && !this.mQuicHints.isEmpty()) {
                for (QuicHintModel quicHintModel : convertQuicHintModel(this.mQuicHints)) {
                    JSONArray jSONArray2 = new JSONArray();
                    jSONArray2.put(quicHintModel.mHost);
                    jSONArray2.put(quicHintModel.mPort);
                    jSONArray2.put(quicHintModel.mQuicPort);
                    // The version slot is appended only when non-empty, so each entry has three or
                    // four elements, e.g. "a.com:80:443" gives ["a.com",80,443].
                    if (!TextUtils.isEmpty(quicHintModel.mQuicVersion)) {
                        jSONArray2.put(quicHintModel.mQuicVersion);
                    }
                    jSONArray.put(jSONArray2);
                }
                jSONObject.put("quic_hints", jSONArray);
            } else {
                // An absent or empty hint list still writes "quic_hints": [], so the key is
                // present in every successful result.
                jSONObject.put("quic_hints", new JSONArray());
            }
            return jSONObject.toString();
        } catch (JSONException e14) {
            e14.printStackTrace();
            return "";
        }
    }

    public static QuicHintModel parseHintModel(String mQuicHint) {

        Object applyOneRefs = PatchProxy.applyOneRefs(mQuicHint, null, AegonConfig.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (QuicHintModel) applyOneRefs;
        }

        QuicHintModel quicHintModel = new QuicHintModel();
        try {
            // String.split drops trailing empty parts, so "a.com:" yields a single part and falls
            // through to the defaults below.
            if (mQuicHint.contains(":")) {
                String[] split = mQuicHint.split(":");
                if (split.length == 2) {
                    quicHintModel.mHost = split[0];
                    quicHintModel.mPort = Integer.parseInt(split[1]);
                    // With only one port given, it serves as both the plain and the QUIC port:
                    // "a.com:8080" gives port 8080 and quicPort 8080.
                    quicHintModel.mQuicPort = Integer.parseInt(split[1]);
                    return quicHintModel;
                } else if (split.length == 3) {
                    quicHintModel.mHost = split[0];
                    quicHintModel.mPort = Integer.parseInt(split[1]);
                    quicHintModel.mQuicPort = Integer.parseInt(split[2]);
                    return quicHintModel;
                } else if (split.length == 4) {
                    quicHintModel.mHost = split[0];
                    quicHintModel.mPort = Integer.parseInt(split[1]);
                    quicHintModel.mQuicPort = Integer.parseInt(split[2]);
                    quicHintModel.mQuicVersion = split[3];
                    return quicHintModel;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This fallback covers three cases: no colon, more than four parts, or a parse failure.
        // The whole string becomes the host, e.g. "a.com:x" gives host "a.com:x", port 80,
        // quicPort 443.
        quicHintModel.mHost = mQuicHint;
        quicHintModel.mPort = 80;
        quicHintModel.mQuicPort = 443;
        return quicHintModel;
    }

    public static class QuicHintModel {
        public String mHost;
        public String mQuicVersion;
        public int mPort;
        public int mQuicPort;

        /**
         * Private constructor, so instances come only from code inside AegonConfig such as
         * parseHintModel.
         */
        private QuicHintModel() {
        }
    }
}
