/*
 * Holds one bundle's id, version name, integer version code, URL and MD5 as public fields;
 * @SerializedName fixes the Gson JSON keys and serialVersionUID fixes the Java serialization form.
 */
package com.zalnedex.core.manager.bundle.inner;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
@Keep
public class InnerBundleInfo implements Serializable {
    public static final long serialVersionUID = -8532176215104377010L;

    @SerializedName(value = "bundleId")
    public String bundleId;

    @SerializedName(value = "version")
    public String version;

    @SerializedName(value = "versionCode")
    public int versionCode;

    @SerializedName(value = "url")
    public String url;

    @SerializedName(value = "md5")
    public String md5;

}
