/*
 * Contract for a config center that holds named sources. init receives a Context, build
 * fingerprint and SharedPreferences provider. Callers then look up, clear or list sources,
 * prefetch keys by priority, read every config as a map of maps, and listen for source value
 * changes.
 */
package app.switchconfig;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kwai.sdk.switchconfig.ConfigPriority;
import com.kwai.sdk.switchconfig.SwitchConfig;

import java.util.Map;
import java.util.Set;

/**
 * SwitchConfigManager
 */
public interface SwitchConfigManager {

  /**
   * 初始化
   */
  void init(@NonNull Context context,
      String buildFingerPrint,
      SharedPreferencesProvider preferencesProvider);

  /**
   * 获取配置数据源
   */
  SwitchConfigSource getSource(@NonNull final String sourceName);

  /**
   * 移除数据源
   */
  void clearSource(String sourceName);

  /**
   * 预加载某配置项的值
   *
   */
  void prefetch(@NonNull String key, ConfigPriority... priorities);

  /**
   * 获取所有数据源名称
   * @return 所有的数据源名称
   */
  @NonNull
  Set<String> getSourceNames();


  /**
   * 获取所有配置项，以分组形式返回
   */
  Map<String, Map<String, SwitchConfig>> getAllConfigs2();

  /**
   * Interval in milliseconds, as the parameter name states.
   */
  void setSyncInterval(long intervalMillis);

  /**
   * 监听数据源内容的变化
   */
  void addChangeListener(ConfigChangeListener listener);

  /**
   * 移除数据源变化的监听
   */
  void removeChangeListener(ConfigChangeListener listener);
}
