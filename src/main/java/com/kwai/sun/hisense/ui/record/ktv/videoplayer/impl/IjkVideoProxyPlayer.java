/*
 * Wraps an Ijk media player behind the proxy-player interface. It keeps its own integer playback
 * state and forwards native callbacks to one listener as numbered messages, each in a Bundle
 * tagged with this wrapper's hash code. setDataSource stores the source, marks the state as
 * preparing and starts asynchronous preparation. The prepared callback then sets the state to
 * prepared and runs the start request and seek position saved during preparation. stopPlay
 * releases the native player, so playing again needs reload, which builds a new player, reattaches
 * the stored surface and replays the saved source.
 */
package com.kwai.sun.hisense.ui.record.ktv.videoplayer.impl;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;

import com.kwai.video.cache.AwesomeCache;
import com.kwai.video.cache.AwesomeCacheInitConfig;
import com.kwai.video.cache.CacheSessionListener;
import com.kwai.sun.hisense.ui.record.ktv.KtvUtils;
import com.kwai.sun.hisense.ui.record.ktv.videoplayer.IVideoProxyPlayer;
import com.kwai.sun.hisense.ui.record.ktv.videoplayer.listener.IVideoProxyPlayerListener;
import gw.CachePathUtils;
import com.kwai.sun.hisense.HisenseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayerInitConfig;

public class IjkVideoProxyPlayer implements IVideoProxyPlayer {
    public static final String TYPE_PLAYER_HASHCODE = "type_player_hashCode";
    /**
     * Static, so the cache and player-library setup in the constructor happens only for the first
     * instance created in the process.
     */
    private static boolean initialized = false;
    /**
     * Computed during field initialization. It puts this instance's hash code in every log line,
     * so that logs from several players can be told apart.
     */
    private final String tag = "IjkVideoProxyPlayer@" + hashCode();
    /**
     * May be null; every callback checks it before building a message.
     */
    IVideoProxyPlayerListener listener;
    /**
     * Replaced by a new instance in reload, because stopPlay releases the current one.
     */
    IjkMediaPlayer player;
    private Context context;
    /**
     * Kept so that reload can attach the same surface to the newly built player.
     */
    private Surface surface;
    /**
     * Read by createPlayer: true turns on the mediacodec options, false sets mediacodec to 0.
     */
    private boolean useMediaCodec = false;
    /**
     * Copy-on-write, so onPrepared can iterate over a snapshot while startRunnable removes itself
     * from the list during that same loop.
     */
    List<Runnable> pendingTasks = new CopyOnWriteArrayList<>();
    // -1 出错, 0 空闲, 1 准备中, 2 已准备, 3 播放中, 4 暂停, 5 播放完成
    int playbackState = 0;
    /**
     * -1 means no seek is waiting. preSeekTo stores a position here before preparation, and
     * onPrepared applies it and resets it to -1.
     */
    long pendingSeekPosition = -1L;
    /**
     * Saved together with headers so that reload can call setDataSource again with the same
     * arguments.
     */
    private Uri dataUri;
    private Map<String, String> headers;

    /**
     * The first construction sets up the cache in the "video" cache directory with the application
     * context, turns caching on globally and initializes the player library. Every instance,
     * including the first, then builds its own player.
     */
    public IjkVideoProxyPlayer(Context context) {
        this.context = context;
        if (!initialized) {
            initialized = true;
            String cacheDir = CachePathUtils.getCacheDir("video");
            AwesomeCacheInitConfig.init(HisenseApplication.getAppContext(), cacheDir, 60 * 1024 * 1024L);
            AwesomeCache.globalEnableCache(true);
            IjkMediaPlayerInitConfig.init(context);
        }
        player = createPlayer();
    }

