/*
 * Handles a failed send. It clears the sending bookkeeping, marks the message failed according to
 * the retry setting and the error code, and reports the error to the callback on the UI thread.
 * Finally it reports this event to KwaiChatManager as the next sending state. The constructor
 * captures the failure cause, the sub-business used for storage and notifications, the
 * pending-cancel holder, and the status event that was current when the failure happened.
 */
package com.kwai.imsdk.msg.state;

import androidx.annotation.NonNull;

import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.internal.KwaiChatManager;
import com.kwai.imsdk.internal.UploadManager;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.client.MessageSDKErrorCode;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.middleware.azeroth.utils.Utils;
import com.kwai.robust.PatchProxy;

import config3.ImFeatureConfig;

import log.LogUtils2;

import notification.MessageNotificationManager;

import message2.SendStatus;

public class FailedEvent implements StatusEvent {
    public final Throwable                  cause;
    public final String                     mSubBiz;
    public final KwaiChatManager.PendingCancelHolder mPendingCancelHolder;
    /**
     * Status event at the time of failure, exposed through getCurrentStatus. dispatch does not
     * read it.
     */
    public final StatusEvent                mCurrentStatus;

    public FailedEvent(Throwable cause, String subBiz, KwaiChatManager.PendingCancelHolder pendingCancelHolder, StatusEvent currentStatus) {
        this.cause = cause;
        mSubBiz = subBiz;
        mPendingCancelHolder = pendingCancelHolder;
        mCurrentStatus = currentStatus;
    }

    @Override
    public void dispatch(@NonNull final KwaiMsg msg, @NonNull final KwaiSendMessageCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(msg, callback, this, FailedEvent.class, "1")) {
            return;
        }
        LogUtils2.errorWithThrowable("message send in FailedEvent msg = " + msg, cause);
        // KwaiChatManager's sending states are removed here only when failed retry is off; with
        // retry on they are kept.
        if (!ImFeatureConfig.getInstance().isFailedRetry()) {
            KwaiChatManager.removeSendingStates(msg);
        }
        // The pending-cancel entry, keyed by client seq, is removed in both modes.
        mPendingCancelHolder.getPendingCancels().remove(msg.getClientSeq());

        UploadManager.cleanTask(msg);
        // With failed retry on, a SendMsgThrowable carrying a timeout or no-network code leaves
        // the message unmarked and sends no notice. Any other code, or any other throwable type,
        // marks the message failed and notifies. With retry off, the message is always marked
        // failed without a notice. Only the top-level cause is tested here, whereas the callback
        // below walks the whole cause chain.
        if (ImFeatureConfig.getInstance().isFailedRetry()) {
            // 特殊处理：超时、网络情况不需要标记消息为发送失败，也不需要消息提醒
            if (cause instanceof SendMsgThrowable) {
                int errorCode = ((SendMsgThrowable) cause).mErrorCode;
                if (errorCode != MessageSDKErrorCode.ERROR.SEND_MSG_TIMEOUT.code
                        && errorCode != MessageSDKErrorCode.ERROR.NO_NETWORK.code) {
                    setMessageFailed(msg, true);
                }
            } else {
                setMessageFailed(msg, true);
            }
        } else {
            setMessageFailed(msg, false);
        }

        // The callback walks the cause chain and uses the first SendMsgThrowable or
        // FailureException it finds. For example, a RuntimeException wrapping a FailureException
        // reports that exception's result code and message, with null data.
        Utils.runOnUiThread(() -> {
            Throwable throwable = cause;
            while (throwable != null) {
                if (throwable instanceof SendMsgThrowable) {
                    final SendMsgThrowable cause = (SendMsgThrowable) throwable;
                    callback
                            .onSendFailed(msg, cause.mErrorCode, cause.mErrorMessage, cause.mErrorData);
                    break;
                } else if (throwable instanceof FailureException) {
                    FailureException cause = (FailureException) throwable;
                    callback.onSendFailed(msg, cause.getResultCode(), cause.getErrorMsg(), null);
                    break;
                }
                throwable = throwable.getCause();
            }
            // If no matching throwable is found, including when the cause is null, the fallback
            // report is code -1 with an empty message.
            if (throwable == null) {
                callback.onSendFailed(msg, -1, "", null);
            }
        });

        // The next state is reported right after the UI callback is posted, not after it has run.
        KwaiChatManager.onNextSendingState(new SendStatus(msg, this));
    }

    public Throwable getCause() {
        return cause;
    }

    public StatusEvent getCurrentStatus() {
        return mCurrentStatus;
    }

    /**
     * For a null message this does nothing. Otherwise it removes the SDK sending status, sets
     * outbound status 2, persists the message through this sub-business's MessageClient, and
     * raises a notification only when shouldNotify is true.
     */
    public final void setMessageFailed(KwaiMsg kwaiMessage, boolean shouldNotify) {
        if (PatchProxy.isSupport(FailedEvent.class) && PatchProxy.applyVoidTwoRefs(kwaiMessage, shouldNotify, this, FailedEvent.class, "2")) {
            return;
        }
        if (kwaiMessage != null) {
            MessageSDKClient.removeSendingStatus(kwaiMessage.getClientSeq());
            kwaiMessage.setOutboundStatus(2);
            MessageClient.get(mSubBiz).updateKwaiMessage(kwaiMessage);
            if (shouldNotify) {
                MessageNotificationManager.getInstance(mSubBiz)
                        .notifyMessage(kwaiMessage, kwaiMessage.getTarget(), kwaiMessage.getTargetType(),
                                1);
            }
        }
    }
}
