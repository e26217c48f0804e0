package app.cache;

import java.util.Map;

/**
 * 缓存接口
 */
public interface CacheStore {

    /**
     * 缓存数据
     *
     * @param name 缓存空间
     * @param key 缓存key
     * @param object 缓存对象
     * @return 缓存是否成功
     */
    boolean put(String name, String key, Object object);

    /**
     * 获取缓存
     *
     * @param name 缓存空间
     * @param key 缓存key
     * @return 返回对应的缓存
     */
    Object get(String name, String key);

    /**
     * 获取缓存空间的所有数据
     *
     * @param name 缓存空间
     * @return 返回所有的缓存数据
     */
    Map<String, Object> getAll(String name);

    /**
     * 删除数据
     *
     * @param name 缓存空间
     * @param key 缓存key
     */
    void remove(String name, String key);
}
