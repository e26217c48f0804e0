/*
 * Common header that the bridge message classes of this package extend: a per-process sequence
 * index, bundle and view identity, session ids, and platform, OS version, SDK version and creation
 * time, each under a Gson key.
 */
package app.bridge8;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.util.concurrent.atomic.AtomicLong;

public class BridgeMessage {

    /**
     * Static and shared by all subclasses, so each message of any type takes the next value as it
     * is constructed; the first message built in the process gets index 1.
     */
    public static AtomicLong indexCounter = new AtomicLong(0);

    @SerializedName("index")
    public long index = indexCounter.incrementAndGet();

    @SerializedName("bundleId")
    public String bundleId = "";

    @SerializedName("viewKey")
    public String viewKey = "";

    @SerializedName("bundleVersionCode")
    public int bundleVersionCode = -1;

    @SerializedName("viewSessionId")
    public String viewSessionId = "";

    @SerializedName("containerSessionId")
    public String containerSessionId = "";

    @SerializedName("platform")
    public String platform = "Android";

    @SerializedName("osVersion")
    public String osVersion = Build.VERSION.RELEASE;

    @SerializedName("sdkVersion")
    public String sdkVersion = "0.9.136.1-beta-remove_crash_monitor-8842434fc";

    @SerializedName("timeStamp")
    public long timeStamp = System.currentTimeMillis();

}
