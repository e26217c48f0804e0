/*
 * Declares the contract for resolving a host name to DNS records, along with hooks to configure
 * the resolver, preload or evict hosts and react to app background and foreground changes.
 */
package com.velbeno.httpdns;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import dns.cache.DnsRecord;

import java.util.List;

public interface DnsResolver {
    @NonNull
    List<DnsRecord> resolve(String host);

    void setImplementation(Implementation implementation);

    void setConfig(JsonObject config);

    void preloadHosts(List<String> hosts);

    void evictIp(String host);

    void onBackground();

    void onForeground();

    public enum Implementation {
        GODZILLA,
        AEGON
    }
}
