/*
 * Declares a callback that reports success or failure, each with an untyped Object.
 */
package com.kwai.sun.hisense.util;

public interface CommonListener {
  void onSuccess(Object obj);

  void onFailed(Object obj);
}
