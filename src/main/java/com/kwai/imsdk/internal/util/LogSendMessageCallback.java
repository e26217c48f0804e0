/*
 * A send callback that only writes a debug log line on success, on failure and on upload progress,
 * and takes no other action on any event.
 */
package com.kwai.imsdk.internal.util;

import androidx.annotation.Nullable;

import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;

import log.LogUtils2;

public class LogSendMessageCallback extends KwaiSendMessageCallback {

  @Override
  public void onSendSuccess(KwaiMsg msg) {
    if (PatchProxy.applyVoidOneRefs(msg, this, LogSendMessageCallback.class, "1")) {
       return;
    }

    LogUtils2.debug("onSendSuccess:" + msg);
  }

  @Override
  public void onSendFailed(@Nullable KwaiMsg message, int error_code, String error_msg) {
    // The patch hook is consulted only when PatchProxy reports support for this class; a true
    // result skips the log line.
    if(PatchProxy.isSupport(LogSendMessageCallback.class) && PatchProxy.applyVoidThreeRefs(message, error_code, error_msg, this, LogSendMessageCallback.class, "2")) {
       return;
    }
    // Code and message are joined with no separator, so code 1 with "fail" logs as "error:1fail".
    LogUtils2.debug("onSendFailed:" + message + ", error:" + error_code + error_msg);
  }

  @Override
  public void onUploadProgress(UploadFileMsg uploadFileMsg, float v) {
    if(PatchProxy.isSupport(LogSendMessageCallback.class) && PatchProxy.applyVoidTwoRefs(uploadFileMsg, v, this, LogSendMessageCallback.class, "3")) {
       return;
    }
    LogUtils2.debug("onUploadProgress:" + uploadFileMsg + ", progress:" + v);
  }
}
