package app.music5;

import app.tuples.c1_2;

import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;

import org.jetbrains.annotations.NotNull;

import y22.a_2;

/**
 * Callbacks for song playback and selection; every info argument is declared non-null.
 */
public interface SongCenterListener{
    boolean consumeResult(@NotNull a_2<c1_2> successBlock);
    void onSongStart(@NotNull SongCenterMusicInfo musicInfo);
    void onSongSelected(@NotNull SongCenterMusicInfo musicInfo);
    void onSongStop(@NotNull SongCenterMusicInfo musicInfo);
}