    @Override
    public void setDataSource(Uri playUrl, Map<String, String> headers) {
        if (playUrl != null || KtvUtils.checkPlayUrl(playUrl)) {
            dataUri = playUrl;
            this.headers = headers;
            try {
                // The state becomes 1 before preparation starts, so a startPlay during
                // prepareAsync is queued. If any call below throws, errorListener moves the state
                // to -1.
                playbackState = 1;
                // Headers are passed only on API levels above ICE_CREAM_SANDWICH; older levels use
                // the overload without them.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    player.setDataSource(
                            context,
                            playUrl,
                            this.headers
                    );
                } else {
                    player.setDataSource(context, playUrl);
                }
                player.setScreenOnWhilePlaying(true);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Returns at once; preparedListener runs when the source is ready.
                player.prepareAsync();
            } catch (Exception e) {
                Log.e(tag, "" + e);
                // The exception goes through the same errorListener as native errors, so the state
                // becomes -1 and the listener gets message 5 with MEDIA_ERROR_UNKNOWN and
                // MEDIA_ERROR_IO.
                errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        } else {
            Log.e(tag, " setDataSource cancel,playUrl is : " + playUrl);
        }
    }

    /**
     * A single shared instance, so that pendingTasks.contains can detect a start that is already
     * queued. It starts only if the state is not 3, sends message 2, and then removes itself from
     * the queue either way.
     */
    Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            if (playbackState != 3) {
                playbackState = 3;
                player.start();
                if (listener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(TYPE_PLAYER_HASHCODE, IjkVideoProxyPlayer.this.hashCode());
                    listener.processMsg(2, bundle);
                }
            }
            // Removing itself keeps a start that has already run from running again on a later
            // prepare; when run directly from startPlay the removal simply finds nothing.
            pendingTasks.remove(this);
        }
    };

    @Override
    public void startPlay() {
        Log.w(tag, "startPlay");
        if (dataUri == null) {
            Log.e(tag, " startPlay cancel: playurl:" + dataUri);
            return;
        }

        // Playable means a non-null player in state 2, 3, 4 or 5.
        if (isPlayableState()) {
            startRunnable.run();
        } else {
            // 准备中，准备完成后再开始播放
            if (playbackState == 1) {
                // The contains check stops repeated calls from queuing duplicates. In states -1
                // and 0 nothing is queued and the request is only logged.
                if (!pendingTasks.contains(startRunnable)) {
                    pendingTasks.add(startRunnable);
                }
            }
            Log.e(tag, " startPlay cancel is not in playbackstate :" + playbackState);
        }
    }

    @Override
    public void stopPlay() {
        Log.w(tag, "stopPlay");

        // Stop, reset and release leave this player unusable, and the state returns to 0.
        // pendingTasks and pendingSeekPosition are not cleared here.
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            playbackState = 0;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
        this.surface = surface;
    }

    @Override
    public void release() {
        Log.w(tag, "release");
        // Besides stopping, this clears the stored surface, so a reload afterwards would attach a
        // null surface.
        stopPlay();
        player.native_profileEnd();
        surface = null;
    }

    @Override
    public void pausePlay() {
        Log.w(tag, "pausePlay");
        player.pause();
        // Sets state 4 whatever the previous state was.
        playbackState = 4;
    }

    @Override
    public void preSeekTo(long seek) {
        // States 2 to 5 mean preparation has finished. Otherwise, for example in state 1 with seek
        // 5000, pendingSeekPosition becomes 5000 and onPrepared seeks there; a second early call
        // overwrites the first.
        if (playbackState == 2
                || playbackState == 3
                || playbackState == 4
                || playbackState == 5) {
            player.seekTo(seek);
        } else {
            pendingSeekPosition = seek;
        }

    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    @Override
    public int getPlayingState() {
        return playbackState;
    }

    @Override
    public boolean isPlaying() {
        // Reports the wrapper's own state, not a query to the native player.
        return playbackState == 3;
    }

    @Override
    public void setLooping(boolean isLooping) {
        player.setLooping(isLooping);
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public void reload() {
        if (dataUri != null) {
            // The released player is replaced before setDataSource, which puts the state at 1.
            // startPlay therefore queues startRunnable until preparation completes.
            stopPlay();
            player = createPlayer();
            player.setSurface(surface);
            setDataSource(dataUri, headers);
            startPlay();
        }
    }

    @Override
    public void reset() {
        if (player != null) {
            // Only the native player is reset; playbackState keeps its value.
            player.reset();
        }
    }

    @Override
    public void setIVideoProxyPlayerListener(IVideoProxyPlayerListener listener) {
        this.listener = listener;
    }

    private boolean isPlayableState() {
        return player != null && playbackState != -1 &&
                playbackState != 0 &&
                playbackState != 1;
    }

    private IjkMediaPlayer.OnCompletionListener completionListener = new IjkMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mediaPlayer) {
            // Sets state 5 and sends message 3. isPlayableState accepts 5, so a later startPlay
            // runs startRunnable directly.
            playbackState = 5;
            if (listener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(TYPE_PLAYER_HASHCODE, IjkVideoProxyPlayer.this.hashCode());
                listener.processMsg(3, bundle);
            }
        }
    };

    private IjkMediaPlayer.OnPreparedListener preparedListener = new IjkMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mediaPlayer) {
            // State 2 is set before the queued tasks run, so startRunnable sees a state other than
            // 3 and starts. The pending seek is applied after that start.
            playbackState = 2;
            if (listener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(TYPE_PLAYER_HASHCODE, IjkVideoProxyPlayer.this.hashCode());
                listener.processMsg(1, bundle);
            }
            if (pendingTasks != null && pendingTasks.size() > 0) {
                for (Runnable runnable : pendingTasks) {
                    runnable.run();
                }
            }
            if (pendingSeekPosition >= 0) {
                player.seekTo(pendingSeekPosition);
                pendingSeekPosition = -1;
            }
        }
    };

    private IjkMediaPlayer.OnInfoListener infoListener = new IjkMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            Bundle bundle = new Bundle();
            bundle.putInt(TYPE_PLAYER_HASHCODE, IjkVideoProxyPlayer.this.hashCode());
            if (listener != null) {
                // what codes 3, 701 and 702 become messages 10, 11 and 12; any other code sends
                // nothing.
                switch (what) {
                    case 3:
                        listener.processMsg(10, bundle);
                        break;
                    case 701:
                        listener.processMsg(11, bundle);
                        break;
                    case 702:
                        listener.processMsg(12, bundle);
                        break;
                    default:
                        break;

                }
            }
            return false;
        }
    };

    private IjkMediaPlayer.OnErrorListener errorListener = new IjkMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            playbackState = -1;

            if (listener != null) {
                Bundle bundle = new Bundle();
                // The error codes travel as a two-element list [what, extra] under
                // PLAYER_ON_ERROR_KEY.
                ArrayList<Integer> errorCode = new ArrayList<>(2);
                errorCode.add(what);
                errorCode.add(extra);
                bundle.putIntegerArrayList("PLAYER_ON_ERROR_KEY", errorCode);
                bundle.putInt(TYPE_PLAYER_HASHCODE, IjkVideoProxyPlayer.this.hashCode());
                listener.processMsg(5, bundle);
            }
            Log.e(tag, " mOnErrorListener error:" + what + "  " + extra);
            return true;
        }
    };

    private IjkMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new IjkMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            if (listener != null) {
                Bundle bundle = new Bundle();
                // The list holds [width, height]; the sar_num and sar_den values are not
                // forwarded.
                ArrayList<Integer> sizeInfo = new ArrayList<>();
                sizeInfo.add(width);
                sizeInfo.add(height);
                bundle.putIntegerArrayList("PLAYER_ON_SIZE_CHANGED_KEY", sizeInfo);
                bundle.putInt(TYPE_PLAYER_HASHCODE, IjkVideoProxyPlayer.this.hashCode());
                listener.processMsg(6, bundle);
            }
        }
    };

    private IjkMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IjkMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            if (listener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(TYPE_PLAYER_HASHCODE, IjkVideoProxyPlayer.this.hashCode());
                // Message 7 carries only the hash code.
                listener.processMsg(7, bundle);
            }
        }
    };

    private IjkMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new IjkMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
            if (listener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(TYPE_PLAYER_HASHCODE, IjkVideoProxyPlayer.this.hashCode());
                // The buffering value i is not put in the bundle; the listener gets message 8 with
                // only the hash code.
                listener.processMsg(8, bundle);
            }
        }
    };

    private IjkMediaPlayer createPlayer() {
        // Builds a player with caching on, a 3000 ms preload setting and a cache session listener
        // whose methods are all empty.
        IjkMediaPlayer player = new IjkMediaPlayer.Builder(context.getApplicationContext())
                .setPreLoadDurationMs(1, 3000L)
                .enableCache(true)
                .setCacheSessionListener(new CacheSessionListener() {
                    @Override
                    public void onSessionStart(String id, long len, long freeSize, long maxCache) {

                    }

                    @Override
                    public void onDownloadStarted(long startPos, String ip, String type, String url, int width, long oldId) {

                    }

                    @Override
                    public void onDownloadProgress(long filePos, long cachedPos) {

                    }

                    @Override
                    public void onDownloadPaused() {

                    }

                    @Override
                    public void onDownloadResumed() {

                    }

                    @Override
                    public void onDownloadStopped(int restart, long expectPos, long cachedPos, String fromIp, int width, String type, String url, String reason) {

                    }

                    @Override
                    public void onSessionClosed(int sucessed, long bytes, long cost, long duration, String ip, boolean pin) {

                    }
                })
                .build();

        // A static call, so the log level applies to the native library as a whole, not only to
        // this player.
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);

        if (useMediaCodec) {
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
        } else {
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        }

        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        // With start-on-prepared at 0, playback begins only through startRunnable's
        // player.start(), never by itself when preparation ends.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        // network socket recv-buf(byte)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "recv_buffer_size", 64 * 1024);
        // network socket send-buf(byte)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "send_buffer_size", 64 * 1024);
        // The user-agent string includes the library version from getVersion().
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user-agent", String.format("kwaiplayer/a/sw/%s", IjkMediaPlayer.getVersion()));

        // Every player built here, including those made by reload, reports to the same callback
        // fields of this wrapper.
        player.setOnCompletionListener(completionListener);
        player.setOnPreparedListener(preparedListener);
        player.setOnInfoListener(infoListener);
        player.setOnErrorListener(errorListener);
        player.setOnVideoSizeChangedListener(videoSizeChangedListener);
        player.setOnSeekCompleteListener(seekCompleteListener);
        player.setOnBufferingUpdateListener(bufferingUpdateListener);
        return player;
    }
}
