/*
 * Callback that CachedProvider.create passes each newly created instance to.
 */
package app.util.provider;

/**
 * 当Provider实例化对象接口，反射实例化或者动态生成代理时如果遇到实现新了接口
 */
@Deprecated
public interface InstanceListener<T> {

    public String getName();

    public void accept(T t);

}
