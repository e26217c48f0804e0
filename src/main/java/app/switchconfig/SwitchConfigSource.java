package app.switchconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kwai.sdk.switchconfig.ConfigPriority;
import com.kwai.sdk.switchconfig.SwitchConfig;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 配置数据源接口
 *
 */
public interface SwitchConfigSource {

  /**
   * 预加载数据
   *
   * @param key 数据key
   */
  @WorkerThread
  void fetchConfig(String key, ConfigPriority priority);

  /**
   *
   * @param key 数据key
   */
  @WorkerThread
  void refreshConfig(String key, ConfigPriority priority);

  /**
   * 传入新的配置数据
   */
  @WorkerThread
  void fetchByCallback(JsonObject newVersion, ConfigPriority priority);

  /**
   * 获取所有配置项内容
   */
  @NonNull
  Map<String, SwitchConfig> getAllConfigs();

  /**
   * 获取对应的配置项
   */
  @Nullable
  SwitchConfig getConfig(String key);

  /**
   * 获取配置项是否开启
   *
   * @param key 配置项key
   * @param defaultValue 默认值
   * @return 是否打开
   */
  boolean getBoolean(String key, boolean defaultValue);

  /**
   * @see #getBoolean(String, boolean)
   */
  long getLong(String key, long defaultValue);

  /**
   * @see #getBoolean(String, boolean)
   */
  int getInt(String key, int defaultValue);

  /**
   * @see #getBoolean(String, boolean)
   */
  String getString(String key, String defaultValue);

  /**
   * 获取指定类型的配置值
   *
   * @see #getBoolean(String, boolean)
   */
  <T> T getValue(String key, Type type, T defaultValue);

  /**
   * 添加当数据加载后的回调
   */
  void addCallback(ConfigCallback callback);

  /**
   * 移除当数据加载后的回调
   */
  void removeCallback(ConfigCallback callback);

  /**
   * 监听配置项的变化
   */
  void addListener(String key, SwitchConfigListener listener);

  /**
   * 监听配置项的变化
   */
  boolean addListenerIfAbsent(String key, SwitchConfigListener listener);

  /**
   * 移除配置项变化监听器
   */
  void removeListener(String key, SwitchConfigListener listener);

}
