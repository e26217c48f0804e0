/*
 * @Keep result type holding a public integer code that starts at 1.
 */
package com.kwai.kanas.js;

import android.support.annotation.Keep;

@Keep
public class JsResult {
  // 状态
  public int code = 1;
}
