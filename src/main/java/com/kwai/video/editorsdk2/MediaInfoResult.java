/*
 * Answers media info queries from a probed file. Width, height and frame rate come from the stream
 * at videoStreamIndex, bitrate is the sum over all streams, and duration falls back from the video
 * stream to the audio stream to stream 0. Each getter first lets the PatchProxy hook supply the
 * value.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class MediaInfoResult implements MediaInfoResponse {
   public EditorSdk2.ProbedFile probedFile;

   public MediaInfoResult(EditorSdk2.ProbedFile file) { this.probedFile = file; }

   @Override
   public int getWidth() {
      Object result = PatchProxy.apply(null, this, MediaInfoResult.class, "1");
      if (result != PatchProxyResult.class) {
         return ((Number) result).intValue();
      }
      return probedFile.streams(probedFile.videoStreamIndex()).width();
   }

   @Override
   public int getHeight() {
      Object result = PatchProxy.apply(null, this, MediaInfoResult.class, "2");
      if (result != PatchProxyResult.class) {
         return ((Number) result).intValue();
      }
      return
            probedFile.streams(probedFile.videoStreamIndex()).height();

   }

   @Override
   public long getBitrate() {
      Object result = PatchProxy.apply(null, this, MediaInfoResult.class, "3");
      if (result != PatchProxyResult.class) {
         return ((Number) result).longValue();
      }
      // Sums the bit rates of all streams: a 2,000,000 video stream plus a 128,000 audio stream
      // gives 2,128,000, and a file with no streams gives 0.
      long ret = 0;
      for (EditorSdk2.ProbedStream s : probedFile.streams()) {
         ret += s.bitRate();
      }
      return ret;
   }
   @Override
   public double getDuration() {
      EditorSdk2.ProbedStream stream;
      Object result = PatchProxy.apply(null, this, MediaInfoResult.class, "4");
      if (result != PatchProxyResult.class) {
         return ((Number) result).doubleValue();
      }
      if (probedFile.videoStreamIndex() >= 0) {
         stream = probedFile.streams(probedFile.videoStreamIndex());
      } else if (probedFile.audioStreamIndex() >= 0) {
         stream = probedFile.streams(probedFile.audioStreamIndex());
      } else {
         stream = probedFile.streams(0);
      }

    // Duration in seconds is durationTs times the time base ratio; with durationTs 90000 and a
    // time base of 1/90000 it returns 1.0. The product is computed before the cast to double, and
    // only the division is done in double.
    return (double) (stream.durationTs() * stream.timeBase().num())
        / stream.timeBase().den();
   }

   @Override
   public double getFrameRate() {
      Object result = PatchProxy.apply(null, this, MediaInfoResult.class, "5");
      if (result != PatchProxyResult.class) {
         return ((Number) result).doubleValue();
      }
      // The average frame rate is num divided by den as a double, so 30000/1001 gives about 29.97.
      return ((double)probedFile.streams(probedFile.videoStreamIndex()).avgFrameRate().num()) / probedFile.streams(probedFile.videoStreamIndex()).avgFrameRate().den();
   }
}
