/*
 * Callback interface for audio events that AudioMixingPlayer listeners receive: volume, an audio
 * info map keyed by integer, local and remote audio stats, and pitch.
 */
package ktv.audio;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface AudioEventListener {
    void onAudioVolume(int i, float f);

    void onGetAudioInfo(@Nullable Map<Integer, Float> map);

    void onLocalAudioStats(@Nullable String str, int i, int i2, int i3, int i4, int i5);

    void onRemoteAudioStats(int i, int i2, int i3, int i4, int i5);

    void setAudioMixingPitch(int i);
}
