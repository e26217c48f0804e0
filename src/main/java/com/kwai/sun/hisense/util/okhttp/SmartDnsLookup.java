/*
 * OkHttp DNS resolver that asks KSSmartDns for an address and falls back to the system resolver
 * when it returns none.
 */
package com.kwai.sun.hisense.util.okhttp;

import android.text.TextUtils;
import android.util.Log;

import com.kwai.video.smartdns.KSSmartDns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class SmartDnsLookup implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String ip = KSSmartDns.getInstance().resolveHost(hostname);
        Log.d("SmartDns", "lookup ->" + hostname + ", " + ip);
        // 通过 smartdns 获取到的 ip 为空，则 fallback 到默认的 dns 解析
        if (!TextUtils.isEmpty(ip)) {
            // When the returned string is an IP literal, getAllByName parses it without another
            // network lookup.
            return Arrays.asList(InetAddress.getAllByName(ip));
        }

        return Dns.SYSTEM.lookup(hostname);
    }
}
