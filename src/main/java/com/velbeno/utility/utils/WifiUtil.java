/*
 * Holds one Wi-Fi scan record as a serializable object whose fields Gson reads and writes under
 * the lowercase keys given in SerializedName.
 */
package com.velbeno.utility.utils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WifiUtil {

    public static final class WifiInfo implements Serializable {
        /**
         * Changing this value makes streams written with the old value fail to deserialize.
         */
        private static final long serialVersionUID = 1;
        @SerializedName("bssid")
        public String mBssid;
        @SerializedName("capabilities")
        public String mCapabilities;
        @SerializedName("frequency")
        public int mFrequency;
        @SerializedName("level")
        public int mLevel;
        @SerializedName("ssid")
        public String mSsid;
        @SerializedName("timestamp")
        public long mTimestamp;
    }
}
