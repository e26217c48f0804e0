/*
 * Stand-in for the wayne live player SDK's player (outside code, not served). The SDK's decoder,
 * network stack and renderer are not part of this build: this controller keeps the SDK's states
 * (preparing, playing, stopped, destroyed), mute and audio-only flags, its source and view, and calls
 * the registered listeners on the main thread as the SDK does; it hands its state to the player
 * debug overlay. It plays no stream, so it knows no
 * video size and delivers no stream events or errors.
 */
package com.kwai.video.waynelive;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.kwai.player.debuginfo.KwaiPlayerDebugInfoProvider;
import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;
import com.kwai.video.player.IKwaiMediaPlayer;
import com.kwai.video.player.kwai_player.ProductContext;
import com.kwai.video.player.IMediaPlayer;
import com.kwai.video.waynelive.datasource.LiveManifestListDatasource;
import com.kwai.video.waynelive.datasource.LiveUrlSwitchListener;
import com.kwai.video.waynelive.listeners.LivePlayerErrorListener;
import com.kwai.video.waynelive.listeners.LivePlayerEventListener;
import com.kwai.video.waynelive.listeners.LivePlayerRenderListener;
import com.kwai.video.waynelive.listeners.LivePlayerStateChangeListener;
import com.velbeno.drabelia.live.widget.LivePlayTextureView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LivePlayerController implements KwaiPlayerDebugInfoProvider {
    private static int nextPlayerId = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final LivePlayerParam param;
    private final LiveMediaPlayer mediaPlayer = new LiveMediaPlayer(nextPlayerId++);
    private LiveManifestListDatasource datasource;
    private LivePlayTextureView textureView;
    private View debugView;
    private LivePlayerState state = LivePlayerState.IDLE;
    private boolean muted;
    private boolean audioOnly;

    private final List<LivePlayerStateChangeListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<IMediaPlayer.OnVideoSizeChangedListener> sizeListeners = new CopyOnWriteArrayList<>();
    private final List<LivePlayerErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final List<LiveUrlSwitchListener> urlSwitchListeners = new CopyOnWriteArrayList<>();
    private final List<LivePlayerEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final List<LivePlayerRenderListener> renderListeners = new CopyOnWriteArrayList<>();

    public LivePlayerController(LivePlayTextureView view, LiveManifestListDatasource datasource,
            LivePlayerParam param) {
        this.textureView = view;
        this.datasource = datasource;
        this.param = param;
    }

    public LivePlayerParam getParam() {
        return param;
    }

    public boolean isPlaying() {
        return state == LivePlayerState.PLAYING;
    }

    public boolean isPreparing() {
        return state == LivePlayerState.PREPARING;
    }

    public boolean isDestroyed() {
        return state == LivePlayerState.DESTROYED;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    /** Opens the current source: PREPARING, then PLAYING with the first frame rendered. */
    public void startPlay() {
        if (state == LivePlayerState.DESTROYED || state == LivePlayerState.PREPARING
                || state == LivePlayerState.PLAYING) {
            return;
        }
        if (datasource == null || datasource.isEmpty()) {
            return;
        }
        setState(LivePlayerState.PREPARING);
        main.post(() -> {
            if (state != LivePlayerState.PREPARING) {
                return;
            }
            setState(LivePlayerState.PLAYING);
            if (!audioOnly) {
                for (LivePlayerRenderListener l : renderListeners) {
                    l.onVideoRenderingStart();
                }
            }
        });
    }

    public void stopPlay() {
        if (state == LivePlayerState.DESTROYED || state == LivePlayerState.IDLE
                || state == LivePlayerState.STOPPED) {
            return;
        }
        setState(LivePlayerState.STOPPED);
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        setState(LivePlayerState.DESTROYED);
        textureView = null;
        debugView = null;
    }

    /** A new source replaces the old one; a playing player restarts on it. */
    public void updateDataSource(LiveManifestListDatasource datasource) {
        this.datasource = datasource;
        if (state == LivePlayerState.PLAYING || state == LivePlayerState.PREPARING) {
            setState(LivePlayerState.STOPPED);
        }
    }

    public void setTextureView(LivePlayTextureView view, boolean keepLastFrame, boolean animate) {
        this.textureView = view;
    }

    public LivePlayTextureView getTextureView() {
        return textureView;
    }

    public void setDebugView(View debugView) {
        this.debugView = debugView;
    }

    public void mute() {
        muted = true;
    }

    public void unMute() {
        muted = false;
    }

    public void startAudioOnlyMode() {
        audioOnly = true;
    }

    public void stopAudioOnlyMode() {
        audioOnly = false;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public IKwaiMediaPlayer getLiveMediaPlayer() {
        return state == LivePlayerState.DESTROYED ? null : mediaPlayer;
    }

    public void addStateChangeListener(LivePlayerStateChangeListener l) {
        stateListeners.add(l);
    }

    public void removeStateChangeListener(LivePlayerStateChangeListener l) {
        stateListeners.remove(l);
    }

    public void addOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener l) {
        sizeListeners.add(l);
    }

    public void removeOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener l) {
        sizeListeners.remove(l);
    }

    public void addLivePlayerErrorListener(LivePlayerErrorListener l) {
        errorListeners.add(l);
    }

    public void addLiveUrlSwitchListener(LiveUrlSwitchListener l) {
        urlSwitchListeners.add(l);
    }

    public void addLiveEventListener(LivePlayerEventListener l) {
        eventListeners.add(l);
    }

    public void addRenderListener(LivePlayerRenderListener l) {
        renderListeners.add(l);
    }

    public void clearAllListener() {
        stateListeners.clear();
        sizeListeners.clear();
        errorListeners.clear();
        urlSwitchListeners.clear();
        eventListeners.clear();
        renderListeners.clear();
    }

    /** A live snapshot of this controller's state: its state name and whether it has a source. */
    @Override
    public KwaiPlayerDebugInfo getDebugInfo() {
        KwaiPlayerDebugInfo info = new KwaiPlayerDebugInfo(true);
        info.mAppLiveQosDebugInfoNew.isLiveManifest = datasource != null && !datasource.isEmpty();
        info.mAppLiveQosDebugInfoNew.comment = state.name();
        return info;
    }

    /** The app hands a live player no product context. */
    @Override
    public ProductContext getPlayerProductContext() {
        return null;
    }

    private void setState(LivePlayerState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (LivePlayerStateChangeListener l : stateListeners) {
            l.onStateChange(newState);
        }
    }

    /** The live media player under the controller: it keeps the wall clock and FLV config. */
    private static final class LiveMediaPlayer implements IKwaiMediaPlayer {
        private final int playerId;
        private final FlvAspect flvAspect = new FlvAspect();
        private long wallClockMs;

        LiveMediaPlayer(int playerId) {
            this.playerId = playerId;
        }

        @Override
        public int getPlayerId() {
            return playerId;
        }

        @Override
        public FlvAspect getAspectKFlv() {
            return flvAspect;
        }

        @Override
        public void updateCurrentWallClock(long wallClockMs) {
            this.wallClockMs = wallClockMs;
        }
    }
}
