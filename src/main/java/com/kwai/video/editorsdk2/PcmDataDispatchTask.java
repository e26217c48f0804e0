/*
 * Carries one PCM byte buffer with its start time and duration, and on run hands them to the
 * player's preview listener through onUpdatePCMData. Nothing happens when there is no listener or
 * when it is not a PreviewEventListenerV2.
 */
package com.kwai.video.editorsdk2;

public class PcmDataDispatchTask implements Runnable {
  public final PreviewPlayer player;
  public final byte[] pcmData;
  public final double startTime;
  public final double duration;

  public PcmDataDispatchTask(PreviewPlayer player, byte[] pcmData, double startTime,
      double duration) {
    this.player = player;
    this.pcmData = pcmData;
    this.startTime = startTime;
    this.duration = duration;
  }

  @Override
  public void run() {
    if (PreviewPlayer.getPreviewEventListener(this.player) != null
        && PreviewPlayer.getPreviewEventListener(this.player) instanceof com.kwai.video.editorsdk2.PreviewEventListenerV2) {
      ((PreviewEventListenerV2) PreviewPlayer.getPreviewEventListener(this.player))
          .onUpdatePCMData(this.pcmData, this.startTime, this.duration);
    }
  }
}
