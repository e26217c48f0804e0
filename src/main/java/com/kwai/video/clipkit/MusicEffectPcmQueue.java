/*
 * Keeps up to 30 recent timestamped stereo PCM buffers and turns the one nearest a requested
 * render time into a mono sample array. offer trims the oldest entries before appending. get first
 * picks the nearest buffer, then reads it as 4-byte frames, each holding two little-endian 16-bit
 * samples, left then right.
 */
package com.kwai.video.clipkit;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;

public class MusicEffectPcmQueue {

  public static final int DOUBLE_TRACK_SIZE = 4;
  public static final int MAX_BYTE = 0x100;
  public static final int HIGH_BYTES_SHIFT = 8;
  public static final int L_TRACK_LOW_INDEX = 0;
  public static final int L_TRACK_HIGH_INDEX = 1;
  public static final int R_TRACK_LOW_INDEX = 2;
  public static final int R_TRACK_HIGH_INDEX = 3;
  public static final int MAX_DOUBLE_BYTE = 256 * 256;
  public static final int PCM_LIMIT = 30;

  public CopyOnWriteArrayList<Pcm> mPcmQueue = new CopyOnWriteArrayList<>();

  /**
   * Returns null when the queue is empty; on equal gaps the earliest entry wins because the
   * comparison is strict.
   */
  public short[] get(double renderTime) {
    if (PatchProxy.isSupport(MusicEffectPcmQueue.class)) {
      Object result = PatchProxy.applyOneRefs(renderTime, this,
          MusicEffectPcmQueue.class, "2");
      if (result != PatchProxyResult.class) {
        return (short[]) result;
      }
    }
    double value = Double.MAX_VALUE;
    Pcm targetPcm = null;
    for (Pcm pcm : mPcmQueue) {
      double pcmTime = pcm.renderTime;
      double gap = Math.abs(pcmTime - renderTime);
      if (gap < value) {
        value = gap;
        targetPcm = pcm;
      }
    }
    short[] result = null;
    if (targetPcm != null) {
      byte[] byteArray = targetPcm.pcmBytes.array();
      // Trailing bytes that do not fill a whole 4-byte frame are dropped.
      int arrayLength = byteArray.length / DOUBLE_TRACK_SIZE;
      result = new short[arrayLength];
      for (int i = 0; i < arrayLength; i++) {
        int index = i * DOUBLE_TRACK_SIZE;
        int lAudio = (byteArray[index + L_TRACK_HIGH_INDEX] << HIGH_BYTES_SHIFT)
            + (byteArray[index + L_TRACK_LOW_INDEX] & 0xFF);
        int rAudio = (byteArray[index + R_TRACK_HIGH_INDEX] << HIGH_BYTES_SHIFT)
            + (byteArray[index + R_TRACK_LOW_INDEX] & 0xFF);
        // Example: left 1000, right 2000 gives 3000 * 256 / 65536 = 11 after integer truncation,
        // so outputs fall in -256..255.
        lAudio = (lAudio + rAudio) * MAX_BYTE / MAX_DOUBLE_BYTE;
        result[i] = (short) (lAudio);
      }
    }
    return result;
  }

  public void offer(Pcm pcm) {
    if (PatchProxy.applyVoidOneRefs(pcm, this, MusicEffectPcmQueue.class, "1")) {
      return;
    }
    // Removing from the head until the size is below the limit leaves room for the add, so the
    // queue never exceeds 30 entries.
    while (mPcmQueue.size() >= PCM_LIMIT) {
      mPcmQueue.remove(0);
    }
    mPcmQueue.add(pcm);
  }

  public static class Pcm {

    public ByteBuffer pcmBytes;
    public double renderTime;

    public Pcm(double renderTime, ByteBuffer pcmBytes) {
      this.renderTime = renderTime;
      this.pcmBytes = pcmBytes;
    }
  }
}
