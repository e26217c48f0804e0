/*
 * Callback contract for a waveform source: it is told of start and stop, and receives each
 * waveform as a list of floats.
 */
package audio.waveform;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface WaveformCallback {
  void onStart();

  void onStop();

  void onWaveform(@NotNull List<Float> waveform);
}
