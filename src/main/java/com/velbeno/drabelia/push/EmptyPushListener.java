/*
 * A reporter that does nothing, which init installs when the config supplies none, so callers
 * never have to check for a null reporter. Every method ignores its arguments except
 * logChannelCrash, which logs the throwable under the "push" tag only when debug is on.
 */
package com.velbeno.drabelia.push;

import android.content.Intent;
import android.util.Log;

import com.velbeno.drabelia.push.api.PushEventReporter;
import com.velbeno.drabelia.push.model.PushMessageData;

public class EmptyPushListener implements PushEventReporter {
  @Override
  public void logChannel(PushChannel channel) {

  }

  @Override
  public void logChannelError(PushChannel channel, Throwable throwable) {

  }

  /**
   * parseMessage passes the raw JSON string that failed to parse here, not a parsed object.
   */
  @Override
  public void logError(String pushMessageData, Throwable throwable) {

  }

  @Override
  public void logMessageStatus(PushChannel channel, PushMessageData messageData, String message) {

  }

  @Override
  public void logMessage(PushChannel channel, PushMessageData messageData) {

  }

  @Override
  public void logMessageError(PushChannel channel, PushMessageData messageData, Throwable throwable) {

  }

  @Override
  public void logDataEvent(PushMessageData messageData, String message) {

  }

  @Override
  public void logData(PushMessageData messageData) {

  }

  @Override
  public void logDataError(PushMessageData messageData, Throwable throwable) {

  }

  @Override
  public void logChannelEvent(PushChannel channel, String message) {

  }

  /**
   * The registration callback calls this on success with the token that was just registered.
   */
  @Override
  public void logChannelWarning(PushChannel channel, String registerId) {

  }

  @Override
  public void logChannelException(PushChannel channel, Throwable throwable) {

  }

  @Override
  public void logMessageResult(PushChannel channel, PushMessageData messageData, boolean enableNotify, boolean show) {

  }

  @Override
  public void logIntent(PushChannel channel, PushMessageData messageData, Intent intent) {

  }

  /**
   * enableBackgroundNotify reports here when a channel's setForeground throws.
   */
  @Override
  public void logChannelFailure(PushChannel channel, boolean enableNotify, Throwable throwable) {

  }

  @Override
  public void logChannelCrash(PushChannel channel, Throwable throwable) {
    // Reads the debug flag through the singleton's config, which init sets.
    if (KwaiPushManager.getInstance().isDebugEnabled()) {
      Log.e("push", "", throwable);
    }
  }
}
