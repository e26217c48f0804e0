/*
 * Turns an RxJava error into a single onError call on a KwaiCallback, taking the error code from
 * the exception when its type carries one.
 */
package com.kwai.imsdk.internal;

import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiErrorCallback;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public class ErrorCallbackConsumer implements Consumer<Throwable> {
  public KwaiCallback mCallback;

  public ErrorCallbackConsumer(KwaiCallback callback) {
    mCallback = callback;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    if (PatchProxy.applyVoidOneRefs(throwable, this, ErrorCallbackConsumer.class, "1")) {
      return;
    }
    // Reads the public field once, so the null check and the onError call use the same reference.
    KwaiErrorCallback callback = mCallback;
    if (callback != null) {
      // MessageSDKException supplies both the code and the message, and KwaiIMException supplies
      // the code with its standard message. Any other throwable is reported as code -2, so an
      // exception with no message arrives as (-2, null).
      if (throwable instanceof MessageSDKException) {
        callback.onError(((MessageSDKException) throwable).getErrCode(), ((MessageSDKException) throwable).getErrMsg());
      } else if (throwable instanceof KwaiIMException) {
        callback.onError(((KwaiIMException) throwable).getErrorCode(), throwable.getMessage());
      } else {
        callback.onError(-2, throwable.getMessage());
      }
    }
  }
}
