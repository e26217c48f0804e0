/*
 * Callback contract for song events: start, selection and stop each receive a non-null
 * SongCenterMusicInfo, and consumeResult takes a non-null block and returns a boolean.
 */
package app.music5;

import kotlin.Unit;

import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

public interface SongCenterListener{
    boolean consumeResult(@NotNull Function0<Unit> successBlock);
    void onSongStart(@NotNull SongCenterMusicInfo musicInfo);
    void onSongSelected(@NotNull SongCenterMusicInfo musicInfo);
    void onSongStop(@NotNull SongCenterMusicInfo musicInfo);
}
