/*
 * Callback pair that receives an untyped response on success or the throwable on failure.
 */
package com.kwai.sun.hisense.util.network;

public interface RequestListener {
  void onSuccess(Object resp);
  void onFailed(Throwable throwable);
}
