/*
 * Declares the playback contract for a player bound to a string data source: transport calls
 * (play, pause, resume, stop, seekTo, reset, release), state queries, and volume, mute, loop and
 * speed settings.
 */
package app.audio4;

import com.kwai.kmp.napi.generator.KNapiBindAllInterface;
import com.kwai.kmp.napi.generator.KNapiBindTsInterface;

import org.jetbrains.annotations.NotNull;

@KNapiBindTsInterface
@KNapiBindAllInterface
public interface AudioPlayer {
    double getCurrentPosition();

    @NotNull
    String getDataSource();

    double getDuration();

    float getPlaybackSpeed();

    double getProgress();

    double getVolume();

    boolean isLooping();

    boolean isMuted();

    boolean isPaused();

    boolean isPlaying();

    boolean isPrepared();

    void pause();

    void play();

    void release();

    void reset();

    void resume();

    /**
     * Position is taken as an int here, while getCurrentPosition, getDuration and getProgress
     * report doubles.
     */
    void seekTo(int position);

    void setDataSource(@NotNull String dataSource);

    void setLoop(boolean loop);

    void setMuted(boolean muted);

    void setPlaybackSpeed(float speed);

    void setVolume(double volume);

    void stop();
}
