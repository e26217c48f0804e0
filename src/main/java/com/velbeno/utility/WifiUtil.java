/*
 * Wraps WifiInfo, a serializable record of one Wi-Fi network. Gson maps each field to the
 * lower-case JSON name in its annotation.
 */
package com.velbeno.utility;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WifiUtil {

    public static final class WifiInfo implements Serializable {

        /**
         * A fixed version id lets Java serialization read objects written with the same class
         * shape.
         */
        private static final long serialVersionUID = 1L;

        @SerializedName("bssid")
        public String mBssid;

        @SerializedName("ssid")
        public String mSsid;

        @SerializedName("capabilities")
        public String mCapabilities;

        @SerializedName("timestamp")
        public long mTimestamp;

        @SerializedName("frequency")
        public int mFrequency;

        @SerializedName("level")
        public int mLevel;

    }

}
