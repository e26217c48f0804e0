/*
 * Abstract location record holding latitude, longitude and address parts; subclasses implement
 * updateAddress, which may throw IOException. Coordinate getters map NaN to 0.0, and their string
 * forms share one static formatter.
 */
package app.logging;

import android.util.Base64;

import com.velbeno.utility.TextUtils;

import format.CommentGameHelper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.DecimalFormat;

public abstract class GeoLocation {
    /**
     * Shared by all instances; the static block caps it at six fraction digits.
     */
    public static final DecimalFormat sCoordinateFormat = CommentGameHelper.newDecimalFormat("#");
    public String mCity;
    public String mCountry;
    public String mAddress;
    public double mLatitude;
    public double mLongitude;
    public String mProvince;
    public String mStreet;

    public abstract void updateAddress() throws IOException;

    static {
        sCoordinateFormat.setMaximumFractionDigits(6);
    }

    public GeoLocation(double latitude, double longitude) {
        this(latitude, longitude, "");
    }

    public GeoLocation(double latitude, double longitude, String address) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAddress = address;
    }

    public String getAddress() {
        return mAddress;
    }

    // 逐字截短地址，直到其 Base64 编码结果满足长度限制
    public String getAddressBase64ForUrl(int maxUrlLength) {
        String address = getAddress();
        while (address.length() > 0) {
            // Flag 2 is Base64.NO_WRAP, so the output has no line breaks. Every 3 bytes become 4
            // characters, so a 6-byte address encodes to 8 and trimming to 3 bytes gives 4.
            String encoded = Base64.encodeToString(address.getBytes(Charset.forName("UTF-8")), 2);
            // A non-positive limit returns the full encoding untrimmed; an empty address, or one
            // that never fits, yields "".
            if (maxUrlLength <= 0 || TextUtils.urlEncode(encoded).length() <= maxUrlLength) {
                return encoded;
            }
            address = address.substring(0, address.length() - 1);
        }
        return "";
    }

    public double getLatitude() {
        // Callers cannot tell a real 0.0 from NaN here; isIllegalLocation checks the raw fields.
        return Double.isNaN(mLatitude) ? 0.0d : mLatitude;
    }

    public String getLatitudeString() {
        return sCoordinateFormat.format(getLatitude());
    }

    public double getLongitude() {
        return Double.isNaN(mLongitude) ? 0.0d : mLongitude;
    }

    public String getLongitudeString() {
        return sCoordinateFormat.format(getLongitude());
    }

    public boolean isIllegalLocation() {
        return Double.isNaN(mLatitude) || Double.isNaN(mLongitude);
    }
}
