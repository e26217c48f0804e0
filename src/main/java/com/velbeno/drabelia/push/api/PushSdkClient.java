package com.velbeno.drabelia.push.api;

import android.content.Intent;

/** The app's hooks into PushSdkService's life. */
public interface PushSdkClient {

    void onServiceCreate();

    void onServiceStartCommand(Intent intent);

    void onServiceDestroy();
}
