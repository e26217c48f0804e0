/*
 * Holds a coordinate pair and a free-form address, with region fields left for subclasses to fill
 * through updateAddress. The getters report NaN coordinates as 0, while isIllegalLocation checks
 * the raw NaN values, so callers should test legality before trusting a zero. Coordinates are
 * printed through one shared formatter capped at six fraction digits. The address can be turned
 * into Base64, trimmed until its URL-encoded form fits a length cap.
 */
package com.velbeno.drabelia.location;

import android.util.Base64;

import com.velbeno.utility.TextUtils;

import format.CommentGameHelper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.DecimalFormat;

public abstract class GeoLocation {
    public String mCountry;
    public String mProvince;
    public String mCity;
    public String mStreet;
    protected double mLatitude;
    protected double mLongitude;
    protected String mAddress;
    /**
     * One formatter is shared by every instance, and the static block below caps its output at six
     * fraction digits.
     */
    protected static final DecimalFormat sCoordinateFormat = CommentGameHelper.newDecimalFormat("#");

    static {
        sCoordinateFormat.setMaximumFractionDigits(6);
    }

    public GeoLocation(double latitude, double longitude) {
        this(latitude, longitude, "");
    }

    public GeoLocation(double latitude, double longitude, String addressString) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAddress = addressString;
    }

    public double getLatitude() {
        // NaN means no fix and is reported as 0 here, so use isIllegalLocation to tell a real 0
        // from a missing value.
        return Double.isNaN(mLatitude) ? 0 : mLatitude;
    }

    public double getLongitude() {
        return Double.isNaN(mLongitude) ? 0 : mLongitude;
    }

    public String getLatitudeString() {
        return sCoordinateFormat.format(getLatitude());
    }

    public String getLongitudeString() {
        return sCoordinateFormat.format(getLongitude());
    }

    /**
     * 获取地址
     */
    public String getAddress() {
        return mAddress;
    }

    public boolean isIllegalLocation() {
        return Double.isNaN(mLatitude) || Double.isNaN(mLongitude);
    }

    /**
     * 更新地址信息，不同类型可能使用不同逻辑
     */
    public abstract void updateAddress() throws IOException;

    public String getAddressBase64ForUrl(int maxTailThreshold) {
        String addressString = getAddress();
        // Each pass drops one trailing character and encodes again, until the URL-encoded Base64
        // fits maxTailThreshold. A threshold of 0 or less turns trimming off. Returns "" when the
        // address is empty or trimming removes all of it.
        while (addressString.length() > 0) {
            String base64 = Base64.encodeToString(addressString.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
            String base64UrlSafe = TextUtils.urlEncode(base64);
            if (maxTailThreshold > 0 && base64UrlSafe.length() > maxTailThreshold) {
                addressString = addressString.substring(0, addressString.length() - 1);
            } else {
                // Returns the plain Base64, not the URL-encoded form; only the length check uses
                // the encoded one.
                return base64;
            }
        }
        return "";
    }
}
