/*
 * Service locator that also exposes an Accessors store and registers services by runtime object,
 * by class token, or by name.
 */
package provider.registry;

import androidx.annotation.MainThread;

import java.util.Set;

import locator.ServiceLocator;

/**
 * 提供key value(param)的存取操作
 */
public interface ProviderHost extends ServiceLocator {

    @MainThread
    com.smile.gifshow.annotation.provider.v2.Accessors getAccessors();

    @Override
    <T> T getService(Class<T> classToken);

    @Override
    <T> T get(String name);

    @Override
    Set<Object> getRegisteredServices();

    void set(Object service);

    /**
     * 添加对应的类型和内容
     * */
    <T> void put( Class<T> classToken, T service);

    /**
     * 添加对应key name
     * */
    void putByName(String name, Object service);

}
