package com.kwai.imsdk.internal.uri;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Stand-in for the IM SDK's resource URI (part of the in-process IM SDK stand-in): "ks://<resource
 * id>", the address an uploaded message resource gets instead of a file path or web URL.
 */
public class KSUri {

    public static final String SCHEME = "ks";

    private final String mUri;
    private final String mResourceId;

    public KSUri(String uri) {
        mUri = uri;
        mResourceId = isKSUri(uri) ? uri.substring((SCHEME + "://").length()) : "";
    }

    /** True for a string whose scheme is "ks". */
    public static boolean isKSUri(String uri) {
        return !TextUtils.isEmpty(uri) && SCHEME.equals(Uri.parse(uri).getScheme());
    }

    public String getResourceId() {
        return mResourceId;
    }

    @Override
    public String toString() {
        return mUri;
    }
}
