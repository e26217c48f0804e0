/*
 * Resolves host names over HTTP DNS through a lazily built HttpDnsResolver and turns its
 * ResolvedIP entries into DnsRecord objects. Most entry points first call initResolver, which uses
 * double-checked locking to initialize Godzilla and create the resolver once, so those methods can
 * be called in any order. setConfig converts the given config into a ResolveConfig and hands it to
 * the resolver with a network id built from the Wi-Fi SSID or the cell id. The inner receiver
 * recomputes that id on a background task and pushes it to the resolver while a connection is
 * present.
 */
package com.velbeno.httpdns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.kuaishou.godzilla.Godzilla;
import com.kuaishou.godzilla.httpdns.HttpDnsResolver;
import com.kuaishou.godzilla.httpdns.ResolveConfig;
import com.kuaishou.godzilla.httpdns.ResolvedIP;
import com.kwai.async.Async;
import com.velbeno.drabelia.log.ILogManager;

import util.DnsSwitches;
import util.NativeLoader;
import util.NetworkUtils;

import json.i_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import dns.cache.DnsRecord;

import hostutil.HostUtils;

public class DnsResolverGodzillaImpl implements DnsResolver {

  /**
   * 日志
   */
  public static final String TAG = "DnsResolver";
  /**
   * Guards the one-time setup in initResolver.
   */
  public Object lock = new Object();
  public Context context;
  public ILogManager logManager;
  public ResolveConfig resolveConfig;
  /**
   * Volatile and written after resolver is assigned, so a thread that sees true in the unlocked
   * check also sees the resolver.
   */
  public volatile boolean initialized;
  public HttpDnsNetworkChangeReceiver networkChangeReceiver;
  public Random random;
  public float ratio;
  public HttpDnsResolver resolver;
  public HttpDnsResolver.ResolveLogger resolveLogger;

  @Override
  public void setImplementation(Implementation implementation) {
  }

  @Override
  @NonNull
  public List<DnsRecord> resolve(String host) {
    initResolver();

    if (TextUtils.isEmpty(host) || HostUtils.isIpAddress(host)) {
      return new ArrayList<>();
    }

    return convertResolvedIps(host);
  }

  @Override
  public void setConfig(i_2 config) {
    initResolver();
    try {
      // If the conversion throws, the previous resolveConfig stays and the resolver is not called.
      resolveConfig = new Gson().i(config, ResolveConfig.class);
    } catch (Exception e) {
      return;
    }

    // The switch can only force pausing on; when it is off, the parsed mPauseOnBackground value is
    // kept.
    if (DnsSwitches.shouldPauseOnBackground()) {
      resolveConfig.mPauseOnBackground = true;
    }

    // The network id is computed at this moment from the context's current connection.
    resolver.resolve(resolveConfig, resolveNetworkId(context));
  }

  /**
   * These static helpers let the inner receiver reach the outer instance's setup, network id and
   * resolver.
   */
  public static void ensureInitialized(DnsResolverGodzillaImpl impl) {
    impl.initResolver();
  }

  public static String resolveNetworkId(Context context) {
    return getNetworkId(context);
  }

  public static HttpDnsResolver getResolver(DnsResolverGodzillaImpl impl) {
    return impl.resolver;
  }

  /**
   * Returns the GSM cid or CDMA base station id as text; a missing TelephonyManager, a null or
   * other location type, or any exception gives an empty string.
   */
  public static String getCellId(@NonNull Context context) {
    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    if (manager == null) {
      return "";
    }

    try {
      CellLocation cellLocation = manager.getCellLocation();
      if (cellLocation instanceof GsmCellLocation) {
        return String.valueOf(((GsmCellLocation) cellLocation).getCid());
      } else if (cellLocation instanceof CdmaCellLocation) {
        return String.valueOf(((CdmaCellLocation) cellLocation).getBaseStationId());
      }
    } catch (Exception e) {
      //ignored
    }

    return "";
  }

  /**
   * Wi-Fi is checked before mobile. Example: Wi-Fi with no readable SSID gives unknown-wifi, and
   * neither connection gives unknown-identity.
   */
  public static String getNetworkId(@NonNull Context context) {
    if (NetworkUtils.isWifiConnected(context)) {
      String wifiSsid = NetworkUtils.getWifiSsid(context);
      return TextUtils.isEmpty(wifiSsid) ? "unknown-wifi" : wifiSsid;
    }

    if (NetworkUtils.isMobileConnected(context)) {
      String cellId = getCellId(context);
      return TextUtils.isEmpty(cellId) ? "unknown-mobile" : cellId;
    }

    return "unknown-identity";
  }

  @Override
  public void preloadHosts(List<String> hosts) {
    initResolver();
    resolver.onHostsFromFeed(hosts);
  }

  @Override
  public void evictIp(String host) {
    initResolver();
    resolver.evictIp(host);
  }

  @Override
  public void finalize() throws Throwable {
    try {
      context.unregisterReceiver(networkChangeReceiver);
    } catch (Exception ignore) {
    }
    super.finalize();
  }

  public class HttpDnsNetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
       // The refresh is handed to Async.submit instead of running inside onReceive.
       Async.submit(() -> refreshNetworkId(context));
    }

    private void refreshNetworkId(Context context) {
      ensureInitialized(DnsResolverGodzillaImpl.this);
      // Without a connection the resolver keeps its previous network id.
      if (!NetworkUtils.isNetworkConnected(context)) {
        return;
      }

      getResolver(DnsResolverGodzillaImpl.this).updateNetworkId(resolveNetworkId(context));
    }
  }

  /**
   * Godzilla is initialized with NativeLoader::loadLibrary before the resolver is constructed, and
   * initialized is set last; if either step throws, the flag stays false and the next call
   * retries.
   */
  public final void initResolver() {
    if (initialized) {
      return;
    }

    synchronized (lock) {
      if (initialized) {
        return;
      }

      Godzilla.initialize(NativeLoader::loadLibrary);

      resolver = new HttpDnsResolver(context, resolveLogger);

      initialized = true;
    }
  }

  @NonNull
  public final List<DnsRecord> convertResolvedIps(String host) {
    List<ResolvedIP> resolvedIps = resolver.resolveHost(host);

    List<DnsRecord> dnsRecord = new ArrayList<>();
    if (resolvedIps.size() > 0) {
      for (ResolvedIP ip : resolvedIps) {
        if (ip == null) {
          continue;
        }

        long ttl = ip.mExpiredDate - System.currentTimeMillis();
        DnsRecord record = new DnsRecord(ip.mHost, ip.mIP, ResolverType.HTTP, ttl);
        // The HTTP type passed to the constructor is replaced by the entry's own mResolver.
        record.resolverType = ip.mResolver;
        dnsRecord.add(record);
      }
    }
    return dnsRecord;
  }

  @Override
  public void onBackground() {
    // Background and foreground changes are forwarded only after setup.
    initResolver();
    resolver.onBackground();
  }

  @Override
  public void onForeground() {
    initResolver();
    resolver.onForeground();
  }

}
