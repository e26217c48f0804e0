/*
 * Declares callbacks for audio mixing: progress and state changes plus audio info reach
 * implementers through the on- methods, while two further methods carry pitch and volume settings.
 */
package rtc;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface AudioMixingListener {
    void onAudioMixingProgress(int position, int duration, int startTime, int endTime, int state);

    void onAudioMixingStateChanged(@Nullable String path, int state, int reason, int position, int duration, int extra);

    void onGetAudioInfo(@Nullable Map<Integer, Float> audioInfo);

    void setAudioMixingPitch(int pitch);

    void setAudioMixingVolume(int type, float volume);
}
