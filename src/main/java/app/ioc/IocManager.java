/*
 * Resolves service bindings by integer key, first from a lazily created default IocCreator and
 * then from the creators in the providers list. It returns any binding that is not a ProxyProvider
 * as soon as one is found. The default creator is built once by reflection from a class-name
 * constant, guarded by double-checked locking on the volatile provider field.
 */
package app.ioc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.reflect.Reflect;
import app.util.provider.CachedProvider;
import app.util.provider.ProxyProvider;

public final class IocManager {
  public static volatile IocCreator provider;
  public static volatile IocMapper mapper;
  public static final String IOC_PROVIDER_IMPL = "com.kwai.asuka.ioc.IOCProviderImpl";
  public static final String IOC_MAPPER_IMPL = "com.kwai.asuka.ioc.IOCMapperImpl";

  public static final int TYPE_PLUGIN = 0;
  public static final int TYPE_SINGLETON = 1;
  public static final int TYPE_IMPL = 2;

  public static final List<IocMapper> mappers = new CopyOnWriteArrayList<>();
  public static final List<IocCreator> providers = new CopyOnWriteArrayList<>();

  /**
   * Type 0 maps to createPlugin, 1 to createSingleton, and any other value, not only 2, to
   * createImpl.
   */
  public static CachedProvider createBinding(IocCreator creator, Integer key, int type) {
    if (type == TYPE_PLUGIN) {
      return creator.createPlugin(key);
    } else if (type == TYPE_SINGLETON) {
      return creator.createSingleton(key);
    } else {
      return creator.createImpl(key);
    }
  }

  public static CachedProvider getImpl(Integer key) {
    return getBinding(key, TYPE_IMPL);
  }

  public static CachedProvider getPlugin(Integer key) {
    return getBinding(key, TYPE_PLUGIN);
  }

  public static CachedProvider getSingleton(Integer key) {
    return getBinding(key, TYPE_SINGLETON);
  }

  /**
   * A non-proxy hit ends the search at once. A proxy hit is remembered and replaced by any later
   * proxy, so when the default creator and two listed creators all return proxies, the second
   * listed one is returned. The result is null when nothing matches.
   */
  public static CachedProvider getBinding(Integer key, int type) {
    CachedProvider binding = null;

    if (getProvider() != null) {
      binding = createBinding(getProvider(), key, type);
      if (binding != null && !(binding instanceof ProxyProvider)) {
        return binding;
      }
    }

    for (IocCreator iocProvider : providers) {
      CachedProvider tempCreator = createBinding(iocProvider, key, type);

      if (null != tempCreator) {
        // Found, Return directly if not a proxy impl
        if (!(tempCreator instanceof ProxyProvider)) {
          return tempCreator;
        }

        // keep the proxy impl in case no other binding is found
        binding = tempCreator;
      }
    }

    return binding;
  }

  public static IocCreator getProvider() {
    if (provider == null) {
      // Locks on the string constant; the second null check stops two threads that both saw null
      // from instantiating twice.
      synchronized (IOC_PROVIDER_IMPL) {
        if (provider == null) {
          try {
            provider = (IocCreator) Reflect.newInstanceByName(IOC_PROVIDER_IMPL);
          } catch (Throwable e) {
            throw e;
          }
        }
      }
    }
    return provider;
  }
}
