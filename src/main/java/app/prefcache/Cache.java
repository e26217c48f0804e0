package app.prefcache;

import androidx.annotation.NonNull;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

/**
 * 缓存需要实现的接口
 *
 * @param <K> 索引的类型
 * @param <V> 数据的类型
 */
@ThreadSafe
public interface Cache<K, V> {

  /**
   * 往缓存里面存放数据
   *
   * @param key   存放的key
   * @param value 存放的value
   * @return 保存成功返回true，否则返回false
   */
  boolean put(@NonNull K key, @NonNull V value);

  /**
   * 获取指定key的value
   *
   * @param key 指定的key
   * @return 指定key的value，如果无，返回null
   */
  @Nullable
  V get(@NonNull K key);

  /**
   * 移除指定key的value
   *
   * @param key 指定的key
   */
  void remove(@NonNull K key);

  /**
   * 清空缓存
   */
  void clear();
}
