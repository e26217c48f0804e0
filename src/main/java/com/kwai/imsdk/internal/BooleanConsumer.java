/*
 * Adapts an RxJava Boolean result to a KwaiCallback: true calls onSuccess, false calls onError
 * with code -1 and the message "request failed", and when the callback is null the result is
 * ignored.
 */
package com.kwai.imsdk.internal;

import com.kwai.imsdk.KwaiCallback;
import com.kwai.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public class BooleanConsumer implements Consumer<Boolean> {
  public final KwaiCallback mCallback;
  
  public BooleanConsumer(KwaiCallback callback) {
    mCallback = callback;
  }
  
  @Override
  public void accept(Boolean success) throws Exception {
    if (PatchProxy.applyVoidOneRefs(success, this, BooleanConsumer.class, "1")) {
      return;
    }
    if (mCallback == null) {
      return;
    }
    if (success) {
      mCallback.onSuccess();
    } else {
      mCallback.onError(-1, "request failed");
    }
  }
}
