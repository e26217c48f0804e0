package com.velbeno.drabelia.push.api;

import android.app.Activity;
import android.content.Context;

/**
 * One push channel (vendor SDK) as KwaiPushManager drives it: started once, told when the
 * configured home activity is shown or hidden, and switched between showing and hiding pushes
 * while the app is in the foreground.
 */
public interface PushActivityCallback {

    /** Starts the channel's SDK; true when the channel can run on this device. */
    boolean isSupported(Context context);

    void onActivityShown(Activity activity);

    void onActivityHidden(Activity activity);

    void setForeground(boolean isForeground);
}
