/*
 * Stand-in for the wayne vod player SDK's factory (outside code, not served). The SDK's decoder and
 * renderer are not part of this build: the player built here is a plain state machine that keeps the
 * SDK's states (prepare, start, pause, seek, release), its clock position and volume, and calls the
 * registered listeners on the main thread the way the SDK does. It decodes nothing and so never
 * knows a duration (0), a video size or PCM data; its reporters are handed nothing.
 */
package com.kwai.video.wayne.player.main;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;

import com.kwai.player.debuginfo.model.AppVodQosDebugInfoNew;
import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;
import com.kwai.video.cache.AwesomeCacheCallback;
import com.kwai.video.player.kwai_player.ProductContext;
import com.kwai.video.player.IMediaPlayer;
import com.kwai.video.player.KsMediaPlayer;
import com.kwai.video.wayne.player.builder.WayneBuildData;
import com.kwai.video.wayne.player.datasource.BaseDatasource;
import com.kwai.video.wayne.player.listeners.OnFirstFrameListener;
import com.kwai.video.wayne.player.listeners.OnPauseListener;
import com.kwai.video.wayne.player.listeners.OnPlayerLoadingChangedListener;
import com.kwai.video.wayne.player.listeners.OnProgressChangeListener;
import com.kwai.video.wayne.player.listeners.OnStartListener;
import com.kwai.video.wayne.player.listeners.OnWayneErrorListener;
import com.kwai.video.wayne.player.listeners.RetryInfo;
import com.kwai.video.wayne.player.logreport.DataReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WaynePlayerFactory {

    /** The SDK's error code for a source it cannot open. */
    public static final int ERROR_NO_SOURCE = -1;

    private WaynePlayerFactory() {
    }

    public static IWaynePlayer createPlayer(WayneBuildData data) {
        return new StateWaynePlayer(data);
    }

    private static final class StateWaynePlayer implements IWaynePlayer {
        private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, STARTED = 3, PAUSED = 4,
                COMPLETED = 5, RELEASED = 6;

        private final Handler main = new Handler(Looper.getMainLooper());
        private final BaseDatasource datasource;
        private int state = IDLE;
        private long positionMs;
        private long startedAtMs;
        private boolean looping;
        private boolean muted;
        private float leftVolume;
        private float rightVolume;
        private Surface surface;
        private View debugView;

        private final List<OnVideoSizeChangedListener> sizeListeners = new CopyOnWriteArrayList<>();
        private final List<OnFirstFrameListener> firstFrameListeners = new CopyOnWriteArrayList<>();
        private final List<OnPreparedListener> preparedListeners = new CopyOnWriteArrayList<>();
        private final List<OnCompletionListener> completionListeners = new CopyOnWriteArrayList<>();
        private final List<OnSeekCompleteListener> seekListeners = new CopyOnWriteArrayList<>();
        private final List<OnWayneErrorListener> errorListeners = new CopyOnWriteArrayList<>();
        private final List<OnProgressChangeListener> progressListeners = new CopyOnWriteArrayList<>();
        private final List<OnStartListener> startListeners = new CopyOnWriteArrayList<>();
        private final List<OnPauseListener> pauseListeners = new CopyOnWriteArrayList<>();
        private final List<OnPlayerLoadingChangedListener> loadingListeners = new CopyOnWriteArrayList<>();
        private final List<KsMediaPlayer.OnAudioProcessPCMListener> pcmListeners = new CopyOnWriteArrayList<>();
        private final List<DataReporter> reporters = new ArrayList<>();
        private final List<DataReporter> vseReporters = new ArrayList<>();
        private final List<AwesomeCacheCallback> cacheCallbacks = new ArrayList<>();

        StateWaynePlayer(WayneBuildData data) {
            datasource = data == null ? null : data.getDatasource();
            leftVolume = data == null ? 1f : data.getLeftVolume();
            rightVolume = data == null ? 1f : data.getRightVolume();
        }

        @Override
        public boolean isPlaying() {
            return state == STARTED;
        }

        @Override
        public boolean isPaused() {
            return state == PAUSED;
        }

        @Override
        public boolean isPrepared() {
            return state == PREPARED || state == STARTED || state == PAUSED || state == COMPLETED;
        }

        @Override
        public boolean isBuffering() {
            return state == PREPARING;
        }

        @Override
        public long getDuration() {
            return 0;
        }

        @Override
        public long getCurrentPosition() {
            if (state == STARTED) {
                return positionMs + SystemClock.elapsedRealtime() - startedAtMs;
            }
            return positionMs;
        }

        @Override
        public int getVideoWidth() {
            return 0;
        }

        @Override
        public int getVideoHeight() {
            return 0;
        }

        @Override
        public void prepareAsync() {
            if (state != IDLE) {
                return;
            }
            String url = datasource == null ? null : datasource.getPlayUrl();
            if (url == null || url.isEmpty()) {
                main.post(() -> {
                    for (OnWayneErrorListener l : errorListeners) {
                        l.onWayneError(new RetryInfo(ERROR_NO_SOURCE, 0));
                    }
                });
                return;
            }
            state = PREPARING;
            for (OnPlayerLoadingChangedListener l : loadingListeners) {
                l.onChanged(true, 0);
            }
            main.post(() -> {
                if (state != PREPARING) {
                    return;
                }
                state = PREPARED;
                for (OnPlayerLoadingChangedListener l : loadingListeners) {
                    l.onChanged(false, 0);
                }
                for (OnPreparedListener l : preparedListeners) {
                    l.onPrepared(this);
                }
            });
        }

        @Override
        public void start() {
            if (!isPrepared() || state == STARTED) {
                return;
            }
            boolean first = state == PREPARED;
            state = STARTED;
            startedAtMs = SystemClock.elapsedRealtime();
            for (OnStartListener l : startListeners) {
                l.onStart();
            }
            if (first) {
                for (OnFirstFrameListener l : firstFrameListeners) {
                    l.onFirstFrame();
                }
            }
        }

        @Override
        public void pause() {
            if (state != STARTED) {
                return;
            }
            positionMs = getCurrentPosition();
            state = PAUSED;
            for (OnPauseListener l : pauseListeners) {
                l.onPause();
            }
        }

        @Override
        public void seekTo(long target) {
            if (!isPrepared()) {
                return;
            }
            positionMs = Math.max(0, target);
            startedAtMs = SystemClock.elapsedRealtime();
            if (state == COMPLETED) {
                state = PAUSED;
            }
            main.post(() -> {
                for (OnSeekCompleteListener l : seekListeners) {
                    l.onSeekComplete(this);
                }
                for (OnProgressChangeListener l : progressListeners) {
                    l.onProgressChanged(getCurrentPosition(), getDuration());
                }
            });
        }

        @Override
        public void stepFrame() {
            // one frame shown without playing: the position stays
        }

        @Override
        public void retryPlayback(String reason) {
            if (state == RELEASED) {
                return;
            }
            state = IDLE;
            prepareAsync();
        }

        @Override
        public void releaseAsync() {
            state = RELEASED;
            main.removeCallbacksAndMessages(null);
            surface = null;
            debugView = null;
        }

        @Override
        public void setSurface(Surface surface) {
            this.surface = surface;
        }

        @Override
        public void setLooping(boolean looping) {
            this.looping = looping;
        }

        @Override
        public void setVolume(float left, float right) {
            leftVolume = left;
            rightVolume = right;
        }

        @Override
        public void setPlayerMute(boolean mute) {
            muted = mute;
        }

        @Override
        public void setVodDebugView(View debugView) {
            this.debugView = debugView;
        }

        @Override
        public void addOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
            sizeListeners.add(l);
        }

        @Override
        public void removeOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
            sizeListeners.remove(l);
        }

        @Override
        public void addOnFirstFrameListener(OnFirstFrameListener l) {
            firstFrameListeners.add(l);
        }

        @Override
        public void removeOnFirstFrameListener(OnFirstFrameListener l) {
            firstFrameListeners.remove(l);
        }

        @Override
        public void addOnPreparedListener(OnPreparedListener l) {
            preparedListeners.add(l);
        }

        @Override
        public void removeOnPreparedListener(OnPreparedListener l) {
            preparedListeners.remove(l);
        }

        @Override
        public void addOnCompletionListener(OnCompletionListener l) {
            completionListeners.add(l);
        }

        @Override
        public void removeOnCompletionListener(OnCompletionListener l) {
            completionListeners.remove(l);
        }

        @Override
        public void addOnSeekCompleteListener(OnSeekCompleteListener l) {
            seekListeners.add(l);
        }

        @Override
        public void removeOnSeekCompleteListener(OnSeekCompleteListener l) {
            seekListeners.remove(l);
        }

        @Override
        public void addOnWayneErrorListener(OnWayneErrorListener l) {
            errorListeners.add(l);
        }

        @Override
        public void removeOnWayneErrorListener(OnWayneErrorListener l) {
            errorListeners.remove(l);
        }

        @Override
        public void addOnProgressChangeListener(OnProgressChangeListener l) {
            progressListeners.add(l);
        }

        @Override
        public void removeOnProgressChangeListener(OnProgressChangeListener l) {
            progressListeners.remove(l);
        }

        @Override
        public void addOnStartListener(OnStartListener l) {
            startListeners.add(l);
        }

        @Override
        public void removeOnStartListener(OnStartListener l) {
            startListeners.remove(l);
        }

        @Override
        public void addOnPauseListener(OnPauseListener l) {
            pauseListeners.add(l);
        }

        @Override
        public void removeOnPauseListener(OnPauseListener l) {
            pauseListeners.remove(l);
        }

        @Override
        public void addOnPlayerLoadingChangedListener(OnPlayerLoadingChangedListener l) {
            loadingListeners.add(l);
        }

        @Override
        public void removeOnPlayerLoadingChangedListener(OnPlayerLoadingChangedListener l) {
            loadingListeners.remove(l);
        }

        @Override
        public void addOnAudioProcessPCMAvailableListener(KsMediaPlayer.OnAudioProcessPCMListener l) {
            pcmListeners.add(l);
        }

        @Override
        public void removeOnAudioProcessPCMAvailableListener(KsMediaPlayer.OnAudioProcessPCMListener l) {
            pcmListeners.remove(l);
        }

        @Override
        public void addDataReporter(DataReporter reporter) {
            reporters.add(reporter);
        }

        @Override
        public void removeDataReporter(DataReporter reporter) {
            reporters.remove(reporter);
        }

        @Override
        public void addVseDataReporter(DataReporter reporter) {
            vseReporters.add(reporter);
        }

        @Override
        public void removeVseDataReporter(DataReporter reporter) {
            vseReporters.remove(reporter);
        }

        @Override
        public void addAwesomeCallBack(AwesomeCacheCallback callback) {
            cacheCallbacks.add(callback);
        }

        @Override
        public void removeAwesomeCallBack(AwesomeCacheCallback callback) {
            cacheCallbacks.remove(callback);
        }

        private static final String[] STATE_NAMES = {"idle", "preparing", "prepared", "started", "paused",
                "completed", "released"};

        /** A vod snapshot of this player's state: its source, state, clock and loop flag. */
        @Override
        public KwaiPlayerDebugInfo getDebugInfo() {
            KwaiPlayerDebugInfo info = new KwaiPlayerDebugInfo(false);
            info.mPlayerApplyConfig.inputUrl = datasource == null ? null : datasource.getPlayUrl();
            AppVodQosDebugInfoNew qos = info.mAppVodQosDebugInfo;
            qos.currentState = STATE_NAMES[state];
            qos.currentPositionMs = getCurrentPosition();
            qos.metaDurationMs = getDuration();
            qos.ffpLoopCnt = looping ? 0 : 1;
            return info;
        }

        /** The app hands this player no product context. */
        @Override
        public ProductContext getPlayerProductContext() {
            return null;
        }
    }
}
