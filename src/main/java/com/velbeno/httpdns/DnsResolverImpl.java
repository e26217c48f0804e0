/*
 * Resolves host names through an HTTP DNS engine and turns its results into DnsRecord lists. The
 * constructor initializes the native library loader, creates the engine and registers a receiver
 * for connectivity changes. That receiver reaches back into the package-visible resolver field to
 * pass in the network id from buildNetworkId. resolve and preloadHosts both go through resolveIps,
 * evictIp goes straight to the engine, and finalize unregisters the receiver.
 */
package com.velbeno.httpdns;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.kuaishou.godzilla.Godzilla;
import com.kuaishou.godzilla.httpdns.HttpDnsResolver;
import com.kuaishou.godzilla.httpdns.ResolvedIP;
import com.velbeno.utility.StringUtils;
import com.velbeno.utility.utils.LibraryLoader;
import com.velbeno.utility.utils.NetworkUtils;
import com.google.gson.JsonObject;

import dns.cache.DnsRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DnsResolverImpl implements DnsResolver {
    HttpDnsResolver resolver;
    private final Context context;
    private final DnsResolverImpl$HttpDnsNetworkChangeReceiver networkChangeReceiver;

    public DnsResolverImpl(Context context) {
        this.context = context;
        // Native libraries are loaded through LibraryLoader, and this setup happens before the
        // engine is created.
        Godzilla.initialize(name -> LibraryLoader.loadLibrary(name));
        this.resolver = new HttpDnsResolver(context);
        networkChangeReceiver = new DnsResolverImpl$HttpDnsNetworkChangeReceiver(this);
        // The registration holds the receiver, which in turn holds this resolver, and it stays
        // registered until finalize unregisters it.
        context.registerReceiver(networkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public List<DnsRecord> resolve(String host) {
        // IP literals and empty hosts need no resolving
        return !TextUtils.isEmpty(host) && !StringUtils.isIpAddress(host) ? this.resolveIps(host) : new ArrayList<>();
    }

    @Override
    public void evictIp(String host) {
        resolver.evictIp(host);
    }

    /**
     * This resolver has one implementation, no server config and no background work, so these
     * calls leave it as it is.
     */
    @Override
    public void setImplementation(Implementation implementation) {
    }

    @Override
    public void setConfig(JsonObject config) {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onForeground() {
    }

    /**
     * Resolves the hosts ahead, so that the resolver holds their addresses when they are asked for.
     */
    @Override
    public void preloadHosts(List<String> hosts) {
        for (String host : hosts) {
            resolve(host);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are swallowed so that a receiver that is no longer registered does not
            // stop super.finalize from running.
            context.unregisterReceiver(this.networkChangeReceiver);
        } catch (Exception e) {
        }
        super.finalize();
    }

    private List<DnsRecord> resolveIps(String host) {
        List<ResolvedIP> ipList = resolver.resolveHost(host);
        List<DnsRecord> dnsRecords = new ArrayList<>();
        if (ipList.size() > 0) {
            Iterator<ResolvedIP> iterator = ipList.iterator();

            while (iterator.hasNext()) {
                ResolvedIP resolvedIP = iterator.next();
                // Null entries are skipped, so the returned list can be shorter than the engine's
                // result.
                if (resolvedIP != null) {
                    // Converts the engine's absolute expiry into a remaining ttl, which DnsRecord
                    // adds back to the clock. An expiry 60000 ms ahead gives a ttl of 60000 and
                    // about the same expiry time. An expiry already past gives a negative ttl.
                    long ttl = resolvedIP.mExpiredDate - System.currentTimeMillis();

                    DnsRecord rec = new DnsRecord(resolvedIP.mHost, resolvedIP.mIP, ResolverType.HTTP, ttl);
                    rec.resolverType = resolvedIP.mResolver;
                    dnsRecords.add(rec);
                }
            }
        }

        return dnsRecords;
    }

    // Identifies the current network so the resolver can keep results per network
    static String buildNetworkId(Context context) {
        String networkId;
        if (NetworkUtils.isWifiConnected(context)) {
            networkId = NetworkUtils.getWifiIdentity(context);
            // An empty identity is replaced by a fixed label, so the engine always receives a
            // non-empty network id.
            if (TextUtils.isEmpty(networkId)) {
                networkId = "unknown-wifi";
            }
        } else if (NetworkUtils.isMobileConnected(context)) {
            networkId = NetworkUtils.getMobileIdentity(context);
            if (TextUtils.isEmpty(networkId)) {
                networkId = "unknown-mobile";
            }
        } else {
            networkId = "unknown-identity";
        }

        return networkId;
    }
}
