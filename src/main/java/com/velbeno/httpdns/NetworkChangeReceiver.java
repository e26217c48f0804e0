/*
 * Listens for connectivity broadcasts. Only while NetworkUtils reports a connection, it pushes
 * HttpDnsService.currentNetworkId into the service's resolver so the resolver tracks the current
 * network.
 */
package com.velbeno.httpdns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velbeno.utility.utils.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver
{
  final HttpDnsService resolver;
  
  public NetworkChangeReceiver(HttpDnsService paramResolver) {
    resolver = paramResolver;
  }
  
  public void onReceive(Context paramContext, Intent paramIntent) {
    if (NetworkUtils.isNetworkConnected(paramContext)) {
      resolver.resolver.updateNetworkId(HttpDnsService.currentNetworkId(paramContext));
    }
  }
}
