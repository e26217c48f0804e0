/*
 * Per-request timing and metadata record, serialized by Gson under the names in its SerializedName
 * annotations. The constructor stores the sample ratio and draws once from AsyncRunner.random to
 * set the sampled flag. toString turns the whole record into JSON, falls back to the exception
 * text if serialization throws, and can be replaced through PatchProxy.
 */
package kds.network.util;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import common.AsyncRunner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestStatistics {
    @SerializedName("url")
    public String url;

    @SerializedName("dnsCost")
    public long dnsCost;

    @SerializedName("connectEstablishCost")
    public long connectEstablishCost;

    @SerializedName("waitingResponseCost")
    public long waitingResponseCost;

    @SerializedName("responseCost")
    public long responseCost;

    @SerializedName("requestCost")
    public long requestCost;

    /**
     * -1 stays in the JSON when no cost is assigned, which keeps an unmeasured total apart from a
     * real zero; klinkCost uses the same starting value.
     */
    @SerializedName("totalCost")
    public long totalCost = -1;

    @SerializedName("scheme")
    public String scheme;


    @SerializedName("bundleId")
    public String bundleId;

    @SerializedName("componentName")
    public String componentName;

    @SerializedName("extraInfo")
    public String extraInfo;

    @SerializedName("requestHeaders")
    public Map<String, String> requestHeaders;

    @SerializedName("responseHeaders")
    public Map<String, String> responseHeaders;

    @SerializedName("requestBodyLength")
    public long requestBodyLength;

    @SerializedName("responseBodyLength")
    public long responseBodyLength;

    @SerializedName("method")
    public String method;

    @SerializedName("code")
    public long code;

    /**
     * A long written under the key isSocketReused, starting at 0; useKlinkProxy follows the same
     * pattern.
     */
    @SerializedName("isSocketReused")
    public long socketReused = 0;

    @SerializedName("sessionId")
    public String sessionId;

    @SerializedName("metrics")
    public ConcurrentHashMap metrics;

    @SerializedName("isPrerequest")
    public boolean prerequest = false;

    @SerializedName("isHit")
    public boolean hit = false;

    @SerializedName("isUseKlinkProxy")
    public long useKlinkProxy = 0;
    @SerializedName("klinkCost")
    public long klinkCost = -1;

    @SerializedName("bundleVersionCode")
    public int bundleVersionCode;

    @SerializedName("businessName")
    public String businessName;

    @SerializedName("isAddCommonParameters")
    public boolean addCommonParameters;

    @SerializedName("reportRatio")
    public double reportRatio;

    @SerializedName("mAegonCost")
    public long aegonCost;

    @SerializedName("retryTimes")
    public String retryTimes;

    /**
     * Has no SerializedName, so Gson writes it under its own field name, sampled, alongside the
     * annotated keys.
     */
    public boolean sampled = false;

    @SerializedName("jsExecutor")
    public String jsExecutor;

    public RequestStatistics(double sampleRatio) {
        this.reportRatio = sampleRatio;
        // The comparison is inclusive: with a ratio of 0.5, a draw of 0.3 or exactly 0.5 marks the
        // record sampled, while 0.6 does not.
        sampled = AsyncRunner.random.nextFloat() <= sampleRatio;
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, RequestStatistics.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String jsonString;
        // Because Throwable is caught, toString always returns text; if serialization fails, that
        // text is the exception's own description instead of JSON.
        try {
            Gson gson = new Gson();
            jsonString = gson.toJson(this);
        } catch (Throwable e) {
            jsonString = e.toString();
        }
        return jsonString;
    }
}
