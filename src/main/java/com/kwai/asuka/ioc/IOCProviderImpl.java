/*
 * Turns the integer ids produced by IOCMapperImpl into provider objects, with one switch each for
 * implementations, plugins and singletons. The implementation ids and one plugin id get a
 * ReflectionProvider over a concrete class. BridgePlugin and FeaturePlugin get a ProxyProvider,
 * and the single singleton id gets a SharedServiceProvider directly. Any id without a case gives
 * null, and every method first lets PatchProxy supply a replacement result.
 */
package com.kwai.asuka.ioc;

import androidx.annotation.Keep;

import app.adapter3.AppConfigProvider;
import bridge.BridgePlugin;
import feature.FeaturePlugin;
import app.ioc.IocCreator;
import app.util.provider.CachedProvider;
import app.util.provider.ProxyProvider;
import app.util.provider.ReflectionProvider;
import serviceimpl.DefaultServiceProvider;
import shared.SharedServiceProvider;

import com.zalmevik.component.feature.verification.FaceBridge;
import com.kwai.kop.debug.ksk.KskDebugPreferenceImpl;
import com.kwai.kop.debug.storage.KopDebugPreference;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public class IOCProviderImpl implements IocCreator {
  // Same result as String.hashCode()
  public static int hashCode(String str) {
    Object result = PatchProxy.applyOneRefs(str, null, IOCProviderImpl.class, "1");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // Polynomial hash over the UTF-16 chars, so "ab" gives 31*97+98 = 3105; int overflow wraps
    // silently, as it does in String. A null str throws NullPointerException at str.length().
    int hash = 0;
    int len = str.length();

    for (int i = 0; i < len; i++) {
      hash = 31 * hash + str.charAt(i);
    }
    return hash;
  }

  @Override
  public CachedProvider createImpl(Integer id) {
    Object result = PatchProxy.applyOneRefs(id, this, IOCProviderImpl.class, "3");
    if (result != PatchProxyResult.class) {
      return (CachedProvider) result;
    }

    // Switching on the boxed id unboxes it, so a null id throws NullPointerException. The cases
    // match the values stored in IOCMapperImpl.IMPL_MAP.
    switch (id) {
      case  1521577652:{
        return new ReflectionProvider<>(DefaultServiceProvider.class);
      }
      case  -1083079096:{
        return new ReflectionProvider<>(KskDebugPreferenceImpl.class);
      }
      case  -198913441:{
        return new ReflectionProvider<>(KopDebugPreference.class);
      }
      case  1820035005:{
        return new ReflectionProvider<>(AppConfigProvider.class);
      }
      default:{
        return null;
      }
    }
  }

  @Override
  public CachedProvider createPlugin(Integer id) {
    Object result = PatchProxy.applyOneRefs(id, this, IOCProviderImpl.class, "2");
    if (result != PatchProxyResult.class) {
      return (CachedProvider) result;
    }

    switch (id) {
      case  1399279644:{
        return new ReflectionProvider<>(FaceBridge.class);
      }
      case  -19178834:{
        // ProxyProvider is given the interface type itself, not an implementation class.
        return new ProxyProvider<>(BridgePlugin.class);
      }
      case  -1291470198:{
        return new ProxyProvider<>(FeaturePlugin.class);
      }
      default:{
        return null;
      }
    }
  }

  @Override
  public CachedProvider createSingleton(Integer id) {
    Object result = PatchProxy.applyOneRefs(id, this, IOCProviderImpl.class, "4");
    if (result != PatchProxyResult.class) {
      return (CachedProvider) result;
    }

    switch (id) {
      case  2099502800:{
        return new SharedServiceProvider();
      }
      default:{
        return null;
      }
    }
  }

  @Override
  public void preloadClass() {
  }

  @Override
  public void preloadInstance() {
  }
}
