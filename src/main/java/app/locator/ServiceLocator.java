/*
 * Resolves values by integer key through a static ServiceCache whose factory, createValue, asks
 * IocManager for the singleton under that key.
 */
package app.locator;

import app.ioc.IocManager;
import app.ioc.ServiceCache;

import app.util.provider.CachedProvider;

public class ServiceLocator {
    public static final ServiceCache<Object> locator = new ServiceCache<>(key -> createValue(key));

    public static <T> T resolve(int key) {
        return locator.getPlugin(key);
    }

    public static CachedProvider createValue(Integer key) {
        return IocManager.getSingleton(key);
    }
}
