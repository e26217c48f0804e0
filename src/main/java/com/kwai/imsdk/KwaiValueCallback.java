/*
 * Adds value-carrying success and error callbacks to KwaiErrorCallback. Both three-argument
 * onError overloads discard their third argument and fall through to the two-argument onError.
 * Only onSuccess must be implemented.
 */
package com.kwai.imsdk;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;

public abstract class KwaiValueCallback<T> implements KwaiErrorCallback {

  /**
   * The data argument is dropped, so an implementation that only overrides the two-argument
   * onError still receives these errors.
   */
  public void onError(int errorCode, String errorMsg, T data) {
    if (PatchProxy.isSupport(KwaiValueCallback.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(errorCode), errorMsg, data, this, KwaiValueCallback.class, "1")) {
      return;
    }
    onError(errorCode, errorMsg);
  }

  /**
   * Like the overload above, but the discarded argument is optional extra bytes rather than a
   * typed value.
   */
  public void onError(int errorCode, String errorMsg, @Nullable byte[] extraBytes) {
    if (PatchProxy.isSupport(KwaiValueCallback.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(errorCode), errorMsg, extraBytes, this, KwaiValueCallback.class, "2")) {
      return;
    }
    onError(errorCode, errorMsg);
  }

  /**
   * May be called with null, so implementations must handle a missing value.
   */
  public abstract void onSuccess(@Nullable T t);

}
