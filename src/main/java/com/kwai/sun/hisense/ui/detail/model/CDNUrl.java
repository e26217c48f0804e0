/*
 * Host and url pair for a CDN address that Gson can fill by the host and url keys, that can also
 * be parsed by hand from JSON, passed through a Parcel and compared by value. The Parcel
 * constructor must read fields in the order writeToParcel writes them. fromJson wraps
 * fromJsonArray and turns an empty array or any parse failure into null.
 */
package com.kwai.sun.hisense.ui.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDNUrl extends BaseItem implements Parcelable {
    public static final Creator<CDNUrl> CREATOR = new Creator<CDNUrl>() {
        @Override
        public CDNUrl createFromParcel(Parcel source) {
            return new CDNUrl(source);
        }

        @Override
        public CDNUrl[] newArray(int size) {
            return new CDNUrl[size];
        }
    };
    @SerializedName("host")
    public String mCdn;
    @SerializedName("url")
    public String mUrl;

    /**
     * Reads mCdn then mUrl to match writeToParcel; swapping the order on either side would
     * exchange the two strings.
     */
    protected CDNUrl(Parcel in) {
        this.mCdn = in.readString();
        this.mUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mCdn);
        dest.writeString(this.mUrl);
    }

    public String getCdn() {
        return mCdn;
    }

    public String getUrl() {
        return mUrl;
    }

    public CDNUrl() {
    }

    public CDNUrl(String cdn, String url) {
        mCdn = cdn;
        mUrl = url;
    }

    public boolean equals(Object o) {
        boolean isEqual = true;

        if (!(o instanceof CDNUrl)) {
            return false;
        }

        // Two null hosts count as equal; if either host is set, both must be equal strings.
        if (this.mCdn != null || ((CDNUrl) o).mCdn != null) {
            isEqual = mCdn != null && mCdn.equals(((CDNUrl) o).getCdn());

            if (!isEqual) {
                return isEqual;
            }
        }
        // Same rule for urls; e.g. (null, "a") equals (null, "a") but not ("h", "a").
        if (this.mUrl != null || ((CDNUrl) o).mUrl != null) {
            isEqual = this.mUrl != null && this.mUrl.equals(((CDNUrl) o).getUrl());
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        // Host hash shifted left 8 bits plus url hash, wrapping on overflow; nulls map to 0, so
        // equal objects give equal hashes.
        return ((this.mCdn == null ? 0 : this.mCdn.hashCode()) << 8)
                + (this.mUrl == null ? 0 : this.mUrl.hashCode());
    }

    public boolean isFreeTrafficCdn() {
        return true;
    }

    public static List<CDNUrl> fromJson(String json) {
        CDNUrl[] cdnUrls;
        try {
            // Malformed JSON throws here and is caught below, so callers only ever see a list or
            // null.
            JSONArray array = new JSONArray(json);
            cdnUrls = fromJsonArray(array);
            if (cdnUrls != null) {
                return new ArrayList<>(Arrays.asList(cdnUrls));
            }
        } catch (Exception e) {
            // ignore
        }

        return null;
    }

    public static CDNUrl[] fromJsonArray(JSONArray array) throws JSONException {
        // Null or empty input gives null, not an empty array.
        if (array == null || array.length() <= 0) {
            return null;
        }

        int length = array.length();
        CDNUrl[] cdnUrls = new CDNUrl[length];
        for (int i = 0; i < length; i++) {
            // Throws JSONException when an element is not an object.
            JSONObject object = array.getJSONObject(i);
            // optString gives an empty string for a missing key, so fields are never null here.
            CDNUrl cdnUrl = new CDNUrl(object.optString("host"),
                    object.optString("url"));
            cdnUrls[i] = cdnUrl;
        }

        return cdnUrls;
    }
}
