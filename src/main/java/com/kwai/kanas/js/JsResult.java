package com.kwai.kanas.js;

import android.support.annotation.a_2;

/**
 * Plain holder; code stays 1 unless a caller assigns it.
 */
@a_2
public class JsResult {
  // 状态
  public int code = 1;
}
