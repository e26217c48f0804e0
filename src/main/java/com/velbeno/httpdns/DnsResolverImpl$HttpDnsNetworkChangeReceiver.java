/*
 * Listens for connectivity broadcasts and, while the device reports a connection, passes the
 * owning resolver's HTTP DNS engine an identifier for the current network.
 */
package com.velbeno.httpdns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velbeno.utility.utils.NetworkUtils;

public class DnsResolverImpl$HttpDnsNetworkChangeReceiver extends BroadcastReceiver {
    final DnsResolverImpl resolverImpl;

    public DnsResolverImpl$HttpDnsNetworkChangeReceiver(DnsResolverImpl resolverImpl) {
        this.resolverImpl = resolverImpl;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while disconnected are ignored, so the engine keeps the last
        // network id it was given.
        if (NetworkUtils.isNetworkConnected(context)) {
            resolverImpl.resolver.updateNetworkId(DnsResolverImpl.buildNetworkId(context));
        }

    }
}
