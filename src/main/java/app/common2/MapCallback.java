package app.common2;

import java.util.Map;

/**
 * map回调数据
 */
public interface MapCallback {
  /**
   * 请求参数回调
   */
  void onParamsReady(Map<String, Object> params);

  /**
   * 请求参数失败回调
   */
  void onParamsFailed(Map<String, Object> params);
}
