/*
 * Declares the settings a network optimizer reads: on/off switches for monitoring, reporting,
 * logging, caching, pre-requests and pre-connects, a Wi-Fi-only flag, a low-network flag and a
 * numeric threshold. It also declares typed access to stored values: a generic getter with a
 * default, several write methods that take an Editor, and accessors for request records and a
 * status map.
 */
package com.kwai.kds.networkoptimize;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public interface KdsNetworkOptConfig {

  // 网络监控开关
  boolean isNetworkMonitorEnabled();

  boolean isReportEnabled();

  boolean isLoggingEnabled();

  /** 是否仅在wifi环境预请求 */
  boolean isWifiOnly();

  double getThreshold();

  boolean isPreRequestEnabled();

  boolean isCacheEnabled();

  boolean isLowNetwork();

  boolean isPreConnectEnabled();

  // region 配置存储
  interface Editor {

    /**
     * The write methods below take an Editor, so the caller decides where each keyed value is put.
     */
    void put(String key, Object value);
  }

  <T> T getValue(String key, Type type, T defaultValue);

  /**
   * Each write method takes an Editor, a reflective Type describing the value, and the value
   * itself, and returns a value of that same type.
   */
  JsonElement writeJsonElement(Editor editor, Type type, JsonElement value);

  Map<String, ArrayList<String>> writeHostHeaders(
      Editor editor, Type type, Map<String, ArrayList<String>> headers);

  Map<String, ArrayList<Map<String, Object>>> getRequestRecords();

  Map<String, ArrayList<String>> writeStringListMap(
      Editor editor, Type type, Map<String, ArrayList<String>> value);

  Map<String, String> writeStringMap(Editor editor, Type type, Map<String, String> value);

  /**
   * Unlike the other readers, this one also takes an Editor.
   */
  Map<String, Map<String, Object>> getStatusMap(Editor editor);
  // endregion
}
