package com.velbeno.drabelia.push;

import android.os.Binder;

/** The binder PushSdkService hands to whoever binds it: the service itself. */
class PushSdkBinder extends Binder {

    private PushSdkService service;

    void setService(PushSdkService service) {
        this.service = service;
    }

    PushSdkService getService() {
        return service;
    }
}
