package com.velbeno.drabelia.push.api;

import android.content.Intent;

import com.velbeno.drabelia.push.PushChannel;
import com.velbeno.drabelia.push.model.PushMessageData;

/** Where the push SDK reports what happens on each channel and to each message. */
public interface PushEventReporter {

    void logChannel(PushChannel channel);

    void logChannelError(PushChannel channel, Throwable throwable);

    void logError(String pushMessageData, Throwable throwable);

    void logMessageStatus(PushChannel channel, PushMessageData messageData, String message);

    void logMessage(PushChannel channel, PushMessageData messageData);

    void logMessageError(PushChannel channel, PushMessageData messageData, Throwable throwable);

    void logDataEvent(PushMessageData messageData, String message);

    void logData(PushMessageData messageData);

    void logDataError(PushMessageData messageData, Throwable throwable);

    void logChannelEvent(PushChannel channel, String message);

    void logChannelWarning(PushChannel channel, String registerId);

    void logChannelException(PushChannel channel, Throwable throwable);

    void logMessageResult(PushChannel channel, PushMessageData messageData, boolean enableNotify, boolean show);

    void logIntent(PushChannel channel, PushMessageData messageData, Intent intent);

    void logChannelFailure(PushChannel channel, boolean enableNotify, Throwable throwable);

    void logChannelCrash(PushChannel channel, Throwable throwable);

    /** A channel's SDK is being started. */
    default void onInit(PushChannel channel) {
        logChannel(channel);
    }

    /** A channel's SDK failed to start. */
    default void onInitError(PushChannel channel, Throwable throwable) {
        logChannelError(channel, throwable);
    }

    /** A channel failed to handle a message, a click or a token. */
    default void onError(PushChannel channel, Throwable throwable) {
        logChannelCrash(channel, throwable);
    }
}
