/*
 * Extends AudioPlayer with karaoke controls: audio track choice, lyrics and subtitle lists, pitch,
 * vocal muting, a play range, and a nullable playback listener.
 */
package app.audio4;

import com.kwai.kmp.framework.common.intf.ktv.intf.StannisPlaybackListener;
import com.kwai.kmp.napi.generator.KNapiBindAllInterface;
import com.kwai.kmp.napi.generator.KNapiBindTsInterface;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KNapiBindTsInterface
@KNapiBindAllInterface
public interface KtvPlayer extends AudioPlayer {
    int getAudioTrack();

    @NotNull
    List<String> getLyrics();

    float getPitch();

    boolean isVocalMuted();

    void setAudioTrack(int track);

    void setLyrics(@NotNull List<String> lyrics);

    void setPitch(float pitch);

    void setPlaybackListener(@Nullable StannisPlaybackListener listener);

    /**
     * The range is given as two int bounds, matching the int position that seekTo takes.
     */
    void setRange(int start, int end);

    void setSubtitles(@NotNull List<String> subtitles);

    void setVocalMuted(boolean muted);
}
