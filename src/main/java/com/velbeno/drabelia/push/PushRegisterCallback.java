/*
 * Carries one request's channel and token to the API service and sends the outcome back to the
 * manager. Success stores the token and time; failure is reported as "net error".
 */
package com.velbeno.drabelia.push;

import com.kwai.android.api.bean.PushRegisterData;
import com.velbeno.drabelia.push.api.PushApiService;

class PushRegisterCallback implements PushApiService.OnRegisterApiListener {

  final KwaiPushManager manager;

  final PushChannel channel;

  final String token;

  PushRegisterCallback(KwaiPushManager manager, PushChannel pushChannel, String pushToken) {
    this.manager = manager;
    channel = pushChannel;
    token = pushToken;
  }

  @Override
  public void onSuccess(PushRegisterData data) {
    manager.onRegisterSuccess(channel, token, data);
    // The reporter is called after the manager has saved the token, so it sees the stored state.
    manager.getPushListener().logChannelWarning(channel, token);
  }

  @Override
  public void onFailure(Throwable error) {
    manager.onRegisterFailed(channel, token, "net error");
    // The real error goes only to the reporter; token listeners see the fixed message.
    manager.getPushListener().logChannelException(channel, error);
  }
}
