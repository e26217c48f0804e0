/*
 * Maps a requested type to an integer id in one of three lookup tables, one each for plugins,
 * implementations and singletons. The constructor fills all three static tables, and each map
 * method returns the id stored for the class, or null when the class is absent. These ids are the
 * values that the switch statements in IOCProviderImpl turn into providers. Before any lookup,
 * each method lets PatchProxy supply a replacement result.
 */
package com.kwai.asuka.ioc;

import androidx.annotation.Keep;

import bridge.BridgePlugin;
import bridge.BridgeProvider;
import app.common2.Initializable;
import component.ComponentService;
import debugconfig.ConfigProvider;
import feature.FeaturePlugin;
import app.ioc.IocMapper;
import app.kds.KdsContextProvider;
import kskdebug.KskDebugPreference;
import app.loadmode.ServiceProvider;
import privacy.PrivacyComponents;
import shared.SharedService;

import com.kwai.kop.debug.storage.KopDebugPreference;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.drabelia.log.ILogManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class IOCMapperImpl implements IocMapper {
  /**
   * These maps are static and concurrent, but only the constructor fills them, so a lookup made
   * before any instance exists finds nothing and returns null.
   */
  public static final Map<Class, Integer> PLUGIN_MAP = new ConcurrentHashMap<>();
  public static final Map<Class, Integer> SINGLETON_MAP = new ConcurrentHashMap<>();
  public static final Map<Class, Integer> IMPL_MAP = new ConcurrentHashMap<>();
  public IOCMapperImpl() {
    PLUGIN_MAP.put(FeaturePlugin.class, -1291470198);
    PLUGIN_MAP.put(BridgeProvider.class, 1399279644);
    PLUGIN_MAP.put(BridgePlugin.class, -19178834);

    IMPL_MAP.put(Initializable.class, 420550879);
    IMPL_MAP.put(KdsContextProvider.class, 1018240862);
    IMPL_MAP.put(ComponentService.class, -586174288);
    IMPL_MAP.put(ConfigProvider.class, 1820035005);
    IMPL_MAP.put(KopDebugPreference.class, -198913441);
    IMPL_MAP.put(ServiceProvider.class, 1521577652);
    IMPL_MAP.put(KskDebugPreference.class, -1083079096);

    SINGLETON_MAP.put(SharedService.class, 2099502800);
    SINGLETON_MAP.put(PrivacyComponents.class, -542060371);
    SINGLETON_MAP.put(ILogManager.class, 1261527171);
  }

  @Override
  public Integer mapSingleton(Class clazz) {
    // PatchProxyResult.class marks that there is no replacement; any other value is returned as
    // the id. Each method passes its own key string.
    Object result = PatchProxy.applyOneRefs(clazz, this, IOCMapperImpl.class, "1");
    if (result != PatchProxyResult.class) {
      return (Integer) result;
    }

    return SINGLETON_MAP.get(clazz);
  }

  @Override
  public Integer mapImpl(Class clazz) {
    Object result = PatchProxy.applyOneRefs(clazz, this, IOCMapperImpl.class, "2");
    if (result != PatchProxyResult.class) {
      return (Integer) result;
    }

    return IMPL_MAP.get(clazz);
  }

  @Override
  public Integer mapPlugin(Class clazz) {
    Object result = PatchProxy.applyOneRefs(clazz, this, IOCMapperImpl.class, "3");
    if (result != PatchProxyResult.class) {
      return (Integer) result;
    }

    return PLUGIN_MAP.get(clazz);
  }
}
