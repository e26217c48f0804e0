/*
 * Holds a host and URL pair, filled by Gson, by org.json through fromJson and fromJsonArray, or
 * from an Android Parcel. Most methods first call the patch proxy and return its result whenever
 * that result is not the PatchProxyResult.class sentinel. Otherwise they fall through to the plain
 * logic. equals and hashCode compare both strings null-safely, so equal pairs hash alike.
 */
package com.zalmevik.framework.common.model.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDNUrl extends IModel implements Parcelable, Serializable {

    /**
     * Gson reads this field from "host" or, if that key is missing, from "cdn". It always writes
     * it back as "host".
     */
    @SerializedName(value = "host", alternate = {"cdn"})
    public String mCdn;

    @SerializedName("url")
    public String mUrl;

    public static final Creator<CDNUrl> CREATOR = new Creator<CDNUrl>() {

        @Override
        public CDNUrl createFromParcel(Parcel parcel) {
            // patch hook keyed on the creator's own class
            Object proxyResult = PatchProxy.applyOneRefs(parcel, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (CDNUrl) proxyResult;
            }
            return new CDNUrl(parcel);
        }

        @Override
        public CDNUrl[] newArray(int size) {
            return new CDNUrl[size];
        }
    };

    public CDNUrl() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if ((PatchProxy.isSupport(CDNUrl.class) && PatchProxy.applyVoidTwoRefs(dest, flags, this, CDNUrl.class, "1")))
        {
            return;
        }
        // The cdn field is written first and url second. The Parcel constructor reads in that same
        // order, so changing only one side would swap the two fields.
        dest.writeString(mCdn);
        dest.writeString(mUrl);
    }

    public CDNUrl(String cdn, String uri) {
        mCdn = cdn;
        mUrl = uri;
    }

    public CDNUrl(Parcel parcel) {
        mCdn = parcel.readString();
        mUrl = parcel.readString();
    }

    /**
     * Returns a new mutable ArrayList. It returns null when the text is not a JSON array, when an
     * element is not an object, or when the array is empty, because every exception is caught
     * here.
     */
    public static List<CDNUrl> fromJson(String jsonStr) {
        Object proxyResult = PatchProxy.applyOneRefs(jsonStr, null, CDNUrl.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (List<CDNUrl>) proxyResult;
        }
        try {
            JSONArray arr = new JSONArray(jsonStr);
            CDNUrl[] result = fromJsonArray(arr);
            if (result != null) return new ArrayList<>(Arrays.asList(result));
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Reads only "host", not the "cdn" key that Gson also accepts. optString gives "" for a
     * missing key, so no entry gets a null field. A non-object element throws JSONException to the
     * caller. Null or zero-length input returns null, not an empty array.
     */
    public static CDNUrl[] fromJsonArray(JSONArray jsonArray) throws JSONException {
        Object proxyResult = PatchProxy.applyOneRefs(jsonArray, null, CDNUrl.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (CDNUrl[]) proxyResult;
        }
        if (jsonArray != null && jsonArray.length() > 0) {
            final int size = jsonArray.length();
            CDNUrl[] result = new CDNUrl[size];
            JSONObject obj;
            for (int i = 0; i < size; i++) {
                obj = jsonArray.getJSONObject(i);
                result[i] = new CDNUrl(obj.optString("host"), obj.optString("url"));
            }
            return result;
        }
        return null;
    }

    public String getCdn() {
        return mCdn;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, CDNUrl.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        int hashCode = 0;
        // Example: with both fields null the result is 0. The shifted cdn hash can overflow, and
        // int arithmetic wraps it silently.
        hashCode = (mCdn == null ? 0 : mCdn.hashCode()) << 8;
        hashCode += mUrl == null ? 0 : mUrl.hashCode();
        return hashCode;
    }

    @Override
    public boolean equals(Object o) {
        Object proxyResult = PatchProxy.applyOneRefs(o, this, CDNUrl.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // A null argument fails instanceof, so equals(null) is false. An instance of a subclass
        // can still compare equal.
        if (!(o instanceof CDNUrl)) {
            return false;
        } else {
            return (mCdn == null && ((CDNUrl) o).mCdn == null || mCdn != null && mCdn.equals(((CDNUrl) o).mCdn))
                    && (mUrl == null && ((CDNUrl) o).mUrl == null || mUrl != null && mUrl.equals(((CDNUrl) o).mUrl));
        }
    }

    public boolean isFreeTrafficCdn() {
        return true;
    }
}
