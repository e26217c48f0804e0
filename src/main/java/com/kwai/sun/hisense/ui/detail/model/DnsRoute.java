/*
 * Immutable route record pairing a name and URL with an IpEntry and an enabled flag. Equality and
 * hashing depend on the URL alone.
 */
package com.kwai.sun.hisense.ui.detail.model;

import com.velbeno.httpdns.IpEntry;

public class DnsRoute {
    public final boolean enabled;
    public final IpEntry dns;
    public final String name;
    public final String url;

    public DnsRoute(String name, String url, IpEntry dns, boolean enabled) {
        this.name = name;
        this.url = url;
        this.dns = dns;
        this.enabled = enabled;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DnsRoute)) {
            return false;
        }
        DnsRoute dnsRoute = (DnsRoute) object;
        // Name, dns and enabled are ignored here, so two routes with the same URL are equal even
        // if those fields differ, and two routes with null URLs are also equal.
        if (this.url != null) {
            return url.equals(dnsRoute.url);
        }
        if (dnsRoute.url != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null URL hashes to 0, which keeps hashCode consistent with the null case in equals.
        return url != null ? url.hashCode() : 0;
    }
}
