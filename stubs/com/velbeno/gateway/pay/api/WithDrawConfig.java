// Stand-in for the pay SDK's withdraw hook (outside code, not served): how the app binds a phone
// before a withdrawal.
package com.velbeno.gateway.pay.api;

import android.app.Activity;

import com.kwai.sdk.pay.api.callback.OnPhoneBindListener;

public interface WithDrawConfig {
    void startPhoneBind(Activity activity, OnPhoneBindListener listener);
}
