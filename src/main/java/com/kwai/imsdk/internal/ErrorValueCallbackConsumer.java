/*
 * Reports any RxJava error to a KwaiValueCallback as onError with code -2 and the throwable's
 * message, and does nothing when the callback is null. Unlike ErrorCallbackConsumer, it never
 * looks at the exception type.
 */
package com.kwai.imsdk.internal;

import com.kwai.imsdk.KwaiErrorCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public class ErrorValueCallbackConsumer<T> implements Consumer<Throwable> {
  public KwaiValueCallback<T> mCallback;

  public ErrorValueCallbackConsumer(KwaiValueCallback<T> callback) {
    mCallback = callback;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    if (PatchProxy.applyVoidOneRefs(throwable, this, ErrorValueCallbackConsumer.class, "1")) {
      return;
    }
    KwaiErrorCallback callback = mCallback;
    if (callback != null) {
      callback.onError(-2, throwable.getMessage());
    }
  }
}
