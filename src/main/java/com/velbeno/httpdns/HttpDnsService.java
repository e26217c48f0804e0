/*
 * Resolves host names to IP entries through Godzilla's HttpDnsResolver and keeps that resolver
 * told which network the device is on. The constructor sets up Godzilla with LibraryLoader, builds
 * the resolver and registers a NetworkChangeReceiver for connectivity broadcasts. That receiver
 * feeds currentNetworkId to the resolver, and finalize unregisters it. resolve filters its input
 * before resolveAddresses maps each ResolvedIP to an IpEntry.
 */
package com.velbeno.httpdns;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.kuaishou.godzilla.Godzilla;
import com.kuaishou.godzilla.httpdns.HttpDnsResolver;
import com.kuaishou.godzilla.httpdns.ResolvedIP;
import com.velbeno.utility.TimeFormatter;
import com.velbeno.utility.utils.LibraryLoader;
import com.velbeno.utility.utils.NetworkStateUtils;

import java.util.ArrayList;
import java.util.List;

public class HttpDnsService implements DnsResolver
{
  private final Context context;
  /**
   * Package-private so NetworkChangeReceiver can reach it.
   */
  HttpDnsResolver resolver;
  private final NetworkChangeReceiver receiver;
  
  public HttpDnsService(Context paramContext) {
    context = paramContext;
    Godzilla.initialize(paramString -> LibraryLoader.load(paramString));
    resolver = new HttpDnsResolver(paramContext);
    receiver = new com.velbeno.httpdns.NetworkChangeReceiver(this);
    paramContext.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
  }
  
  /**
   * Wi-Fi takes precedence over mobile. An empty identity becomes unknown-wifi or unknown-mobile,
   * and with no connection the result is unknown-identity.
   */
  static String currentNetworkId(Context context) {
    String str = "unknown-identity";
    if (NetworkStateUtils.isWifiConnected(context)) {
      str = NetworkStateUtils.getWifiIdentity(context);
      if (TextUtils.isEmpty(str)) {
        str = "unknown-wifi";
      }
    } else if (NetworkStateUtils.isMobileConnected(context)) {
      str = NetworkStateUtils.getMobileIdentity(context);
      if (TextUtils.isEmpty(str)) {
        str = "unknown-mobile";
      }
    }
    return str;
  }
  
  private List<IpEntry> resolveAddresses(String paramString) {
     List<ResolvedIP> paramHost = resolver.resolveHost(paramString);
     List<IpEntry> paramString2 = new ArrayList();
     if (paramHost.size() > 0) {
      for (ResolvedIP resolvedIP : paramHost) {
        if (resolvedIP != null) {
          // Remaining lifetime in ms, and IpEntry adds the current time back. An expiry 60,000 ms
          // ahead therefore gives expireTime ≈ mExpiredDate.
          long l = resolvedIP.mExpiredDate - System.currentTimeMillis();
          IpEntry ipEntry = new IpEntry(resolvedIP.mHost, resolvedIP.mIP, ResolverType.HTTP, l);
          // Overrides the ResolverType.HTTP name that the constructor set.
          ipEntry.resolverName = resolvedIP.mResolver;
          paramString2.add(ipEntry);
        }
      }
    }
    return paramString2;
  }
  
  public List<IpEntry> resolve(String paramString) {
    // Empty names, and anything TimeFormatter.isIpAddress accepts, get an empty list without a
    // lookup.
    if ((TextUtils.isEmpty(paramString)) || (TimeFormatter.isIpAddress(paramString))) {
      return new ArrayList();
    }
    return resolveAddresses(paramString);
  }
  
  public void evict(String paramString) {
    resolver.evictIp(paramString);
  }
  
  protected void finalize() throws Throwable {
    try {
      context.unregisterReceiver(receiver);
    }
    catch (Exception localException) {}
    
    super.finalize();
  }
}
