/*
 * Exposes an EditorSdk2.EditorSdkError through the SdkErrorStats interface and turns it into a
 * nested map for statistics. Each getter copes with a null error by returning 0 or an empty
 * string, while serializeToMap returns null in that case.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SdkErrorStatsImpl implements SdkErrorStats {
  /**
   * May be null. Every getter and serializeToMap check it before use.
   */
  public EditorSdk2.EditorSdkError error;

  public SdkErrorStatsImpl(EditorSdk2.EditorSdkError error) {
    this.error = error;
  }

  @Override
  public int getErrorCode() {
    Object result = PatchProxy.apply(null, this, SdkErrorStatsImpl.class, "1");
    // apply returns the PatchProxyResult class object as a marker when no patch handled the call.
    // Any other value is the patched result and is returned after a cast.
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    return error == null ? 0 : error.code();
  }

  @Override
  public String getErrorMessage() {
    Object result = PatchProxy.apply(null, this, SdkErrorStatsImpl.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    return error == null ? "" : error.message();
  }

  @Override
  public int getErrorType() {
    Object result = PatchProxy.apply(null, this, SdkErrorStatsImpl.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    return error == null ? 0 : error.type();
  }

  @Override
  public Map<String, Object> serializeToMap() {
    Object result = PatchProxy.apply(null, this, SdkErrorStatsImpl.class, "4");
    if (result != PatchProxyResult.class) {
      return (Map<String, Object>) result;
    }

    // A null error yields null, not an empty map. An empty map comes only from an exception below.
    if (error == null) {
      return null;
    }
    try {
      Map<String, Object> statsMap = new HashMap<>();
      Map<String, Object> errorMap = new HashMap<>();
      // The three values go into one inner map under the key editor_sdk_error, giving
      // {editor_sdk_error={error_code, error_message, error_type}}. Each getter passes through its
      // own PatchProxy guard again.
      errorMap.put("error_code", getErrorCode());
      errorMap.put("error_message", getErrorMessage());
      errorMap.put("error_type", getErrorType());
      statsMap.put("editor_sdk_error", errorMap);
      return statsMap;
    } catch (Exception e) {
      EditorSdkLogger.e("EditorSdk2", "SdkErrorStats Exception in serializeToMap", e);
      return Collections.emptyMap();
    }
  }
}
