/*
 * Callback contract for audio info maps, mixing state changes with position, duration and volume,
 * and the mixing pitch.
 */
package app.audio;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface AudioCallback2 {

    void onGetAudioInfo(@Nullable Map<Integer, Float> audioInfo);

    void onMixingStateChanged(@Nullable String path, int state, int reason, int position, int duration, int volume);

    void setAudioMixingPitch(int pitch);
}
