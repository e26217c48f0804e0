/*
 * Gson model of one pre-request: target url, method, headers, params, timeout, bundle id and
 * business name. getParams and getHeaders first consult PatchProxy. Otherwise they create an empty
 * HashMap on demand, so a config parsed without those keys still yields a writable map.
 */
package kds.network.util;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class PreRequestConfig {
    @SerializedName("url")
    public String url;

    @SerializedName("method")
    public String method;

    @SerializedName("headers")
    public Map<String, String> headers;

    @SerializedName("params")
    public Map<String, Object> params;

    /**
     * Stays 0 when the JSON omits it, because the field has no initializer and Gson leaves absent
     * primitives at their default.
     */
    @SerializedName("preRequestTimeout")
    public int preRequestTimeout;

    @SerializedName("bundleId")
    public String bundleId;

    @SerializedName("businessName")
    public String businessName;

    public String getBundleId() {
        return bundleId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public int getPreRequestTimeout() {
        return preRequestTimeout;
    }

    public void setPreRequestTimeout(int preRequestTimeout) {
        this.preRequestTimeout = preRequestTimeout;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        // Any value other than the PatchProxyResult class sentinel replaces the normal result and
        // is returned as a raw Map.
        Object result = PatchProxy.apply(null, this, PreRequestConfig.class, "2");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        // The new map is stored in the field, so entries a caller adds persist on this config, and
        // later calls return the same instance.
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    public Map<String, String> getHeaders() {
        Object result = PatchProxy.apply(null, this, PreRequestConfig.class, "1");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        if (headers == null) {
            headers = new HashMap<>();
        }
        return headers;
    }
}
