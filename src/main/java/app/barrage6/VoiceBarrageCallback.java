/*
 * Declares what a voice barrage list or player exposes to its items: whether playback is running,
 * picking, deleting, selecting, showing, hiding, inserting and updating barrages, resetting, and
 * seeking to a position.
 */
package app.barrage6;

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface VoiceBarrageCallback {

    boolean isPlaying();

    /**
     * The outcome comes back through the Boolean callback, not a return value.
     * VoiceBarrageUtils.update can supply a callback that ignores it.
     */
    void pickVoiceBarrage(@NotNull VoiceBarrage voiceBarrage, boolean picked, @NotNull Function1<? super Boolean, Unit> callback);

    void delete(@NotNull VoiceBarrage voiceBarrage);

    void select(@NotNull VoiceBarrage voiceBarrage);

    void onBarrageShow(@NotNull VoiceBarrage voiceBarrage);

    void requestUpdate(@NotNull VoiceBarrage voiceBarrage, @NotNull Function1<? super Boolean, Unit> callback);

    void hide(@NotNull VoiceBarrage voiceBarrage);

    void setVisible(@NotNull VoiceBarrage voiceBarrage, boolean visible);

    void reset();

    void insert(@NotNull VoiceBarrage voiceBarrage);

    void seek(long position);
}
