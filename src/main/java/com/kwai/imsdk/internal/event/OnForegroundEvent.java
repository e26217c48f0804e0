package com.kwai.imsdk.internal.event;

/**
 * Posted on the EventBus by KwaiChannelHeartHelper when the app comes to the foreground (true)
 * or goes to the background (false); KwaiIMNetService starts or stops its pings on it.
 */
public class OnForegroundEvent {
    public final boolean foreground;

    public OnForegroundEvent(boolean foreground) {
        this.foreground = foreground;
    }
}
