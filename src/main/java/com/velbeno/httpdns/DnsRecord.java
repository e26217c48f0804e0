/*
 * Holds one resolved address for a host, with an absolute expiry time and a mutable priority.
 * Records compare by priority but are equal and hash by IP alone, so a set keeps one record per IP
 * while sorting orders records by priority.
 */
package com.velbeno.httpdns;

public class DnsRecord implements Comparable<Object> {
    public final String host;
    public final String ip;
    public final long expireTime;
    public String resolverName;
    public long priority;

    @Override
    public int compareTo(Object o) {
        return this.compareByPriority((DnsRecord) o);
    }

    public DnsRecord(String host, String ip, ResolverType resolverType, long ttl) {
        this.host = host;
        this.ip = ip;
        this.resolverName = resolverType.mValue;
        // Stores an absolute time: a ttl of 60000 given at time T expires at T + 60000.
        this.expireTime = System.currentTimeMillis() + ttl;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DnsRecord && this.ip.equals(((DnsRecord) obj).ip);
    }

    @Override
    public int hashCode() {
        return this.ip.hashCode();
    }

    public int compareByPriority(DnsRecord another) {
        return Long.compare(this.priority, another.priority);
    }

    @Override
    public String toString() {
        return this.ip;
    }
}
