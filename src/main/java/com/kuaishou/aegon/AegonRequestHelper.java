/*
 * Fetches extra per-request information from the native Aegon layer, keyed by a request id that a
 * connection carries in its x-aegon-request-id response header. The URLConnection path reads that
 * header and passes the id to the id path. The id path returns null before Aegon is initialized
 * and otherwise runs the native lookup through SafeNativeFunctionCaller.EnsureResult.
 */
package com.kuaishou.aegon;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.aegon.utils.SafeNativeFunctionCaller;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.net.URLConnection;

public class AegonRequestHelper {

    public static final String RESPONSE_HEADER_REQUEST_ID = "x-aegon-request-id";
    public static String RESPONSE_HEADER_CONNECT_COST_MS    = "x-aegon-connect-cost-ms";
    public static String RESPONSE_HEADER_REMOTE_IP          = "x-aegon-remote-ip";
    public static String RESPONSE_HEADER_DNS_COST_MS        = "x-aegon-dns-cost-ms";

    @Nullable
    public static String getRequestExtraInfoById(String reqId) {
        Object apply = PatchProxy.applyOneRefs(reqId, null, AegonRequestHelper.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Skips the native call entirely until Aegon reports it is initialized.
        if (!Aegon.isInitialized()) {
            return null;
        }
        return SafeNativeFunctionCaller.EnsureResult(() -> {
            return Aegon.nativeGetRequestExtraInfo(reqId);
        });
    }

    @Nullable
    public static String getRequestExtraInfoForURLConnection(URLConnection connection) {
        Object apply = PatchProxy.applyOneRefs(connection, null, AegonRequestHelper.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Reading a response header makes the connection fetch its response if it has not yet done
        // so.
        String reqId = connection.getHeaderField(RESPONSE_HEADER_REQUEST_ID);
        // A missing header (null) or an empty value returns null without reaching the native
        // layer.
        if (TextUtils.isEmpty(reqId)) {
            return null;
        }
        return getRequestExtraInfoById(reqId);
    }
}
