/*
 * Singleton that listens to the shared player and reacts to notification button broadcasts. On
 * play completion, and after next or previous broadcasts, it calls onTrackChanged 500 ms later on
 * the UI handler. The toggle broadcast pauses or resumes the player and then calls
 * onPlaybackToggled. Both hooks are empty here, so the delayed calls have no effect of their own.
 */
package com.kwai.sun.hisense.ui.common;

import android.app.NotificationManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.ui.detail.playback.PlayerManager;
import com.kwai.sun.hisense.ui.main.player.GlobalPlayerManager;
import com.kwai.sun.hisense.util.player.listener.PlayerEventListener;
import com.velbeno.plugin.media.player.WhaleMixPlayController;
import com.velbeno.utility.Log;

public class PlayerNotificationManager implements PlayerEventListener {
  private final NotificationManager notificationManager;

  private static PlayerNotificationManager instance;

  /**
   * Registration happens once, at construction; if getPlayer returns null then, onCompleted is not
   * wired to any player.
   */
  private PlayerNotificationManager() {
    notificationManager = (NotificationManager) GlobalData.app()
        .getSystemService(Context.NOTIFICATION_SERVICE);
    WhaleMixPlayController player = PlayerManager.getInstance().getPlayer();
    if (player != null) {
      player.addPlayStateListener(this);
    }
  }

  /**
   * Creates the instance on the first call and returns the same one afterwards.
   */
  public static PlayerNotificationManager getInstance() {
    if (instance == null) {
      instance = new PlayerNotificationManager();
    }
    return instance;
  }

  @Override
  public void onCompleted(String videoId) {
    // Posted to the UI handler 500 ms later, so the hook runs on the UI thread after this callback
    // returns.
    GlobalData.getGlobalUIHandler().postDelayed(this::onTrackChanged, 500);
  }

  public void onTrackChanged() {

  }

  public void onPlaybackToggled() {

  }

  /**
   * Handles three action strings; any other action is only logged.
   */
  public static class NotificationEventReceiver extends AppWidgetProvider {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      Log.d("NotificationEventReceiver@PlayerNotificationManager", "onReceive action=" + action);
      if ("music.play_next".equals(action)) {
        GlobalPlayerManager.getInstance().playNext();
        GlobalData.getGlobalUIHandler().postDelayed(new Runnable() {
          @Override
          public void run() {
            PlayerNotificationManager.getInstance().onTrackChanged();
          }
        }, 500);
      } else if ("music.play_last".equals(action)) {
        GlobalPlayerManager.getInstance().playPrevious();
        // The same delayed hook as play_next, reached through refreshNotification.
        GlobalData.getGlobalUIHandler().postDelayed(() -> refreshNotification(), 500);
      } else if ("music.play_toggle".equals(action)) {
        // getPlayer() may be null, as in the constructor.
        WhaleMixPlayController player = PlayerManager.getInstance().getPlayer();
        if (player == null) {
          return;
        }
        // A buffering player is paused; in every other state, resume is called.
        if (player.isBuffering()) {
          player.pause();
        } else {
          player.resume();
        }
        PlayerNotificationManager.getInstance().onPlaybackToggled();
      }
    }

    private static void refreshNotification() {
      PlayerNotificationManager.getInstance().onTrackChanged();
    }
  }
}
