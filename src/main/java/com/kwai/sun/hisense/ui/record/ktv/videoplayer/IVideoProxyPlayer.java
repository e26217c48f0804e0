/*
 * Declares how callers drive one video player without knowing which engine sits behind it.
 * Playback is controlled through a source URI with request headers, start, pause, stop and seek
 * calls, and state and size queries. Player events reach the caller through a single registered
 * listener.
 */
package com.kwai.sun.hisense.ui.record.ktv.videoplayer;

import android.net.Uri;
import android.view.Surface;

import com.kwai.sun.hisense.ui.record.ktv.videoplayer.listener.IVideoProxyPlayerListener;

import java.util.Map;

/**
 * player调用控制接口
 */
public interface IVideoProxyPlayer {

    /**
     * The headers go with the request for the URI; in the Ijk implementation they are stored so
     * that reload can replay them.
     */
    public abstract void setDataSource(Uri playUrl, Map<String, String> headers);

    public abstract void startPlay();

    public abstract void stopPlay();

    public abstract void setSurface(Surface surface);

    public abstract void release();

    /**
     * 暂停播放
     */
    public abstract void pausePlay();

    /**
     * 定位到指定位置；尚未准备好时先记录，准备完成后再定位
     */
    public abstract void preSeekTo(long seek);

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    /**
     * 设置音量
     */
    public abstract void setVolume(float left, float right);

    /**
     * 获取播放状态
     */
    public abstract int getPlayingState();

    /**
     * 是否正在播放
     */
    public abstract boolean isPlaying();

    /**
     * 设置循环播放
     */
    public abstract void setLooping(boolean isLooping);

    public int getVideoWidth();

    public int getVideoHeight();

    /**
     * In the Ijk implementation, reload rebuilds the player and replays the stored source. reset
     * only resets the current player.
     */
    public void reload();

    public void reset();

    public void setIVideoProxyPlayerListener(IVideoProxyPlayerListener listener);

}
