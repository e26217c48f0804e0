// Stand-in for the Godzilla SDK's HTTP DNS resolver (com.kuaishou.godzilla), whose DNS servers
// can't be reached here. It resolves through the system resolver and keeps each answer for a
// minute, per network: a new network id drops what the previous network resolved.
package com.kuaishou.godzilla.httpdns;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpDnsResolver {
    static final long TTL_MS = 60_000L;
    static final String RESOLVER_NAME = "system";

    private final Map<String, List<ResolvedIP>> cache = new HashMap<>();
    private String networkId = "";

    public HttpDnsResolver(Context context) {
    }

    public synchronized List<ResolvedIP> resolveHost(String host) {
        List<ResolvedIP> cached = cache.get(host);
        long now = System.currentTimeMillis();
        if (cached != null && !cached.isEmpty() && cached.get(0).mExpiredDate > now) {
            return cached;
        }
        List<ResolvedIP> result = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                result.add(new ResolvedIP(host, address.getHostAddress(), now + TTL_MS,
                        RESOLVER_NAME));
            }
        } catch (UnknownHostException e) {
            return result;
        }
        cache.put(host, result);
        return result;
    }

    public synchronized void evictIp(String host) {
        cache.remove(host);
    }

    public synchronized void updateNetworkId(String id) {
        if (id != null && !id.equals(networkId)) {
            networkId = id;
            cache.clear();
        }
    }
}
