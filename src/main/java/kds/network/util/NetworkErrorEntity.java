/*
 * Gson model for a failed request. Each public field maps to the JSON key in its SerializedName,
 * and statistics nests a full RequestStatistics object under that object's own keys.
 */
package kds.network.util;

import com.google.gson.annotations.SerializedName;

public class NetworkErrorEntity {
    @SerializedName("url")
    public String url;

    @SerializedName("scheme")
    public String scheme;

    /**
     * Serialized under the key stackTrack although the Java field is stackTrace, so JSON readers
     * must look for stackTrack.
     */
    @SerializedName("stackTrack")
    public String stackTrace;

    @SerializedName("errorMessage")
    public String errorMessage;

    @SerializedName("code")
    public long code;

    @SerializedName("sessionId")
    public String sessionId;

    @SerializedName("bundleVersionCode")
    public int bundleVersionCode;

    @SerializedName("bundleId")
    public String bundleId;

    @SerializedName("componentName")
    public String componentName;

    @SerializedName("statistics")
    public RequestStatistics statistics;

    @SerializedName("networkBusinessType")
    public String networkBusinessType;
}
