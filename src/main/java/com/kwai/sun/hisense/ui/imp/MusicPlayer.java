package com.kwai.sun.hisense.ui.imp;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.sun.hisense.ui.imp.event.ImportEvent;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Previews one track on the import pages and hands the chosen part on as an ImportEvent. Times
 * are milliseconds; ratios are fractions of the duration.
 */
public class MusicPlayer {
    /** The shortest part that may be imported. */
    static final int MIN_IMPORT_MS = 10_000;

    public interface PlaybackListener {
        Context getContext();
    }

    private final PlaybackListener listener;
    private MediaPlayer player;
    private String path;

    public MusicPlayer(PlaybackListener listener) {
        this.listener = listener;
    }

    public void load(String path) {
        release();
        this.path = path;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        MediaPlayer p = new MediaPlayer();
        try {
            p.setDataSource(path);
            p.setLooping(true);
            p.prepare();
            player = p;
        } catch (Exception e) {
            p.release();
            Log.e("MusicPlayer", "cannot load " + path, e);
        }
    }

    public void setDataSource(String path) {
        load(path);
    }

    public void play() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getDuration() {
        return player != null ? Math.max(player.getDuration(), 0) : 0;
    }

    public int getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public int getLimitDuration() {
        return Math.min(MIN_IMPORT_MS, getDuration());
    }

    public void seekTo(float ratio) {
        if (player != null) {
            player.seekTo((int) (getDuration() * ratio));
        }
    }

    public void setStart(float ratio) {
        seekTo(ratio);
    }

    /** Imports start..end of a track the pages already hold. */
    public void playSegment(MusicInfo music, int duration, int start, int end) {
        if (music == null) {
            return;
        }
        if (TextUtils.isEmpty(music.getBackingTrackPath())) {
            music.setBackingTrackPath(path);
        }
        music.setHotBegin(start);
        music.setHotEnd(Math.min(end, duration));
        EventBus.getDefault().post(new ImportEvent(music));
    }

    /** Imports from..to of a local file. */
    public void importMusic(String title, String path, int duration, int from, int to) {
        MusicInfo music = new MusicInfo();
        music.setName(title);
        music.setBackingTrackPath(path);
        music.setAccompany(true);
        playSegment(music, duration, from, to);
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
