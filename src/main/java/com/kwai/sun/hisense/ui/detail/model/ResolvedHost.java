/*
 * Result of resolving a host: the chosen ip, its DnsRecord, and whether it came from cache.
 */
package com.kwai.sun.hisense.ui.detail.model;

import com.velbeno.httpdns.DnsRecord;

public class ResolvedHost {

    public final String host;
    public final String ip;
    public final DnsRecord dnsRecord;
    public final boolean fromCache;

    public ResolvedHost(String host, String ip, DnsRecord dnsRecord, boolean fromCache) {
        this.host = host;
        this.ip = ip;
        this.dnsRecord = dnsRecord;
        this.fromCache = fromCache;
    }

    /**
     * Equality compares only ip, and two null ips count as equal. Host, record and cache flag are
     * ignored, so the same ip from cache and from a fresh lookup are equal.
     */
    @Override
    public boolean equals(Object object) {
        boolean eq = this == object;
        if (!eq && object instanceof ResolvedHost) {
            if (this.ip != null) {
                eq = this.ip.equals(((ResolvedHost) object).ip);
            } else {
                eq = ((ResolvedHost) object).ip == null;
            }
        }
        return eq;
    }
}
