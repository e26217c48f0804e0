/*
 * A single-method callback for one frame: a channel, a non-null PCM byte array, and seven further
 * int values.
 */
package bridge.napi;

import com.kwai.kmp.napi.generator.KNapiBindAllInterface;
import com.kwai.kmp.napi.generator.KNapiBindTsInterface;

import org.jetbrains.annotations.NotNull;

@KNapiBindAllInterface
@KNapiBindTsInterface
public interface FrameCallback {
  void onFrame(int channel, @NotNull byte[] pcmData, int samples, int bufferSize, int frameIndex, int timestamp, int flags, int drop, int extra);
}
