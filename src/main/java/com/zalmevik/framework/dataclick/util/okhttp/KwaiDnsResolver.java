/*
 * OkHttp Dns that asks KSSmartDns for an address first and falls back to the system resolver when
 * that lookup gives null or an empty string.
 */
package com.zalmevik.framework.dataclick.util.okhttp;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.smartdns.KSSmartDns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class KwaiDnsResolver implements Dns {

    public static final String TAG = "KwaiDns";

    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        Object patchResult = PatchProxy.applyOneRefs(hostname, this, KwaiDnsResolver.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (List) patchResult;
        }

        String ip = KSSmartDns.getInstance().resolveHost(hostname);
        new StringBuilder().append("lookup ->").append(hostname).append(", ").append(ip);
        if (!TextUtils.isEmpty(ip)) {
            // The resolved value is passed to getAllByName, which turns an IP literal into a
            // one-element list without another network lookup.
            return Arrays.asList(InetAddress.getAllByName(ip));
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
