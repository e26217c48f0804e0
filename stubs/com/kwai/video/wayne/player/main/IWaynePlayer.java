/*
 * Stand-in for the wayne vod player SDK's player interface (outside code, not served): the calls the
 * screening players make; it hands its state to the player debug overlay. WaynePlayerFactory builds the one implementation this build has.
 */
package com.kwai.video.wayne.player.main;

import android.view.Surface;
import android.view.View;

import com.kwai.player.debuginfo.KwaiPlayerDebugInfoProvider;
import com.kwai.video.cache.AwesomeCacheCallback;
import com.kwai.video.player.IMediaPlayer;
import com.kwai.video.player.KsMediaPlayer;
import com.kwai.video.wayne.player.listeners.OnFirstFrameListener;
import com.kwai.video.wayne.player.listeners.OnPauseListener;
import com.kwai.video.wayne.player.listeners.OnPlayerLoadingChangedListener;
import com.kwai.video.wayne.player.listeners.OnProgressChangeListener;
import com.kwai.video.wayne.player.listeners.OnStartListener;
import com.kwai.video.wayne.player.listeners.OnWayneErrorListener;
import com.kwai.video.wayne.player.logreport.DataReporter;

public interface IWaynePlayer extends IMediaPlayer, KwaiPlayerDebugInfoProvider {

    boolean isPlaying();

    boolean isPaused();

    boolean isPrepared();

    boolean isBuffering();

    void prepareAsync();

    void start();

    void pause();

    void seekTo(long positionMs);

    void stepFrame();

    void retryPlayback(String reason);

    void releaseAsync();

    void setSurface(Surface surface);

    void setLooping(boolean looping);

    void setVolume(float left, float right);

    void setPlayerMute(boolean mute);

    void setVodDebugView(View debugView);

    void addOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener);

    void removeOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener);

    void addOnFirstFrameListener(OnFirstFrameListener listener);

    void removeOnFirstFrameListener(OnFirstFrameListener listener);

    void addOnPreparedListener(IMediaPlayer.OnPreparedListener listener);

    void removeOnPreparedListener(IMediaPlayer.OnPreparedListener listener);

    void addOnCompletionListener(IMediaPlayer.OnCompletionListener listener);

    void removeOnCompletionListener(IMediaPlayer.OnCompletionListener listener);

    void addOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener);

    void removeOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener);

    void addOnWayneErrorListener(OnWayneErrorListener listener);

    void removeOnWayneErrorListener(OnWayneErrorListener listener);

    void addOnProgressChangeListener(OnProgressChangeListener listener);

    void removeOnProgressChangeListener(OnProgressChangeListener listener);

    void addOnStartListener(OnStartListener listener);

    void removeOnStartListener(OnStartListener listener);

    void addOnPauseListener(OnPauseListener listener);

    void removeOnPauseListener(OnPauseListener listener);

    void addOnPlayerLoadingChangedListener(OnPlayerLoadingChangedListener listener);

    void removeOnPlayerLoadingChangedListener(OnPlayerLoadingChangedListener listener);

    void addOnAudioProcessPCMAvailableListener(KsMediaPlayer.OnAudioProcessPCMListener listener);

    void removeOnAudioProcessPCMAvailableListener(KsMediaPlayer.OnAudioProcessPCMListener listener);

    void addDataReporter(DataReporter reporter);

    void removeDataReporter(DataReporter reporter);

    void addVseDataReporter(DataReporter reporter);

    void removeVseDataReporter(DataReporter reporter);

    void addAwesomeCallBack(AwesomeCacheCallback callback);

    void removeAwesomeCallBack(AwesomeCacheCallback callback);
}
