package com.velbeno.drabelia.push.api;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.velbeno.drabelia.push.PushChannel;
import com.velbeno.drabelia.push.model.PushMessageData;

/**
 * What the app gives KwaiPushManager.init: its context, message type and handler, its server side
 * and listeners, and which channels run. Everything but the first three has a default.
 */
public abstract class PushProviderConfig {

    public abstract Context getContext();

    public abstract Class<? extends PushMessageData> getMessageClass();

    public abstract PushProcessListener getMessageHandler();

    /** The app's server side; without one, init fails. */
    public PushApiService getEventListener() {
        return null;
    }

    /** Told of each token's registration; null for none. */
    public PushRegisterListener getChannelCallback() {
        return null;
    }

    /** Null reports nothing (EmptyPushListener). */
    public PushEventReporter getReporter() {
        return null;
    }

    /** A channel implementation that replaces the SDK's own one; null keeps the SDK's. */
    public PushActivityCallback getActivityCallback(PushChannel channel) {
        return null;
    }

    public PushActivityHook getActivityHook() {
        return null;
    }

    public PushSdkClient getSdkClient() {
        return null;
    }

    /** The screen whose showing connects the channels that need an activity (Huawei); null for none. */
    public Class<? extends Activity> getActivityClass() {
        return null;
    }

    public Context getChannelContext(PushChannel channel) {
        return getContext();
    }

    public Gson getGson() {
        return new Gson();
    }

    public boolean isDebugEnabled() {
        return false;
    }

    /** Whether the channel's SDK is started at all. */
    public boolean isChannelEnabled(PushChannel channel) {
        return true;
    }

    /** Whether the channel's token is sent to the server. */
    public boolean isChannelAllowed(PushChannel channel) {
        return true;
    }

    public boolean isForegroundServiceEnabled() {
        return false;
    }

    /** Whether channels stop showing notifications while the app is in the foreground. */
    public boolean isNotifyOnForegroundDisabled(boolean defaultValue) {
        return defaultValue;
    }

    /** How long after the app leaves the foreground channels show notifications again. */
    public long getTimeoutMillis() {
        return 1000;
    }

    public int getDuplicateCacheSize() {
        return 0;
    }
}
