/*
 * Holds one resolved address for a host, with the resolver kind as text, a sort key and an
 * absolute expiry time. Records order by sort key and count as equal when their addresses match,
 * whatever the host.
 */
package dns.cache;

import androidx.annotation.NonNull;

import com.velbeno.httpdns.ResolverType;

public class DnsRecord implements Comparable<DnsRecord> {
    public final String address;
    public String resolverType;
    public long sortOrder;
    public final String host;
    public final long expireTime;

    public DnsRecord(String hostname, String ip, ResolverType type, long ttl) {
        this.host = hostname;
        this.address = ip;
        this.resolverType = type.mValue;
        // The ttl is added to wall-clock milliseconds, so a ttl of 60000 makes the record expire
        // one minute after it is built.
        this.expireTime = System.currentTimeMillis() + ttl;
    }

    @Override
    public int compareTo(@NonNull DnsRecord o) {
        return (int) (sortOrder - o.sortOrder);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DnsRecord && address.equals(((DnsRecord) o).address);
    }

    public int hashCode() {
        return address.hashCode();
    }

    public String toString() {
        return address;
    }
}
