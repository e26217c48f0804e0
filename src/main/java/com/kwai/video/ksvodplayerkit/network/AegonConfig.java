/*
 * Holds network settings that Gson fills by the serialized names and turns into a snake_case JSON
 * string. getAegonConfigJson copies each field except mEnableAegon, then parses every quic hint
 * string into host, port, QUIC port and an optional version, and writes each hint as a nested
 * array under quic_hints.
 */
package com.kwai.video.ksvodplayerkit.network;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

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

    @SerializedName("quicUseBbr")
    public boolean mQuicUseBbr = true;

    @SerializedName("quicHints")
    public List<String> mQuicHints;

    /**
     * Returns an empty string if any put throws JSONException, because jsonStr is assigned only
     * after the whole object is built.
     */
    public String getAegonConfigJson() {
        JSONObject jsonObject = new JSONObject();
        String jsonStr = "";
        try {
            jsonObject.put("enable_quic", mEnableQuic);
            jsonObject.put("quic_idle_timeout_sec", mQuicIdleTimeoutSec);
            jsonObject.put("preconnect_num_streams", mPreconnectNumStreams);
            jsonObject.put("preconnect_non_altsvc", mPreconnectNonAltsvc);
            jsonObject.put("altsvc_broken_time_base", mAltsvcBrokenTimeBase);
            jsonObject.put("altsvc_broken_time_max", mAltsvcBrokenTimeMax);
            jsonObject.put("quic_use_bbr", mQuicUseBbr);

            JSONArray quicHintArray = new JSONArray();
            // quic_hints is always written, as an empty array when there are no hints. For "h:443"
            // the entry is ["h",443,443], and the version is appended only when it is non-empty.
            if (mQuicHints != null && !mQuicHints.isEmpty()) {
                List<QuicHintModel> hintModelList = convertQuicHintModel(mQuicHints);
                for (QuicHintModel m : hintModelList) {
                    JSONArray a = new JSONArray();
                    a.put(m.mHost);
                    a.put(m.mPort);
                    a.put(m.mQuicPort);
                    if (!TextUtils.isEmpty(m.mQuicVersion)) {
                        a.put(m.mQuicVersion);
                    }
                    quicHintArray.put(a);
                }
                jsonObject.put("quic_hints", quicHintArray);
            } else {
                jsonObject.put("quic_hints", new JSONArray());
            }
            jsonStr = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    private List<QuicHintModel> convertQuicHintModel(List<String> originHints) {
        List<QuicHintModel> hintModes = new ArrayList<>();
        if (originHints != null && !originHints.isEmpty()) {
            for (String str : originHints) {
                hintModes.add(parseHintModel(str));
            }
        }
        return hintModes;
    }


    private static QuicHintModel parseHintModel(String str) {
        QuicHintModel model = new QuicHintModel();
        try {
            // With no colon, or an unrecognized number of parts, the whole string becomes the host
            // with port 80 and QUIC port 443.
            if (str.contains(":")) {
                // 字符串是 host、host:port、host:port:quicport、host:port:quicport:quicversion
                String[] hi = str.split(":");
                // Two parts reuse the single port as the QUIC port, so "h:8080" gives 8080 for
                // both.
                if (hi.length == 2) {
                    // host:port
                    model.mHost = hi[0];
                    model.mPort = Integer.parseInt(hi[1]);
                    model.mQuicPort = Integer.parseInt(hi[1]);
                } else if (hi.length == 3) {
                    // host:port:quicport
                    model.mHost = hi[0];
                    model.mPort = Integer.parseInt(hi[1]);
                    model.mQuicPort = Integer.parseInt(hi[2]);
                } else if (hi.length == 4) {
                    // host:port:quicport:quicversion
                    model.mHost = hi[0];
                    model.mPort = Integer.parseInt(hi[1]);
                    model.mQuicPort = Integer.parseInt(hi[2]);
                    model.mQuicVersion = hi[3];
                } else {
                    // 无法识别的格式，按 host 处理
                    model.mHost = str;
                    // Five or more parts, such as "a:b:c:d:e", fall here and keep the full string
                    // as the host.
                    model.mPort = 80;
                    model.mQuicPort = 443;
                }
            } else {
                // 字符串为 host
                model.mHost = str;
                model.mPort = 80;
                model.mQuicPort = 443;
            }
        } catch (Exception e) {
            // A non-numeric port, e.g. "h:abc", throws NumberFormatException. The fallback
            // overwrites any host already set with the full string and uses 80 and 443. A null
            // hint also lands here through str.contains.
            e.printStackTrace();
            model.mHost = str;
            model.mPort = 80;
            model.mQuicPort = 443;
        }
        return model;
    }

    /**
     * Parsed form of one hint; mQuicVersion stays null unless four parts were given.
     */
    private static class QuicHintModel {
        String mHost;
        int mPort;
        int mQuicPort;
        String mQuicVersion;
    }

}
