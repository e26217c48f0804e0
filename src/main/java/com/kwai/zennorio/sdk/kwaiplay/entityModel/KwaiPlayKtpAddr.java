/*
 * Serializable address entry holding an ip, a port and a carrier code. Gson keeps the empty ip and
 * UNKNOWN isp defaults when a key is absent, because the class has a no-argument constructor.
 */
package com.kwai.zennorio.sdk.kwaiplay.entityModel;

import com.google.gson.annotations.SerializedName;
import com.kwai.zennorio.sdk.kwaiplay.ISPType;

import java.io.Serializable;

public class KwaiPlayKtpAddr implements Serializable {

    public static final long serialVersionUID =3341735612591267494L;

    @SerializedName("ip")
    public String ip               = "";
    @SerializedName("port")
    public int port;
    @SerializedName("isp")
    public int isp                 = ISPType.UNKNOWN;
}
