/*
 * Delivers one native preview event to the player's PreviewEventListener on whichever thread runs
 * this task, picking the callback from the event's numeric type. The listener and project come
 * from player, while callbacks receive targetPlayer and time is read from targetPlayer.
 * Frame-render and animated-sub-asset events are delivered only when shouldDispatch is set, and
 * frame renders are also filtered by the native detached count. Pixel-color and cutout-template
 * results go to their own listeners instead of the preview listener.
 */
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class PreviewEventDispatchTask implements Runnable {
  public final PreviewPlayer player;
  public final EditorSdk2.PreviewEvent event;
  public final PreviewPlayer targetPlayer;
  public final boolean shouldDispatch;

  public PreviewEventDispatchTask(PreviewPlayer player,
      EditorSdk2.PreviewEvent event,
      PreviewPlayer targetPlayer,
      boolean shouldDispatch) {
    this.player = player;
    this.event = event;
    this.targetPlayer = targetPlayer;
    this.shouldDispatch = shouldDispatch;
  }

  @Override
  public void run() {
    EditorSdk2.PreviewEvent event = this.event;
    EditorSdk2.VideoEditorProject mProject;
    // With no preview listener the task returns at once, which also skips the pixel-color and
    // cutout-template cases even though they use other listeners.
    PreviewEventListener previewEventListener = PreviewPlayer.getPreviewEventListener(this.player);
    if (previewEventListener == null) {
      return;
    }
    // Event types with no case here match nothing and are dropped without a log.
    switch (event.eventType()) {
      case 5:
        previewEventListener.onPlay(this.targetPlayer);
        break;
      case 1:
        previewEventListener.onSeeking(this.targetPlayer);
        break;
      case 2:
        double time = this.targetPlayer.getCurrentTime();
        // Snap times within 0.001 of the start or of the project end onto those bounds
        if (time <= 0 && time > -0.001) {
          time = 0;
        }
        mProject = player.mProject;
        // With no project only the start bound is snapped. With duration 10.0, time 10.0004
        // becomes 10.0, but 10.001 passes unchanged because the upper test is strict; likewise
        // -0.001 is not moved to 0.
        if (mProject != null) {
          double duration = EditorSdk2Utils.getComputedDuration(mProject);
          if (time >= duration && time < duration + 0.001) {
            time = duration;
          }
        }

        previewEventListener.onTimeUpdate(this.targetPlayer, time);
        // V2 listeners get a second callback after onTimeUpdate, carrying the render position
        // detail read from player rather than targetPlayer.
        if (previewEventListener instanceof PreviewEventListenerV2) {
          PreviewEventListenerV2 rpdListener = (PreviewEventListenerV2) previewEventListener;
          rpdListener.onTimeUpdateWithRenderPosDetail(this.targetPlayer, this.player.getCurrentRenderPosDetail());
        }
        break;
      case 6:
        previewEventListener.onPause(this.targetPlayer);
        break;
      case 4:
        if (this.shouldDispatch) {
          int eventDetachedCount;
          // The count is read under the native lock, the same lock ReleaseTask holds while zeroing
          // the handle; a handle of 0 means the player is released and the event is dropped.
          synchronized (PreviewPlayer.getNativeLock(this.player)) {
            if (PreviewPlayer.getNativePlayer(player) == 0) {
              return;
            }
            eventDetachedCount = PreviewPlayer.getNativeDetachedCount(player, PreviewPlayer.getNativePlayer(player));
          }
          // The frame is delivered only if the event's detached count equals the player's current
          // one; for example, an event count of 2 against a current count of 3 is logged and
          // dropped.
          if (
              eventDetachedCount == event.detachedCount()
          ) {
            previewEventListener.onFrameRender(this.targetPlayer, event.playSec(), event.assetIds().toLongArray());
          } else {
            EditorSdkLogger.w("previewPlayer", "ignore current PREVIEW_EVENT_FRAME_RENDER event because detached count is not match: " + eventDetachedCount + " != " + event.detachedCount());
          }
        }
        break;
      case 15:
        if (this.shouldDispatch) {
          // The render data is turned into a plain array and cast to AnimatedSubAssetRenderData[]
          // before delivery.
          previewEventListener.onAnimatedSubAssetsRender(this.targetPlayer, event.playSec(),
              (EditorSdk2.AnimatedSubAssetRenderData[]) event.animatedSubAssetRenderData().toNormalArray());
        }
        break;
      case 3:
        previewEventListener.onSeeked(this.targetPlayer);
        break;
      case 7:
        previewEventListener.onWaiting(this.targetPlayer);
        break;
      case 8:
        previewEventListener.onError(this.targetPlayer);
        break;
      case 9:
        previewEventListener.onLoadedData(this.targetPlayer);
        break;
      case 10:
        previewEventListener.onEnd(this.targetPlayer);
        break;
      case 0:
        previewEventListener.onPlaying(this.targetPlayer);
        break;
      case 11:
        previewEventListener.onSlideShowReady(this.targetPlayer);
        break;
      case 18:
        previewEventListener.onAttached(this.targetPlayer);
        break;
      case 14:
        previewEventListener.onDetached(this.targetPlayer);
        break;
      case 16:
        previewEventListener.onHasNoFaceWarning(this.targetPlayer);
        break;
      case 17:
        previewEventListener.onEndNoFaceWarning(this.targetPlayer);
        break;
      case 19:
        previewEventListener.onPassedData(this.targetPlayer, event.previewPassedData());
        break;
      case 20:
        // The listener is taken from player but the fetched color from targetPlayer; with no
        // listener the result is only logged as an error.
        if (PreviewPlayer.getFecthPixelColorListener(this.player) != null) {
          PreviewPlayer.getFecthPixelColorListener(this.player)
              .onFecthPixelColor(this.targetPlayer, PreviewPlayer.getFecthedPixelColor(this.targetPlayer));
        } else {
          EditorSdkLogger.e("PreviewPlayer", "Fecth Pixel Color done, but not has listener!");
        }
        break;
      case 21:
        // As with pixel color, the listener comes from player and the cutout result from
        // targetPlayer.
        if (PreviewPlayer.getSetCutoutTemplateListener(this.player) != null) {
          PreviewPlayer.getSetCutoutTemplateListener(this.player)
              .onSetCutoutTemplate(this.targetPlayer, PreviewPlayer.getCutoutTemplateResult(this.targetPlayer));
        } else {
          EditorSdkLogger.e("PreviewPlayer", "Set Cutout Template done, but not has listener!");
        }
        break;
    }
  }
}
