/*
 * Gives SendMessageCallback a base with empty defaults for sending, upload start, upload progress
 * and failure events. The only member a subclass must implement is onSendSuccess. The failure
 * overload that takes extra bytes drops them and falls through to the three-argument onSendFailed.
 */
package com.kwai.imsdk;

import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;

public abstract class KwaiSendMessageCallback extends SendMessageCallback {
    @Deprecated
    public void onUploadProgress(UploadFileMsg msg, float progress) {
    }

    /**
     * 上传文件进度回调
     */
    public void onUploadProgress(KwaiMsg msg, float progress) {
    }

    @Override
    public void onSending(KwaiMsg message) {
    }

    public void onUploadStart(KwaiMsg message) {
    }

    @Override
    public void onSendFailed(@Nullable KwaiMsg message, int errorCode, String errorMsg) {
    }

    /**
     * The extra bytes are discarded. Overriding the three-argument onSendFailed therefore receives
     * failures from both overloads, unless this overload is itself overridden.
     */
    public void onSendFailed(@Nullable KwaiMsg message, int errorCode, String errorMsg,
            @Nullable byte[] extra) {
        if (PatchProxy.isSupport(KwaiSendMessageCallback.class) && PatchProxy.applyVoidFourRefs(message, Integer.valueOf(errorCode), errorMsg, extra, this, KwaiSendMessageCallback.class, "1")) {
            return;
        }
        onSendFailed(message, errorCode, errorMsg);
    }

    /**
     * Redeclared abstract, so every concrete subclass has to handle success, while all other
     * events default to doing nothing.
     */
    @Override
    public abstract void onSendSuccess(KwaiMsg message);
}
