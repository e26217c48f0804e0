// Stand-in for the Godzilla SDK (com.kuaishou.godzilla): one address found for a host.
package com.kuaishou.godzilla.httpdns;

public class ResolvedIP {
    public final String mHost;
    public final String mIP;
    /** Absolute time in ms after which the address is stale. */
    public final long mExpiredDate;
    public final String mResolver;

    public ResolvedIP(String host, String ip, long expiredDate, String resolver) {
        mHost = host;
        mIP = ip;
        mExpiredDate = expiredDate;
        mResolver = resolver;
    }
}
