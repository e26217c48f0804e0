package app.ioc;

import app.util.provider.CachedProvider;

/**
 * Builds a binding for a key per kind. IocManager treats a null result as no binding.
 */
public interface IocCreator {

    CachedProvider createPlugin(Integer key);

    /**
     * 创建单例
     */
    CachedProvider createSingleton(Integer key);

    CachedProvider createImpl(Integer key);

    /**
     * pre load all class
     */
    void preloadClass();

    /**
     * pre load all instance
     */
    void preloadInstance();
}
